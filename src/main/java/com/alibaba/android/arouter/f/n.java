/*
 * Registers BookDetailRouteInterceptor at priority Integer.MAX_VALUE - 1, one below m's entry; the
 * keys must differ because each priority holds one interceptor.
 */
package com.alibaba.android.arouter.f;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.lanlatra.novel.bookstore.router.BookDetailRouteInterceptor;

import java.util.Map;

public class n implements IInterceptorGroup {

  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(Integer.MAX_VALUE - 1, BookDetailRouteInterceptor.class);
  }
}
