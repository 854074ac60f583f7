/*
 * Registers the router's own autowiring and interceptor services as PROVIDER routes under group
 * "arouter", which z maps to this class.
 */
package com.alibaba.android.arouter.f;

import com.alibaba.android.arouter.core.AutowiredServiceImpl;
import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class b_2 implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // PROVIDER type means the destination is a service class obtained by its path, not a screen
    // that is started.
    atlas.put("/arouter/service/autowired", RouteMeta.build(RouteType.PROVIDER, AutowiredServiceImpl.class, "/arouter/service/autowired", "arouter", null, -1, Integer.MIN_VALUE));
    atlas.put("/arouter/service/interceptor", RouteMeta.build(RouteType.PROVIDER, InterceptorServiceImpl.class, "/arouter/service/interceptor", "arouter", null, -1, Integer.MIN_VALUE));
  }
}
