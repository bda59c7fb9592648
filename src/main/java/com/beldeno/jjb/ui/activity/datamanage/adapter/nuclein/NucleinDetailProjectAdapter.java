/*
 * Binds one card per project in the nested list: count fields, plus a further nested list of that
 * project's teams. The time label set by the parent adapter is shown on the card and passed on to
 * the team adapter that is created while the card is bound.
 */
package com.beldeno.jjb.ui.activity.datamanage.adapter.nuclein;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinDetailResultBean;

import java.util.List;

public class NucleinDetailProjectAdapter extends BaseQuickAdapter<NucleinDetailResultBean.ProjectListBean, BaseViewHolder> {
    /**
     * Default label; the parent adapter overwrites it before the first bind.
     */
    String selectTimeName = "12小时内";
    public NucleinDetailProjectAdapter(int layoutResId, @Nullable List<NucleinDetailResultBean.ProjectListBean> data) {
        super(layoutResId, data);
    }
    public void setSelectTimeName(String selectTimeName){
        this.selectTimeName = selectTimeName;
    }
    @Override
    protected void convert(BaseViewHolder helper, NucleinDetailResultBean.ProjectListBean item) {
        // String concatenation turns the ints into text, so the resource-id overload of setText is
        // avoided; a null project name shows as "null".
        helper.setText(R.id.tv_project_name, "" + item.getProjectName())
                .setText(R.id.tv_num_total, "" + item.getAllPersonCount())
                .setText(R.id.tv_num_team, "" + item.getTeamCount())
                .setText(R.id.tv_num_hour, "" + item.getInvalidCount())
                .setText(R.id.tv_num_sampling, "" + item.getCollectCount())
                .setText(R.id.tv_hour, selectTimeName);
        RecyclerView recyclerview = helper.getView(R.id.recyclerview_day_project_team);
        List<NucleinDetailResultBean.ProjectListBean.TeamListBean> teamList = item.getTeamList();
        // A null or empty team list hides the nested list. The else branch is needed because views
        // are recycled, and a list left visible by a previous project would otherwise stay on
        // screen.
        if(teamList!=null && teamList.size()>0){
            recyclerview.setVisibility(View.VISIBLE);
            // A fresh layout manager and team adapter are built on every bind, taking the current
            // label.
            LinearLayoutManager lm = new LinearLayoutManager(mContext);
            lm.setOrientation(RecyclerView.VERTICAL);
            recyclerview.setLayoutManager(lm);
            NucleinDetailProjectTeamAdapter adapter_project_team = new NucleinDetailProjectTeamAdapter(
                    R.layout.item_nuclein_detail_project_team_item, teamList);
            adapter_project_team.setSelectTimeName(selectTimeName);
            recyclerview.setAdapter(adapter_project_team);
        }else{
            recyclerview.setVisibility(View.GONE);
        }

    }
}
