/*
 * Registers four reader activity routes under group "reader", which d0 maps to this class: the
 * reader screen itself and three related reader activities.
 */
package com.alibaba.android.arouter.f;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.novel.modules.reader.ui.ReadFontActivity;
import com.lanlatra.novel.modules.reader.ui.ReadLastActivity;
import com.lanlatra.novel.modules.reader.ui.ReadMoreSettingActivity;
import com.lanlatra.novel.modules.reader.ui.ReaderActivity;

import java.util.Map;

public class i_2 implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path "/reader/detail" leads to ReaderActivity itself, so callers pass the path name, not
    // anything derived from the class name.
    atlas.put("/reader/detail", RouteMeta.build(RouteType.ACTIVITY, ReaderActivity.class, "/reader/detail", "reader", null, -1, Integer.MIN_VALUE));
    atlas.put("/reader/font", RouteMeta.build(RouteType.ACTIVITY, ReadFontActivity.class, "/reader/font", "reader", null, -1, Integer.MIN_VALUE));
    atlas.put("/reader/last", RouteMeta.build(RouteType.ACTIVITY, ReadLastActivity.class, "/reader/last", "reader", null, -1, Integer.MIN_VALUE));
    // Adding a reader route needs only one more put here; d0 needs no change because it maps the
    // whole group.
    atlas.put("/reader/more_setting", RouteMeta.build(RouteType.ACTIVITY, ReadMoreSettingActivity.class, "/reader/more_setting", "reader", null, -1, Integer.MIN_VALUE));
  }
}
