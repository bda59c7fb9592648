/*
 * Binds search suggestions into a dropdown list, colouring the current search text inside each
 * title with the theme colour and opening the detail screen for a tapped title. The search text
 * must be set through setSearchContent before rows are bound, because convert reads it on every
 * bind.
 */
package com.beldeno.jjb.ui.activity.search.adapter;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.utils.StringUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.search.SearchPopResultBean;
import com.beldeno.jjb.ui.activity.search.InformationDetailActivity;

import java.util.List;

/**
 * 搜索下拉列表：匹配的资讯标题，关键字高亮，点击进入资讯详情
 */
public class SearchPopAdapter extends BaseQuickAdapter<SearchPopResultBean.ListBean, BaseViewHolder> {
    String searchContent;

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public SearchPopAdapter(int layoutResId, List<SearchPopResultBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchPopResultBean.ListBean item) {
        // With no search text the title is shown plain; otherwise UIUtils.matcherSearchTitle
        // builds a styled copy of the title from the search text.
        if (StringUtils.isNull(searchContent)) {
            helper.setText(R.id.tv_title, item.getTitle());
        } else {
            TextView textView = helper.getView(R.id.tv_title);
            SpannableString spannableString = UIUtils.matcherSearchTitle(mContext.getResources().getColor(R.color.appThemeColor), "" + item.getTitle(), searchContent);
            textView.setText(spannableString);
        }

        // The listener goes on the title view, not the row root, so only taps on the title open
        // the detail screen.
        helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            @NoDoubleClick
            public void onClick(View view) {
                InformationDetailActivity.startActivity(mContext, item.getId(), item.getTitle());
            }
        });
    }
}
