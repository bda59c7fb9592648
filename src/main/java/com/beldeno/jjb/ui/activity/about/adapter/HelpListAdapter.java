/*
 * Binds help entries, each a title and a content text, into list rows whose content starts hidden
 * and is toggled open or closed by tapping the title.
 */
package com.beldeno.jjb.ui.activity.about.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.setting.HelpListResultBean;

import java.util.List;

/**
 * 帮助条目：标题，点击展开/收起内容
 */
public class HelpListAdapter extends BaseQuickAdapter<HelpListResultBean.ListBean, BaseViewHolder> {
    public HelpListAdapter(int layoutResId, List<HelpListResultBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, HelpListResultBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent());
        // Rows are recycled, so each bind collapses the content again; otherwise a reused row
        // would keep the open state of the entry it showed before.
        helper.getView(R.id.tv_content).setVisibility(View.GONE);
        helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View content = helper.getView(R.id.tv_content);
                content.setVisibility(content.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }
}
