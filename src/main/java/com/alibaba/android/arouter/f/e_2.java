/*
 * Registers three comment activity routes under group "comment", which b0 maps to this class,
 * although the activities come from the bookstore UI package.
 */
package com.alibaba.android.arouter.f;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.novel.modules.bookstore.ui.BookCommentListActivity;
import com.lanlatra.novel.modules.bookstore.ui.BookReviewActivity;
import com.lanlatra.novel.modules.bookstore.ui.BookSubCommentListActivity;

import java.util.Map;

public class e_2 implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/comment/book_review", RouteMeta.build(RouteType.ACTIVITY, BookReviewActivity.class, "/comment/book_review", "comment", null, -1, Integer.MIN_VALUE));
    // For example, navigating to "/comment/list" takes group "comment", loads this class through
    // b0's entry, then finds BookCommentListActivity here by exact key.
    atlas.put("/comment/list", RouteMeta.build(RouteType.ACTIVITY, BookCommentListActivity.class, "/comment/list", "comment", null, -1, Integer.MIN_VALUE));
    atlas.put("/comment/sublist", RouteMeta.build(RouteType.ACTIVITY, BookSubCommentListActivity.class, "/comment/sublist", "comment", null, -1, Integer.MIN_VALUE));
  }
}
