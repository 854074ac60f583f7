/*
 * Maps group "reader" to i_2, the class that registers the four "/reader/..." activity routes when
 * they are first needed.
 */
package com.alibaba.android.arouter.f;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class d0 implements IRouteRoot {

  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("reader", i_2.class);
  }
}
