package com.lanlatra.novel.modules.index.ui

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.view.bindView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.rx.RxObservers
import com.lanlatra.basic.util.DateFormatUtils
import com.lanlatra.novel.index.bookstore.InvitePopularizeModel
import com.lanlatra.novel.modules.index.bean.PopularUser
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar

/**
 * 推广记录：我邀请的用户，分页加载
 */
class PopularShareUserListActivity : BaseActivity(R.layout.activity_popular_userlist) {

    private val userList: RecyclerView by bindView(R.id.rv_userlist)
    private val model = InvitePopularizeModel()
    private var page = 1

    private val adapter = object : LoadMoreAdapter<PopularUser>() {
        override fun getLayoutRes(viewType: Int): Int = R.layout.item_popular_user

        override fun onBindItem(holder: BaseViewHolder, position: Int, item: PopularUser) {
            holder.setText(R.id.tv_name, item.nickname)
            holder.setText(R.id.tv_register_time, DateFormatUtils.format(item.time * 1000, "yyyy-MM-dd HH:mm"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<DefaultTitleBar>(R.id.toolbar).setTitle("邀请记录")
        userList.adapter = adapter
        adapter.setLoadMoreListener { loadPage() }
        loadPage()
    }

    private fun loadPage() {
        model.loadPopularUsers(page, PAGE_SIZE, RxObservers.create(onNext = {
            val users = it.data.list.orEmpty()
            adapter.addItems(users)
            page++
            if (users.size < PAGE_SIZE) adapter.getLoadMoreViewHolder().showEnd()
        }, onError = {
            adapter.getLoadMoreViewHolder().showError()
        }))
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
