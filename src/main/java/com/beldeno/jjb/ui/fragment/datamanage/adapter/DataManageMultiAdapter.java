/*
 * Binds a multi-type RecyclerView list for a monitoring dashboard: a header row, a health row with
 * a staff-count summary, a health-code pie chart and two selector buttons, a nucleic-test row with
 * its own nested list, and a vaccination pie chart. Binding the health row stores the selector
 * views in fields, and the project and day popups later recolor, relabel and anchor to those
 * views. Both popups share one PopupWindow field and the showPopType flag. Their Complete and
 * Reset buttons send the chosen day, project IDs and project name back to the owning fragment so
 * it can request new data. The detail buttons open other screens and pass the current selection
 * along.
 */
package com.beldeno.jjb.ui.fragment.datamanage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.base.adapter.BaseMultiItemQuickAdapterTag;
import com.common.lib_base.utils.DataUtils;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.StringUtils;
import com.common.lib_base.utils.TimeUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.datamanage.result.monitor.AdminMonitorMultiResultBean;
import com.beldeno.jjb.bean.datamanage.result.monitor.AdminMonitorNucleinBean;
import com.beldeno.jjb.bean.datamanage.result.monitor.AdminMonitorPersonBean;
import com.beldeno.jjb.bean.datamanage.result.monitor.AdminMonitorResultBean;
import com.beldeno.jjb.bean.setting.UserProjectBean;
import com.beldeno.jjb.helper.MPAndroidChartHelper;
import com.beldeno.jjb.ui.activity.datamanage.HealthDetailActivity;
import com.beldeno.jjb.ui.activity.datamanage.NucleinDetailActivity;
import com.beldeno.jjb.ui.activity.datamanage.NucleinSetActivity;
import com.beldeno.jjb.ui.activity.datamanage.VaccineDetailActivity;
import com.beldeno.jjb.ui.fragment.datamanage.DataManageFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Row types come from AdminMonitorMultiResultBean; each type picks the layout registered in the
 * constructor and the branch taken in convert.
 */
public class DataManageMultiAdapter extends BaseMultiItemQuickAdapterTag<AdminMonitorMultiResultBean> {

    //给定固定弹窗类型 0选择项目，1选择时间
    int showPopType = -1;
    /**
     * Holds whichever popup, project or day, was created last; the dismiss calls in the listeners
     * and in resetData act on this single reference, so a popup must have been shown first.
     */
    PopupWindow popupWindow;

    /**
     * Assigned each time the health row is bound; the popups anchor to item_person, and the click
     * listeners are attached to both views.
     */
    LinearLayout item_person, item_time;
    /**
     * Rewritten by showPopSelectUI and the popup listeners, so the health row must be bound before
     * any popup opens.
     */
    TextView tv_select_project, tv_select_time;//项目组、时间
    ImageView iv_select_project_arrow, iv_select_time_arrow;//项目组、时间箭头

    /**
     * Replaced by the chart view of whichever row was bound last; the init and set methods draw
     * into these fields, not into a parameter.
     */
    PieChart chart_vaccine;
    PieChart chart_health_code;

    int requestData = 0;
    String selectProjectName = "";

    /**
     * Filled once by getFastSevenDay in the constructor; it is both the day popup's tag list and
     * the source of the reset day at index 0.
     */
    ArrayList<String> pastDaysList = new ArrayList<>();
    /**
     * timeStart is the day the day popup's Complete sends to the fragment; a tap on a day writes
     * timeEnd too.
     */
    String timeStart, timeEnd;
    String weekTimeStart, weekTimeEnd, weekTimeStartShow, weekTimeEndShow;
    /**
     * Day used by the project popup's Complete and by the detail screens; convert fills it with
     * the current month-day while it is still empty.
     */
    String selectTime;
    /**
     * Server time from the person bean, stored by the health row so that the nucleic row can show
     * it.
     */
    String now;

    /**
     * projectBeanList and projectNameList are both read by position in the project popup, so each
     * name must sit at the same index as its bean.
     */
    List<UserProjectBean> projectBeanList = new ArrayList<>();
    DataManageFragment fragment;
    //选择的班组信息
    List<Integer> projectIdList = new ArrayList<>();
    List<String> projectNameList = new ArrayList<>();

    //选择的时间
    int tempTimePosition;

    /**
     * Registers one layout per item type before any binding, and builds the seven-day list up
     * front, so the day popup and resetData can read pastDaysList without further setup.
     */
    public DataManageMultiAdapter(Context context, List<AdminMonitorMultiResultBean> list, DataManageFragment fragment) {
        super(list);
        this.list = list;
        this.context = context;
        this.fragment = fragment;
        addItemType(AdminMonitorMultiResultBean.ITEM_HEADER, R.layout.item_main_data_manage_multi_header);
        addItemType(AdminMonitorMultiResultBean.ITEM_HEALTH, R.layout.item_main_data_manage_multi_health);
        addItemType(AdminMonitorMultiResultBean.ITEM_NUCLEIN, R.layout.item_main_data_manage_multi_nucleic_list);
        addItemType(AdminMonitorMultiResultBean.ITEM_VACCINE, R.layout.item_main_data_manage_multi_vaccine);

        getFastSevenDay();
    }

    /**
     * Stores the lists by reference, not as copies: later clear and add calls on projectIdList in
     * the popups change the caller's list as well. Nothing here rebinds rows, so new labels appear
     * only on the next convert of the health row.
     */
    public void setProjectData(List<UserProjectBean> projectBeanList,
                               List<String> projectNameList,
                               List<Integer> projectIdList,
                               String time, String projectName) {
        this.projectBeanList = projectBeanList;
        this.projectNameList = projectNameList;
        this.projectIdList = projectIdList;
        selectTime = time;
        LogUtils.e(mTag + "selectTime---:" + selectTime);
        this.selectProjectName = projectName;
    }

    /**
     * Same list that is handed to the base adapter in the constructor.
     */
    List<AdminMonitorMultiResultBean> list;
    Context context;
    boolean isFirst = true;

    @Override
    protected void convert(BaseViewHolder helper, AdminMonitorMultiResultBean item) {

        // Dispatches on the row type; the header layout needs no data, so its case does nothing.
        switch (helper.getItemViewType()) {
            case AdminMonitorMultiResultBean.ITEM_HEADER:
                break;
            case AdminMonitorMultiResultBean.ITEM_HEALTH:
                // Keeps references for the popups and showPopSelectUI, which run outside convert.
                tv_select_time = helper.getView(R.id.tv_select_time);
                tv_select_project = helper.getView(R.id.tv_select_project);
                iv_select_project_arrow = helper.getView(R.id.iv_select_project_arrow);
                iv_select_time_arrow = helper.getView(R.id.iv_select_time_arrow);
                AdminMonitorPersonBean personBean = item.getPersonBean();
                // Stored in a field because the nucleic branch reads it; if that row is bound
                // before this one, its label shows the text null after the prefix.
                now = personBean.getNow();
                String nowDay = TimeUtils.getMonthDay(now);
                LogUtils.e(mTag + "nowDay:" + nowDay);
                LogUtils.e(mTag + "selectTime:" + selectTime);
                // On a first bind with no day from setProjectData, the label falls back to today's
                // month-day and saves it, so the popups and detail screens see the same day the
                // label shows.
                if (StringUtils.isNull(selectTime)) {
                    helper.setText(R.id.tv_select_time, nowDay);
                    selectTime = nowDay;
                } else {
                    helper.setText(R.id.tv_select_time, TimeUtils.getYearMonthDay(selectTime));
                }
                // Same fallback for the project label: an empty name becomes the all-staff label
                // and is stored for the popup's preselection.
                if (StringUtils.isNull(selectProjectName)) {
                    helper.setText(R.id.tv_select_project, "全部人员");
                    selectProjectName = "全部人员";
                } else {
                    helper.setText(R.id.tv_select_project, selectProjectName);
                }
                int personCountAll = personBean.getPersonCountAll();
                int personCountMonitor = personBean.getPersonCountMonitor();
                // The percent text is DataUtils.divFormat of the monitored and total counts, with
                // a percent sign appended.
                helper.setText(R.id.tv_total, personCountAll + "")
                        .setText(R.id.tv_monitor_num, personCountMonitor + "")
                        .setText(R.id.tv_monitor_percent, DataUtils.divFormat(personCountMonitor, personCountAll) + "%");

                item_person = helper.getView(R.id.item_person);
                item_time = helper.getView(R.id.item_time);
                // New listener objects are created on every bind; they read the shared fields when
                // clicked, not values captured here.
                item_person.setOnClickListener(new PersonClickListener());
                item_time.setOnClickListener(new TimeClickListener());

                chart_health_code = helper.getView(R.id.chart_health_code);
                AdminMonitorResultBean.HealthBean healthBean = item.getHealthBean();
                // Chart setup runs before the data so the style and legend are in place when the
                // slices arrive; both calls use the chart_health_code field just assigned.
                initChartHealthView();
                setChartHealthData(healthBean);

                LinearLayout item_more_health = helper.getView(R.id.item_more_health);
                item_more_health.setOnClickListener(new HealthDetailClickListener());
                break;
            case AdminMonitorMultiResultBean.ITEM_NUCLEIN:
                helper.setText(R.id.tv_now_time, "截止" + now);
                AdminMonitorResultBean.NucleinBean nucleinBean = item.getNucleinBean();
                // Three fixed rows in display order: expired, the server-named other bucket, and
                // within twelve hours.
                List<AdminMonitorNucleinBean> nucleinBeanList = new ArrayList<>();
                AdminMonitorNucleinBean bean_expired = new AdminMonitorNucleinBean("到期人员", nucleinBean.getCountValid());
                AdminMonitorNucleinBean bean_other = new AdminMonitorNucleinBean(nucleinBean.getOtherName(), nucleinBean.getCountOtherValid());
                AdminMonitorNucleinBean bean_12hour = new AdminMonitorNucleinBean("12小时内（含）", nucleinBean.getCount12HourValid());

                nucleinBeanList.add(bean_expired);
                nucleinBeanList.add(bean_other);
                nucleinBeanList.add(bean_12hour);

                // Sum of the three counts, passed to the nested adapter as the whole; for example,
                // counts of 3, 5 and 2 give 10.
                int total = nucleinBean.getCountValid() + nucleinBean.getCountOtherValid() + nucleinBean.getCount12HourValid();
                RecyclerView recyclerView = helper.getView(R.id.recyclerview_nucleic);
                // A fresh layout manager and adapter are attached on every bind of this row,
                // replacing the previous ones on the recycled view.
                LinearLayoutManager lm = new LinearLayoutManager(mContext);
                lm.setOrientation(OrientationHelper.VERTICAL);
                recyclerView.setLayoutManager(lm);
                DataManageNucleicAdapter adapter = new DataManageNucleicAdapter(R.layout.item_main_data_manage_multi_nucleic_item, nucleinBeanList, total);
                adapter.bindToRecyclerView(recyclerView);

                LinearLayout item_more_nucleic = helper.getView(R.id.item_more_nucleic);
                item_more_nucleic.setOnClickListener(new NucleinDetailClickListener());

                LinearLayout item_set_nucleic = helper.getView(R.id.item_set_nucleic);
                item_set_nucleic.setOnClickListener(new NucleinSetClickListener());

                break;
            case AdminMonitorMultiResultBean.ITEM_VACCINE:
                AdminMonitorResultBean.VaccineBean vaccineBean = item.getVaccineBean();
                // Assigns the field before init and set, since both draw into chart_vaccine rather
                // than taking the view as an argument.
                chart_vaccine = helper.getView(R.id.chart_vaccine);
                initChartVaccineView();
                setChartVaccineData(vaccineBean);

                LinearLayout item_more_vaccine = helper.getView(R.id.item_more_vaccine);
                item_more_vaccine.setOnClickListener(new VaccineDetailClickListener());
                break;

        }

    }

    /**
     * 设置疫苗数据
     *
     * @param vaccineBean
     */
    private void setChartVaccineData(AdminMonitorResultBean.VaccineBean vaccineBean) {
        // Each count becomes its share of the total through DataUtils.divide on strings, which is
        // parsed back to a float; each slice gets that share as its value and the head count as
        // its label.
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        int never = vaccineBean.getNever();
        int once = vaccineBean.getOnce();
        int twice = vaccineBean.getTwice();
        int thrice = vaccineBean.getThrice();
        LogUtils.e(mTag + "疫苗never:" + never + "  once:" + once + "  twice:" + twice + "  thrice:" + thrice);
        //totalNum为总数
        int totalNum = never + once + twice + thrice;
        LogUtils.e(mTag + "疫苗totalNum:" + totalNum);

        //值，可以在后面拼接单位
        float neverPercent = Float.parseFloat(DataUtils.divide(never + "", totalNum + ""));
        float oncePercent = Float.parseFloat(DataUtils.divide(once + "", totalNum + ""));
        float twicePercent = Float.parseFloat(DataUtils.divide(twice + "", totalNum + ""));
        float thricePercent = Float.parseFloat(DataUtils.divide(thrice + "", totalNum + ""));
        LogUtils.e(mTag + "疫苗neverPercent:" + neverPercent);
        LogUtils.e(mTag + "疫苗oncePercent:" + oncePercent);
        LogUtils.e(mTag + "疫苗twicePercent:" + twicePercent);
        LogUtils.e(mTag + "疫苗thricePercent:" + thricePercent);

        // Slices are added in the legend's order, booster first, and zero shares are skipped.
        // Entries and colors are appended together, so index i of one still matches index i of the
        // other. For example, never 2, once 0, twice 3 and thrice 5 give three slices labelled 5,
        // 3 and 2 people, with none for first dose.
        if (thricePercent != 0) {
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

    /**
     * The legend is built by hand with the same four colors used for the slices, so its entries do
     * not depend on which slices exist.
     */
    private void initChartVaccineView() {
        //通用类，页面采用这些基本属性不用另外设置
        MPAndroidChartHelper.setPieChartView(chart_vaccine, false);

        LegendEntry legendEntry1 = new LegendEntry("接种加强针", Legend.LegendForm.CIRCLE, 10f, 2f, null, UIUtils.str2Color("#83D0EF"));
        LegendEntry legendEntry2 = new LegendEntry("接种第二针", Legend.LegendForm.CIRCLE, 10f, 2f, null, UIUtils.str2Color("#759FFA"));
        LegendEntry legendEntry3 = new LegendEntry("接种第一针", Legend.LegendForm.CIRCLE, 10f, 2f, null, UIUtils.str2Color("#75DDB5"));
        LegendEntry legendEntry4 = new LegendEntry("未接种", Legend.LegendForm.CIRCLE, 10f, 2f, null, UIUtils.str2Color("#E97E62"));
        MPAndroidChartHelper.setPieChartLegend(chart_vaccine,
                new LegendEntry[]{legendEntry1, legendEntry2, legendEntry3, legendEntry4});

    }

    /**
     * 设置健康码数据
     *
     * @param healthBean
     */
    private void setChartHealthData(AdminMonitorResultBean.HealthBean healthBean) {
        // Uses the same share-and-label scheme as the vaccine chart, ordered green, yellow, red.
        // The green slice is kept when its parsed share is non-zero; yellow and red are kept when
        // their counts are non-zero.
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        int countGreen = healthBean.getGreen();
        int countYellow = healthBean.getYellow();
        int countRed = healthBean.getRed();
        //totalNum为总数
        int totalNum = countGreen + countYellow + countRed;
        //值，可以在后面拼接单位
        float greenPercent = Float.parseFloat(DataUtils.divide(countGreen + "", totalNum + ""));
        float yellowPercent = Float.parseFloat(DataUtils.divide(countYellow + "", totalNum + ""));
        float redPercent = Float.parseFloat(DataUtils.divide(countRed + "", totalNum + ""));

        if (greenPercent != 0) {
            entries.add(new PieEntry(greenPercent, countGreen + "人", null));
            colors.add(UIUtils.str2Color("#6AA96C"));
        }
        if (countYellow != 0) {
            entries.add(new PieEntry(yellowPercent, countYellow + "人", null));
            colors.add(UIUtils.str2Color("#F8C026"));
        }
        if (countRed != 0) {
            entries.add(new PieEntry(redPercent, countRed + "人", null));
            colors.add(UIUtils.str2Color("#E44141"));
        }
        MPAndroidChartHelper.setPieChartData(chart_health_code, entries, colors, totalNum);
    }

    private void initChartHealthView() {
        // The legend lists red, yellow, green, the reverse of the slice order, and gives each
        // entry the color its slice uses.
        MPAndroidChartHelper.setPieChartView(chart_health_code, true);

        LegendEntry legendEntry1 = new LegendEntry("红码", Legend.LegendForm.CIRCLE, 10f, 2f, null, UIUtils.str2Color("#E44141"));
        LegendEntry legendEntry2 = new LegendEntry("黄码", Legend.LegendForm.CIRCLE, 10f, 2f, null, UIUtils.str2Color("#F8C026"));
        LegendEntry legendEntry3 = new LegendEntry("绿码", Legend.LegendForm.CIRCLE, 10f, 2f, null, UIUtils.str2Color("#6AA96C"));
        MPAndroidChartHelper.setPieChartLegend(chart_health_code,
                new LegendEntry[]{legendEntry1, legendEntry2, legendEntry3});
    }

    /**
     * 获取过去七天
     */
    private void getFastSevenDay() {
        // Needs at least seven days from TimeUtils, or get(6) throws; index 0 and index 6 are the
        // two ends of the range.
        pastDaysList.addAll(TimeUtils.getPastDaysList(7));
        weekTimeStart = pastDaysList.get(6);
        weekTimeEnd = pastDaysList.get(0);
        weekTimeStartShow = TimeUtils.getMonthDay(pastDaysList.get(6)).replace("-", "/");
        weekTimeEndShow = TimeUtils.getMonthDay(pastDaysList.get(0)).replace("-", "/");
    }

    /**
     * 选择人员
     */
    public void showSelectPersonPop() {
        // Builds a fresh popup on each call from the current project lists. With no names, it only
        // shows a toast and, if an older popup exists, dismisses it and resets the title style.
        LogUtils.e(mTag + "showSelectPersonPop");
        if (projectNameList.size() <= 0) {
            ToastUtils.showLongToast("暂无项目组数据");
            if (popupWindow != null) {
                popupWindow.dismiss();
                fragment.showTitleTextByPopShow(0);
            }
            return;
        }

        // Inflated with a null parent, so the width and height given to the popup below size the
        // content.
        View viewPop = fragment.getLayoutInflater().inflate(R.layout.popupwindow_select_project_monitor, null);
        // The height is 650dp. The popup is created
        // non-focusable and setFocusable(false) below keeps it that way.
        popupWindow = new PopupWindow(viewPop, ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(650), false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored under item_person, so the health row must have been bound first.
        popupWindow.showAsDropDown(item_person);
        popupWindow.setAnimationStyle(R.style.PopupWindow_Nucleic_List);
        // The type is set before showPopSelectUI, which runs while the popup is showing and so
        // highlights the project selector.
        showPopType = 0;
        showPopSelectUI();
        //弹窗出现后改变标题样式
        fragment.showTitleTextByPopShow(1);

        LayoutInflater mInflater = LayoutInflater.from(mContext);

        TagFlowLayout mFlowLayout = viewPop.findViewById(R.id.id_flowlayout);
        TagAdapter<String> mAdapter;
        mFlowLayout.setAdapter(mAdapter = new TagAdapter<String>(projectNameList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_flow_project_tv,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });

        //获取已经选择的项目组，默认全部人员
        HashSet<Integer> mCheckedPosList = new HashSet<>();
        LogUtils.e(mTag + "setSelectedList--projectIdList:" + projectIdList.toString());
        // Preselects by matching the stored name against projectBeanList. The positions are
        // indices into that list, while the tags come from projectNameList, so both lists must
        // line up. With no match, for example the all-staff label when no bean has that name,
        // position 0 is selected.
        for (int i = 0; i < projectBeanList.size(); i++) {
            String projectName = projectBeanList.get(i).getProjectName();
            if (!StringUtils.isNull(projectName)) {
                if (selectProjectName.equals(projectName)) {
                    mCheckedPosList.add(i);
                }
            }
        }
        if (mCheckedPosList.size() == 0) {
            mCheckedPosList.add(0);
        }

        LogUtils.e(mTag + "setSelectedList--mCheckedPosList:" + mCheckedPosList.toString());
        mAdapter.setSelectedList(mCheckedPosList);

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a tag updates the name and the header label at once, before Complete;
                // the IDs come from onSelected.
                selectProjectName = projectNameList.get(position);
                UIUtils.setText(tv_select_project, selectProjectName);
                return true;
            }
        });


        // Runs on every selection change and rebuilds projectIdList from scratch: each selected
        // position is looked up in projectBeanList and its ID is added. Positions come from a set,
        // so the ID order follows the set's iteration order.
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                tempProjectIdPostionList.clear();
                projectIdList.clear();
                for (Integer selectPos : selectPosSet) {
                    tempProjectIdPostionList.add(selectPos);
                }
                LogUtils.e(mTag + "项目组--tempProjectIdPostionList：" + tempProjectIdPostionList.toString());

                //编辑后新的项目组数据
                for (int i = 0; i < tempProjectIdPostionList.size(); i++) {
                    UserProjectBean bean = projectBeanList.get(tempProjectIdPostionList.get(i));
                    projectIdList.add(bean.getProjectId());
                }
                LogUtils.e(mTag + "项目组--projectIdList:" + projectIdList.toString());
            }
        });

        // Reset, Complete and the blank area each act through the listener classes below.
        TextView tv_reset = viewPop.findViewById(R.id.tv_reset);
        TextView tv_complete = viewPop.findViewById(R.id.tv_complete);
        LinearLayout item_bottom = viewPop.findViewById(R.id.item_bottom);
        tv_reset.setOnClickListener(new PersonResetClickListener());
        tv_complete.setOnClickListener(new PersonCompleteClickListener());
        //点击留白部分关闭弹窗
        item_bottom.setOnClickListener(new PersonBottomClickListener());

        // The content views are kept non-focusable, matching the popup itself.
        mFlowLayout.setFocusable(false);
        tv_reset.setFocusable(false);
        tv_complete.setFocusable(false);
        item_bottom.setFocusable(false);
    }

    /**
     * Shared by both popups' Reset buttons. It closes the popup and restores the default selector
     * style, the all-staff name, an empty ID list and the day at index 0 of the seven-day list. It
     * then asks the fragment for data with those values. It dismisses popupWindow without a null
     * check, so a popup must exist.
     */
    final void resetData() {
        popupWindow.dismiss();
        // Called after dismiss, so showPopSelectUI takes its hidden branch and resets both
        // selectors and showPopType.
        showPopSelectUI();
        fragment.showTitleTextByPopShow(0);
        selectProjectName = "全部人员";
        projectIdList.clear();
        UIUtils.setText(tv_select_project, selectProjectName);

        timeStart = pastDaysList.get(0);
        UIUtils.setText(tv_select_time, timeStart);

        fragment.setRequestData(timeStart, projectIdList, selectProjectName);
    }

    public void showSelectTimePop() {
        LogUtils.e(mTag + "showSelectTimePop");
        // Same setup as the project popup, except the constructor gets true for focusable; the
        // setFocusable(false) that follows turns it off before the popup is shown.
        View viewPop = fragment.getLayoutInflater().inflate(R.layout.popupwindow_select_time_monitor, null);
        popupWindow = new PopupWindow(viewPop, ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(650), true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Also anchored under item_person, so both popups drop from the same spot.
        popupWindow.showAsDropDown(item_person);
        popupWindow.setAnimationStyle(R.style.PopupWindow_Nucleic_List);
        showPopType = 1;
        showPopSelectUI();
        //弹窗出现后改变标题样式
        fragment.showTitleTextByPopShow(1);

        LayoutInflater mInflater = LayoutInflater.from(mContext);

        TagFlowLayout mFlowLayout = viewPop.findViewById(R.id.id_flowlayout);
        TagAdapter<String> mAdapter;
        // The tags are the day strings of pastDaysList as they stand.
        mFlowLayout.setAdapter(mAdapter = new TagAdapter<String>(pastDaysList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_flow_project_tv,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });

        //获取已经选择的时间，默认第一项
        HashSet<Integer> mCheckedPosList = new HashSet<>();
        //截取到YYYY-MM-DD
        String yearMonthDay = TimeUtils.getYearMonthDay(selectTime);
        LogUtils.e(mTag + "时间--setSelectedList--selectTime--yearMonthDay:" + yearMonthDay);
        LogUtils.e(mTag + "时间--setSelectedList--pastDaysList:" + pastDaysList.toString());

        // Preselects the day equal to selectTime cut to year-month-day; if none of the seven days
        // matches, the first day in the list is chosen.
        for (int i = 0; i < pastDaysList.size(); i++) {
            String time = pastDaysList.get(i);
            if (yearMonthDay.equals(time)) {
                mCheckedPosList.add(i);
            }
        }

        if (mCheckedPosList.size() == 0) {
            mCheckedPosList.add(0);
        }
        // Complete without a tap confirms the preselected day.
        timeStart = pastDaysList.get(mCheckedPosList.iterator().next());

        LogUtils.e(mTag + "时间--setSelectedList--mCheckedPosList:" + mCheckedPosList.toString());
        mAdapter.setSelectedList(mCheckedPosList);

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The local selectTime shadows the field, so a tap changes only tempTimePosition,
                // timeStart and timeEnd; the field selectTime is untouched, and the header label
                // waits for Complete.
                tempTimePosition = position;
                String selectTime = pastDaysList.get(position);
                timeStart = selectTime;
                timeEnd = selectTime;
                return true;
            }
        });


        // Selection changes need no handling here, since the tap listener already records the day.
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });

        TextView tv_reset = viewPop.findViewById(R.id.tv_reset);
        TextView tv_complete = viewPop.findViewById(R.id.tv_complete);
        LinearLayout item_bottom = viewPop.findViewById(R.id.item_bottom);
        tv_reset.setOnClickListener(new TimeResetClickListener());
        tv_complete.setOnClickListener(new TimeCompleteClickListener());
        //点击留白部分关闭弹窗
        item_bottom.setOnClickListener(new TimeBottomClickListener());

    }

    /**
     * Picks the selector style from the popup state. While a popup is showing, only the selector
     * named by showPopType takes the highlight color and an up arrow. Once it is hidden, both
     * selectors return to the plain color with down arrows, and showPopType is cleared to -1.
     * Callers therefore call this after showing and after dismissing.
     */
    public void showPopSelectUI() {
        if (popupWindow != null && popupWindow.isShowing()) {
            if (showPopType == 0) {//项目组
                UIUtils.setTextColor(tv_select_project, "#2151E7");
                UIUtils.setIcon(iv_select_project_arrow, R.mipmap.ic_triangle_arrow_up);
            } else if (1 == showPopType) {//时间
                UIUtils.setTextColor(tv_select_time, "#2151E7");
                UIUtils.setIcon(iv_select_time_arrow, R.mipmap.ic_triangle_arrow_up);
            }
            // Re-applied on each call and pushed with update so that the popup stays
            // non-focusable.
            popupWindow.setFocusable(false);
            popupWindow.update();
        } else {//弹窗隐藏时的icon
            UIUtils.setTextColor(tv_select_project, "#323233");
            UIUtils.setIcon(iv_select_project_arrow, R.mipmap.ic_triangle_arrow_down);
            UIUtils.setTextColor(tv_select_time, "#323233");
            UIUtils.setIcon(iv_select_time_arrow, R.mipmap.ic_triangle_arrow_down);
            showPopType = -1;
        }
    }

    /**
     * Scratch list of the selected tag positions, refilled by the project popup's onSelected.
     */
    List<Integer> tempProjectIdPostionList = new ArrayList<>();

    /**
     * Complete for the day popup: shows timeStart in the header, then sends timeStart with the
     * current project IDs and name to the fragment before closing.
     */
    class TimeCompleteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            LogUtils.e(mTag + "时间--tv_complete--timeStart:" + timeStart);
            LogUtils.e(mTag + "时间--tv_complete--projectIdList:" + projectIdList.toString() +
                    "  selectProjectName:" + selectProjectName);
            UIUtils.setText(tv_select_time, timeStart);
            fragment.setRequestData(timeStart, projectIdList, selectProjectName);
            popupWindow.dismiss();
            showPopSelectUI();
            fragment.showTitleTextByPopShow(0);
        }
    }

    /**
     * Reset from the day popup also clears the project choice, since resetData restores both.
     */
    class TimeResetClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            resetData();
        }
    }

    /**
     * A tap on the blank area closes the popup without sending anything, so any tapped name stays
     * in the label and any rebuilt ID list stays in place.
     */
    class PersonBottomClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            popupWindow.dismiss();
            showPopSelectUI();
            fragment.showTitleTextByPopShow(0);
        }
    }


    /**
     * Complete for the project popup sends the stored selectTime, not the day popup's timeStart,
     * together with the IDs rebuilt by onSelected.
     */
    class PersonCompleteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            fragment.setRequestData(selectTime, projectIdList, selectProjectName);
            popupWindow.dismiss();
            showPopSelectUI();
            fragment.showTitleTextByPopShow(0);
        }
    }


    /**
     * Reset from the project popup also moves the day back to index 0 of the list, through
     * resetData.
     */
    class PersonResetClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            resetData();
        }
    }


    /**
     * Same as the project popup's blank-area tap: dismiss, restore the styles, reset the title,
     * and send no request.
     */
    class TimeBottomClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            popupWindow.dismiss();
            showPopSelectUI();
            fragment.showTitleTextByPopShow(0);
        }
    }


    /**
     * Scrolls the fragment's list to position 1 before opening the day popup under the health row.
     */
    class TimeClickListener implements View.OnClickListener {

        @Override
        @NoDoubleClick(except = R.id.item_time)
        public void onClick(View v) {
            LogUtils.e(mTag + "item_time");
            fragment.moveToPosition(1);
            showSelectTimePop();
            item_time.setFocusable(true);
        }
    }

    /**
     * Same flow for the project popup; unlike the day selector, this one leaves the focusability
     * of item_person untouched.
     */
    class PersonClickListener implements View.OnClickListener {

        @Override
        @NoDoubleClick(except = R.id.item_person)
        public void onClick(View v) {
            LogUtils.e(mTag + "item_person");
            fragment.moveToPosition(1);
            showSelectPersonPop();
        }
    }

    class HealthDetailClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Passes the current project IDs, names, selected name and selectTime. The casts
            // require both lists to be ArrayList instances, which holds for the field defaults but
            // depends on what setProjectData received.
            HealthDetailActivity.startActivity(mContext, (ArrayList<Integer>) projectIdList,
                    (ArrayList<String>) projectNameList, selectProjectName, selectTime);
        }
    }


    class NucleinDetailClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, NucleinDetailActivity.class);
            // Adding 0 sets no flag, so the screen starts with default launch behavior and no
            // extras.
            intent.addFlags(0);
            mContext.startActivity(intent);
        }
    }

    class NucleinSetClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Starts the settings screen with no extras; it receives no selection from this
            // adapter.
            Intent intent = new Intent(mContext, NucleinSetActivity.class);
            intent.addFlags(0);
            mContext.startActivity(intent);
        }
    }

    class VaccineDetailClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Same arguments and the same ArrayList cast requirement as the health detail button.
            VaccineDetailActivity.startActivity(mContext, (ArrayList<Integer>) projectIdList,
                    (ArrayList<String>) projectNameList, selectProjectName, selectTime);
        }
    }

}
