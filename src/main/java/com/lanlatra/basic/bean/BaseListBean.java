package com.lanlatra.basic.bean;

import java.util.List;

/**
 * 分页列表数据
 */
public class BaseListBean<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
