/*
 * Shows a full-screen landscape detail page for an ad read from the launching intent, filling an
 * icon, title, description, background image and a rocking action button. Clicks on the background
 * or the button report an event and then act on the ad's action type: launch or
 * download-and-install an app, open the link externally, or open it in an in-app web view. A
 * broadcast receiver registered in initViews feeds download progress into the button. onDestroy
 * unregisters that receiver and cancels the button animation.
 */
package com.syrator.sdk.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrator.sdk.receiver.DownApkReceiver;

import sdk.ad.core.Layouts;
import sdk.ad.core.SdkConfig;
import sdk.ad.core.ViewIds;
import sdk.ad.core.download.ApkDownloader;
import sdk.ad.core.model.AdInfo;
import sdk.ad.core.net.RequestHelper;
import sdk.ad.core.util.ApkInstaller;
import sdk.ad.core.util.AppUtils;
import sdk.ad.core.util.BitmapUtils;
import sdk.ad.core.util.ImageLoader;
import sdk.ad.core.util.LinkUtils;
import sdk.ad.core.util.LogUtils;

import java.io.File;

public class TDLandscapeDetailActivity extends Activity implements View.OnClickListener, DownApkReceiver.ProgressListener {

    public ImageView closeButton;
    public ImageView iconView;
    public TextView nameText;

    public TextView infoText;
    public ProgressButton downloadButton;
    public ImageView bgView;
    /**
     * Ad data from the "PARAMS_AD" extra, read by every handler; it is null when the extra is
     * absent.
     */
    public AdInfo params;
    /**
     * Stays null when registration fails, so onDestroy skips unregistering it.
     */
    public DownApkReceiver apkReceiver;
    private ObjectAnimator buttonAnimator;

    @Override
    public void onClick(View view) {
        if (this.params == null) {
            return;
        }
        this.params.reportEvent(2, "");

        // Action type "1" is an app ad: an installed package is launched, otherwise the APK at
        // targetUrl is downloaded and passed to the installer once the file arrives.
        if (this.params.actionType.equals("1")) {
            if (AppUtils.isInstalled(this, this.params.packageName)) {
                AppUtils.launchApp(this, this.params.packageName);
            } else {
                // Progress from this callback is dropped; the button is updated instead through
                // the receiver's onProgress.
                ApkDownloader.download(this, this.params.targetUrl, this.params, new ApkDownloader.Callback() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onDownloaded(File file) {
                        ApkInstaller.install(TDLandscapeDetailActivity.this, file);
                    }
                });
            }
        } else if (this.params.actionType.equals("3")) {
            if (this.params != null && this.params.targetUrl != null) {
                LinkUtils.openUrl(this, this.params.targetUrl);
            }
        } else {
            if (this.params != null && this.params.targetUrl != null) {
                TDWebViewActivity.start(this, this.params.targetUrl, this.params);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initViews runs, since bindAdData fills the views from it.
        this.params = (AdInfo) getIntent().getSerializableExtra("PARAMS_AD");
        // Feature 1 is Window.FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN; both must be set
        // before setContentView.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(Layouts.activity_ks_landscape_detail);
        this.initViews();
    }

    @Override
    public void onDestroy() {
        // The animator repeats without end, so it has to be cancelled here or it keeps driving the
        // destroyed button.
        if (this.buttonAnimator != null) {
            this.buttonAnimator.cancel();
        }
        if (this.apkReceiver != null) {
            unregisterReceiver(this.apkReceiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed; the page closes only through the close button.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Must run after setContentView, because the findViewById lookups need the inflated layout,
     * and bindAdData must come after the view fields are assigned because it writes into them.
     */
    public final void initViews() {
        try {
            this.apkReceiver = new DownApkReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.progress.DOWN_INTENT");
            // A failure anywhere in registering or attaching the listener leaves apkReceiver null
            // instead of failing the page.
            this.registerReceiver(this.apkReceiver, intentFilter);
            this.apkReceiver.setProgressListener(this);
        } catch (Exception e) {
            this.apkReceiver = null;
        }

        this.closeButton = (ImageView) findViewById(ViewIds.iv_close);
        this.iconView = (ImageView) findViewById(ViewIds.iv_apk_icon);
        this.nameText = (TextView) findViewById(ViewIds.tv_apk_name);
        this.infoText = (TextView) findViewById(ViewIds.tv_apk_info);
        this.downloadButton = (ProgressButton) findViewById(ViewIds.tv_apk_download);
        this.bgView = (ImageView) findViewById(ViewIds.bg);

        this.bindAdData();

        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends type 4 on the reward callback action before the report and finish.
                sendRewardBroadcast(4);
                params.reportEvent(5, "");
                TDLandscapeDetailActivity.this.finish();
            }
        });
        this.bgView.setOnClickListener(this);
        this.downloadButton.setOnClickListener(this);
    }

    /**
     * Broadcasts the given type together with the ad's order and posId when ad data exists; any
     * exception is swallowed so closing still goes on.
     */
    public final void sendRewardBroadcast(int type) {
        try {
            Intent i = new Intent("com.call.REWARDCALLBACK");
            i.putExtra("type", type);
            if (this.params != null) {
                i.putExtra("order", this.params.order);
                i.putExtra("posId", this.params.posId);
            }
            sendBroadcast(i);
        } catch (Exception e) {
        }
    }

    public final void bindAdData() {
        if (params == null) {
            return;
        }

        // sourceType is parsed to an int for the loader; the loaded background gets rounded
        // corners of 16 before being shown.
        new ImageLoader().load(this, Integer.parseInt(params.sourceType), params.imageUrl, new ImageLoader.Callback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                if (bitmap != null) {
                    Bitmap drawRoundRect = BitmapUtils.drawRoundRect(TDLandscapeDetailActivity.this, bitmap, 16.0F);
                    bgView.setImageDrawable(new BitmapDrawable(getResources(), drawRoundRect));
                }
            }
        });
        // Falls back to the configured SDK logo when the ad has no icon URL.
        RequestHelper.get(!TextUtils.isEmpty(this.params.iconUrl) ? this.params.iconUrl : SdkConfig.logoUrl, new RequestHelper.Callback<Bitmap>() {
            @Override
            public void onResult(Bitmap bitmap) {
                if (bitmap != null) {
                    iconView.setImageBitmap(bitmap);
                }
            }
        });

        // The logo view is filled only when a logo URL is configured.
        if (!TextUtils.isEmpty(SdkConfig.logoUrl)) {
            RequestHelper.get(SdkConfig.logoUrl, new RequestHelper.Callback<Bitmap>() {
                @Override
                public void onResult(Bitmap bitmap) {
                    if (bitmap != null) {
                        ((ImageView) findViewById(ViewIds.iv_logo)).setImageBitmap(bitmap);
                    }
                }
            });
        }

        nameText.setText(this.params.title);
        infoText.setText(this.params.description);

        // The label is chosen in steps: for type "1" the download label, replaced by the open
        // label if the package is installed; for other types the details label; a non-empty
        // buttonText then overrides either. For example, type "1", app installed and empty
        // buttonText gives the open label.
        if (this.params.actionType.equals("1")) {
            this.downloadButton.setText("下载");
            if (AppUtils.isInstalled(this, this.params.packageName)) {
                this.downloadButton.setText("打开");
            }
        } else {
            this.downloadButton.setText("查看详情");
        }
        if (!TextUtils.isEmpty(this.params.buttonText)) {
            this.downloadButton.setText(this.params.buttonText);
        }

        // Rocks the button from 0 to 12, to -12 and back to 0 degrees every 1100 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(downloadButton, "rotation", 0.0f, 12.0f, -12.0f, 0.0f);
        animator.setDuration(1100);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
        this.buttonAnimator = animator;
    }

    @Override
    public void onProgress(int progress, String url) {
        LogUtils.d("progress", "" + progress);
        // Only progress whose URL equals this ad's targetUrl updates the button; broadcasts for
        // other downloads are ignored.
        if (this.params != null && this.params.targetUrl != null && this.params.targetUrl.equals(url)) {
            if (this.downloadButton != null) {
                // Switches the button to mode 1 and shows the in-progress label beside the
                // reported progress.
                this.downloadButton.setButtonMode(1);
                this.downloadButton.setText("正在下载");
                this.downloadButton.setProgress(progress);
            }
        }
    }
}
