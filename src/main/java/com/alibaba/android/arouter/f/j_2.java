/*
 * Registers the two search activity routes, add-find-book and my-search, for group "search", which
 * e0 maps to this class.
 */
package com.alibaba.android.arouter.f;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.novel.modules.search.ui.AddFindBookActivity;
import com.lanlatra.novel.modules.search.ui.MySearchActivity;

import java.util.Map;

public class j_2 implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key is the full path; a repeated key would replace the earlier RouteMeta in the shared
    // atlas.
    atlas.put("/search/add_findbook", RouteMeta.build(RouteType.ACTIVITY, AddFindBookActivity.class, "/search/add_findbook", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/my_search", RouteMeta.build(RouteType.ACTIVITY, MySearchActivity.class, "/search/my_search", "search", null, -1, Integer.MIN_VALUE));
  }
}
