package com.lanlatra.basic.dialog

import android.app.Dialog
import android.content.Context
import androidx.annotation.StyleRes

/**
 * 对话框基类，样式由主题 [themeResId] 决定
 */
open class BaseDialog(context: Context, @StyleRes themeResId: Int) : Dialog(context, themeResId)
