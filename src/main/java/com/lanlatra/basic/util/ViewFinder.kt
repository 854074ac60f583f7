package com.lanlatra.basic.util

import android.view.View
import androidx.annotation.IdRes

/**
 * 按 id 查找子 View
 */
interface ViewFinder {
    fun <T : View> findView(@IdRes id: Int): T

    /**
     * 不经缓存直接查找，找不到时为 null
     */
    fun <T : View> findChildView(@IdRes id: Int): T? = findView(id)
}
