/*
 * Renders an ad with an image above a title and description. initView inflates the layout, then
 * sizes and pads the main layout from the template width and scale. It sets the image height to a
 * fixed share of that height and hides the layout. bindData loads the image and, once it is ready,
 * shows the layout and fills both texts.
 */
package com.taltetro.ad.sdk.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetro.ad.sdk.R;
import com.taltetro.ad.sdk.config.AdConfiguration;
import com.taltetro.ad.sdk.widget.BaseTemplateView;
import com.taltetro.ad.sdk.request.model.AdResponse;
import com.taltetro.ad.sdk.request.model.ad.AdInfo;
import com.taltetro.ad.sdk.util.DensityUtil;
import com.taltetro.ad.sdk.util.ViewClickUtil;

/**
 * 上图下文
 */
public class TopImgBottomTxtTemplate extends BaseTemplateView {
    private TextView titleView;
    private TextView descView;

    public TopImgBottomTxtTemplate(Context context, AdInfo adData, String adPoint, AdConfiguration configuration, int number, AdResponse adResponse) {
        super(context, adData, adPoint, configuration, number, adResponse);
    }

    @Override
    protected void initView() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.csh_template_top_img_bottom_txt, this);
        imageView = inflate.findViewById(R.id.iv_img);
        logoView = inflate.findViewById(R.id.iv_ad_logo);
        txtImage = inflate.findViewById(R.id.iv_ad_txt);
        titleView = inflate.findViewById(R.id.tv_title);
        descView = inflate.findViewById(R.id.tv_desc);
        mainLayout = (LinearLayout) inflate.findViewById(R.id.ll_main_layout);

        double templateScale = getTemplateScale();
        int templateWidth = getTemplateWidth();
        double width = templateWidth;
        int imageHeight = (int) (width / templateScale);
        // The top padding scales with the template height, while the side padding is a fixed 14
        // dp; e.g. width 1500 and scale 2.0 give imageHeight 750 and a top padding of (int) 57.5,
        // so 57.
        mainLayout.setPadding(DensityUtil.dpToPx(context, 14.0F), (int) (imageHeight * 0.07666666666666666), DensityUtil.dpToPx(context, 14.0F), 0);

        mainLayout.getLayoutParams().width = templateWidth;
        mainLayout.getLayoutParams().height = imageHeight;

        // With the same 750 px height, the image gets (int) 467.5, so 467 px. The remaining space,
        // after padding, goes to the texts below it.
        imageView.getLayoutParams().height = (int) (imageHeight*0.6233333333333333);

        mainLayout.setVisibility(GONE);// 加载好之前影藏起来
        mainLayout.setOnClickListener(this);
        ViewClickUtil.bind(mainLayout, this);
    }

    @Override
    public void bindData() {
        loadImage(new RenderCallback() {
            @Override
            public void onReady() {
                // Visibility and texts change together, so the hidden layout never shows empty
                // title or description fields.
                mainLayout.setVisibility(VISIBLE);
                titleView.setText(adData.getTitle());
                descView.setText(adData.getDesc());
            }
        });
    }
}
