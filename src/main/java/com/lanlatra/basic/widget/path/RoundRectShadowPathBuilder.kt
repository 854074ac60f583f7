/*
 * Builds a rounded-rectangle outline for ShadowContainer from corner radii given in XML. inflate
 * reads four corner attributes into a RoundRectState, and buildPath adds a clockwise round rect
 * from those radii. The state can create further builders, and these share the same state object
 * and radii array.
 */
package com.lanlatra.basic.widget.path

import android.content.res.Resources
import android.graphics.Path
import android.graphics.RectF
import android.util.Xml
import com.lanlatra.basic.R
import com.lanlatra.basic.widget.ShadowContainer
import org.xmlpull.v1.XmlPullParser

open class RoundRectShadowPathBuilder
protected constructor(private var state: RoundRectState)
    : ShadowContainer.PathBuilder {

    constructor() : this(RoundRectState())

    override fun buildPath(path: Path, rect: RectF) {
        // addRoundRect reads radii as x,y pairs per corner, in the order top-left, top-right,
        // bottom-right, bottom-left.
        path.addRoundRect(rect, state.radii, Path.Direction.CW)
    }

    override fun getState(): ShadowContainer.PathBuilderState {
        return state
    }

    override fun inflate(res: Resources, theme: Resources.Theme, parser: XmlPullParser) {
        val a = theme.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.RoundShadowBuilder, 0, 0)
        val topLeftRadius = a.getDimension(R.styleable.RoundShadowBuilder_android_topLeftRadius, 0f)
        val topRightRadius = a.getDimension(R.styleable.RoundShadowBuilder_android_topRightRadius, 0f)
        val bottomRightRadius = a.getDimension(R.styleable.RoundShadowBuilder_android_bottomRightRadius, 0f)
        val bottomLeftRadius = a.getDimension(R.styleable.RoundShadowBuilder_android_bottomLeftRadius, 0f)
        // The values are already copied out, so the typed array can be released here.
        a.recycle()

        // Each corner gets equal x and y radii, so corners are circular, and a missing attribute
        // means 0f, a square corner. For example, topLeftRadius 8 sets radii[0] and radii[1] to 8.
        state.radii.let {
            it[0] = topLeftRadius
            it[1] = topLeftRadius
            it[2] = topRightRadius
            it[3] = topRightRadius
            it[4] = bottomRightRadius
            it[5] = bottomRightRadius
            it[6] = bottomLeftRadius
            it[7] = bottomLeftRadius
        }
    }

    protected class RoundRectState : ShadowContainer.PathBuilderState {

        /**
         * Starts all zero, so the path is a plain rectangle until inflate runs.
         */
        val radii = FloatArray(8)

        override fun createBuilder(): ShadowContainer.PathBuilder {
            // The new builder wraps this same state, so later radii changes show up in every
            // builder made from it.
            return RoundRectShadowPathBuilder(this)
        }
    }
}
