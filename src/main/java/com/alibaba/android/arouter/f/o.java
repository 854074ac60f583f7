/*
 * Registers LoginInterceptor at priority 10, far below the two other interceptor priorities, so it
 * comes first when the index is ordered by key.
 */
package com.alibaba.android.arouter.f;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.lanlatra.novel.interceptor.LoginInterceptor;

import java.util.Map;

public class o implements IInterceptorGroup {

  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(10, LoginInterceptor.class);
  }
}
