/*
 * Recolours a banner indicator from the active skin. The selected dot takes skin colour 1, and
 * unselected dots take the same colour with alpha 40. The view is then redrawn.
 */
package com.lanlatra.novel.bookshelf2

import android.view.View
import cn.fxlcy.skin2.Skin
import cn.fxlcy.skin2.SkinApplier
import cn.fxlcy.skin2.SkinContext
import com.lanlatra.basic.util.ColorUtils
import com.youth.banner.indicator.Indicator
import com.youth.banner.indicator.RectangleIndicator

class IndicatorSkinApplier internal constructor(private val indicator: Indicator) : SkinApplier<RectangleIndicator> {

    override fun apply(target: SkinContext?, view: RectangleIndicator?, skin: Skin) {
        val selectedColor = skin.getColor(1)
        // Unselected dots use the skin colour with reduced alpha.
        val normalColor = ColorUtils.withAlpha(
            selectedColor,
            40
        )
        // Both colours are set before invalidating, so a single redraw shows them together.
        indicator.indicatorConfig.setNormalColor(normalColor)
        indicator.indicatorConfig.setSelectedColor(selectedColor)
        (indicator as View).invalidate()
    }
}
