/*
 * Adapts a Kotlin lambda to View.OnClickListener and passes the clicked view through.
 */
package com.lanlatra.basic.adapter

import android.view.View

internal class ViewClickListener(
  private val callback: (view: View) -> Unit
) : View.OnClickListener {

  override fun onClick(v: View) {
    callback(v)
  }
}
