/*
 * Binds one row per project in the daily health list. Each row shows the project name, the
 * monitored head count, the green, yellow and red counts, a status badge, and a nested list of the
 * project's teams. Every bind builds a fresh HealthDetailDayProjectTeamAdapter over that project's
 * team list, so the team rows are redrawn whenever the project row is bound.
 */
package com.beldeno.jjb.ui.activity.datamanage.adapter.health;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.datamanage.result.health.AdminHeathResultBean;

import java.util.List;

/**
 * 健康 日 列表的adapter
 */
public class HealthDetailDayAdapter extends BaseQuickAdapter<AdminHeathResultBean.ProjectListBean, BaseViewHolder> {
    public HealthDetailDayAdapter(int layoutResId, @Nullable List<AdminHeathResultBean.ProjectListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdminHeathResultBean.ProjectListBean item) {

        int countGreen = item.getCountGreen();
        int countRed = item.getCountRed();
        int countYellow = item.getCountYellow();


        // Counts are concatenated to strings so they show as numbers; passing a bare int would
        // make it be read as a string resource id.
        helper.setText(R.id.tv_project_name, item.getProjectName())
                .setText(R.id.tv_monitor_num, "" + item.getPersonCountInMonitor())
                .setText(R.id.tv_green_num, "" + countGreen)
                .setText(R.id.tv_yellow_num, "" + countYellow)
                .setText(R.id.tv_red_num, "" + countRed);


        TextView tv_team_status_normal = helper.getView(R.id.tv_team_status_normal);
        TextView tv_team_status_red = helper.getView(R.id.tv_team_status_red);

        // The normal badge shows only when yellow and red are both zero. For example, green 12,
        // yellow 0, red 0 shows it, while red 1 switches to the red badge. Both branches set both
        // visibilities because a recycled row may come from a project in the other state.
        if (countYellow == 0 && countRed == 0) {
            tv_team_status_normal.setVisibility(View.VISIBLE);
            tv_team_status_red.setVisibility(View.GONE);
            tv_team_status_normal.setTextColor(mContext.getResources().getColor(R.color.appThemeColor));
        } else {
            tv_team_status_normal.setVisibility(View.GONE);
            tv_team_status_red.setVisibility(View.VISIBLE);
            tv_team_status_red.setTextColor(mContext.getResources().getColor(R.color.white));

        }


        RecyclerView recyclerView = helper.getView(R.id.recyclerview_day_project_team);

        // A new layout manager and adapter are set on every bind, replacing whatever the recycled
        // row held before.
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);
        HealthDetailDayProjectTeamAdapter adapter = new HealthDetailDayProjectTeamAdapter(R.layout.item_health_detail_day_list_item_project_team, item.getTeamList());
        adapter.bindToRecyclerView(recyclerView);

    }


}
