package com.lanlatra.novel.modules.index.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.widget.EditText
import com.lanlatra.basic.util.showToast

/**
 * 输入分组名的对话框；空的文字用默认文字。确认时名字为空则提示并保持打开
 */
object NameDialogHelper {

    fun create(
        activity: Activity,
        title: String,
        hint: String,
        confirmText: String,
        cancelText: String,
        onCancel: () -> Unit,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit
    ): Dialog {
        val input = EditText(activity).apply { this.hint = hint.ifEmpty { "请输入分组名" } }
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title.ifEmpty { "分组名" })
            .setView(input)
            .setPositiveButton(confirmText.ifEmpty { "确定" }, null)
            .setNegativeButton(cancelText.ifEmpty { "取消" }) { _, _ -> onCancel() }
            .setOnDismissListener { onDismiss() }
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val name = input.text.toString().trim()
                if (name.isEmpty()) {
                    activity.showToast("请输入分组名")
                } else {
                    ContentDialogs.inputText = name
                    onConfirm()
                    dialog.dismiss()
                }
            }
        }
        return dialog
    }
}
