/*
 * Registers the single "/webbrowser/main" route to WebBrowserActivity under group "webbrowser",
 * which g0 maps to this class.
 */
package com.alibaba.android.arouter.f;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.modules.webbrowser.ui.WebBrowserActivity;

import java.util.Map;

public class l implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Unlike the activities of the other groups, this one comes from a separate web browser module
    // package.
    atlas.put("/webbrowser/main", RouteMeta.build(RouteType.ACTIVITY, WebBrowserActivity.class, "/webbrowser/main", "webbrowser", null, -1, Integer.MIN_VALUE));
  }
}
