/*
 * Binds a two-type vaccine list: a header with summary counts and a pie chart, and a project
 * section holding a nested list. convert switches on the view type. For the header it stores the
 * chart view in chart_vaccine, then initChartVaccineView styles it with a fixed four-entry legend
 * and setChartVaccineData turns the four dose counts into slices. Both helpers read the shared
 * chart_vaccine field, so it must be assigned before either is called. The project section hands
 * its list to VaccineDetailProjectAdapter, which nests team lists in turn.
 */
package com.beldeno.jjb.ui.activity.datamanage.adapter.vaccine;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib_base.base.adapter.BaseMultiItemQuickAdapterTag;
import com.common.lib_base.utils.DataUtils;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.datamanage.result.vaccine.VaccineDetailHeaderBean;
import com.beldeno.jjb.bean.datamanage.result.vaccine.VaccineDetailMultiBean;
import com.beldeno.jjb.bean.datamanage.result.vaccine.VaccineDetailResultBean;
import com.beldeno.jjb.helper.MPAndroidChartHelper;
import com.beldeno.jjb.ui.fragment.datamanage.DataManageFragment;

import java.util.ArrayList;
import java.util.List;

//Vaccine
public class VaccineDetailMultiAdapter extends BaseMultiItemQuickAdapterTag<VaccineDetailMultiBean> {

    Context context;
    DataManageFragment fragment;
    List<VaccineDetailMultiBean> list;
    String now;
    PieChart chart_health_code;
    /**
     * Assigned from the header view on each header bind and read by the two chart helpers.
     */
    PieChart chart_vaccine;

    public VaccineDetailMultiAdapter(Context context, List<VaccineDetailMultiBean> list) {
        super(list);
        // Each item type used in the data needs a layout registered here; convert handles only
        // these two.
        addItemType(VaccineDetailMultiBean.ITEM_HEADER, R.layout.item_vaccine_detail_multi_header);
        addItemType(VaccineDetailMultiBean.ITEM_PROJECT, R.layout.item_vaccine_detail_multi_project_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VaccineDetailMultiBean item) {
        switch (helper.getItemViewType()) {
            case VaccineDetailMultiBean.ITEM_HEADER: // header

                //可以设置数据
                VaccineDetailHeaderBean headerBean = item.getHeaderBean();
                //设置控件的内容
                if (headerBean.getAllPersonCount() == 0) {
                    // With zero people the chart is hidden and the no-data text is shown, so the
                    // chart helpers run only for a header with people.
                    helper.setVisible(R.id.chart_vaccine, false);
                    helper.setVisible(R.id.tv_data_no, true);
                } else {
                    helper.setVisible(R.id.chart_vaccine, true);
                    helper.setVisible(R.id.tv_data_no, false);

                    //设置疫苗接种的数据,UI和数据
                    chart_vaccine = helper.getView(R.id.chart_vaccine);
                    initChartVaccineView();
                    setChartVaccineData(headerBean);
                }

                // Counts are turned into text with + "" so that setText gets a String rather than
                // an int, which it would treat as a resource id.
                helper.setText(R.id.tv_num_project, headerBean.getProjectCount() + "")//接种项目数
                        .setText(R.id.tv_num_team, headerBean.getTeamCount() + "")//参与团队数
                        .setText(R.id.tv_num_unvaccinated, headerBean.getNeverCount() + "")//未接种
                        .setText(R.id.tv_total_num, "（总人数" + headerBean.getAllPersonCount() + "人）")
                        .setText(R.id.tv_time_now, "截止" + headerBean.getNow());
                break;
            case VaccineDetailMultiBean.ITEM_PROJECT: // project list

                List<VaccineDetailResultBean.ProjectListBean> projectList = item.getProjectListBean();

                // A new layout manager and adapter are created on every bind, replacing whatever
                // the recycled view held.
                RecyclerView recyclerView = helper.getView(R.id.recyclerview);
                //设置样式
                LinearLayoutManager lm = new LinearLayoutManager(mContext);
                lm.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(lm);
                //设置适配器
                VaccineDetailProjectAdapter adapter = new VaccineDetailProjectAdapter(R.layout.item_vaccine_detail_multi_project_item, projectList);
                recyclerView.setAdapter(adapter);
                break;
        }
    }

    /**
     * Builds one slice for each dose group whose share of totalNum, the sum of the four counts, is
     * nonzero. Groups are added in the order thrice, twice, once, never, matching the legend, and
     * each color is added in the same branch as its entry so the two lists stay paired by index.
     * Example: never 1, once 1, twice 2, thrice 0 give totalNum 4; thrice is skipped and three
     * slices are added, labelled 2人, 1人 and 1人.
     */
    private void setChartVaccineData(VaccineDetailHeaderBean dataBean) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        int totalNum = 0;

        int never = dataBean.getNeverCount();
        int once = dataBean.getOnceCount();
        int twice = dataBean.getTwiceCount();
        int thrice = dataBean.getThriceCount();
        totalNum = never + once + twice + thrice;

        LogUtils.e(mTag + "totalNum:" + totalNum);

        // The count and the total are passed to DataUtils.divide as strings, and its string result
        // is parsed back into a float share.
        String neverdivide = DataUtils.divide(never + "", totalNum + "");//转为string,精确换算
        float neverPercent = Float.parseFloat(neverdivide);

        String oncedivide = DataUtils.divide(once + "", totalNum + "");//转为string,精确换算
        float oncePercent = Float.parseFloat(oncedivide);

        String twicedivide = DataUtils.divide(twice + "", totalNum + "");//转为string,精确换算
        float twicePercent = Float.parseFloat(twicedivide);

        String thricedivide = DataUtils.divide(thrice + "", totalNum + "");//转为string,精确换算
        float thricePercent = Float.parseFloat(thricedivide);

        LogUtils.e(mTag + "neverPercent:" + neverPercent);
        LogUtils.e(mTag + "oncePercent:" + oncePercent);
        LogUtils.e(mTag + "twicePercent:" + twicePercent);
        LogUtils.e(mTag + "thricePercent:" + thricePercent);

        //颜色:1.75DDB5 2.759FFA 3.83D0EF 4.E97E62

        if (thricePercent != 0) {
            // The slice label is the raw count with a 人 suffix, while the slice size is the share.
            entries.add(new PieEntry(thricePercent, thrice + "人", null));
            colors.add(UIUtils.str2Color("#83D0EF"));
        }
        if (twicePercent != 0) {
            entries.add(new PieEntry(twicePercent, twice + "人", null));
            colors.add(UIUtils.str2Color("#759FFA"));
        }
        if (oncePercent != 0) {
            entries.add(new PieEntry(oncePercent, once + "人", null));
            colors.add(UIUtils.str2Color("#75DDB5"));
        }
        if (neverPercent != 0) {
            entries.add(new PieEntry(neverPercent, never + "人", null));
            colors.add(UIUtils.str2Color("#E97E62"));
        }

        MPAndroidChartHelper.setPieChartData(chart_vaccine, entries, colors, totalNum);
    }

    private void initChartVaccineView() {//疫苗接种
        // Styles the chart, then sets a legend of all four groups in slice order; the legend is
        // fixed, so a group with no slice still appears in it.
        MPAndroidChartHelper.setPieChartView(chart_vaccine, false);
        // These colors must match the ones used for the slices in setChartVaccineData.
        LegendEntry thriceLegend = new LegendEntry("接种加强针", Legend.LegendForm.CIRCLE, 10f, 2f, null, UIUtils.str2Color("#83D0EF"));
        LegendEntry twiceLegend = new LegendEntry("接种第二针", Legend.LegendForm.CIRCLE, 10f, 2f, null, UIUtils.str2Color("#759FFA"));
        LegendEntry onceLegend = new LegendEntry("接种第一针", Legend.LegendForm.CIRCLE, 10f, 2f, null, UIUtils.str2Color("#75DDB5"));
        LegendEntry neverLegend = new LegendEntry("未接种", Legend.LegendForm.CIRCLE, 10f, 2f, null, UIUtils.str2Color("#E97E62"));
        MPAndroidChartHelper.setPieChartLegend(chart_vaccine, new LegendEntry[]{thriceLegend, twiceLegend, onceLegend, neverLegend});
    }
}
