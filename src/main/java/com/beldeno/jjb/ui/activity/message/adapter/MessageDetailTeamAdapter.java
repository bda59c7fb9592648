/*
 * Shows one team per row: the team name, and the usernames of all its members joined into a single
 * line.
 */
package com.beldeno.jjb.ui.activity.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.message.MessageSelfListResultBean;

import java.util.List;

public class MessageDetailTeamAdapter extends BaseQuickAdapter<MessageSelfListResultBean.ListBean.ContentDataBean.ProjectListBean.TeamListBean,BaseViewHolder> {
    public MessageDetailTeamAdapter(int layoutResId, List<MessageSelfListResultBean.ListBean.ContentDataBean.ProjectListBean.TeamListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MessageSelfListResultBean.ListBean.ContentDataBean.ProjectListBean.TeamListBean item) {
        // Each username is followed by two spaces, so members A, B and C give "A  B  C  " with a
        // trailing gap, while an empty person list gives an empty line.
        StringBuilder sbTeam=new StringBuilder();
        List<MessageSelfListResultBean.ListBean.ContentDataBean.ProjectListBean.TeamListBean.PersonListBean> personList=item.getPersonList();
        for (int i=0;i<personList.size();i++) {
            sbTeam.append(personList.get(i).getUsername());
            sbTeam.append("  ");
        }
        helper.setText(R.id.tv_team_name, item.getTeamName())
              .setText(R.id.tv_person_name,""+sbTeam);
    }
}
