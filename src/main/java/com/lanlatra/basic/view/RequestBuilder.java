/*
 * A Glide request listener that forwards each load result to an optional next listener. On success
 * it also pulls a bitmap out of the result and passes it to onBitmapLoaded. load creates a builder
 * for a URL, and withSizes, into and intoView configure the base builder and return this for
 * chaining.
 */
package com.lanlatra.basic.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class RequestBuilder<TranscodeType>
        extends BaseRequestBuilder
        implements RequestListener<TranscodeType> {

    protected RequestBuilder() {

    }

    public static RequestBuilder<Drawable> load(String url) {
        RequestBuilder<Drawable> requestBuilder = new RequestBuilder<>();
        requestBuilder.url = url;
        return requestBuilder;
    }

    /**
     * 展示结果回调
     */
    protected RequestListener<TranscodeType> nextListener;

    public RequestBuilder<TranscodeType> withSizes(int... sizes) {
        super.setSizes(sizes);
        return this;
    }

    /**
     * into is intoView with a zero height offset.
     */
    public RequestBuilder<TranscodeType> into(View view) {
        return intoView(view, 0);
    }

    public RequestBuilder<TranscodeType> intoView(View view, int heightOffset) {
        super.bindView(view, heightOffset);
        return this;
    }

    /**
     * Returns true only when a next listener exists and consumes the failure; otherwise it returns
     * false, so Glide carries on with its own failure handling.
     */
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<TranscodeType> target, boolean isFirstResource) {
        return nextListener != null &&
                nextListener.onLoadFailed(e, model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(TranscodeType resource, Object model, Target<TranscodeType> target, DataSource dataSource, boolean isFirstResource) {
        // The next listener is called first, and its answer becomes this method's return value.
        // Bitmap extraction still runs whether or not that listener consumed the event.
        boolean readParsed = nextListener != null &&
                nextListener.onResourceReady(resource, model, target, dataSource, isFirstResource);

        // 从加载结果中取出位图
        Bitmap bitmap = null;
        // A BitmapDrawable gives its bitmap directly and a GIF gives its first frame; otherwise a
        // target implementing BitmapProvider may supply one. If none applies, nothing is
        // forwarded.
        if (resource instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) resource).getBitmap();
        } else if (resource instanceof GifDrawable) {
            bitmap = ((GifDrawable) resource).getFirstFrame();
        } else if (target instanceof BitmapProvider) {
            bitmap = ((BitmapProvider) target).getBitmap2();
        }
        if (bitmap != null) {
            onBitmapLoaded(bitmap);
        }
        return readParsed;
    }

    public interface BitmapProvider {
        @Nullable
        Bitmap getBitmap2();
    }
}
