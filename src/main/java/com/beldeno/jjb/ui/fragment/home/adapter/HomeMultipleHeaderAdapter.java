/*
 * Binds news entries into rows showing a rounded cover image, the title, the site name and a
 * relative time derived from the event time string. Tapping a row opens the detail screen with
 * that entry's id and title.
 */
package com.beldeno.jjb.ui.fragment.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.utils.GlideUtils;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.TimeUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.home.HomeResultBean;
import com.beldeno.jjb.ui.activity.search.InformationDetailActivity;

import java.util.Date;
import java.util.List;

public class HomeMultipleHeaderAdapter extends BaseQuickAdapter<HomeResultBean.PageBean.ListBean, BaseViewHolder> {
    public HomeMultipleHeaderAdapter(int layoutResId, List<HomeResultBean.PageBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeResultBean.PageBean.ListBean item) {
        ImageView iv = helper.getView(R.id.iv);
        GlideUtils.loadRoundImageView(mContext, item.getCoverImage(), iv, 15);

        LogUtils.e("item.getEventTime():" +item.getEventTime());
        // The event time string is parsed into a Date, which is then turned into the relative text
        // shown in tv_time.
        Date date = TimeUtils.str2Date(item.getEventTime());
        String timeAgo = TimeUtils.fromTodaySimple(date);
        LogUtils.e("timeAgo:"+timeAgo);
        helper.setText(R.id.tv_content, item.getTitle())
                .setText(R.id.tv_publish, item.getSiteName())
                .setText(R.id.tv_time, timeAgo);

        // A new listener is set on every bind, replacing the one from the holder's previous item,
        // so a tap always opens the item currently bound.
        helper.getView(R.id.item_root).setOnClickListener(new View.OnClickListener() {
            @Override
            @NoDoubleClick
            public void onClick(View view) {
                InformationDetailActivity.startActivity(mContext,item.getId(),item.getTitle());
            }
        });
    }
}
