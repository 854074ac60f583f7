/*
 * Provides a page "animation" that does not animate. It keeps one RGB_565 bitmap the size of the
 * view and draws it at the origin. It ignores touch and returns no current or next PageBitmap. Its
 * start does nothing, so running stays false and no container float view is started. Release
 * recycles the bitmap once and marks the animation as released.
 */
package com.lanlatra.novel.modules.reader.pagewidget.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

public class StaticPageAnimation extends PageAnimation {

    private Bitmap bitmap;
    private boolean released = false;


    public StaticPageAnimation(int width, int height, int paddingX, int paddingY, View view, PageProvider provider) {
        super(width, height, paddingX, paddingY, view, provider);
        // RGB_565 stores two bytes per pixel and has no alpha channel.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
    }

    @Override
    public void drawPage(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public synchronized void start() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        return false;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public PageBitmap getCurrentPage() {
        return null;
    }

    @Override
    public PageBitmap getNextPage() {
        return null;
    }

    @Override
    public boolean isReleased() {
        return released;
    }

    @Override
    public void release() {
        // Later calls return early, so the bitmap is recycled only once. After release, getBitmap
        // returns null.
        if (released) return;
        try {
            bitmap.recycle();
            bitmap = null;
        } catch (Throwable ignored) {
        }
        // The flag is set even when recycling throws, because the Throwable is caught above.
        released = true;
    }

    @Override
    public void reset() {

    }
}
