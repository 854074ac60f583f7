package com.lanlatra.novel.modules.bookstore.bean

import java.io.Serializable

/**
 * 男女频全部分类，缓存在 MmkvStore
 */
class CategoryTagList(val list: List<CategoryTag>) : Serializable
