package com.lanlatra.novel.modules.index.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.novel.modules_index.R

/**
 * 邀请好友：复制邀请链接或保存推广二维码
 */
class InviteDialog(
    context: Context,
    private val copyLink: () -> Unit,
    private val saveQrCode: () -> Unit
) : BaseDialog(context, R.style.t) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_invite)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<android.view.View>(R.id.tv_copy_link).setOnClickListener {
            dismiss()
            copyLink()
        }
        findViewById<android.view.View>(R.id.tv_save_location).setOnClickListener {
            dismiss()
            saveQrCode()
        }
    }
}
