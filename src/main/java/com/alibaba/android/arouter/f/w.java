/*
 * Provider group that puts nothing into the map passed to loadInto.
 */
package com.alibaba.android.arouter.f;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class w implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
    }
}
