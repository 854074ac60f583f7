/*
 * Skin hook that sets a ShadowContainer's shadow colour from the skin attributes when a skin is
 * applied.
 */
package com.lanlatra.novel.modules.index.ui.fragment

import cn.fxlcy.skin2.SkinAttrs
import cn.fxlcy.skin2.SkinContext
import cn.fxlcy.skin2.Skinner
import com.lanlatra.basic.widget.ShadowContainer

class ShadowContainerSkinner : Skinner<ShadowContainer> {

    override fun apply(skinContext: SkinContext?, navigator: ShadowContainer, attrs: SkinAttrs?) {
        // Without attributes the shadow colour is left unchanged; otherwise it takes the colour at
        // attribute index 3.
        attrs ?: return
        navigator.shadowColor = attrs.getColor(3)
    }
}
