package com.lanlatra.basic.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lanlatra.basic.R
import com.lanlatra.basic.widget.path.RoundRectShadowPathBuilder
import org.xmlpull.v1.XmlPullParser

/**
 * 给内容画阴影的容器：阴影的形状由 [PathBuilder] 给出（app:shadowPath 指向的 xml，根元素名是
 * PathBuilder 的类名），默认为 [RoundRectShadowPathBuilder]
 */
class ShadowContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface PathBuilder {
        fun buildPath(path: Path, rect: RectF)

        fun getState(): PathBuilderState

        fun inflate(res: Resources, theme: Resources.Theme, parser: XmlPullParser)
    }

    interface PathBuilderState {
        fun createBuilder(): PathBuilder
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private val rect = RectF()
    private val shadowRadius: Float
    private var pathBuilder: PathBuilder

    var shadowColor: Int = Color.TRANSPARENT
        set(value) {
            field = value
            invalidate()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShadowContainer)
        shadowColor = a.getColor(R.styleable.ShadowContainer_shadowColor, Color.argb(0x33, 0, 0, 0))
        shadowRadius = a.getDimension(R.styleable.ShadowContainer_shadowRadius, 0f)
        val pathRes = a.getResourceId(R.styleable.ShadowContainer_shadowPath, 0)
        a.recycle()
        pathBuilder = if (pathRes != 0) inflatePathBuilder(pathRes) else RoundRectShadowPathBuilder()
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setWillNotDraw(false)
    }

    private fun inflatePathBuilder(xmlRes: Int): PathBuilder {
        val parser = resources.getXml(xmlRes)
        while (parser.next() != XmlPullParser.START_TAG) {
            if (parser.eventType == XmlPullParser.END_DOCUMENT) return RoundRectShadowPathBuilder()
        }
        val builder = Class.forName(parser.name).getDeclaredConstructor().newInstance() as PathBuilder
        builder.inflate(resources, context.theme, parser)
        return builder
    }

    override fun onDraw(canvas: Canvas) {
        if (shadowRadius > 0 && Color.alpha(shadowColor) != 0) {
            rect.set(
                paddingLeft.toFloat(), paddingTop.toFloat(),
                (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
            )
            path.reset()
            pathBuilder.buildPath(path, rect)
            paint.color = Color.WHITE
            paint.setShadowLayer(shadowRadius, 0f, 0f, shadowColor)
            canvas.drawPath(path, paint)
        }
        super.onDraw(canvas)
    }
}
