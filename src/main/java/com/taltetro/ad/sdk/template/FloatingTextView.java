/*
 * Shows an ad whose title sits over the ad image, sized from the base class's template width and
 * ratio. The base constructor runs initView, which inflates the layout, sizes the root and hides
 * it. bindData then asks the base class to load the image, and only once the image is accepted
 * does it reveal the root and fill the title.
 */
package com.taltetro.ad.sdk.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltetro.ad.sdk.R;
import com.taltetro.ad.sdk.config.AdConfiguration;
import com.taltetro.ad.sdk.request.model.AdResponse;
import com.taltetro.ad.sdk.request.model.bean.AdInfo;
import com.taltetro.ad.sdk.widget.BaseTemplateView;
import com.taltetro.ad.sdk.util.ViewClickUtil;

public class FloatingTextView extends BaseTemplateView {
    private TextView titleText;

    public FloatingTextView(Context context, AdInfo data, String ratio, AdConfiguration config, int index,AdResponse response) {
        super(context, data, ratio, config, index,response);
    }

    @Override
    protected void initView() {
        final View view = LayoutInflater.from(context).inflate(R.layout.csh_template_top_txt_xuanfu, this);

        mainLayout = (RelativeLayout) view.findViewById(R.id.rl_main_layout);
        imageView = (ImageView) view.findViewById(R.id.iv_img);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        logoView = (ImageView) view.findViewById(R.id.iv_ad_logo);
        txtImage = (ImageView) view.findViewById(R.id.iv_ad_txt);
        // Height is width divided by the ratio. A width of 1080 with ratio "16:9" gives 607 px,
        // and with no ratio the 1.2 default gives 900 px.
        final double scale = getTemplateScale();
        final int width = getTemplateWidth();
        int height = (int) (width / scale);

        mainLayout.getLayoutParams().width = width;
        mainLayout.getLayoutParams().height = height;

        // The root stays hidden until loadImage accepts the bitmap, so an ad whose image fails or
        // is rejected never appears.
        mainLayout.setVisibility(GONE);
        mainLayout.setOnClickListener(this);
        ViewClickUtil.register(mainLayout,this);
    }

    @Override
    public void bindData() {
        loadImage(new RenderCallback() {
            @Override
            public void onReady() {
                mainLayout.setVisibility(VISIBLE);
                titleText.setText(adData.getTitle());
            }
        });
    }
}
