/*
 * Shows an ad with image, title, description and a call-to-action label; for download ads, that
 * label follows the state of the app download. Sizing and image loading match the other templates:
 * initView runs from the base constructor, and bindData reveals the layout once the image is
 * accepted. initView also registers the view with the shared DownloadManager. Its callbacks
 * compare the ad's target URL, then rewrite the label and the paused flag. The label text then
 * decides whether a click broadcasts pause or continue, or falls through to the normal ad click.
 * The listener stays registered until onDetach is called.
 */
package com.taltetro.ad.sdk.template;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltetro.ad.sdk.R;
import com.taltetro.ad.sdk.config.AdConfiguration;
import com.taltetro.ad.sdk.request.model.AdResponse;
import com.taltetro.ad.sdk.request.model.bean.AdInfo;
import com.taltetro.ad.sdk.widget.BaseTemplateView;
import com.taltetro.ad.sdk.util.DensityUtil;
import com.taltetro.ad.sdk.util.ViewClickUtil;
import com.taltetro.ad.sdk.util.download.DownloadManager;
import com.taltetro.ad.sdk.util.download.DownloadStatus;

public class TwoImageTwoTextView extends BaseTemplateView implements DownloadManager.DownloadListener {
    private RelativeLayout imageLayout;
    private TextView titleText, descText, ctaText;
    /**
     * The download callbacks set this flag, and it picks which broadcast a CTA click sends. Its
     * initializer runs after the base constructor and initView, so initView must not assign it.
     */
    private boolean paused = false;

    public TwoImageTwoTextView(Context context, AdInfo data, String ratio, AdConfiguration config, int index, AdResponse response) {
        super(context, data, ratio, config, index,response);
    }

    @Override
    protected void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.csh_template_two_img_two_txt, this);
        imageView = (ImageView) view.findViewById(R.id.iv_img);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        descText = (TextView) view.findViewById(R.id.tv_desc);
        ctaText = (TextView) view.findViewById(R.id.tv_detail);
        imageLayout = (RelativeLayout) view.findViewById(R.id.rl_img_layout);
        mainLayout = (LinearLayout) view.findViewById(R.id.ll_main_layout);
        logoView = (ImageView) view.findViewById(R.id.iv_ad_logo);
        txtImage = (ImageView) view.findViewById(R.id.iv_ad_txt);

        double scale = getTemplateScale();
        int width = getTemplateWidth();
        int height = (int) (width / scale);

        // Padding and the image area both scale with the height: a 374 px tall template gets about
        // 14 px of top padding and a 195 px image area.
        mainLayout.setPadding(DensityUtil.dp2px(context, 14f), (int) (height * 0.0374331550802139),
                DensityUtil.dp2px(context, 14f), 0);
        mainLayout.getLayoutParams().width = width;
        mainLayout.getLayoutParams().height = height;
        imageLayout.getLayoutParams().height = (int) (height * 0.5213903743315508);
        // interaction type 2 is a download ad
        ctaText.setText(adData.getInteractionType() == 2 ? "立即下载" : "查看详情");

        mainLayout.setVisibility(GONE);
        mainLayout.setOnClickListener(this);
        ViewClickUtil.registerAll(this, new View[]{mainLayout, ctaText});

        ctaText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a download ad whose label is neither the install nor the download text, the
                // label was set by onDownloadPaused or onDownloadContinue. The click then sends
                // the pause broadcast when paused is true and the continue broadcast otherwise.
                // Every other case goes through the base class's shared click handling.
                if (adData.getInteractionType() == 2 && !TextUtils.equals(ctaText.getText().toString(), "立即安装") && !TextUtils.equals(ctaText.getText().toString(), "立即下载")) {
                    if (paused)
                        context.sendBroadcast(new Intent("action_csh_download_templete_pause"));
                    else
                        context.sendBroadcast(new Intent("action_csh_download_templete_continue"));
                } else {
                    TwoImageTwoTextView.super.onClick(v);
                }
            }
        });

        DownloadManager.getInstance().addListener(this);
        // If a file has already been downloaded for this target URL, the label starts at the
        // install text instead of the download text.
        if (adData.getInteractionType() == 2) {
            if (DownloadStatus.getInstance().isDownloaded(adData.getTargetUrl())) {
                ctaText.setText("立即安装");
            }
        }
    }

    @Override
    public void bindData() {
        loadImage(new RenderCallback() {
            @Override
            public void onReady() {
                mainLayout.setVisibility(VISIBLE);
                titleText.setText(adData.getTitle());
                descText.setText(adData.getDesc());
            }
        });
    }

    /**
     * Every template instance listens to the same DownloadManager, so each callback ignores URLs
     * that belong to other ads.
     */
    @Override
    public void onDownloadFinished(String downloadUrl) {
        if (TextUtils.equals(adData.getTargetUrl(), downloadUrl)) {
            paused = false;
            ctaText.setText("立即安装");
        }

    }

    @Override
    public void onDownloadIdle(String downloadUrl) {
        if (TextUtils.equals(adData.getTargetUrl(), downloadUrl)) {
            paused = false;
            ctaText.setText("立即下载");
        }

    }

    @Override
    public void onDownloadPaused(String downloadUrl) {
        if (TextUtils.equals(adData.getTargetUrl(), downloadUrl)) {
            paused = true;
            ctaText.setText("暂停下载");
        }
    }

    @Override
    public void onDownloadContinue(String downloadUrl) {
        if (TextUtils.equals(adData.getTargetUrl(), downloadUrl)) {
            paused = false;
            ctaText.setText("继续下载");
        }
    }

    @Override
    public void onDetach() {
        DownloadManager.getInstance().removeListener(this);
    }
}
