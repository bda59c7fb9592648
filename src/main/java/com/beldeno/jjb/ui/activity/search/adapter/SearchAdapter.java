/*
 * Binds news search results into list rows showing a rounded cover, the title, the source site and
 * a relative publish time, and opens the detail screen for the tapped result.
 */
package com.beldeno.jjb.ui.activity.search.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.utils.GlideUtils;
import com.common.lib_base.utils.TimeUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.search.SearchResultBean;
import com.beldeno.jjb.ui.activity.search.InformationDetailActivity;

import java.util.List;

/**
 * 资讯搜索结果列表：标题、来源、相对时间和封面，点击进入资讯详情
 */
public class SearchAdapter extends BaseQuickAdapter<SearchResultBean.ListBean, BaseViewHolder> {
    public SearchAdapter(int layoutResId, List<SearchResultBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultBean.ListBean item) {
        ImageView iv = helper.getView(R.id.iv);
        GlideUtils.loadRoundImageView(mContext, item.getCoverImage(), iv, 15);

        // The event time string is parsed into a date first, and the date is then turned into text
        // relative to today.
        String timeAgo = TimeUtils.fromTodaySimple(TimeUtils.str2Date(item.getEventTime()));
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_publish, item.getSiteName())
                .setText(R.id.tv_time, timeAgo);

        // Each bind sets a new listener holding this row's item, so a recycled row opens the
        // result it shows now, passing its id and title.
        helper.getView(R.id.item_root).setOnClickListener(new View.OnClickListener() {
            @Override
            @NoDoubleClick
            public void onClick(View view) {
                InformationDetailActivity.startActivity(mContext, item.getId(), item.getTitle());
            }
        });
    }
}
