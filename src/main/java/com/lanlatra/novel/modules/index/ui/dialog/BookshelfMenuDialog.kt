package com.lanlatra.novel.modules.index.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.novel.modules_index.R

/**
 * 书架右上角菜单，显示在屏幕纵坐标 [y] 处：切换列表 / 封面模式（[mode] 1 列表，2 封面），书架整理
 */
class BookshelfMenuDialog(
    context: Context,
    private val y: Int,
    private val mode: Int,
    private val onModeSelected: (Int) -> Unit,
    private val onEditMode: (Boolean) -> Unit
) : BaseDialog(context, R.style.t) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bookshelf_menu)
        window?.attributes = window?.attributes?.apply {
            gravity = Gravity.TOP or Gravity.END
            this.y = this@BookshelfMenuDialog.y
        }
        findViewById<TextView>(R.id.tv_mode_text).setText(
            if (mode == 2) R.string.index_booksheif_menu_list_mode else R.string.index_booksheif_menu_grid_mode
        )
        findViewById<TextView>(R.id.ll_bookshelf_mode).setOnClickListener {
            dismiss()
            onModeSelected(if (mode == 2) 1 else 2)
        }
        findViewById<TextView>(R.id.ll_manage).setOnClickListener {
            dismiss()
            onEditMode(true)
        }
    }
}
