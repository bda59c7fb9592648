/*
 * Gives each multi-type list adapter a log prefix. The constructor passes the data list to the
 * library adapter and sets mTag from the concrete subclass name.
 */
package com.common.lib_base.base.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 多布局Adapter基类：mTag 为子类的类名，用于日志
 */
public abstract class BaseMultiItemQuickAdapterTag<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    protected String mTag;

    public BaseMultiItemQuickAdapterTag(List<T> data) {
        super(data);
        mTag = getClass().getSimpleName() + "--";
    }
}
