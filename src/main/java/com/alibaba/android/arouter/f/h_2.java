/*
 * Registers "/popular/userlist", the only route of group "popular", which c0 maps to this class.
 */
package com.alibaba.android.arouter.f;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.novel.modules.index.ui.PopularShareUserListActivity;

import java.util.Map;

public class h_2 implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument "popular" must equal both c0's key and this path's first segment.
    atlas.put("/popular/userlist", RouteMeta.build(RouteType.ACTIVITY, PopularShareUserListActivity.class, "/popular/userlist", "popular", null, -1, Integer.MIN_VALUE));
  }
}
