/*
 * Builds a landscape big-image ad view. initView inflates the layout into this view, sizes the
 * image from the template width and scale, and hides the main layout. bindData then loads the
 * image and shows the layout once the render callback reports ready.
 */
package com.taltetro.ad.sdk.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.taltetro.ad.sdk.R;
import com.taltetro.ad.sdk.config.AdConfiguration;
import com.taltetro.ad.sdk.widget.BaseTemplateView;
import com.taltetro.ad.sdk.request.model.AdResponse;
import com.taltetro.ad.sdk.request.model.ad.AdInfo;
import com.taltetro.ad.sdk.util.ViewClickUtil;

/**
 * 横版
 */
public class BigImgLandscapeTemplate extends BaseTemplateView {
    public BigImgLandscapeTemplate(Context context, AdInfo adData, String adPoint, AdConfiguration configuration, int number, AdResponse adResponse) {
        super(context, adData, adPoint, configuration, number, adResponse);
    }

    @Override
    protected void initView() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.csh_template_big_img_landscape, this);
        imageView = inflate.findViewById(R.id.iv_img);
        logoView = inflate.findViewById(R.id.iv_ad_logo);
        txtImage = inflate.findViewById(R.id.iv_ad_txt);
        mainLayout = (RelativeLayout) inflate.findViewById(R.id.ll_main_layout);

        double templateScale = getTemplateScale();
        int templateWidth = getTemplateWidth();
        double width = templateWidth;
        // The image fills the template width, and its height is that width divided by the scale,
        // truncated; e.g. width 1000 and scale 3.0 give a 1000 by 333 image.
        imageView.getLayoutParams().width = templateWidth;
        imageView.getLayoutParams().height = (int) (width / templateScale);

        mainLayout.setVisibility(GONE);// 加载好之前影藏起来
        mainLayout.setOnClickListener(this);
        ViewClickUtil.bind(mainLayout, this);
    }

    @Override
    public void bindData() {
        // mainLayout stays GONE from initView until onReady runs, so nothing appears if that
        // callback is never invoked.
        loadImage(new RenderCallback() {
            @Override
            public void onReady() {
                mainLayout.setVisibility(VISIBLE);
            }
        });
    }


}
