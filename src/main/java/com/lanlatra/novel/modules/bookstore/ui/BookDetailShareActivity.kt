package com.lanlatra.novel.modules.bookstore.ui

import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.novel.bookstore.comment.BookstorePresenter

/**
 * 书详情，同 [BookDetailActivity]
 */
@BindPresenter(BookstorePresenter::class)
class BookDetailShareActivity : BookDetailActivity()
