/*
 * Registers the two activity routes of group "index", book division and the main screen, for c0's
 * "index" entry.
 */
package com.alibaba.android.arouter.f;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.novel.modules.index.ui.BookDivisionActivity;
import com.lanlatra.novel.modules.index.ui.MainActivity;

import java.util.Map;

public class g_2 implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/index/book_division", RouteMeta.build(RouteType.ACTIVITY, BookDivisionActivity.class, "/index/book_division", "index", null, -1, Integer.MIN_VALUE));
    // Put order does not matter for lookup: navigation resolves "/index/main" by exact key,
    // whichever put ran first.
    atlas.put("/index/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/index/main", "index", null, -1, Integer.MIN_VALUE));
  }
}
