package com.lanlatra.basic.fragment

import androidx.annotation.LayoutRes

/**
 * 在 onResume 时触发懒加载的 Fragment
 */
abstract class CachedBaseFragment(@LayoutRes contentLayoutId: Int) :
    BaseFragment(contentLayoutId)
