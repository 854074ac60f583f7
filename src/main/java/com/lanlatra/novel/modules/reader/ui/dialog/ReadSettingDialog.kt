package com.lanlatra.novel.modules.reader.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.novel.modules.reader.pagewidget.PageLoader
import com.lanlatra.novel.modules.reader.pagewidget.PageStyle
import com.lanlatra.novel.modules.reader.pagewidget.setting.ReadSettingManager
import com.lanlatra.novel.modules_reader.R
import com.lanlatra.novel.reader.brightness.ScreenBrightness

/**
 * 阅读设置：字号、背景、夜间、亮度，开始自动阅读
 */
class ReadSettingDialog(private val activity: Activity) :
    BaseDialog(activity, com.lanlatra.simple_skin_lib.R.style.AppTheme_Dialog) {

    private val settings = ReadSettingManager.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_read_setting)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val textSizeView = findViewById<TextView>(R.id.tv_textsize)
        textSizeView.text = settings.textSize.toString()
        findViewById<View>(R.id.tv_small).setOnClickListener {
            setTextSize(maxOf(settings.textSize - 1, MIN_TEXT_SIZE))
            textSizeView.text = settings.textSize.toString()
        }
        findViewById<View>(R.id.tv_big).setOnClickListener {
            setTextSize(minOf(settings.textSize + 1, MAX_TEXT_SIZE))
            textSizeView.text = settings.textSize.toString()
        }
        val styles = findViewById<LinearLayout>(R.id.ll_style)
        PageStyle.values().filter { it != PageStyle.NIGHT }.forEach { style ->
            styles.addView(View(context).apply {
                setBackgroundColor(style.bgColor)
                setOnClickListener { pageLoader?.setPageStyle(style) ?: run { settings.pageStyle = style } }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f).apply { setMargins(8, 0, 8, 0) })
        }
        findViewById<CheckBox>(R.id.cb_night).apply {
            isChecked = settings.isNightMode
            setOnCheckedChangeListener { _, night -> pageLoader?.setNightMode(night) ?: run { settings.isNightMode = night } }
        }
        findViewById<SeekBar>(R.id.sb_brightness).apply {
            progress = settings.brightness.takeIf { it >= 0 } ?: ScreenBrightness.getScreenBrightness(activity)
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar, value: Int, fromUser: Boolean) {
                    if (!fromUser) return
                    settings.brightness = value
                    ScreenBrightness.setScreenBrightness(activity, value / 255f)
                }

                override fun onStartTrackingTouch(bar: SeekBar) {}

                override fun onStopTrackingTouch(bar: SeekBar) {}
            })
        }
        findViewById<View>(R.id.tv_auto_read).setOnClickListener {
            dismiss()
            setAutoRead(true)
        }
    }

    companion object {
        private const val MIN_TEXT_SIZE = 10
        private const val MAX_TEXT_SIZE = 18

        /** 打开着的阅读页，设置改了就重新排版 */
        @JvmStatic
        var pageLoader: PageLoader? = null

        /** 自动阅读开始或停止时调用 */
        @JvmStatic
        var onAutoReadChanged: ((Boolean) -> Unit)? = null

        /** 字号档位的十分之一 */
        @JvmStatic
        fun getTextSize(): Float = ReadSettingManager.getInstance().textSize / 10f

        @JvmStatic
        fun setTextSize(level: Int) {
            pageLoader?.setTextSize(level) ?: run { ReadSettingManager.getInstance().textSize = level }
        }

        @JvmStatic
        fun setAutoRead(auto: Boolean) {
            ReadSettingManager.getInstance().isAutoRead = auto
            onAutoReadChanged?.invoke(auto)
        }
    }
}
