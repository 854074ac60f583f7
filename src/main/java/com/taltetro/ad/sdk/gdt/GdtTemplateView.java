/*
 * FrameLayout that draws one NativeUnifiedADData in a fixed layout. The constructor inflates and
 * sizes the image area from the template width. bindAd loads the image, registers the ad on the
 * NativeAdContainer with childView as the only clickable view, and relays exposure, click and
 * error to the AdListener. When the bitmap arrives, the title, the gif view and the image are
 * shown. destroy releases the ad data.
 */
package com.taltetro.ad.sdk.gdt;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltetro.ad.sdk.config.AdConfiguration;
import com.taltetro.ad.sdk.listener.AdListener;
import com.taltetro.ad.sdk.util.DensityUtil;
import com.taltetro.ad.sdk.util.ScreenUtil;
import com.taltetro.ad.sdk.util.image.BitmapLoader;
import com.taltetro.ad.sdk.util.image.ImageLoader;
import com.taltetro.ad.sdk.view.CshGifView;
import com.taltetro.ad.sdk.view.CshRoundImageView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通模板视图封装类
 */
public class GdtTemplateView extends FrameLayout {

    /**
     * Public fields, readable and replaceable by other classes; bindAd and loadImage read adData,
     * context and listener at call time.
     */
    public NativeUnifiedADData adData;
    public Context context;
    protected ImageLoader imageLoader;
    public AdConfiguration adConfig;
    public AdListener listener;

    private RelativeLayout imageLayout;
    private TextView titleView;
    private CshGifView gifView;
    protected CshRoundImageView imageView;
    private NativeAdContainer adContainer;
    private View childView;

    public GdtTemplateView(Context context, NativeUnifiedADData data, AdConfiguration adConfig) {
        super(context);
        this.context = context;
        this.adData = data;
        this.adConfig = adConfig;
        imageLoader = ImageLoader.getInstance();
        initViews();
    }


    // 销毁广告数据
    public void destroy() {
        if (adData != null) {
            adData.destroy();
        }
    }


    /**
     * Without a configuration, the screen width in px is used.
     */
    protected int getTemplateWidth() {
        if (adConfig != null) {
            return adConfig.getTemplateWidth();
        } else {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
    }


    /**
     * Every callback reads this field when the event fires, so a listener set after bindAd still
     * receives later events.
     */
    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    protected void initViews() {
        // Inflated directly into this FrameLayout, so the lookups below find views inside this
        // instance.
        LayoutInflater.from(context).inflate(R.layout.csh_template_gdt_paomadeng, this);
        adContainer = findViewById(R.id.native_ad_container);
        childView = findViewById(R.id.view_child);
        LinearLayout main_layout = findViewById(R.id.ll_main_layout);
        imageLayout = findViewById(R.id.rl_img_layout);
        imageView = findViewById(R.id.iv_img);
        titleView = findViewById(R.id.tv_title);
        gifView = findViewById(R.id.gifview);

        imageView.setRound(14);
        // Sizing example at density 3 with template width 1080px: width = 1080 - 60 = 1020,
        // catHeight = round(0.5626822157434402 * 1020) = 574. The layout height becomes 574 + 12 =
        // 586 and the image height 574 - 12 = 562.
        int width = (getTemplateWidth() - DensityUtil.dp2px(context, 10) * 2);
        int catHeight = (int) Math.round(0.5626822157434402 * width);
        imageLayout.getLayoutParams().width = width;
        imageLayout.getLayoutParams().height = catHeight + DensityUtil.dp2px(context, 4);
        // The image is narrowed by the dp amount from getTextSize. In the example above the gap is
        // 60px (20dp), giving 8dp, so 1020 - 24 = 996px.
        imageView.getLayoutParams().width = width - DensityUtil.dp2px(context, getTextSize(width));
        imageView.getLayoutParams().height = catHeight - DensityUtil.dp2px(context, 4);
        // Hidden until a bitmap has loaded successfully.
        gifView.setVisibility(View.GONE);
    }


    public void bindAd() {
        // With no ad data or image loader, a render failure with code 0 is reported and nothing is
        // bound.
        if (adData == null
                || imageLoader == null) {
            if (listener != null) {
                listener.onRenderFail(this, 0, "widget is null");
            }
            return;
        }
        loadImage();
        List<View> list = new ArrayList<View>();
        // Only childView is registered as a click target.
        list.add(childView);
        adData.bindAdToView(context, adContainer, null, list);
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                if (listener != null) {
                    listener.onExposed(GdtTemplateView.this);
                }
            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onClicked(GdtTemplateView.this);
                }
            }

            @Override
            public void onADError(AdError adError) {
                if (listener != null) {
                    listener.onRenderFail(GdtTemplateView.this, adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            // Status changes are not forwarded.
            @Override
            public void onADStatusChanged() {
            }
        });

    }


    public void loadImage() {
        // ImageView children from index 2 onward in adContainer are removed before the image is
        // requested; the same sweep runs again when the bitmap arrives.
        if (adContainer.getChildCount() > 2) {
            for (int i = 2; i < adContainer.getChildCount(); i++) {
                View view = adContainer.getChildAt(i);
                if (view instanceof ImageView) {
                    adContainer.removeView(view);
                }
            }
        }
        // Uses adData.getImgUrl() directly, not the first entry of the image list.
        imageLoader.load(context, adData.getImgUrl(), new BitmapLoader.LoadCallback() {
            @Override
            public void onLoaded(String key, Bitmap bitmap) {
                try {
                    // A null bitmap is reported exactly like onFailed, with code 2017.
                    if (bitmap == null) {
                        if (listener != null) {
                            listener.onRenderFail(GdtTemplateView.this, 2017, "图片加载失败");
                        }
                    } else {
                        if (adContainer.getChildCount() > 2) {
                            for (int i = 2; i < adContainer.getChildCount(); i++) {
                                View view = adContainer.getChildAt(i);
                                if (view instanceof ImageView) {
                                    adContainer.removeView(view);
                                }
                            }
                        }
                        // If the last remaining child of adContainer is an ImageView, it is inset
                        // 18dp from the right and 8dp from the bottom.
                        View view = adContainer.getChildAt(adContainer.getChildCount() - 1);
                        if (view instanceof ImageView) {
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
                            lp.setMargins(0, 0, DensityUtil.dp2px(context, 18), DensityUtil.dp2px(context, 8));
                            view.setLayoutParams(lp);
                        }
                        titleView.setText(adData.getTitle());
                        gifView.setVisibility(View.VISIBLE);
                        imageView.setImageBitmap(bitmap);
                    }
                } catch (Exception e) {
                    // Any exception while applying the bitmap becomes a render failure with code
                    // 0.
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onRenderFail(GdtTemplateView.this, 0, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailed() {
                if (listener != null) {
                    listener.onRenderFail(GdtTemplateView.this, 2017, "图片加载失败");
                }
            }
        });
    }


    /**
     * Returns a dp inset chosen from the gap between screen width and image width: a gap up to
     * 20dp gives 8, up to 28dp gives 7.4, up to 40dp gives 7.3, and anything larger gives 7.1.
     */
    private float getTextSize(int width) {
        int height = ScreenUtil.getScreenWidth(context) - (width);
        if (height <= DensityUtil.dp2px(context, 10) * 2) {
            return 8f;
        } else if (height > DensityUtil.dp2px(context, 10) * 2 && height <= DensityUtil.dp2px(context, 14) * 2) {
            return 7.4f;
        } else if (height > DensityUtil.dp2px(context, 14) * 2 && height <= DensityUtil.dp2px(context, 20) * 2) {
            return 7.3f;
        } else {
            return 7.1f;
        }
    }


}
