/*
 * Serves as the base for the reader's page-turn animations. It holds the view size and padding,
 * the last and down touch points, the turn direction, a Scroller with a linear interpolator, and
 * the page provider that subclasses use to draw and advance pages. The content size is the view
 * size minus padding on both sides, and content height is recomputed when a bottom offset is set.
 * The running flag is kept in step with an optional float-view container: start and stop forward
 * to it, and attaching a container while running starts its float view at once. PageBitmap pairs a
 * page bitmap with a canvas made on first use, a mode and the text page it shows.
 */
package com.lanlatra.novel.modules.reader.pagewidget.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.lanlatra.novel.modules.reader.pagewidget.PageFloatViewContainer;
import com.lanlatra.novel.modules.reader.pagewidget.SpecialTxtPage;
import com.lanlatra.novel.sharebean.reader.TxtPage;

public abstract class PageAnimation implements PageFloatViewContainer.FloatViewDrawable {

    protected int width;
    protected int height;

    protected int paddingX;
    protected int paddingY;

    protected float lastX, lastY;

    protected View view;

    protected float downX, downY;

    protected boolean running = false;

    protected int contentWidth;
    public int contentHeight;
    protected int bottomOffset = 0;

    /**
     * Stays NONE until setDirection is called.
     */
    protected PageDirection direction = PageDirection.NONE;

    protected Scroller scroller;

    protected PageProvider provider;

    protected PageFloatViewContainer container;

    /**
     * By default the float view draws nothing and reports itself neither draggable nor floating,
     * so a container gets no floating content unless a subclass overrides these.
     */
    @Override
    public void drawFloatView(Canvas canvas, Bitmap bitmap) {

    }

    @Override
    public boolean isDraggable() {
        return false;
    }

    @Override
    public boolean isFloating() {
        return false;
    }

    /**
     * Detaches from the previous container and attaches to the new one,
     * resuming the float view if the animation is running.
     */
    public void attachContainer(PageFloatViewContainer newContainer) {
        PageFloatViewContainer oldContainer = container;
        // Attaching the same container again does nothing, so its float view is not stopped and
        // restarted.
        if (oldContainer != newContainer) {
            if (oldContainer != null) {
                // The drawable is cleared before stopping, so the old container no longer calls
                // back into this animation.
                oldContainer.setFloatViewDrawable(null);
                oldContainer.stopFloatView();
            }
            container = newContainer;
            if (newContainer != null) {
                newContainer.setFloatViewDrawable(this);
                if (running) {
                    newContainer.startFloatView();
                }
            }
        }
    }

    public PageAnimation(int width, int height, int paddingX, int paddingY, View view, PageProvider provider) {
        this.width = width;
        this.height = height;
        this.paddingX = paddingX;
        this.paddingY = paddingY;
        // For example, width 1080 and paddingX 40 give a content width of 1080 - 80 = 1000.
        contentWidth = this.width - paddingX * 2;
        contentHeight = this.height - paddingY * 2;
        this.view = view;
        this.provider = provider;
        // The Scroller takes the view's context, so the view must be non-null when the animation
        // is constructed.
        scroller = new Scroller(this.view.getContext(), new LinearInterpolator());
    }

    public void setBottomOffset(int bottom) {
        bottomOffset = bottom;
        // Only this setter takes bottomOffset into account, because the constructor sets
        // contentHeight without it. For example, height 1920, paddingY 60 and bottom 100 give 1920
        // - 120 - 100 = 1700.
        contentHeight = height - paddingY * 2 - bottomOffset;
    }

    public abstract void onStart();

    public void setLastTouch(float lastX, float lastY) {
        this.lastX = lastX;
        this.lastY = lastY;
    }

    /**
     * 是否在使用
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * 启动
     */
    public void start() {
        if (!running) {
            running = true;
        }
        // The container's float view is started even if the animation was already running. The
        // field is read once into a local so the null check and the call use the same container.
        PageFloatViewContainer container = this.container;
        if (container != null)
            container.startFloatView();
    }

    /**
     * 结束
     */
    public void stop() {
        if (running) {
            running = false;
        }
        // The container's float view is stopped whether or not the animation was running.
        PageFloatViewContainer container = this.container;
        if (container != null)
            container.stopFloatView();
    }

    public void setDownPoint(float downX, float downY) {
        this.downX = downX;
        this.downY = downY;
    }

    /**
     * @param canvas Canvas
     */
    public abstract void drawPage(Canvas canvas);

    /**
     * @param event MotionEvent
     * @return boolean
     */
    public abstract boolean handleTouch(MotionEvent event);

    public void setDirection(PageDirection direction) {
        this.direction = direction;
    }

    public abstract Bitmap getBitmap();

    public abstract PageBitmap getCurrentPage();

    public abstract PageBitmap getNextPage();

    public abstract boolean isReleased();

    public abstract void reset();

    public abstract void release();

    /**
     * After this call the view field is null. In the shown code, only the constructor reads it.
     */
    public void detachView() {
        this.view = null;
    }

    public interface PageProvider {
        void next();

        boolean hasNext();

        boolean hasPrevious();
    }

    public static class PageBitmap {
        private final Bitmap bitmap;
        private Canvas canvas;
        private int mode = 1;
        private TxtPage page;

        /**
         * Instances are made only through create, or through copy, which calls create.
         */
        private PageBitmap(Bitmap mCurrentPageBitmap) {
            bitmap = mCurrentPageBitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Canvas getCanvas() {
            // The canvas is created on the first call and reused afterwards, so every caller draws
            // into the same bitmap.
            if (canvas == null) {
                canvas = new Canvas(bitmap);
            }
            return canvas;
        }

        public int getMode() {
            return mode;
        }

        public void recycle() {
            // The check keeps the bitmap from being recycled twice.
            if (!bitmap.isRecycled())
                bitmap.recycle();
        }

        public boolean isSpecialPage() {
            // Returns false while no page has been set, because instanceof is false for null.
            return page instanceof SpecialTxtPage;
        }

        public void setPage(TxtPage page) {
            this.page = page;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public static PageBitmap create(Bitmap bitmap) {
            return new PageBitmap(bitmap);
        }

        public PageBitmap copy(Bitmap.Config config, boolean isMutable) {
            // The pixels are copied into a new bitmap, but the TxtPage reference is shared. The
            // copy makes its own canvas the first time one is requested.
            PageBitmap pageBitmap = PageBitmap.create(bitmap.copy(config, isMutable));
            pageBitmap.setMode(mode);
            pageBitmap.setPage(page);
            return pageBitmap;
        }
    }

    public enum PageDirection {
        NONE(true), NEXT(true), PRE(true), UP(false), DOWN(false);
        PageDirection(boolean isHorizontal) {
        }
    }
}
