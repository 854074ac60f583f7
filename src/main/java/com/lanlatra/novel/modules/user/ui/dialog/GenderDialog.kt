/*
 * Shows a bottom sheet for picking a gender, themed for night or day mode at construction. The
 * male item reports 0 and the female item reports 1 to selectedListener, then the sheet dismisses.
 * The cancel button only dismisses, so the listener is not called.
 */
package com.lanlatra.novel.modules.user.ui.dialog

import android.content.Context
import com.lanlatra.basic.dialog.BottomDialog
import com.lanlatra.basic.util.ColorUtils2
import com.lanlatra.novel.modules_user.R
import com.lanlatra.novel.skin.SkinManager

class GenderDialog(
    context: Context,
    selectedListener: (Int) -> Unit
) : BottomDialog(
    context,
    if (SkinManager.isNightMode()) com.lanlatra.simple_skin_lib.R.style.AppTheme_Dialog_Night else com.lanlatra.simple_skin_lib.R.style.AppTheme_Dialog
) {
    /**
     * Items are added in order, so male appears above female.
     */
    init {
        DialogItem().run {
            setTitle(R.string.male)
            setOnClickListener {
                selectedListener(0)
                dismiss()
            }
            addItem(this)
        }
        DialogItem().run {
            setTitle(R.string.female)
            setOnClickListener {
                selectedListener(1)
                dismiss()
            }
            addItem(this)
        }
        setCancelText(ColorUtils2.getString(context, R.string.cancel))
        setOnCancelClickListener { dismiss() }
        setShowCancel(true)
    }
}
