/*
 * Binds each project entry to one row of item_project_permissions. The row shows the project name,
 * the person count with the suffix 人, the team count with the suffix 个, and all its team names on
 * one line.
 */
package com.beldeno.jjb.ui.activity.projectpermission;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.setting.UserProjectTeamResultBean;

import java.util.List;

public class ProjectPermissionAdapter extends BaseQuickAdapter<UserProjectTeamResultBean.ListBean, BaseViewHolder> {

    public ProjectPermissionAdapter(int layoutResId, List<UserProjectTeamResultBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserProjectTeamResultBean.ListBean item) {
        List<UserProjectTeamResultBean.ListBean.TeamListBean> teamList = item.getTeamList();

        StringBuilder teanmNameSB = new StringBuilder();
        // Every team name is followed by two spaces, the last one included. Teams "A" and "B" give
        // "A  B  ", and an empty team list leaves the text empty.
        for (int i = 0; i < teamList.size(); i++) {
            teanmNameSB.append(teamList.get(i).getTeamName()).append("  ");
        }

        helper.setText(R.id.tv_project_name,item.getProjectName()).setText(R.id.tv_num_total,item.getPersonCount()+"人")
                .setText(R.id.tv_num_team,item.getTeamCount()+"个").setText(R.id.tv_team_name, teanmNameSB + "");
    }
}
