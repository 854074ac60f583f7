/*
 * Bottom menu shown during automatic reading that lets the user pick a page-turn mode, step the
 * text size and stop auto reading. It inflates its layout into itself and then binds the views. A
 * list adapter maps the chosen row to a PageMode and passes it to mPageLoader when one is set.
 * Text size steps and the stop action go through ReadSettingDialog's static helpers, and stopping
 * also sends "stop" to otherListener.
 */
package com.lanlatra.novel.modules.reader.widget

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.novel.modules.reader.pagewidget.BottomAdvHelper
import com.lanlatra.novel.modules.reader.pagewidget.PageLoader
import com.lanlatra.novel.modules.reader.pagewidget.PageMode
import com.lanlatra.novel.modules.reader.pagewidget.PageStyle
import com.lanlatra.novel.modules.reader.pagewidget.setting.ReadSettingManager
import com.lanlatra.novel.modules.reader.ui.dialog.ReadSettingDialog
import com.lanlatra.novel.modules_reader.R
import java.util.Arrays

/**
 * 自动阅读布局，纯显示，仅很少量的用户操作
 */
class AutoReaderLayout constructor(
        context: Context,
        attrs: AttributeSet?
) : CardView(context, attrs), View.OnClickListener {

    /**
     * 页面加载管理器
     */
    var mPageLoader: PageLoader? = null

    /**
     * 阅读界面底部广告View管理
     */
    var bottomAdvHelper: BottomAdvHelper? = null

    var dialog: Dialog? = null

    /**
     * 横竖屏切换监听
     */
    var switchScreenOrientationListener: (() -> Unit)? = null

    /**
     * 其他监听
     */
    var otherListener: ((Any) -> Unit)? = null

    /**
     * Kotlin runs initializers in declaration order, so this inflation runs before the
     * findViewById property initializers below. Placed after them, those lookups would find no
     * views.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_reader_buttom_menu_auto, this, true)
    }

    private val pageModeList: RecyclerView = findViewById(R.id.rv_page_mode)

    private val textSizeView: TextView = findViewById(R.id.tv_textsize)

    private val smallButton: View = findViewById(R.id.tv_small)

    private val bigButton: View = findViewById(R.id.tv_big)

    /**
     * Single-selection list. Each row's tag holds its position so the click handler knows which
     * row was tapped, and a click rebinds all rows to move the highlight.
     */
    private val pageModeAdapter = object : BaseListAdapter<String>() {
        var selectedPosition = 0

        override fun getLayoutRes(viewType: Int): Int = R.layout.item_reader_page_mode

        override fun onBindItem(holder: BaseViewHolder, position: Int, item: String) {
            holder.setText(R.id.tv_page_mode, item)
            holder.setViewSelected(R.id.tv_page_mode, position == selectedPosition)
            holder.setViewTag(R.id.tv_page_mode, position)
            holder.setOnClickListener(R.id.tv_page_mode) { onItemClick(it.tag as Int) }
        }

        fun onItemClick(position: Int) {
            selectedPosition = position
            notifyDataSetChanged()
            // Row 0 selects PageMode ordinal 0, and any other row selects ordinal 2.
            val pageModeIndex = when (position) {
                0 -> 0
                else -> 2
            }
            mPageLoader?.setPageMode(com.lanlatra.novel.modules.reader.pagewidget.PageMode.values()[pageModeIndex])
        }
    }

    /**
     * 阅读设置管理
     */
    private val readerSettingManager = ReadSettingManager.getInstance()

    init {
        val pageModeList = Arrays.asList(*resources.getStringArray(R.array.reader_page_model_arr2))
        pageModeAdapter.setItems(pageModeList)
        this.pageModeList.adapter = pageModeAdapter

        val styleList = PageStyle.values().toMutableList().also {
            it.remove(PageStyle.NIGHT)
        }

        // The stored size is shown multiplied by ten and truncated, so 1.5 displays as 15.
        textSizeView.text = (ReadSettingDialog.getTextSize() * 10).toInt().toString()

        // This reverses onItemClick's mapping: PageMode ordinal 0 highlights row 0, and any other
        // mode highlights row 1.
        pageModeAdapter.selectedPosition = if (readerSettingManager.getPageMode().ordinal == 0) 0 else 1

        smallButton.setOnClickListener(this)
        bigButton.setOnClickListener(this)

        findViewById<View>(R.id.tv_exit_auto_switch_page).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_small -> {
                // Lowers the displayed value by one, never below 10, and saves it.
                val textSize = maxOf(textSizeView.text.toString().toInt() - 1, 10)
                textSizeView.text = textSize.toString()
                ReadSettingDialog.setTextSize(textSize)
            }
            R.id.tv_big -> {
                // Raises the value by one, up to 18, so at 18 a tap keeps 18.
                val textSize = minOf(textSizeView.text.toString().toInt() + 1, 18)
                textSizeView.text = textSize.toString()
                ReadSettingDialog.setTextSize(textSize)
            }
            R.id.tv_exit_auto_switch_page -> {
                // Turns auto reading off and tells the owner through otherListener.
                ReadSettingDialog.setAutoRead(false)
                otherListener?.invoke("stop")
            }
        }
    }
}
