/*
 * Recolours the banner indicator when the skin changes: the selected dot takes the skin's colour
 * at index 1, and then the indicator is redrawn.
 */
package com.lanlatra.novel.bookshelf2

import cn.fxlcy.skin2.Skin
import cn.fxlcy.skin2.SkinApplier
import cn.fxlcy.skin2.SkinContext
import com.lanlatra.novel.modules.index.widget.MyRectangleIndicator

class BannerIndicatorSkinApplier internal constructor(private val indicator: MyRectangleIndicator) :
    SkinApplier<MyRectangleIndicator> {

    override fun apply(
        target: SkinContext?,
        view: MyRectangleIndicator?,
        skin: Skin
    ) {
        // Uses the indicator given at construction and ignores the target and view arguments.
        indicator.indicatorConfig.setSelectedColor(skin.getColor(1))
        indicator.invalidate()
    }
}
