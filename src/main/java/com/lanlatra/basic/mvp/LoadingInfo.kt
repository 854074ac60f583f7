package com.lanlatra.basic.mvp

import com.lanlatra.basic.util.Cancelable

/**
 * 加载提示：显示的文字，以及加载被关闭时要取消的任务
 */
class LoadingInfo() {
    constructor(init: LoadingInfo.() -> Unit) : this() {
        init()
    }

    var text: CharSequence? = null
    var cancelable: Cancelable? = null
}
