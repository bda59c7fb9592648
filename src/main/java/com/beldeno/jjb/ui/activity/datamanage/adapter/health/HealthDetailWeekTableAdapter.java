/*
 * Binds one row per day of the weekly table: the date, the total head count, the green count and a
 * combined red-plus-yellow cell, on alternating background colors.
 */
package com.beldeno.jjb.ui.activity.datamanage.adapter.health;

import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.datamanage.result.health.AdminHeathWeeklyResultBean;

import java.util.List;

/**
 * 健康 周 table的adapter
 */
public class HealthDetailWeekTableAdapter extends BaseQuickAdapter<AdminHeathWeeklyResultBean.HealthListBean, BaseViewHolder> {

    public HealthDetailWeekTableAdapter(int layoutResId, @Nullable List<AdminHeathWeeklyResultBean.HealthListBean> healthList) {
        super(layoutResId, healthList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdminHeathWeeklyResultBean.HealthListBean item) {

        int countGreen = item.getCountGreen();
        int countRed = item.getCountRed();
        int countYellow = item.getCountYellow();

        int position = helper.getPosition();
        LinearLayout item_root = helper.getView(R.id.item_root);
        // Even positions get white and odd ones a light tint, giving striped rows; the position is
        // read at bind time.
        if (position % 2 == 0) {
            item_root.setBackgroundColor(UIUtils.str2Color("#FFFFFF"));
        } else {
            item_root.setBackgroundColor(UIUtils.str2Color("#F2F5FC"));
        }

        StringBuilder sb = new StringBuilder();
        int redYellow = countRed + countYellow;
        TextView tv_red_yellow_num = helper.getView(R.id.tv_red_yellow_num);
        // The cell shows the sum followed by a colored breakdown. For example, red 2 and yellow 3
        // give "5 (红2黄3)". With no red or yellow, UIUtils is passed 0 instead.
        if (redYellow > 0) {
            sb.append(redYellow).append("<font color='#F8C026'> (").append("红").append(countRed).append("黄").append(countYellow).append(")</font>  ");
            helper.setText(R.id.tv_red_yellow_num, Html.fromHtml("" + sb));
        } else {
            UIUtils.setText(tv_red_yellow_num, 0);
        }

        // The date is concatenated with "", so a null date shows as the text null.
        helper.setText(R.id.tv_day, "" + item.getDate())
                .setText(R.id.tv_total_num, "" + item.getAllPersonCount())
                .setText(R.id.tv_green_num, "" + item.getCountGreen());


    }


}
