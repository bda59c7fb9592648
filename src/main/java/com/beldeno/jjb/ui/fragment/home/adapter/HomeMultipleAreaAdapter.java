/*
 * Fills one row per area entry with the city, the area name and three counts. The header view
 * appears only in the first row, so the list shows a single column header.
 */
package com.beldeno.jjb.ui.fragment.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.home.HomeResultBean;

import java.util.List;

/**
 *   市
 */
public class HomeMultipleAreaAdapter extends BaseQuickAdapter<HomeResultBean.XgInfoBean.AreaListBean, BaseViewHolder> {
    public HomeMultipleAreaAdapter(int layoutResId, List<HomeResultBean.XgInfoBean.AreaListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeResultBean.XgInfoBean.AreaListBean item) {
        View view = helper.getView(R.id.item_header);
        // Later rows set GONE explicitly because a recycled holder may still show the header from
        // when it was row 0.
        if (helper.getPosition() == 0){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }

        // Prefixing with "" turns each value into a string, so a null value shows as the text
        // "null".
        helper.setText(R.id.tv_city,""+item.getCityName())
                .setText(R.id.tv_area,""+item.getAreaName())
                .setText(R.id.tv_new_confirm,""+item.getXzqz())
                .setText(R.id.tv_now_confirm,""+item.getXyqz())
                .setText(R.id.tv_new_asymptomatic,""+item.getLjwzz());
    }
}
