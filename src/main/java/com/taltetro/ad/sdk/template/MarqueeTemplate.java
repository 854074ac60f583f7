/*
 * Lays out an ad with a title and a framed image. initView inflates the layout and rounds the
 * image corners when the view supports it. It derives the frame and image sizes from the template
 * width minus 10 dp on each side, and uses pickTextSize to trim the image width by a few dp. The
 * trim depends on how much narrower the frame is than the screen. bindData loads the image, then
 * shows the layout and sets the title once it is ready.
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
import com.taltetro.ad.sdk.util.ScreenUtil;
import com.taltetro.ad.sdk.util.ViewClickUtil;
import com.taltetro.ad.sdk.view.CshGifView;
import com.taltetro.ad.sdk.view.CshRoundImageView;

/**
 * 跑马灯
 */
public class MarqueeTemplate extends BaseTemplateView {
    private RelativeLayout imageLayout;
    private TextView titleView;

    public MarqueeTemplate(Context context, AdInfo adData, String adPoint, AdConfiguration configuration, int number, AdResponse adResponse) {
        super(context, adData, adPoint, configuration, number, adResponse);
    }

    @Override
    protected void initView() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.csh_template_paomadeng, this);
        mainLayout = (LinearLayout) inflate.findViewById(R.id.ll_main_layout);
        imageLayout = inflate.findViewById(R.id.rl_img_layout);
        imageView = inflate.findViewById(R.id.iv_img);
        titleView = inflate.findViewById(R.id.tv_title);
        logoView = inflate.findViewById(R.id.iv_ad_logo);
        txtImage = inflate.findViewById(R.id.iv_ad_txt);
        CshGifView gifView = inflate.findViewById(R.id.gifview);

        if (imageView instanceof CshRoundImageView) {
            ((CshRoundImageView)imageView).setRound(14);
        }

        // E.g. template width 1080 with dpToPx(10) = 30: width = 1020 and height = round(1020 *
        // 0.5626822157434402) = 574.
        int width = getTemplateWidth() - DensityUtil.dpToPx(context, 10.0F) * 2;
        int height = (int) Math.round(width * 0.5626822157434402);

        imageLayout.getLayoutParams().width = width;
        // The frame is 4 dp taller and the image 4 dp shorter than the computed height, so the two
        // differ by 8 dp.
        imageLayout.getLayoutParams().height = DensityUtil.dpToPx(context, 4.0F) + height;

        // The value from pickTextSize is treated as dp here and converted to px before it is
        // subtracted.
        imageView.getLayoutParams().width = width - DensityUtil.dpToPx(context, pickTextSize(width));
        imageView.getLayoutParams().height = height - DensityUtil.dpToPx(context, 4.0F);

        mainLayout.setVisibility(GONE);// 加载好之前影藏起来
        mainLayout.setOnClickListener(this);
        ViewClickUtil.bind(mainLayout, this);
    }

    @Override
    public void bindData() {
        loadImage(new RenderCallback() {
            @Override
            public void onReady() {
                mainLayout.setVisibility(VISIBLE);
                titleView.setText(adData.getTitle());
            }
        });
    }

    /**
     * Picks a dp amount from the gap between the screen width and the frame width. A gap up to
     * 2×10 dp gives 8, up to 2×14 dp gives 7.4, up to 2×20 dp gives 7.3, and anything wider gives
     * 7.1. When the template spans the whole screen, the gap is exactly 2×10 dp, so the result is
     * 8.
     */
    private float pickTextSize(int width) {
        int tar = ScreenUtil.getScreenWidth(context) - width;
        float size = 7.4f;
        if (tar <= DensityUtil.dpToPx(context, 10.0F) * 2) {
            size = 8;
        } else if (tar <=  DensityUtil.dpToPx(context, 14.0F) * 2) {
            size = 7.4f;
        } else if (tar <= DensityUtil.dpToPx(context, 20.0F) * 2) {
            size = 7.3f;
        } else {
            size = 7.1f;
        }
        return size;
    }
}
