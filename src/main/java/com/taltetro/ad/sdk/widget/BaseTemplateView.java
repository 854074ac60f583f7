/*
 * Holds what every ad template view shares: ad data and configuration, sizing from a configured or
 * screen-based width and a "w:h" ratio, main image loading with an optional size check, exposure
 * reporting and click handling. The constructor stores its arguments and calls initView, where
 * subclasses inflate their layout and fill imageView, mainLayout, logoView and txtImage. bindData
 * then calls loadImage with a RenderCallback. loadImage fires that callback only after the bitmap
 * loads and passes the check, then loads the badges and reports exposure once. Errors and clicks
 * go to the AdListener, and onResult supplies the report info sent with each click.
 */
package com.taltetro.ad.sdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.taltetro.ad.sdk.config.AdConfiguration;
import com.taltetro.ad.sdk.listener.AdListener;
import com.taltetro.ad.sdk.request.AdRequestApi;
import com.taltetro.ad.sdk.request.model.AdResponse;
import com.taltetro.ad.sdk.request.model.ChannelInfo2;
import com.taltetro.ad.sdk.request.model.ExtraConfig;
import com.taltetro.ad.sdk.request.model.bean.AdInfo;
import com.taltetro.ad.sdk.request.model.bean.AdReportInfo;
import com.taltetro.ad.sdk.net.callback.ResultCallback;
import com.taltetro.ad.sdk.util.AdClickHandler;
import com.taltetro.ad.sdk.util.DensityUtil;
import com.taltetro.ad.sdk.util.DeviceInfo;
import com.taltetro.ad.sdk.util.JsonKeys;
import com.taltetro.ad.sdk.util.ListUtils;
import com.taltetro.ad.sdk.util.image.BitmapLoader;
import com.taltetro.ad.sdk.util.image.ImageLoader;

import java.util.List;

public abstract class BaseTemplateView extends FrameLayout implements View.OnClickListener, ResultCallback {
    public AdInfo adData;
    protected ImageView imageView;
    /**
     * This flag makes reportExposure fire at most once per view, even if loadImage runs again.
     */
    protected boolean exposed = false;
    protected ViewGroup mainLayout;
    protected ImageLoader imageLoader;
    protected ImageView logoView;
    protected ImageView txtImage;
    private int index;
    private AdReportInfo reportInfo;
    public AdConfiguration config;
    public Context context;
    public String ratio;
    public AdListener listener;
    private AdResponse response;

    public BaseTemplateView(Context context, AdInfo data, String ratio, AdConfiguration config, int index,AdResponse response) {
        super(context);
        this.context = context;
        this.adData = data;
        this.ratio = ratio;
        this.config = config;
        this.index = index;
        this.response=response;
        imageLoader = ImageLoader.getInstance();
        // initView runs inside this constructor, before any subclass field initializers. A
        // subclass field that initView assigns and that is also declared with an initializer is
        // overwritten afterwards.
        initView();
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    private void notifyClick() {
        if (listener != null)
            listener.onAdClick(this);
    }

    protected void initView() {

    }

    /**
     * bind data to view
     */
    public abstract void bindData();

    /**
     * Loads the logo and the ad-text badge, each scaled to 13 dp high with a width that keeps the
     * bitmap's aspect ratio. If 13 dp is 39 px, an 80x20 logo is drawn 39 px high and 156 px wide.
     * It returns quietly when data or views are missing, and a failed, null or zero-height bitmap
     * leaves the view unchanged.
     */
    public void loadImages() {
        if (adData == null || logoView == null || txtImage == null || imageLoader == null) return;
        final int size = DensityUtil.dp2px(context, 13f);
        if (!TextUtils.isEmpty(adData.getLogoUrl())) {
            imageLoader.loadImage(context, adData.getLogoUrl(), new BitmapLoader.LoadCallback() {
                @Override
                public void onFailed() {

                }

                @Override
                public void onLoaded(String url, Bitmap bitmap) {
                    if (bitmap == null) return;
                    int height = bitmap.getHeight();
                    if (height <= 0) return;
                    float ratio = bitmap.getWidth() / (float) height;
                    logoView.getLayoutParams().height = size;
                    logoView.getLayoutParams().width = Math.round(size * ratio);
                    logoView.setImageBitmap(bitmap);
                }
            });
        }
        if (!TextUtils.isEmpty(adData.getAdTextUrl())) {
            imageLoader.loadImage(context, adData.getAdTextUrl(), new BitmapLoader.LoadCallback() {
                @Override
                public void onFailed() {

                }

                @Override
                public void onLoaded(String url, Bitmap bitmap) {
                    if (bitmap == null) return;
                    int height = bitmap.getHeight();
                    if (height <= 0) return;
                    float ratio = bitmap.getWidth() / (float) height;
                    txtImage.getLayoutParams().height = size;
                    txtImage.getLayoutParams().width = Math.round(size * ratio);
                    txtImage.setImageBitmap(bitmap);
                }
            });
        }
    }

    /**
     * The listener is told first; then the ad's view tracking URLs are hit, with mainLayout passed
     * along.
     */
    protected void reportExposure() {
        if (listener != null)
            listener.onAdShow(this);
        AdRequestApi.trackViewUrls(context, adData.getViewTrackUrls(), mainLayout);
    }

    /**
     * Prefers the single image URL, falls back to the first entry of the image list, and returns
     * an empty string when there is neither.
     */
    public String getImgUrl() {
        String imgUrl = "";

        if (adData != null) {
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                imgUrl = adData.getImageUrl();
            } else {
                List<String> urls = adData.getImageUrls();

                if (!ListUtils.isEmpty(urls)) {
                    imgUrl = urls.get(0);
                }
            }
        }

        return imgUrl;
    }

    /**
     * Without a configuration, the height falls back to half the screen width, for example 540 px
     * on a 1080 px wide screen.
     */
    protected int getTemplateHeight() {
        if (config != null) {
            return config.getTemplateHeight();
        }

        return context.getResources().getDisplayMetrics().widthPixels / 2;
    }

    /**
     * Parses "w:h" as width over height, so "16:9" gives about 1.78, and a null or empty ratio
     * keeps 1.2. A ratio with no colon throws ArrayIndexOutOfBoundsException, and a non-numeric
     * part throws NumberFormatException. Neither is caught here, so subclasses calling this from
     * initView fail during construction.
     */
    protected double getTemplateScale() {
        double result = 1.2d;

        if (!TextUtils.isEmpty(ratio)) {
            String tmp[] = ratio.split(":");
            double numerator = Double.parseDouble(tmp[0]);
            double denominator = Double.parseDouble(tmp[1]);
            result = numerator / denominator * 1.0d;
        }

        return result;
    }

    protected int getTemplateWidth() {
        if (config != null) {
            return config.getTemplateWidth();
        }

        return context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onClick(View v) {
        // With no network, the click only shows a toast; it is neither handled nor reported to the
        // listener.
        if (!DeviceInfo.isNetworkAvailable(context)) {
            Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
            return;
        }

        if (adData != null && !TextUtils.isEmpty(adData.getTargetUrl())) {
            // reportInfo is null until onResult has run. The listener hears about the click only
            // when the ad has a target URL.
            AdClickHandler.handleClick(context, adData,
                    "", index, config.getCodeId(),
                    reportInfo, JsonKeys.TEMPLATE_CLICK_TYPE, mainLayout);
            notifyClick();
        }
    }

    public void loadImage(final RenderCallback callback) {
        // A missing view or loader is reported with code 0, and no image is requested.
        if (adData == null || imageView == null || imageLoader == null) {
            if (listener != null) {
                listener.onAdError(this, 0, "widget is nulll");
            }
            return;
        }

        imageLoader.loadImage(context, getImgUrl(), new BitmapLoader.LoadCallback() {
            @Override
            public void onLoaded(String url, Bitmap bitmap) {
                try {
                    if (bitmap == null) {
                        if (listener != null)
                            listener.onAdError(BaseTemplateView.this, 2017, "图片加载失败");
                        return;
                    }

                    // This stays true unless the size check runs and rejects the bitmap. With no
                    // channel config or no size-check channel, the image is accepted as is.
                    boolean isMatch = true;

                    // check the material size against the tolerances of the size-check channel
                    if (response != null
                            && response.getChannelConfig() != null
                            && !ListUtils.isEmpty(response.getChannelConfig().getChannels())){
                        List<ChannelInfo2> channelInfo2List = response.getChannelConfig().getChannels();

                        for (int i = 0; i < channelInfo2List.size(); ++i) {
                            ChannelInfo2 channelInfo2 = channelInfo2List.get(i);

                            // Only the first channel with the size-check name is used; the loop
                            // breaks after it whether or not its check was enabled.
                            if (TextUtils.equals(channelInfo2.getName(), JsonKeys.SIZE_CHECK_CHANNEL)
                                    && channelInfo2.getExtraConfig() != null) {
                                ExtraConfig extraConfig = channelInfo2.getExtraConfig();

                                // The three values are the largest allowed gap between declared
                                // and actual aspect ratio, then the divisors for the minimum width
                                // and height. With a declared 1280x720 image and values 1, 2, 2, a
                                // 600x338 bitmap fails because 600 is below 640, while a 700x394
                                // bitmap passes.
                                if (extraConfig.isEnabled() && !ListUtils.isEmpty(extraConfig.getValues())
                                        && extraConfig.getValues().size() == 3) {
                                    List<Integer> values = extraConfig.getValues();

                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    float ratio1 = adData.getImageWidth() / (float) adData.getImageHeight();
                                    float ratio2 = width / (float) height;

                                    if (Math.abs(ratio1 - ratio2) > values.get(0)
                                            || width < (float) adData.getImageWidth() / values.get(1)
                                            || height < (float) adData.getImageHeight() / values.get(2)) {
                                        //图片布局尺寸不规范
                                        if (listener != null)
                                            listener.onAdError(BaseTemplateView.this, 2015, "广告素材尺寸错误");
                                        isMatch = false;
                                        // Both outcomes are reported as a size-check event with
                                        // declared and actual dimensions; flag 1 marks a rejected
                                        // bitmap and 0 an accepted one.
                                        AdRequestApi.reportDetail(context, JsonKeys.SIZE_CHECK_EVENT, config.getCodeId(),
                                                adData.getAdId(), adData.getImageHeight(),
                                                adData.getImageWidth(), height, width,
                                                1, adData.getImageUrl());
                                    } else {
                                        AdRequestApi.reportDetail(context, JsonKeys.SIZE_CHECK_EVENT, config.getCodeId(),
                                                adData.getAdId(), adData.getImageHeight(),
                                                adData.getImageWidth(), height, width,
                                                0, adData.getImageUrl());
                                    }
                                }

                                break;
                            }
                        }
                    }

                    // onReady runs before the badges are requested and the bitmap is set, so the
                    // subclass reveals its layout and fills its texts first.
                    if (isMatch) {
                        if (callback != null)
                            callback.onReady();

                        loadImages();
                        imageView.setImageBitmap(bitmap);

                        if (!exposed) {
                            exposed = true;
                            reportExposure();
                        }
                    } else {
                        // A rejected bitmap has already raised error 2015, and the layout stays
                        // hidden.
                        return;
                    }
                } catch (Exception e) {
                    // Any exception while checking or showing the bitmap is reported as the same
                    // 2017 error as a failed load.
                    e.printStackTrace();
                    if (listener != null)
                        listener.onAdError(BaseTemplateView.this, 2017, "图片加载失败");
                }

            }

            @Override
            public void onFailed() {
                if (listener != null)
                    listener.onAdError(BaseTemplateView.this, 2017, "图片加载失败");
            }
        });
    }

    /**
     * This does nothing here, and subclasses override it to release listeners. It is not a View
     * lifecycle callback, so the owner has to call it.
     */
    public void onDetach() {

    }

    @Override
    public void onResult(AdReportInfo adReportInfo) {
        this.reportInfo = adReportInfo;
    }

    /**
     * loadImage calls this only after the main bitmap has loaded and been accepted.
     */
    public interface RenderCallback {
        public void onReady();

    }
}
