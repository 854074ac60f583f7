package com.lanlatra.basic

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.adapter.LoadMoreViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoadMoreAdapterTest {

    private class PageAdapter : LoadMoreAdapter<String>() {
        override fun getLayoutRes(viewType: Int) = android.R.layout.simple_list_item_1

        override fun onBindItem(holder: BaseViewHolder, position: Int, item: String) {
            holder.setText(android.R.id.text1, item)
        }
    }

    private fun RecyclerView.dragToEnd() {
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, 300f, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_MOVE, 50f, 200f, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 10000, MotionEvent.ACTION_UP, 50f, 200f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun reachingTheEndLoadsTheNextPageOnceUntilTheLastPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = PageAdapter()
        var requests = 0
        var pending: LoadMoreViewHolder? = null
        adapter.setLoadMoreListener { holder -> requests++; pending = holder }
        list.adapter = adapter
        activity.setContentView(list)
        adapter.setItems(listOf("第1章", "第2章"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("the items and the load-more footer", 3, adapter.itemCount)

        list.dragToEnd()
        assertEquals(1, requests)
        list.dragToEnd()
        assertEquals("no second request while the page is loading", 1, requests)

        adapter.addItems(listOf("第3章"))
        pending!!.showLoading()
        list.dragToEnd()
        assertEquals(2, requests)

        pending!!.showEnd()
        list.dragToEnd()
        assertEquals("nothing more after the last page", 2, requests)
    }
}
