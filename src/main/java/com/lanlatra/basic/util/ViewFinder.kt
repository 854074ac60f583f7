package com.lanlatra.basic.util

import android.view.View
import androidx.annotation.IdRes

/**
 * 按 id 查找子 View
 */
interface ViewFinder {
    fun <T : View> findView(@IdRes id: Int): T
}
