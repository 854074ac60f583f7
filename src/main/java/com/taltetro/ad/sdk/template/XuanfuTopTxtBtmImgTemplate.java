/*
 * Renders an ad with a title and description above an image frame. initView inflates the layout,
 * fixes the main layout at the template width by width divided by scale, pads it, and gives the
 * image frame 78 percent of that height before hiding it. bindData loads the image and, once it is
 * ready, shows the layout and sets both texts from the ad data.
 */
package com.taltetro.ad.sdk.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltetro.ad.sdk.R;
import com.taltetro.ad.sdk.config.AdConfiguration;
import com.taltetro.ad.sdk.widget.BaseTemplateView;
import com.taltetro.ad.sdk.request.model.AdResponse;
import com.taltetro.ad.sdk.request.model.ad.AdInfo;
import com.taltetro.ad.sdk.util.DensityUtil;
import com.taltetro.ad.sdk.util.ViewClickUtil;

/**
 * 顶部文字底部图片
 */
public class XuanfuTopTxtBtmImgTemplate extends BaseTemplateView {
    private RelativeLayout imageLayout;
    private TextView titleView;
    private TextView descView;

    public XuanfuTopTxtBtmImgTemplate(Context context, AdInfo adData, String adPoint, AdConfiguration configuration, int number, AdResponse adResponse) {
        super(context, adData, adPoint, configuration, number, adResponse);
    }

    @Override
    protected void initView() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.csh_template_btm_xuanfu_top_txt_btm_img, this);
        mainLayout = (LinearLayout) inflate.findViewById(R.id.ll_main_layout);
        imageLayout = inflate.findViewById(R.id.rl_img_layout);
        imageView = inflate.findViewById(R.id.iv_img);
        titleView = inflate.findViewById(R.id.tv_title);
        descView = inflate.findViewById(R.id.tv_desc);
        logoView = inflate.findViewById(R.id.iv_ad_logo);
        txtImage = inflate.findViewById(R.id.iv_ad_txt);

        double templateScale = getTemplateScale();
        int templateWidth = getTemplateWidth();
        double width = templateWidth;
        int imageHeight = (int) (width / templateScale);
        // Unlike the image-on-top variant, this adds an 11 dp bottom padding; e.g. width 1220 and
        // scale 2.0 give imageHeight 610 and a top padding of (int) 26.84, so 26.
        mainLayout.setPadding(DensityUtil.dpToPx(context, 14.0F), (int) (imageHeight * 0.044), DensityUtil.dpToPx(context, 14.0F), DensityUtil.dpToPx(context, 11.0F));

        mainLayout.getLayoutParams().width = templateWidth;
        mainLayout.getLayoutParams().height = imageHeight;

        // For a 610 px height the frame is (int) 475.8, so 475 px. The texts above it get what is
        // left after both paddings.
        imageLayout.getLayoutParams().height = (int) (imageHeight * 0.78);

        mainLayout.setVisibility(GONE);// 加载好之前影藏起来
        mainLayout.setOnClickListener(this);
        ViewClickUtil.bind(mainLayout, this);
    }

    @Override
    public void bindData() {
        loadImage(new RenderCallback() {
            @Override
            public void onReady() {
                // The layout becomes visible at the same moment the texts are set, so it is never
                // shown with empty text fields.
                mainLayout.setVisibility(VISIBLE);
                titleView.setText(adData.getTitle());
                descView.setText(adData.getDesc());
            }
        });
    }
}
