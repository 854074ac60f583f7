/*
 * Registers the settings and skin-change activity routes under group "common", which f0 maps to
 * this class.
 */
package com.alibaba.android.arouter.f;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.novel.modules.user.ui.SettingActivity;
import com.lanlatra.novel.modules.user.ui.SkinChangeActivity;

import java.util.Map;

public class f_2 implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // These paths start with "/common" while the activities sit in the user package; the group
    // follows the path, not the class location.
    atlas.put("/common/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/common/setting", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/skin", RouteMeta.build(RouteType.ACTIVITY, SkinChangeActivity.class, "/common/skin", "common", null, -1, Integer.MIN_VALUE));
  }
}
