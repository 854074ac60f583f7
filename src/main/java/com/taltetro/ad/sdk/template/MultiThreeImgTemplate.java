/*
 * Shows an ad with a title, a description and a row of three images. initView sizes the main
 * layout, its top padding and the image row from the template width and scale, then registers
 * clicks. bindData sets the texts at once and loads up to three image URLs, each into its own
 * view. It reports exposure on the first bitmap and an error for each failed image. The main
 * layout is never hidden here.
 */
package com.taltetro.ad.sdk.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetro.ad.sdk.R;
import com.taltetro.ad.sdk.config.AdConfiguration;
import com.taltetro.ad.sdk.widget.BaseTemplateView;
import com.taltetro.ad.sdk.request.model.AdResponse;
import com.taltetro.ad.sdk.request.model.ad.AdInfo;
import com.taltetro.ad.sdk.util.DensityUtil;
import com.taltetro.ad.sdk.util.ViewClickUtil;
import com.taltetro.ad.sdk.util.image.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 三张小图
 */
public class MultiThreeImgTemplate extends BaseTemplateView {
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private TextView titleView;
    private TextView descView;
    private LinearLayout imageLayout;

    /**
     * Kept in URL order, so a URL's index in the ad's image list selects the view that receives
     * its bitmap.
     */
    private List<ImageView> imageViews;

    /**
     * Set on the first non-null bitmap so reportExposure runs at most once per instance; nothing
     * here resets it.
     */
    private boolean loaded = false;

    public MultiThreeImgTemplate(Context context, AdInfo adData, String adPoint, AdConfiguration configuration, int number, AdResponse adResponse) {
        super(context, adData, adPoint, configuration, number, adResponse);
    }

    @Override
    protected void initView() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.csh_template_multi_three_img, this);
        imageView1 = inflate.findViewById(R.id.iv_img_1);
        imageView2 = inflate.findViewById(R.id.iv_img_2);
        imageView3 = inflate.findViewById(R.id.iv_img_3);
        titleView = inflate.findViewById(R.id.tv_title);
        descView = inflate.findViewById(R.id.tv_desc);
        imageLayout = inflate.findViewById(R.id.ll_img_layout);
        mainLayout = (LinearLayout) inflate.findViewById(R.id.ll_main_layout);
        logoView = inflate.findViewById(R.id.iv_ad_logo);
        txtImage = inflate.findViewById(R.id.iv_ad_txt);

        double templateScale = getTemplateScale();
        int templateWidth = getTemplateWidth();
        double width = templateWidth;
        // E.g. width 1200 and scale 2.0 give imageHeight 600, a top padding of 63 and an image row
        // of 243 px, each truncated.
        int imageHeight = (int) (width / templateScale);
        mainLayout.setPadding(DensityUtil.dpToPx(context, 14.0F), (int) (imageHeight * 0.10555555555555556), DensityUtil.dpToPx(context, 14.0F), 0);

        mainLayout.getLayoutParams().width = templateWidth;
        mainLayout.getLayoutParams().height = imageHeight;

        imageLayout.getLayoutParams().height = (int) (imageHeight * 0.40555555555555556);

        imageViews = new ArrayList<>();
        imageViews.add(imageView1);
        imageViews.add(imageView2);
        imageViews.add(imageView3);

        mainLayout.setOnClickListener(this);
        ViewClickUtil.bind(mainLayout, this);
    }

    @Override
    public void bindData() {
        // Any missing piece reports code 0 to the listener, if one is set, and leaves the template
        // without content.
        if (adData == null || imageView1 == null || imageLoader == null) {
            if (listener != null) {
                listener.onError(this, 0, "widget is nulll");
            }
            return;
        }

        titleView.setText(adData.getTitle());
        descView.setText(adData.getDesc());

        List<String> urlList = adData.getImages();

        loadImages();

        // With two or fewer URLs no image is requested and no error or exposure is reported from
        // this method.
        if (urlList != null && urlList.size() > 2) {
            // only as many images as there are image views
            for (int i = 0; i < urlList.size() && i < imageViews.size(); i++) {
                // An anonymous callback can only capture a final or effectively final variable, so
                // the loop index is copied on each pass.
                final int position = i;
                imageLoader.load(context, urlList.get(i), new BitmapLoader.LoadCallback() {
                    @Override
                    public void onLoaded(String url, Bitmap bitmap) {
                        if (bitmap == null) return;
                        imageViews.get(position).setImageBitmap(bitmap);

                        if (!loaded) {
                            loaded = true;
                            reportExposure();
                        }
                    }
                    @Override
                    public void onFailed() {
                        // Each failed image reports 2017 separately, so one bind can yield up to
                        // three errors, even after other images loaded.
                        if (listener != null) {
                            listener.onError(MultiThreeImgTemplate.this, 2017, "图片加载失败");
                        }
                    }
                });
            }
        }
    }
}
