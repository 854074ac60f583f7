package app.host.service

import android.content.Context
import androidx.fragment.app.Fragment
import com.lanlatra.novel.sharebean.LastReadBook

interface ReaderService {

    fun getFragment(viewPagerId: Int): Fragment

    fun createFragment(): Fragment

    fun openBook(context: Context, bookId: Long)

    fun openBookAt(context: Context, bookId: Long, index: Int?)

    fun getFragmentLazy(viewPagerId: Int, lazyLoad: Boolean): Fragment

    fun setFragmentTitle(fragment: Fragment, title: String)

    fun continueLastRead(context: Context, callback: (lastRead: LastReadBook) -> Unit): Boolean

    fun handleClipboard(backHome: Boolean = false): Boolean
}
