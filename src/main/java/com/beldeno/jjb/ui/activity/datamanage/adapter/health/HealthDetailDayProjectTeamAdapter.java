/*
 * Binds one team row inside a project's daily list: the team name and total, optional yellow and
 * red counts, and a collapsible detail line naming each yellow- or red-coded person. Tapping the
 * first line hands the detail line and both arrow buttons to a TeamLineClickListener, which flips
 * their visibility. Teams with no listed person get no listener and a hidden detail line.
 */
package com.beldeno.jjb.ui.activity.datamanage.adapter.health;

import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.datamanage.result.health.AdminHeathResultBean;

import java.util.List;

/**
 * 健康 日 每个班组所在recyclerview
 */
public class HealthDetailDayProjectTeamAdapter extends BaseQuickAdapter<AdminHeathResultBean.ProjectListBean.TeamListBean, BaseViewHolder> {

    public HealthDetailDayProjectTeamAdapter(int layoutResId, @Nullable List<AdminHeathResultBean.ProjectListBean.TeamListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdminHeathResultBean.ProjectListBean.TeamListBean item) {


        TextView tv_team_yellow_num = helper.getView(R.id.tv_team_yellow_num);
        TextView tv_comma_1 = helper.getView(R.id.tv_comma_1);

        int countYellow = item.getCountYellow();
        // A zero count hides both the number and the comma after it; for example, 3 shows "黄码3人".
        // Both branches set visibility so a recycled row does not keep the previous team's state.
        if (countYellow == 0) {
            tv_team_yellow_num.setVisibility(View.GONE);
            tv_comma_1.setVisibility(View.GONE);

        } else {
            tv_team_yellow_num.setVisibility(View.VISIBLE);
            tv_team_yellow_num.setText("黄码" + countYellow + "人");
            tv_comma_1.setVisibility(View.VISIBLE);

        }


        TextView tv_team_red_num = helper.getView(R.id.tv_team_red_num);
        TextView tv_comma_2 = helper.getView(R.id.tv_comma_2);

        // Same rule as yellow: a zero hides the red text and its comma.
        int countRed = item.getCountRed();
        if (countRed == 0) {
            tv_team_red_num.setVisibility(View.GONE);
            tv_comma_2.setVisibility(View.GONE);

        } else {
            tv_team_red_num.setVisibility(View.VISIBLE);
            tv_team_red_num.setText("红码" + countRed + "人");
            tv_comma_2.setVisibility(View.VISIBLE);
        }


        // Name and total are set on every bind, whatever the counts are.
        helper.setText(R.id.tv_team_name, item.getTeamName())
                .setText(R.id.tv_team_total, "（总人数" + item.getAllPersonCount() + "人");


        RelativeLayout item_team_line1 = helper.getView(R.id.item_team_line1);

        LinearLayout item_team_line2 = helper.getView(R.id.item_team_line2);


        ImageButton iv_arrow_down = helper.getView(R.id.iv_arrow_down);
        ImageButton iv_arrow_up = helper.getView(R.id.iv_arrow_up);

        List<AdminHeathResultBean.ProjectListBean.TeamListBean.YellowRedPersonListBean> yellowRedPersonList = item.getYellowRedPersonList();

        // The detail line can only be expanded when the team has people to list. Otherwise it
        // stays hidden and a recycled row's click listener is cleared.
        if (yellowRedPersonList != null && yellowRedPersonList.size() > 0) {

            // Builds HTML with one entry per person: the username followed by a colored, bracketed
            // label. Entries whose code is neither "yellow" nor "red" are left out, so a list
            // holding only such entries gives empty detail text.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < yellowRedPersonList.size(); i++) {
                AdminHeathResultBean.ProjectListBean.TeamListBean.YellowRedPersonListBean yellowRedPersonListBean = yellowRedPersonList.get(i);
                String code = yellowRedPersonListBean.getCode();

                // equals is called on the literal, so a null code falls through without an
                // exception.
                if ("yellow".equals(code)) {
                    sb.append(yellowRedPersonListBean.getUsername()).append("<font color='#F8C026'>(").append("黄码").append(")</font>  ");
                } else if ("red".equals(code)) {
                    sb.append(yellowRedPersonListBean.getUsername()).append("<font color='#E44141'>(").append("红码").append(")</font>  ");
                }

            }
            // Html.fromHtml turns the font tags into colored spans. The listener set next captures
            // this row's current detail line and arrows, so every bind installs a new one.
            helper.setText(R.id.tv_team_detail, Html.fromHtml("" + sb));

            /**
             * 班组RecyclerView 的行的点击事件
             */
            item_team_line1.setOnClickListener(new TeamLineClickListener(this, item_team_line2, iv_arrow_down, iv_arrow_up));


        } else {
            // Hiding the detail line here resets a recycled row that was left expanded.
            item_team_line2.setVisibility(View.GONE);
            item_team_line1.setOnClickListener(null);
        }
    }
}
