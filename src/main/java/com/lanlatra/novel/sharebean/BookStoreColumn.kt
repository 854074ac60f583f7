package com.lanlatra.novel.sharebean

import com.lanlatra.basic.app.App
import com.lanlatra.basic.global.GlobalCache
import com.lanlatra.basic.global.getConfig

/**
 * 书城首页栏目（男频 / 女频各一组），启动时从服务器更新，没有时取 raw/default_bookstore_column_config
 */
class BookStoreColumn {
    var maleItems: List<Item> = emptyList()
    var femaleItems: List<Item> = emptyList()

    class Item {
        var id: Int = 0
        var title: String? = null
        /** 栏目书籍地址 */
        var url: String? = null
        /** 栏目完整书单的分页地址，{page} 为页码 */
        var key: String? = null
    }

    companion object {
        @JvmStatic
        fun getInstance(): BookStoreColumn {
            return GlobalCache.getInstance().get(BookStoreColumn::class.java)
                ?: App.getInstance().getConfig("bookstore_column", BookStoreColumn::class.java)
                ?: BookStoreColumn()
        }

        /**
         * 性别 2 为女频，其余为男频
         */
        @JvmStatic
        fun getItems(gender: Int): List<Item> = getInstance().let { if (gender == 2) it.femaleItems else it.maleItems }
    }
}
