/*
 * Tints an app bar's title and icons as it collapses, blending from one color to another by scroll
 * fraction. findToolbar locates the Toolbar inside the first CollapsingToolbarLayout child, and
 * the toolbar's position sets how far the bar can scroll before the color is fully reached.
 */
package app.ui.appbar

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ImageViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.lanlatra.basic.util.locationInScreen
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder

/**
 * 绑定工具栏的按钮, 根据滚动信息改变标题和图标的颜色
 */
fun AppBarLayout.bindToolButton(
    @ColorInt origin: Int,
    @ColorInt target: Int,
    title: TextView?,
    vararg buttons: ImageView
) {
    // Measured once on the first offset callback and reused after.
    var off: Int? = null
    addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            if (off == null)
                off = appBarLayout.findToolbar()?.let {
                    // Distance on screen from the bar's top to the toolbar's bottom; 0 if no
                    // toolbar is found.
                    it.locationInScreen().bottom - appBarLayout.locationInScreen().top
                } ?: 0

            val maxMove = appBarLayout.height - off!!
            val curMove = -verticalOffset.toFloat()

            // For example, height 600 and off 150 give maxMove 450; an offset of -225 then gives
            // fraction 0.5, a color halfway between origin and target, and a half-transparent
            // title.
            val fraction = curMove.div(maxMove)
            val evaluate = ArgbEvaluatorHolder.eval(fraction, origin, target)

            title?.run {
                setTextColor(evaluate)
                alpha = fraction
            }

            buttons.forEach {
                ImageViewCompat.setImageTintList(it, ColorStateList.valueOf(evaluate))
            }
        }
    })
}

fun AppBarLayout.findToolbar(): Toolbar? {
    for (i in (0 until childCount)) {
        val view = getChildAt(i)
        if (view is CollapsingToolbarLayout) {
            for (j in (0 until view.childCount)) {
                val view1 = view.getChildAt(j)
                if (view1 is Toolbar) {
                    return view1
                }
            }
            // Only the first CollapsingToolbarLayout is searched; if it holds no Toolbar, the
            // search stops there.
            return null
        }
    }

    return null
}
