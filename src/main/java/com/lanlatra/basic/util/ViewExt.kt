/*
 * Extensions for Views and EditTexts: an animatable layout-height Property, view bounds on screen
 * or in the window, layout size and margin setters, an input length limit with a live counter, and
 * removal of a view from its parent.
 */
package com.lanlatra.basic.util

import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.util.Property
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.lanlatra.basic.widget.SimpleTextView

/**
 * get returns the laid-out height, while set writes layoutParams.height and requests layout, so an
 * animator can drive a view's height.
 */
val layoutHeightProperty: Property<View, Int> =
    object : Property<View, Int>(Int::class.javaPrimitiveType, "layout_height") {
        override fun get(view: View): Int = view.height
        override fun set(view: View, value: Int) = view.setLayoutHeight(value)
    }

fun View.locationInScreen(): Rect {
    val location = IntArray(2)
    getLocationOnScreen(location)
    // A 100x40 view at (10, 20) gives Rect(10, 20, 110, 60).
    return Rect(location[0], location[1], location[0] + width, location[1] + height)
}

fun View.locationInWindow(): Rect {
    val location = IntArray(2)
    getLocationInWindow(location)
    return Rect(location[0], location[1], location[0] + width, location[1] + height)
}

fun View.setLayoutHeight(value: Int) {
    // layoutParams must already be set, because it is read here without a null check.
    layoutParams.height = value
    requestLayout()
}

fun View.setLayoutWidth(value: Int) {
    layoutParams.width = value
    requestLayout()
}

fun EditText.selectLast() {
    setSelection(text.length)
}

fun EditText.bindMaxInputText(textSetter: TextReceiver, maxEms: Int) {
    // 限制最大输入长度
    val list: MutableList<InputFilter> = ArrayList(filters.toList())
    // Any existing LengthFilter is dropped, so the new limit replaces the old one instead of
    // adding to it; all other filters are kept.
    list.removeAll(LengthFilterMatcher)
    list.add(InputFilter.LengthFilter(maxEms))
    filters = list.toTypedArray()
    addTextChangedListener(object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            textSetter.setText("${text.length}/$maxEms")
        }
    })
    // The counter is set once now for the current text and again after each change, for example
    // 3/20.
    textSetter.setText("${text.length}/$maxEms")
}

private object LengthFilterMatcher : Function1<InputFilter, Boolean> {
    private fun isLengthFilter(f: InputFilter): Boolean {
        return f is InputFilter.LengthFilter
    }

    override operator fun invoke(p1: InputFilter): Boolean = isLengthFilter(p1)
}

fun View.getTopMargin(): Int {
    var con = layoutParams
    // A view without layout params gets wrap-content MarginLayoutParams. Params that are not
    // MarginLayoutParams make the cast below throw.
    if (con == null) {
        con = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams = con
    }
    return (con as ViewGroup.MarginLayoutParams).topMargin
}

fun View.setTopMargin(value: Int) {
    var con = layoutParams
    if (con == null) {
        con = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams = con
    }
    (con as ViewGroup.MarginLayoutParams).topMargin = value
}

fun View.setBottomMargin(value: Int) {
    var con = layoutParams
    if (con == null) {
        con = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams = con
    }
    (con as ViewGroup.MarginLayoutParams).bottomMargin = value
}

fun View.removeByParent(): Boolean{
    val parent = this.parent
    // Returns false when the view has no ViewGroup parent, for example a view that is not
    // attached.
    if (parent is ViewGroup){
        parent.removeView(this)
        return true
    }
    return false
}

fun SimpleTextView.setTextResource(text: Int){
    setText(text)
}
