/*
 * Binds one team row: a summary line, a list of names for each of two groups, and a second line
 * that expands and collapses on tap. Counts and name lists come straight from the team bean, and
 * selectTimeName is written into both the summary and the label. Whether the row is expanded is
 * kept only in the visibility of the row's views, not in the bean.
 */
package com.beldeno.jjb.ui.activity.datamanage.adapter.nuclein;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinDetailResultBean;

import java.util.List;

public class NucleinDetailProjectTeamAdapter extends BaseQuickAdapter<NucleinDetailResultBean.ProjectListBean.TeamListBean, BaseViewHolder> {
    String selectTimeName = "12小时内";
    public NucleinDetailProjectTeamAdapter(int layoutResId, @Nullable List<NucleinDetailResultBean.ProjectListBean.TeamListBean> data) {
        super(layoutResId, data);
    }
    public void setSelectTimeName(String selectTimeName){
        this.selectTimeName = selectTimeName;
    }
    @Override
    protected void convert(BaseViewHolder helper, NucleinDetailResultBean.ProjectListBean.TeamListBean item) {
        String teamName = item.getTeamName();
        int allPersonCount = item.getAllPersonCount();
        int collectCount = item.getCollectCount();
        int invalidCount = item.getInvalidCount();
        List<NucleinDetailResultBean.ProjectListBean.TeamListBean.CollectListBean> collectList = item.getCollectList();
        List<NucleinDetailResultBean.ProjectListBean.TeamListBean.InvalidListBean> invalidList = item.getInvalidList();

        // Example: team "A", 10 people, label "12小时内", invalidCount 2 and collectCount 5 gives
        // "A（总人数10人，12小时内有效期2人,已采样5人）".
        StringBuilder sb_total = new StringBuilder();
        sb_total.append(teamName);
        sb_total.append("（总人数");
        sb_total.append(allPersonCount);
        sb_total.append("人，");
        sb_total.append(selectTimeName);
        sb_total.append("有效期");
        sb_total.append(invalidCount);
        sb_total.append("人,已采样");
        sb_total.append(collectCount);
        sb_total.append("人）");

        TextView tv_team_total = helper.getView(R.id.tv_team_total);
        UIUtils.setText(tv_team_total, "" + sb_total);
        TextView tv_hour = helper.getView(R.id.tv_hour);
        // Only the label text is set here; the branch below decides whether it is visible.
        UIUtils.setText(tv_hour, selectTimeName + "有效期");
        // Visibility is set in both branches because rows are recycled, and a label shown for one
        // team must be hidden again for a team with no names. A null list counts as empty.
        if(invalidList!=null && invalidList.size()>0){
            helper.setVisible(R.id.tv_hour, true)
                    .setVisible(R.id.tv_hour_detail, true);
            StringBuilder sb_invalid = new StringBuilder();
            // Each name is followed by two spaces, including the last one; for example, names "A"
            // and "B" give "A  B  ".
            for(int i=0; i<invalidList.size(); i++){
                sb_invalid.append(invalidList.get(i).getUsername());
                sb_invalid.append("  ");
            }
            helper.setText(R.id.tv_hour_detail, "" + sb_invalid);
        }else{
            helper.setVisible(R.id.tv_hour, false)
                    .setVisible(R.id.tv_hour_detail, false);
        }

        // The same show-or-hide rule as above, applied to the sampled group and its two views.
        if(collectList!=null && collectList.size()>0){
            helper.setVisible(R.id.tv_sampling, true)
                    .setVisible(R.id.tv_sampling_detail, true);
            StringBuilder sb_collect = new StringBuilder();
            for(int i=0; i<collectList.size(); i++){
                sb_collect.append(collectList.get(i).getUsername());
                sb_collect.append("  ");
            }
            helper.setText(R.id.tv_sampling_detail, "" + sb_collect);
        }else{
            helper.setVisible(R.id.tv_sampling, false)
                    .setVisible(R.id.tv_sampling_detail, false);
        }

        // These views are looked up on each bind so the click listener below acts on this row's
        // own views.
        RelativeLayout item_team_line1 = helper.getView(R.id.item_team_line1);
        LinearLayout item_team_line2 = helper.getView(R.id.item_team_line2);
        ImageButton iv_arrow_down = helper.getView(R.id.iv_arrow_down);
        ImageButton iv_arrow_up = helper.getView(R.id.iv_arrow_up);

        // Toggles the detail line; double clicks are filtered by NoDoubleClickAspect
        item_team_line1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two arrows are always set opposite to each other: down while the second line
                // is hidden, up while it is shown.
                if(item_team_line2.getVisibility() == View.VISIBLE){
                    item_team_line2.setVisibility(View.GONE);
                    iv_arrow_down.setVisibility(View.VISIBLE);
                    iv_arrow_up.setVisibility(View.GONE);
                }else{
                    item_team_line2.setVisibility(View.VISIBLE);
                    iv_arrow_down.setVisibility(View.GONE);
                    iv_arrow_up.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
