/*
 * Lets a screen fill rows of any item type without a subclass. The layout comes from the
 * constructor, and each row is filled by whatever callback has been set.
 */
package com.beldeno.jjb.ui.activity.nucleicacid.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *    Generic adapter that hands item binding to an {@link OnCallBackData} callback.
 */
public class FmmAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private OnCallBackData<T> onCallBackData;

    public FmmAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public FmmAdapter(List<T> data) {
        super(data);
    }

    public FmmAdapter( int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Until a callback is set, or after it is set to null, rows are inflated from the layout
        // but left unfilled.
        if (null != onCallBackData) {
            onCallBackData.convertView(helper, item);
        }
    }

    public void setOnCallBackData(OnCallBackData<T> onCallBackData) {
        this.onCallBackData = onCallBackData;
    }

    public interface OnCallBackData<T> {
        void convertView(BaseViewHolder helper, T t);
    }

}
