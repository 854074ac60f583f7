/*
 * Lazy lookups by id for views, ViewFinder, activities, dialogs and fragments, where fragments
 * search getRootView(). Each lookup runs on first access and is then cached. NONE mode takes no
 * lock, so access must stay on one thread.
 */
package app.view

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.util.ViewFinder

fun <V : View> View.bindView(id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { findViewById<V>(id) }

fun <V : View> ViewFinder.bindView(id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { findView<V>(id) }

fun <V : View> Activity.bindView(id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { findViewById<V>(id) }

fun <V : View> BaseFragment.bindView(id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { getRootView().findViewById<V>(id) }

fun <V : View> Dialog.bindView(id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { findViewById<V>(id) }
