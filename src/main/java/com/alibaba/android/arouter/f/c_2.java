/*
 * Registers the two bookshelf activity routes, download manager and read history, for group
 * "bookshelf", which a0 maps to this class.
 */
package com.alibaba.android.arouter.f;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.novel.modules.bookshelf.ui.BookDownloadMangerActivity;
import com.lanlatra.novel.modules.bookshelf.ui.BookReadHistoryActivity;

import java.util.Map;

public class c_2 implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path string appears twice, as map key and as the RouteMeta path; both must change
    // together, or lookups and the stored path disagree.
    atlas.put("/bookshelf/book_download_manger", RouteMeta.build(RouteType.ACTIVITY, BookDownloadMangerActivity.class, "/bookshelf/book_download_manger", "bookshelf", null, -1, Integer.MIN_VALUE));
    atlas.put("/bookshelf/book_read_history", RouteMeta.build(RouteType.ACTIVITY, BookReadHistoryActivity.class, "/bookshelf/book_read_history", "bookshelf", null, -1, Integer.MIN_VALUE));
  }
}
