package com.lanlatra.novel.modules.index.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.novel.modules_index.R

/**
 * 分组页右上角菜单，显示在屏幕纵坐标 [y] 处：1 重命名分组，2 解散分组，管理进入编辑
 */
class BottomMenuDialog(
    context: Context,
    private val y: Int,
    private val onMenuSelected: (Int) -> Unit,
    private val onEditMode: (Boolean) -> Unit
) : BaseDialog(context, R.style.t) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_division_menu)
        window?.attributes = window?.attributes?.apply {
            gravity = Gravity.TOP or Gravity.END
            this.y = this@BottomMenuDialog.y
        }
        findViewById<View>(R.id.tv_rename).setOnClickListener {
            dismiss()
            onMenuSelected(1)
        }
        findViewById<View>(R.id.tv_dissolve).setOnClickListener {
            dismiss()
            onMenuSelected(2)
        }
        findViewById<View>(R.id.ll_manage).setOnClickListener {
            dismiss()
            onEditMode(true)
        }
    }
}
