/*
 * Shows an ad with a title and a description above the ad image, filling the template width at a
 * height derived from the ratio. initView runs from the base constructor; it inflates the layout,
 * sets padding and sizes, and hides the root. bindData loads the image through the base class and,
 * once the image is accepted, shows the root and sets both texts.
 */
package com.taltetro.ad.sdk.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetro.ad.sdk.R;
import com.taltetro.ad.sdk.config.AdConfiguration;
import com.taltetro.ad.sdk.request.model.AdResponse;
import com.taltetro.ad.sdk.request.model.bean.AdInfo;
import com.taltetro.ad.sdk.widget.BaseTemplateView;
import com.taltetro.ad.sdk.util.DensityUtil;
import com.taltetro.ad.sdk.util.ViewClickUtil;

public class TopTextBottomImageView extends BaseTemplateView {
    private TextView titleText;
    private TextView descText;

    public TopTextBottomImageView(Context context, AdInfo data, String ratio, AdConfiguration config,
                                  int index, AdResponse response) {
        super(context, data, ratio, config, index, response);
    }

    @Override
    protected void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.csh_template_top_txt_bottom_img, this);
        imageView = (ImageView) view.findViewById(R.id.iv_img);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        descText = (TextView) view.findViewById(R.id.tv_desc);
        mainLayout = (LinearLayout) view.findViewById(R.id.ll_main_layout);
        logoView = (ImageView) view.findViewById(R.id.iv_ad_logo);
        txtImage = (ImageView) view.findViewById(R.id.iv_ad_txt);
        double scale = getTemplateScale();
        int width = getTemplateWidth();
        int height = (int) (width / scale);

        // Side padding is a fixed 14 dp, while top padding scales with the height, so a 600 px
        // tall template gets 48 px.
        mainLayout.setPadding(DensityUtil.dp2px(context, 14f), (int) (height * 0.08),
                DensityUtil.dp2px(context, 14f), 0);
        mainLayout.getLayoutParams().width = width;
        mainLayout.getLayoutParams().height = height;
        // The image box takes about 62% of the template height, roughly 374 px when the template
        // is 600 px tall.
        imageView.getLayoutParams().height = (int) (height * 0.6233333333333333);
        mainLayout.setVisibility(GONE);
        mainLayout.setOnClickListener(this);
        ViewClickUtil.register(mainLayout,this);
    }

    @Override
    public void bindData() {
        loadImage(new RenderCallback() {
            @Override
            public void onReady() {
                // This runs only after the base class accepts the bitmap, and before the bitmap is
                // put on imageView.
                mainLayout.setVisibility(VISIBLE);
                titleText.setText(adData.getTitle());
                descText.setText(adData.getDesc());
            }
        });
    }
}
