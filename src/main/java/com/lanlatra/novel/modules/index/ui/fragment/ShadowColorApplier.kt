/*
 * Sets a ShadowContainer's shadow color from a theme color source and ignores the view context.
 */
package com.lanlatra.novel.modules.index.ui.fragment

import com.lanlatra.basic.widget.ShadowContainer
import theme.attr.core.Applier
import theme.attr.core.ColorSource
import theme.attr.core.ViewContext

class ShadowColorApplier : Applier<ShadowContainer> {
    override fun apply(context: ViewContext?, navigator: ShadowContainer, colors: ColorSource?) {
        // A null source leaves the container's current shadow color unchanged.
        if (colors != null) {
            // Shadow uses the color at index 3 of the source
            navigator.setShadowColor(colors.colorAt(3))
        }
    }
}
