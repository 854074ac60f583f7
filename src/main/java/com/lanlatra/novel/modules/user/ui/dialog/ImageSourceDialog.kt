/*
 * Shows a bottom sheet for choosing a new avatar source, themed by night mode at construction. A
 * disabled gray title row comes first, then camera and album items that report 1 and 2 to
 * selectedListener before dismissing.
 */
package com.lanlatra.novel.modules.user.ui.dialog

import android.content.Context
import com.lanlatra.basic.dialog.BottomDialog
import com.lanlatra.novel.modules_user.R
import com.lanlatra.novel.skin.SkinManager

class ImageSourceDialog(
    context: Context,
    selectedListener: (Int) -> Unit
) : BottomDialog(
    context,
    if (SkinManager.isNightMode()) com.lanlatra.simple_skin_lib.R.style.AppTheme_Dialog_Night else com.lanlatra.simple_skin_lib.R.style.AppTheme_Dialog
) {
    init {
        // This row is disabled and has no click listener, so it never reports a value and the
        // listener never receives 0.
        DialogItem().run {
            setTitle(R.string.change_head_img)
            setTitleColor(R.color.colorGray6)
            isEnabled = false
            addItem(this)
        }
        DialogItem().run {
            setTitle(R.string.take_picture)
            setOnClickListener {
                selectedListener(1)
                dismiss()
            }
            addItem(this)
        }
        DialogItem().run {
            setTitle(R.string.album)
            setOnClickListener {
                selectedListener(2)
                dismiss()
            }
            addItem(this)
        }
    }
}
