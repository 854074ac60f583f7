package com.lanlatra.novel.modules.index.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.lanlatra.novel.sharebean.reader.BookshelfDir
import com.lanlatra.novel.sharebean.reader.BookshelfDirMap
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.repository.ReadRecordRepository

/**
 * 书架分组：分组名与组内书的 id，保存在本地
 */
object BookshelfManager {

    private var dirMap: BookshelfDirMap? = null

    fun getDirMap(): BookshelfDirMap = dirMap ?: BookshelfDirMap.load().also { dirMap = it }

    fun getInstance(): BookshelfDirMap = getDirMap()

    /**
     * 分组页显示的内容：打开的是分组时为组内的书，否则为“新建分组”与已有分组；书架变化时跟着更新，页面销毁时解除
     */
    fun register(activity: BookDivisionActivity) {
        val listener: (List<CollBookBean>) -> Unit = { books ->
            val title = activity.mTitle
            activity.getAdapter().setItems(
                if (title != null) books.filter { getDirMap().getDir(title)?.contains(it.bookId) == true }
                else listOf(CreateDirItem) + getDirMap().getDirsList()
            )
        }
        ReadRecordRepository.addBooksListener(listener, true)
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) ReadRecordRepository.removeBooksListener(listener)
        })
    }

    /**
     * 重新读取保存的分组，[dirs] 清空后由调用者按书填入
     */
    fun initDirs(dirs: LinkedHashMap<String, BookshelfDir>) {
        dirs.clear()
        dirMap = BookshelfDirMap.load()
    }
}
