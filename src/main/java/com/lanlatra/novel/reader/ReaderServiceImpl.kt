package com.lanlatra.novel.reader

import android.content.Context
import androidx.fragment.app.Fragment
import app.host.service.ReaderService
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.bookstore.clipboard.ClipboardShareHelper
import com.lanlatra.novel.modules.bookstore.ui.category.BookStoreClassifyFragment
import com.lanlatra.novel.sharebean.LastReadBook

/**
 * 阅读模块对外的服务：书城分类页、打开书籍、剪贴板分享
 */
class ReaderServiceImpl : ReaderService {

    /**
     * 第 [viewPagerId] 页的分类：0 男频，1 女频
     */
    override fun getFragment(viewPagerId: Int): Fragment = BookStoreClassifyFragment.newInstance(viewPagerId)

    override fun createFragment(): Fragment = BookStoreClassifyFragment()

    override fun getFragmentLazy(viewPagerId: Int, lazyLoad: Boolean): Fragment = getFragment(viewPagerId)

    /**
     * 分类页选中排序名为 [title] 的菜单
     */
    override fun setFragmentTitle(fragment: Fragment, title: String) {
        (fragment as? BookStoreClassifyFragment)?.selectMenuByName(title)
    }

    override fun openBook(context: Context, bookId: Long) {
        ARouter.getInstance().build("/bookstore/book_detail").withLong("book_id", bookId).navigation(context)
    }

    override fun openBookAt(context: Context, bookId: Long, index: Int?) {
        ARouter.getInstance().build("/reader/detail")
            .withString("book_id", bookId.toString())
            .withInt("book_chapter_pos", index ?: -1)
            .navigation(context)
    }

    /**
     * 上次阅读由阅读页保存，这里不另外提供
     */
    override fun continueLastRead(context: Context, callback: (lastRead: LastReadBook) -> Unit): Boolean = false

    override fun handleClipboard(backHome: Boolean): Boolean = ClipboardShareHelper.checkClipboard(backHome)
}
