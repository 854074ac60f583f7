/*
 * On devices below API 24, recolors the child drawables of a StateListDrawable with colors from
 * the current skin. On API 24 and above, or for any other drawable type, both functions do
 * nothing. countStates supplies the child count used to walk the states.
 */
package com.lanlatra.novel.modules.user.ui.skin

import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import cn.fxlcy.skin2.DrawableUtils
import cn.fxlcy.skin2.SkinManager

fun Drawable.tintCheckDrawable() {
    if (Build.VERSION.SDK_INT >= 24) {
        return
    }

    val common = SkinManager.getInstance().currentSkin
    val radioButtonDrawable = common.getColor(1)
    // Every state child gets skin color 1. Children that DrawableUtils returns as null are
    // skipped.
    if (this is StateListDrawable) {
        for (i in 0 until countStates(this)) {
            val childDrawable = DrawableUtils.getStateDrawable(this, i) ?: continue
            DrawableUtils.tint(childDrawable, radioButtonDrawable)
        }
    }
}

fun Drawable.tintLogButton() {
    if (Build.VERSION.SDK_INT >= 24) {
        return
    }

    val common = SkinManager.getInstance().currentSkin
    if (this is StateListDrawable) {
        val count = countStates(this)
        var index = 0
        // index counts only GradientDrawable children. With states [bitmap, gradient, gradient],
        // the second child gets color 2 and the third gets color 1. Any further gradient children
        // stay unchanged.
        for (i in 0 until count) {
            val childDrawable = DrawableUtils.getStateDrawable(this, i)
            if(childDrawable is GradientDrawable) {
                when(index++) {
                    0 -> {
                        childDrawable.setColor(common.getColor(2))
                    }
                    1 -> {
                        childDrawable.setColor(common.getColor(1))
                    }
                }
            }
        }
    }
}

private fun countStates(d: StateListDrawable): Int {
    return if (Build.VERSION.SDK_INT >= 29) {
        d.stateCount
    } else {
        val mStateListState = d.constantState as DrawableContainer.DrawableContainerState
        mStateListState.childCount
    }
}
