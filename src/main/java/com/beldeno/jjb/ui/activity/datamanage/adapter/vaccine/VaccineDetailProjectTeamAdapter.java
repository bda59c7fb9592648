/*
 * Binds each team row: its name, a total line with the unvaccinated count, an optional list of
 * unvaccinated names, and a click handler on the first line that expands or collapses the second.
 * The handler is a TeamLineClickListener that holds this row's views.
 */
package com.beldeno.jjb.ui.activity.datamanage.adapter.vaccine;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.datamanage.result.vaccine.VaccineDetailResultBean;

import java.util.List;

public class VaccineDetailProjectTeamAdapter extends BaseQuickAdapter<VaccineDetailResultBean.ProjectListBean.TeamListBean,BaseViewHolder> {
    public VaccineDetailProjectTeamAdapter(int layoutResId, List<VaccineDetailResultBean.ProjectListBean.TeamListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VaccineDetailResultBean.ProjectListBean.TeamListBean item) {
        String teamName = item.getTeamName();
        int allPersonCount = item.getAllPersonCount();
        int personNeverCount = item.getPersonNeverCount();

        List<VaccineDetailResultBean.ProjectListBean.TeamListBean.NeverListBean> neverList = item.getNeverList();


        // Example: 10 people with 3 unvaccinated give （总人数10人，未接种3人）.
        StringBuilder sbTotal = new StringBuilder();
        sbTotal.append("（总人数");
        sbTotal.append(allPersonCount);
        sbTotal.append("人，未接种");
        sbTotal.append(personNeverCount);
        sbTotal.append("人）");

        helper.setText(R.id.tv_team_name,teamName)
                .setText(R.id.tv_team_total,sbTotal+"");


        //没有未接种人员时，不显示扩展详情
        if (neverList != null && neverList.size() > 0) {
            // Shown only when the list has names; the else branch hides both views again so that a
            // recycled row does not keep them from an earlier item.
            helper.setVisible(R.id.tv_unvaccinated, true)
                    .setVisible(R.id.tv_unvaccinated_detail, true);

            StringBuilder sbUnvaccinated = new StringBuilder();
            // Each name is followed by two spaces, so A and B become "A  B  " with a trailing gap.
            for (int i = 0; i < neverList.size(); i++) {
                sbUnvaccinated.append(neverList.get(i).getUsername());
                sbUnvaccinated.append("  ");
            }

            //setvalue
            helper.setText(R.id.tv_unvaccinated_detail, sbUnvaccinated + "");
        } else {
            helper.setVisible(R.id.tv_unvaccinated, false)
                    .setVisible(R.id.tv_unvaccinated_detail, false);

        }

        RelativeLayout item_team_line1 = helper.getView(R.id.item_team_line1);
        LinearLayout item_team_line2 = helper.getView(R.id.item_team_line2);
        ImageButton iv_arrow_down = helper.getView(R.id.iv_arrow_down);
        ImageButton iv_arrow_up = helper.getView(R.id.iv_arrow_up);

        //点击展开/收起团队详情,切换箭头
        item_team_line1.setOnClickListener(new TeamLineClickListener(this, item_team_line2, iv_arrow_down, iv_arrow_up));
    }
}
