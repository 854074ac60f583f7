/*
 * Maps group "index" to g_2 and group "popular" to h_2; a second put with the same key would
 * replace the first.
 */
package com.alibaba.android.arouter.f;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class c0 implements IRouteRoot {

  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("index", g_2.class);
    routes.put("popular", h_2.class);
  }
}
