/*
 * Registers eight bookstore activity routes for group "bookstore", which b0 maps to this class.
 * The router calls loadInto for the group and adds every entry to one shared atlas keyed by full
 * path. A repeated key there would overwrite an earlier route, so each path here has to differ
 * from the paths of all other groups.
 */
package com.alibaba.android.arouter.f;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.novel.modules.bookstore.ui.BookByOrderListActivity;
import com.lanlatra.novel.modules.bookstore.ui.BookCategoryActivity;
import com.lanlatra.novel.modules.bookstore.ui.BookCatelogActivity;
import com.lanlatra.novel.modules.bookstore.ui.BookDetailActivity;
import com.lanlatra.novel.modules.bookstore.ui.BookDetailShareActivity;
import com.lanlatra.novel.modules.bookstore.ui.BookDetailTranActivity;
import com.lanlatra.novel.modules.bookstore.ui.BookFinalActivity;
import com.lanlatra.novel.modules.bookstore.ui.BookFromTagListActivity;

import java.util.Map;

public class d_2 implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry uses type ACTIVITY, no parameter types, priority -1 and extra Integer.MIN_VALUE,
    // matching the other groups in this package.
    atlas.put("/bookstore/book_by_order_list", RouteMeta.build(RouteType.ACTIVITY, BookByOrderListActivity.class, "/bookstore/book_by_order_list", "bookstore", null, -1, Integer.MIN_VALUE));
    atlas.put("/bookstore/book_category", RouteMeta.build(RouteType.ACTIVITY, BookCategoryActivity.class, "/bookstore/book_category", "bookstore", null, -1, Integer.MIN_VALUE));
    // The segment "book_catelog" is kept as spelled; callers must pass the same string, because
    // lookup is an exact map key match.
    atlas.put("/bookstore/book_catelog", RouteMeta.build(RouteType.ACTIVITY, BookCatelogActivity.class, "/bookstore/book_catelog", "bookstore", null, -1, Integer.MIN_VALUE));
    atlas.put("/bookstore/book_detail", RouteMeta.build(RouteType.ACTIVITY, BookDetailActivity.class, "/bookstore/book_detail", "bookstore", null, -1, Integer.MIN_VALUE));
    atlas.put("/bookstore/book_detail_share", RouteMeta.build(RouteType.ACTIVITY, BookDetailShareActivity.class, "/bookstore/book_detail_share", "bookstore", null, -1, Integer.MIN_VALUE));
    atlas.put("/bookstore/book_detail_tran", RouteMeta.build(RouteType.ACTIVITY, BookDetailTranActivity.class, "/bookstore/book_detail_tran", "bookstore", null, -1, Integer.MIN_VALUE));
    atlas.put("/bookstore/book_final", RouteMeta.build(RouteType.ACTIVITY, BookFinalActivity.class, "/bookstore/book_final", "bookstore", null, -1, Integer.MIN_VALUE));
    // The last segment, "tag_book_list", does not follow the activity's name, so callers must use
    // the path string, not the class name.
    atlas.put("/bookstore/tag_book_list", RouteMeta.build(RouteType.ACTIVITY, BookFromTagListActivity.class, "/bookstore/tag_book_list", "bookstore", null, -1, Integer.MIN_VALUE));
  }
}
