/*
 * Maps groups "bookstore" and "comment" to d_2 and e_2, whose paths all begin with those segments.
 */
package com.alibaba.android.arouter.f;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class b0 implements IRouteRoot {

  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("bookstore", d_2.class);
    routes.put("comment", e_2.class);
  }
}
