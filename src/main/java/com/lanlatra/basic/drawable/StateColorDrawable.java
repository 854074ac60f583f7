/*
 * Draws a filled and optionally stroked shape whose fill and stroke colors follow the view state;
 * the shape is a plain rectangle, a rounded rectangle with one radius, or a path with per-corner
 * radii. Configuration lives in a ShapeState that getConstantState shares and mutate copies, while
 * the drawable itself holds only cached results. Colors are resolved lazily: computeFillColor and
 * computeStrokeColor run on every state change, or in draw when a cache reads as unset (0 fill,
 * null stroke). Setters clear those caches and the shape-type and bounds flags so the next draw
 * recomputes them. obtain reads the CommonDrawable attributes into either a new instance or the
 * one being inflated.
 */
package com.lanlatra.basic.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.basic.R;
import com.lanlatra.basic.util.ColorUtils;
import com.lanlatra.basic.util.ObjectUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 背景drawable
 *
 */
public class StateColorDrawable extends BasePaintDrawable {

    /**
     * 快速创建StateColorDrawable
     *
     * @param context      context
     * @param attributeSet 属性
     * @return {@link StateColorDrawable}
     */
    public static StateColorDrawable create(Context context, AttributeSet attributeSet) {
        // Returns null when the attributes set no fill, no pressed, disabled or selected color,
        // and no stroke with both a positive width and a color.
        return obtain(context, null, null, attributeSet, null);
    }

    private ShapeState state;

    /**
     * Pressed tint last produced by getPressedColor, valid only for the base color held in
     * lastBaseColor.
     */
    private int pressedColorCache = 0;
    /**
     * Resolved fill color, where 0 also means not computed; a transparent fill is therefore
     * recomputed on every draw and then not drawn.
     */
    private int fillColor = 0;
    /**
     * Resolved stroke color, or null when there is no stroke or it has not been computed yet.
     */
    private Integer strokeColor;
    private final RectF bounds = new RectF();
    /**
     * Set by onBoundsChange and setRadii. Only the per-corner path branch clears it, so the
     * rectangle shapes copy getBounds() again on every draw.
     */
    private boolean boundsChanged = true;
    private Path path;
    /**
     * Eight x/y radius values for Path.addRoundRect, expanded from the four corner radii.
     */
    private float[] radii;
    // 形状类型：1 矩形，2 统一圆角矩形，3 各角不同的圆角路径，-1 未计算
    private int shapeType = -1;
    private boolean shapeTypeDirty = true;
    private boolean mutated = false;
    private int lastBaseColor = Integer.MIN_VALUE;

    public StateColorDrawable() {
        this.state = new ShapeState();
    }

    protected StateColorDrawable(ShapeState state) {
        this.state = state;
    }

    /**
     * A stateful fill list decides on its own and bypasses the disabled, selected and pressed
     * overrides. Otherwise the default color is adjusted by a scan of the current state. Example:
     * pressable with no pressedColor, selectedColor set and state {enabled, selected, pressed}
     * gives getPressedColor(selectedColor).
     */
    private int computeFillColor() {
        int[] currentState = getState();
        ShapeState st = this.state;

        int color;
        if (st.fillColor == null) {
            color = Color.TRANSPARENT;
        } else if (st.fillColor.isStateful()) {
            return st.fillColor.getColorForState(currentState,
                    st.fillColor.getDefaultColor());
        } else {
            color = st.fillColor.getDefaultColor();
        }

        boolean enabled = false;
        boolean pressed = false;
        for (int i : currentState) {
            if (i == -android.R.attr.state_enabled && st.disabledColor != null) {
                // 禁用状态
                return st.disabledColor;
            } else if (i == android.R.attr.state_selected && st.selectedColor != null) {
                // 选中
                color = st.selectedColor;
            } else if (i == android.R.attr.state_enabled) {
                // 可用状态
                enabled = true;
            }

            // A pressedColor is returned at once. With only pressable set, the tint is applied
            // after the scan, so it is derived from a selected color found anywhere in the array.
            if (i == android.R.attr.state_pressed && (st.pressedColor != null || st.pressable)) {
                // 按下状态
                if (st.pressedColor != null) {
                    return st.pressedColor;
                } else {
                    pressed = true;
                }
            }
        }

        // When disabledColor is set, a state without the enabled entry counts as disabled.
        if (!enabled && st.disabledColor != null) {
            // 禁用状态
            return st.disabledColor;
        }

        if (pressed) {
            return getPressedColor(color);
        }
        return color;
    }

    /**
     * Null means no stroke: the width is 0 or below, or there is no stroke color. For a
     * non-stateful color, pressable alone tints it while pressed; the disabled and selected
     * overrides never apply to the stroke.
     */
    private Integer computeStrokeColor() {
        final ShapeState st = state;
        if (st.strokeWidth <= 0 || st.strokeColor == null) {
            return null;
        }
        final ColorStateList stateList = st.strokeColor;
        if (stateList.isStateful()) {
            return stateList.getColorForState(getState(), stateList.getDefaultColor());
        } else {
            int color = stateList.getDefaultColor();
            if (st.pressable) {
                int[] currentState = getState();
                for (int i : currentState) {
                    if (i == android.R.attr.state_pressed) {
                        return getPressedColor(color);
                    }
                }
            }
            return color;
        }
    }

    public ColorStateList getStrokeColor() {
        return state.strokeColor;
    }

    /**
     * 获取描边（边框）的宽度
     *
     * @return 宽度
     */
    public float getStrokeWidth() {
        return state.strokeWidth;
    }

    /**
     * 在对应的 Canvas 上绘制此 Drawable
     *
     * @param canvas 用于绘制 Drawable 的 Canvas。
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        // Classifies the four corner radii once per change: all zero gives a rectangle, all equal
        // and nonzero a rounded rectangle, anything else a path.
        if (shapeTypeDirty || shapeType == -1) {
            final float[] radii = state.radii;
            if (radii[0] == radii[1] && radii[1] == radii[2] && radii[2] == radii[3]) {
                if (radii[0] == 0) {
                    shapeType = 1;
                } else {
                    shapeType = 2;
                }
            } else {
                shapeType = 3;
            }
            shapeTypeDirty = false;
        }

        final Paint paint = getPaint();
        if (fillColor == 0) {
            fillColor = computeFillColor();
        }
        if (strokeColor == null) {
            strokeColor = computeStrokeColor();
        }

        boolean needDrawStroke = strokeColor != null;

        paint.setColor(fillColor);
        // bounds is the RectF that beginScale and drawShape read, so it must be refreshed before
        // either runs.
        if (boundsChanged) {
            bounds.set(getBounds());
        }
        // The fill is drawn inside the same scaled canvas as the stroke so both stay aligned;
        // canvas.restore pairs with the save in beginScale.
        if (needDrawStroke) {
            beginScale(canvas);
            if (fillColor != 0) {
                drawShape(paint, canvas);
            }
            drawStroke(paint, canvas);
            canvas.restore();
        } else if (fillColor != 0) {
            drawShape(paint, canvas);
        }
    }

    @Nullable
    @Override
    public ConstantState getConstantState() {
        return state;
    }

    /**
     * 从指定的 XML 资源获取 Drawable 的内部数据。
     *
     * @param res    包含要扩展的 Drawable 资源的 Resources 对象。
     * @param parser 用于检索 Drawable 属性的 XML 解析器。
     * @param attrs  在定义 Drawable 的 XML 标记中指定的属性。
     * @param theme  用于解析属性的主题，可以为空。
     */
    @Override
    public void inflate(@NonNull Resources res, @NonNull XmlPullParser parser, @NonNull AttributeSet attrs, @Nullable Resources.Theme theme) throws IOException, XmlPullParserException {
        super.inflate(res, parser, attrs, theme);
        obtain(null, theme, res, Xml.asAttributeSet(parser), this);
    }

    @Override
    public void inflate(@NonNull Resources res, @NonNull XmlPullParser parser, @NonNull AttributeSet attrs) throws IOException, XmlPullParserException {
        inflate(res, parser, attrs, null);
    }

    /**
     * 指示对象是否有状态 - 换句话说，它是否需要接收状态更改通知。
     *
     * @return true ： 存在状态 false ： 不存在状态
     */
    @Override
    public boolean isStateful() {
        final ShapeState st = state;
        // True whenever a color can differ between states, so that state changes reach
        // onStateChange.
        return (st.fillColor != null && st.fillColor.isStateful())
                || st.disabledColor != null
                || st.selectedColor != null
                || (st.strokeWidth > 0
                && st.strokeColor != null && st.strokeColor.isStateful())
                || st.pressedColor != null || st.pressable;
    }

    @NonNull
    @Override
    public Drawable mutate() {
        // The mutated flag limits the state copy to the first call; later calls return this
        // unchanged.
        if (!mutated && super.mutate() == this) {
            //复制状态为可变状态，这个时候这个不会共享状态，互相干扰
            state = new ShapeState(state);
            mutated = true;
        }
        return this;
    }

    /**
     * 要重写，在{@code setBounds} 进行验证，告诉 Drawable 它的边界已经改变。
     * @param bounds 新边界（坐标相对于 Drawable）
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Marks the cached RectF, and for per-corner radii the path, as stale; both are rebuilt on
        // the next draw.
        boundsChanged = true;
    }

    /**
     * 当此 Drawable 的当前状态更改时调用。
     *
     * @param state - 对象内部定义要切换到的状态。
     * @return 如果状态变化对 Drawable 的显示导致任何变化，则为真 (true)，如果会显示相同。
     */
    @Override
    protected boolean onStateChange(int[] state) {
        // Recomputes both colors right away, unlike draw, which only fills unset caches.
        // Invalidating only on a real change avoids redraws when a state flips that no color
        // depends on.
        boolean changed = false;
        final int color = computeFillColor();
        if (color != fillColor) {
            fillColor = color;
            changed = true;
        }

        final Integer stroke = computeStrokeColor();
        if (!ObjectUtils.equals(stroke, strokeColor)) {
            strokeColor = stroke;
            changed = true;
        }
        if (changed) {
            invalidateSelf();
        }
        return changed;
    }

    /**
     * Keeps one tint: while the base color repeats, ColorUtils.pressedColor is not called again.
     * colorOff is read only when a new base color is computed.
     */
    private int getPressedColor(int color) {
        if (lastBaseColor != color) {
            pressedColorCache = ColorUtils.pressedColor(color, state.colorOff);
            lastBaseColor = color;
        }
        return pressedColorCache;
    }

    /**
     * Reads attributes through the context, else the theme, else the plain resources. It fills
     * shapeDrawable in place when one is given, otherwise creates a new instance, and returns null
     * when no attribute asks for anything to draw.
     */
    private static StateColorDrawable obtain(Context context,
                                             Resources.Theme theme,
                                             Resources resources,
                                             AttributeSet attrs,
                                             StateColorDrawable shapeDrawable) {
        TypedArray typedArray;
        if (context != null) {
            typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.CommonDrawable);
        } else {
            if (theme == null) {
                typedArray = resources.obtainAttributes(
                        attrs, R.styleable.CommonDrawable);
            } else {
                typedArray = theme.obtainStyledAttributes(
                        attrs, R.styleable.CommonDrawable, 0, 0);
            }
        }
        // 填充色
        ColorStateList colorStateList = typedArray
                .getColorStateList(R.styleable.CommonDrawable_cmColor);

        //填充色本身有状态时，忽略单独设置的各状态颜色
        final int pressedColor;
        final int disabledColor;
        final int selectedColor;
        // Integer.MIN_VALUE marks an attribute as absent; these overrides are read only when the
        // fill list is missing or not stateful.
        if (colorStateList == null || !colorStateList.isStateful()) {
            // 按下状态颜色
            pressedColor = typedArray.getColor(
                    R.styleable.CommonDrawable_cmPressedColor,
                    Integer.MIN_VALUE);
            // 不可用状态
            disabledColor = typedArray.getColor(
                    R.styleable.CommonDrawable_cmNoEnabledColor,
                    Integer.MIN_VALUE);
            // 选中状态颜色
            selectedColor = typedArray.getColor(
                    R.styleable.CommonDrawable_cmSelectedColor,
                    Integer.MIN_VALUE);
        } else {
            pressedColor = disabledColor = selectedColor = Integer.MIN_VALUE;
        }


        final float strokeWidth = typedArray.
                getDimension(R.styleable.CommonDrawable_cmStrokeWidth, 0);
        ColorStateList sc =
                typedArray.getColorStateList(R.styleable.CommonDrawable_cmStrokeColor);

        //任意有一个有颜色就创建实例
        boolean remindNeedsView = colorStateList != null
                || pressedColor != Integer.MIN_VALUE
                || disabledColor != Integer.MIN_VALUE
                || selectedColor != Integer.MIN_VALUE
                || ((strokeWidth > 0) && sc != null);
        StateColorDrawable shp = null;
        if (remindNeedsView) {
            if (shapeDrawable == null) {
                shp = new StateColorDrawable(new ShapeState());
            } else {
                shp = shapeDrawable;
            }
        }

        //开始赋值
        if (shp != null) {
            // A missing fill becomes a transparent list, which resolves to 0, so only the
            // overrides or the stroke draw anything.
            ColorStateList fillColor = colorStateList == null
                    ? ColorStateList.valueOf(Color.TRANSPARENT) : colorStateList;

            final ShapeState state = shp.state;
            state.fillColor = fillColor;
            state.pressedColor = pressedColor == Integer.MIN_VALUE ? null : pressedColor;
            state.disabledColor = disabledColor == Integer.MIN_VALUE ? null : disabledColor;
            state.selectedColor = selectedColor == Integer.MIN_VALUE ? null : selectedColor;
            state.pressable = typedArray.getBoolean(R.styleable.CommonDrawable_cmPressable, false);
            state.strokeWidth = strokeWidth;
            state.strokeColor = sc;
            // colorOff keeps its default of 20 unless pressable is set.
            if (state.pressable) {
                state.colorOff = typedArray.getInt(R.styleable.CommonDrawable_cmColorOff, state.colorOff);
            }
            float radius = typedArray.getDimension(R.styleable.CommonDrawable_cmRadius, -1);
            // A positive cmRadius overrides the four corner attributes; the -1 default and 0 both
            // fall through to the per-corner values.
            if (radius > 0) {
                shp.setRadius(radius);
            } else {
                final float leftTop =
                        typedArray.getDimension(R.styleable.CommonDrawable_cmTopLeftRadius, 0);
                final float rightTop =
                        typedArray.getDimension(R.styleable.CommonDrawable_cmTopRightRadius, 0);
                final float bottomRight =
                        typedArray.getDimension(R.styleable.CommonDrawable_cmBottomRightRadius, 0);
                final float bottomLeft =
                        typedArray.getDimension(R.styleable.CommonDrawable_cmBottomLeftRadius, 0);
                shp.setRadii(leftTop, rightTop, bottomRight, bottomLeft);
            }
        }
        typedArray.recycle();
        return shp;
    }

    /**
     * 设置填充颜色
     * @param colorStateList 颜色状态
     */
    public void setFillColor(ColorStateList colorStateList) {
        // Only the fill cache is cleared; the stroke and pressed-tint caches are left as they are.
        state.fillColor = colorStateList;
        //重新计算颜色
        fillColor = 0;
        invalidateSelf();
    }

    public ColorStateList getFillColor() {
        return state.fillColor;
    }


    /**
     * 设置边框颜色
     * @param colorStateList 颜色状态
     */
    public void setStrokeColor(ColorStateList colorStateList) {
        state.strokeColor = colorStateList;
        // Null makes the next draw call computeStrokeColor again.
        strokeColor = null;
        invalidateSelf();
    }


    public void setPressable(boolean pressable) {
        final ShapeState st = this.state;
        if (st.pressable != pressable) {
            st.pressable = pressable;
            // Only the fill cache is reset here.
            fillColor = 0;
            invalidateSelf();
        }
    }

    /**
     * 设置圆角半径
     * @param radius 半径
     */
    public void setRadius(float radius) {
        setRadii(radius, radius, radius, radius);
    }

    public void setRadii(float leftTopRadius, float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        final float[] radii = state.radii;
        radii[0] = leftTopRadius;
        radii[1] = rightTopRadius;
        radii[2] = rightBottomRadius;
        radii[3] = leftBottomRadius;

        // boundsChanged forces the per-corner path to be rebuilt, and shapeTypeDirty makes draw
        // classify the corners again.
        boundsChanged = true;
        shapeTypeDirty = true;
        invalidateSelf();
    }

    /**
     * 开始缩放，此时将缩放为的大小
     * @param canvas 画布
     */
    private void beginScale(Canvas canvas) {
        // Example: width 100 and stroke 10 scale by 100/110. The shape becomes about 90.9 wide,
        // and the scaled stroke, centered on its edge, adds about 4.55 on each side, so the outer
        // edge lands on the bounds.
        canvas.save();
        canvas.scale(
                bounds.width() / (bounds.width() + state.strokeWidth * 1.0f),
                bounds.height() / (bounds.height() + state.strokeWidth * 1.0f),
                bounds.centerX(), bounds.centerY()
        );
    }

    /**
     * 绘制边框
     */
    private void drawStroke(Paint paint, Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        paint.setStrokeWidth(state.strokeWidth);
        drawShape(paint, canvas);
        // Puts FILL back so the shared paint is ready for the next fill pass.
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置描边的宽度（宽度）
     * @param strokeWidth 宽度
     */
    public void setStrokeWidth(int strokeWidth) {
        // The int width is stored as a float. Clearing strokeColor makes draw decide again whether
        // a stroke exists.
        if (state.strokeWidth != strokeWidth) {
            state.strokeWidth = strokeWidth;
            strokeColor = null;
            invalidateSelf();
        }
    }

    public void setStrokeColor(int strokeColor) {
        setStrokeColor(ColorStateList.valueOf(strokeColor));
    }


    public void setFillColor(int fillColor) {
        setFillColor(ColorStateList.valueOf(fillColor));
    }

    /**
     * 绘制圆角形状的背景
     * @param paint 画笔
     * @param canvas 画布
     */
    private void drawShape(final Paint paint, final Canvas canvas) {
        final float[] radii = state.radii;

        int type = shapeType;
        switch (type) {
            case 1:
                canvas.drawRect(bounds, paint);
                break;
            case 2:
                // The radius is capped by both sides. Example: 80x40 bounds with radius 50 draw
                // with radius 40.
                float radius = Math.min(radii[0], Math.min(
                        bounds.width(), bounds.height()));
                canvas.drawRoundRect(bounds, radius, radius, paint);
                break;
            case 3:
                boolean hasPath = true;
                if (path == null) {
                    path = new Path();
                    hasPath = false;
                }
                // The path is rebuilt only after a bounds or radii change; otherwise the cached
                // path is drawn again.
                if (boundsChanged) {
                    boundsChanged = false;
                    if (hasPath) {
                        path.reset();
                    }
                    if (this.radii == null) {
                        this.radii = new float[8];
                    }

                    float[] tempRadii = this.radii;
                    // Each corner gets equal x and y radii, in the top-left, top-right,
                    // bottom-right, bottom-left order that Path.addRoundRect expects.
                    tempRadii[0] = tempRadii[1] = radii[0];
                    tempRadii[2] = tempRadii[3] = radii[1];
                    tempRadii[4] = tempRadii[5] = radii[2];
                    tempRadii[6] = tempRadii[7] = radii[3];

                    path.addRoundRect(bounds, tempRadii, Path.Direction.CCW);
                }
                canvas.drawPath(path, paint);
                break;
        }
    }

    /**
     * Shared configuration: newDrawable hands this same object to the new drawable, so drawables
     * that have not been mutated see each other's setter changes.
     */
    static class ShapeState extends ConstantState {
        private ColorStateList fillColor;
        private boolean pressable;
        private Integer selectedColor;
        private Integer disabledColor;
        private Integer pressedColor;

        private float strokeWidth = 0;
        private ColorStateList strokeColor;
        /**
         * Corner radii in top-left, top-right, bottom-right, bottom-left order.
         */
        private final float[] radii = new float[4];

        private int colorOff = 20;

        ShapeState() {

        }

        /**
         * The radii array is final, so its four values are copied into this instance's own array,
         * while the color lists are shared as references.
         */
        ShapeState(ShapeState state) {
            this.fillColor = state.fillColor;
            this.pressable = state.pressable;
            this.selectedColor = state.selectedColor;
            this.disabledColor = state.disabledColor;
            this.pressedColor  = state.pressedColor;
            this.strokeColor = state.strokeColor;
            this.strokeWidth = state.strokeWidth;
            this.colorOff = state.colorOff;

            this.radii[0] = state.radii[0];
            this.radii[1] = state.radii[1];
            this.radii[2] = state.radii[2];
            this.radii[3] = state.radii[3];
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }

        @NonNull
        @Override
        public Drawable newDrawable() {
            return new StateColorDrawable(this);
        }
    }
}
