/*
 * Base for list-item holders: building one creates the view through the subclass and tags the view
 * with the holder, and each new data item triggers a redraw.
 */
package com.common.lib_base.base.adapter;

import android.content.Context;
import android.view.View;

public abstract  class BaseViewHolder<T> {
    public View convertView;
    public T mData;
    public Context context;

    /**
     * initView runs inside this constructor before any subclass field initializers, so initView
     * must not depend on subclass fields, and it must not return null or setTag fails.
     */
    public BaseViewHolder() {
        convertView = initView();
        //通过setTag，将BaseHolder对象存储在View中
        convertView.setTag(this);
    }

    public void setData(T dada) {
        mData = dada;
        refreshView();
    }

    /**
     * 初始化布局，具体ViewHolder需要实现
     *
     * @return 布局视图
     */
    public abstract View initView();

    /**
     * 刷新视图，具体ViewHolder需要实现
     */
    public abstract void refreshView();
}
