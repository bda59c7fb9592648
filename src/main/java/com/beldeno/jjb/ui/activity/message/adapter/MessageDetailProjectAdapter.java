/*
 * Shows each project in a message's content as a row with its name and a nested vertical list of
 * its teams, which MessageDetailTeamAdapter fills. Each bind builds a new layout manager and team
 * adapter for the row's inner RecyclerView, so a reused row shows only the teams of the project
 * now bound to it.
 */
package com.beldeno.jjb.ui.activity.message.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.message.MessageSelfListResultBean;

import java.util.List;

public class MessageDetailProjectAdapter extends BaseQuickAdapter<MessageSelfListResultBean.ListBean.ContentDataBean.ProjectListBean,BaseViewHolder> {
    public MessageDetailProjectAdapter(int layoutResId, List<MessageSelfListResultBean.ListBean.ContentDataBean.ProjectListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MessageSelfListResultBean.ListBean.ContentDataBean.ProjectListBean item) {
        RecyclerView recyclerview=helper.getView(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        // The project's team list is handed over as is, and bindToRecyclerView attaches the new
        // adapter to the inner view, replacing whatever adapter the reused row held.
        MessageDetailTeamAdapter messageDetailTeamAdapter=new MessageDetailTeamAdapter(R.layout.item_message_detail_team,item.getTeamList());
        messageDetailTeamAdapter.bindToRecyclerView(recyclerview);
        helper.setText(R.id.tv_project_name,item.getProjectName());

    }
}
