/*
 * Shows a full-screen, portrait landing page for one ad, passed in as a serialized AdInfo extra,
 * with blurred-style media background, icon, name, description and a wobbling action button.
 * onCreate reads the ad, sets up the window and calls initViews, which registers a progress
 * receiver, binds views and calls populateViews to load images and choose the button text.
 * Clicking the background or button reports the click and then launches, downloads, opens or shows
 * the target depending on actionType. The close button sends a reward broadcast, reports, and
 * finishes; the back key is swallowed, so closing goes only through that button. onDestroy undoes
 * the receiver registration and stops the endless animation.
 */
package com.syrator.sdk.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrator.sdk.receiver.DownApkReceiver;

import ads.sdk.core.AdConfig;
import ads.sdk.core.DrawableIds;
import ads.sdk.core.LayoutIds;
import ads.sdk.core.ResourceIds;
import ads.sdk.core.image.ImageLoader;
import ads.sdk.core.download.DownloadManager;
import ads.sdk.core.model.AdInfo;
import ads.sdk.core.util.ActionOpener;
import ads.sdk.core.util.AppLauncher;
import ads.sdk.core.util.ApkInstaller;
import ads.sdk.core.util.BitmapUtils;
import ads.sdk.core.util.LogUtils;
import ads.sdk.core.util.MediaBitmapLoader;

import java.io.File;

/**
 * 落地页
 */

public class TDPortraitDetailActivity extends Activity implements View.OnClickListener, DownApkReceiver.OnProgressListener {

    public ImageView closeButton;
    /**
     * Left null when registration in initViews fails, so onDestroy unregisters only a receiver
     * that was actually registered.
     */
    public DownApkReceiver downApkReceiver;

    public ImageView iconView;
    public TextView nameView;
    public TextView infoView;
    public ProgressButton downloadButton;
    public ImageView backgroundView;

    /**
     * Repeats forever once started; onDestroy cancels it.
     */
    public ObjectAnimator rotationAnimator;

    public AdInfo adInfo;

    /**
     * Any exception while building or starting the intent is caught and ignored, so a failed
     * launch leaves the caller unaffected; AdInfo travels as a Serializable extra under
     * "PARAMS_AD".
     */
    public static void start(Context context, AdInfo adInfo) {
        try {
            Intent intent = new Intent(context, TDPortraitDetailActivity.class);
            intent.putExtra("PARAMS_AD", adInfo);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adInfo = (AdInfo) getIntent().getSerializableExtra("PARAMS_AD");
        // requestWindowFeature must run before setContentView, or Android throws; adInfo may be
        // null here if the extra was absent, and populateViews and onClick then do nothing.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.activity_landing_page);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming KEYCODE_BACK keeps the page open, so the close button's reward broadcast and
        // report are not skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void initViews() {
        try {
            this.downApkReceiver = new DownApkReceiver();
            IntentFilter intentFilter = new IntentFilter();
            // Only broadcasts with this action reach onProgress.
            intentFilter.addAction("com.progress.DOWN_INTENT");
            this.registerReceiver(this.downApkReceiver, intentFilter);
            this.downApkReceiver.setOnProgressListener(this);
        } catch (Exception ex) {
            this.downApkReceiver = null;
        }
        closeButton = findViewById(ResourceIds.iv_close);
        iconView = findViewById(ResourceIds.iv_apk_icon);
        nameView = findViewById(ResourceIds.tv_apk_name);
        infoView = findViewById(ResourceIds.tv_apk_info);
        downloadButton = findViewById(ResourceIds.tv_apk_download);
        backgroundView = findViewById(ResourceIds.bg);
        // Runs before the click listeners are attached, so the button text and animation are set
        // first.
        populateViews();
        downloadButton.setBackgroundResource(DrawableIds.bg_download);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: the reward broadcast (type 4) and report code 5 are sent before
                // finish destroys the activity.
                notifyReward(TDPortraitDetailActivity.this, 4);
                getAdDataOf(TDPortraitDetailActivity.this).report(5, "");
                finish();
            }
        });
        backgroundView.setOnClickListener(this);
        downloadButton.setOnClickListener(this);

    }

    public final void populateViews() {
        if (null != adInfo) {
            // mediaType must hold a decimal integer string, or parseInt throws; the loaded bitmap
            // passes through BitmapUtils.process with 16.0F before it fills the background.
            new MediaBitmapLoader().load(this, Integer.parseInt(adInfo.mediaType), adInfo.mediaUrl, new MediaBitmapLoader.Callback() {
                @Override
                public void onBitmap(Bitmap bitmap) {
                    if (bitmap != null) {
                        bitmap = BitmapUtils.process(TDPortraitDetailActivity.this, bitmap, 16.0F);
                        getBackgroundOf(TDPortraitDetailActivity.this).setImageDrawable(new BitmapDrawable(TDPortraitDetailActivity.this.getResources(), bitmap));
                    }
                }
            });
            // fall back to the logo when the ad has no icon
            ImageLoader.load(!TextUtils.isEmpty(adInfo.iconUrl) ? adInfo.iconUrl : AdConfig.logoUrl, new ImageLoader.ImageCallback<Bitmap>() {
                @Override
                public void onResult(Bitmap bitmap) {
                    if (bitmap != null)
                        getIconOf(TDPortraitDetailActivity.this).setImageBitmap(bitmap);

                }
            });
            // The logo image is loaded separately into iv_logo and only when a logo URL is
            // configured.
            if (!TextUtils.isEmpty(AdConfig.logoUrl)) {
                ImageLoader.load(AdConfig.logoUrl, new ImageLoader.ImageCallback<Bitmap>() {
                    @Override
                    public void onResult(Bitmap bitmap) {
                        if (bitmap != null)
                            ((ImageView) findViewById(ResourceIds.iv_logo)).setImageBitmap(bitmap);
                    }
                });
            }
            nameView.setText(adInfo.appName);
            infoView.setText(adInfo.description);
            // Text priority, lowest to highest: actionType "1" gives download text, replaced by
            // open text if the package is installed; any other type gives detail text; a non-empty
            // buttonText overrides all. For example actionType "1", app installed, buttonText ""
            // shows the open text.
            if (adInfo.actionType.equals("1")) {
                downloadButton.setText("立即下载");
                if (AppLauncher.isInstalled(this, adInfo.packageName)) {
                    downloadButton.setText("立即打开");
                }
            } else {
                //自定义跳转
                downloadButton.setText("查看详情");
            }
            if (!TextUtils.isEmpty(adInfo.buttonText)) {
                downloadButton.setText(adInfo.buttonText);
            }
            // Keyframes 0, 12, -12, 0 degrees over 1100 ms make one wobble; a repeat count of -1
            // is ValueAnimator.INFINITE.
            rotationAnimator = ObjectAnimator.ofFloat(downloadButton, "rotation", 0, 12, -12, 0);
            rotationAnimator.setDuration(1100);
            rotationAnimator.setRepeatCount(-1);
            rotationAnimator.start();
        }
    }

    /**
     * Broadcasts "com.call.REWARDCALLBACK" with the given type; order and posId are added only
     * when adInfo exists, so listeners may get the type alone.
     */
    public final void sendRewardCallback(int type) {

        try {
            Intent intent = new Intent("com.call.REWARDCALLBACK");
            intent.putExtra("type", type);
            if (adInfo != null) {
                intent.putExtra("order", adInfo.order);
                intent.putExtra("posId", adInfo.posId);
            }
            sendBroadcast(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public void onProgress(int pro, String url) {
        LogUtils.log("progress", pro + "");
        // Progress for any other URL is ignored, so downloads started elsewhere do not change this
        // button.
        if (adInfo != null && adInfo.targetUrl != null && adInfo.targetUrl.equals(url)) {
            if (downloadButton != null) {
                // Mode 1 switches the button to its progress display before text and value are
                // set.
                downloadButton.setButtonMode(1);
                downloadButton.setText("正在下载");
                downloadButton.setProgress(pro);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (adInfo == null) return;
        // Every click is reported with code 2 before the action, whichever branch follows.
        adInfo.report(2, "");
        if (adInfo.actionType.equals("1")) {
            if (AppLauncher.isInstalled(this, adInfo.packageName)) {
                AppLauncher.launch(this, adInfo.packageName);
            } else {
                // The listener's progress hook is empty; on completion the downloaded file is
                // handed to ApkInstaller.
                DownloadManager.download(TDPortraitDetailActivity.this, adInfo.targetUrl, adInfo, new DownloadManager.DownloadListener() {
                    @Override
                    public void onProgress(int pro) {

                    }

                    @Override
                    public void onComplete(File file) {
                        ApkInstaller.install(TDPortraitDetailActivity.this, file);
                    }
                });
            }
        } else if (adInfo.actionType.equals("3")) {
            if (adInfo != null) {
                if (adInfo.targetUrl != null) {
                    ActionOpener.open(this, adInfo.targetUrl);
                }
            }
        } else {
            if (adInfo != null) {
                if (adInfo.targetUrl != null) {
                    String url = adInfo.targetUrl;
                    TDWebViewActivity.start(this, url, adInfo);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws for a receiver that was never registered, hence the null check
        // tied to initViews.
        if (this.downApkReceiver != null)
            this.unregisterReceiver(this.downApkReceiver);
        if (rotationAnimator != null) {
            // Cancelling stops the infinite repeat so the animator no longer drives the button
            // after destruction.
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        super.onDestroy();
    }

    /**
     * These static accessors let the anonymous callbacks above reach the instance's fields and
     * methods.
     */
    public static ImageView getIconOf(TDPortraitDetailActivity instance) {
        return instance.iconView;
    }

    public static ImageView getBackgroundOf(TDPortraitDetailActivity instance) {
        return instance.backgroundView;
    }

    public static AdInfo getAdDataOf(TDPortraitDetailActivity instance) {
        return instance.adInfo;
    }

    public static void notifyReward(TDPortraitDetailActivity instance, int type) {
        instance.sendRewardCallback(type);
    }
}
