/*
 * Shows a health-code breakdown for a set of projects over either one day or a seven-day span.
 * Data is requested through AdminHeathPresenter and drawn as a pie chart with a notice header and
 * list for a day, or as a bar chart plus a table for the week. initData fixes the default range,
 * builds the seven-day list, applies intent extras, asks for the team list and issues the first
 * query. The project popup rewrites projectIdList and tempProjectIdPostionList as tags change,
 * while the time popup stages its choice in temp fields until complete copies it into
 * requestTimeType, timeStart and timeEnd. getDataByTime routes that shared state to the day or
 * week request, and the matching show…Result callback swaps the visible container.
 */
package com.beldeno.jjb.ui.activity.datamanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.utils.DataUtils;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.StringUtils;
import com.common.lib_base.utils.TimeUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.SimpleRequestBean;
import com.beldeno.jjb.bean.datamanage.request.AdminHeathRequestBean;
import com.beldeno.jjb.bean.datamanage.request.AdminHeathWeeklyRequestBean;
import com.beldeno.jjb.bean.datamanage.result.health.AdminHeathResultBean;
import com.beldeno.jjb.bean.datamanage.result.health.AdminHeathWeekMultiResultBean;
import com.beldeno.jjb.bean.datamanage.result.health.AdminHeathWeeklyResultBean;
import com.beldeno.jjb.bean.setting.UserProjectBean;
import com.beldeno.jjb.bean.setting.UserProjectTeamResultBean;
import com.beldeno.jjb.helper.MPAndroidChartHelper;
import com.beldeno.jjb.mvp.contract.AdminHeathContract;
import com.beldeno.jjb.mvp.contract.UserProjectTeamContract;
import com.beldeno.jjb.mvp.presenter.AdminHeathPresenter;
import com.beldeno.jjb.mvp.presenter.UserProjectTeamPresenter;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;
import com.beldeno.jjb.ui.activity.datamanage.adapter.health.HealthDetailDayAdapter;
import com.beldeno.jjb.ui.activity.datamanage.adapter.health.HealthDetailWeekAdapter;
import com.beldeno.jjb.ui.view.TextViewMarquee;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Desc: 健康码详情
 */
public class HealthDetailActivity extends BaseUIActivity implements View.OnClickListener,
        AdminHeathContract.View, UserProjectTeamContract.View {

    /**
     * Extra keys shared by startActivity, which writes them, and getIntentData, which reads them
     * back.
     */
    private static final String projectIdList_Intent = "PROJECT_ID_LIST";
    private static final String projectNameList_Intent = "PROJECT_NAME_LIST";
    private static final String selectProject_Intent = "SELECT_PROJECT";
    private static final String selectTime_Intent = "SELECT_TIME";

    /**
     * Which popup was opened last: 0 for the project popup, 1 for the time popup. showPopSelectUI
     * reads it to decide which header to highlight while a popup is showing.
     */
    int showPopType = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_data_project_team_health_detail;
    }

    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;
    TextView tv_select_project;
    ImageView iv_select_project_arrow;
    TextView tv_select_time;
    ImageView iv_select_time_arrow;
    private LinearLayout item_person, item_time;
    PopupWindow popupWindow;

    private LinearLayout item_data_day,item_data_week;
    private RecyclerView recyclerview_day;
    private RecyclerView recyclerview_table_day;
    private RecyclerView recyclerview_week;
    private TextView tv_notice;
    private PieChart chart_health_code;
    private TextView tv_current_day;
    private BarChart barchart;
    private BarChart chart;

    AdminHeathPresenter mPresenter;

    private RelativeLayout item_notice;


    /**
     * Binds the title bar, both filter headers and the day and week containers. The back button
     * and both headers route through onClick.
     */
    @Override
    protected void initView() {
        iv_title_left = findViewById(R.id.iv_title_left);
        tv_title_center = findViewById(R.id.tv_title_center);
        tb_center = findViewById(R.id.tb_center);

        item_person = findViewById(R.id.item_person);
        item_time = findViewById(R.id.item_time);
        tv_select_project = findViewById(R.id.tv_select_project);
        tv_select_time = findViewById(R.id.tv_select_time);

        iv_select_project_arrow = findViewById(R.id.iv_select_project_arrow);
        iv_select_time_arrow = findViewById(R.id.iv_select_time_arrow);

        item_data_day = findViewById(R.id.item_data_day);
        recyclerview_day = findViewById(R.id.recyclerview_day);
        recyclerview_table_day = findViewById(R.id.recyclerview_table_day);

        recyclerview_week = findViewById(R.id.recyclerview_week);
        item_data_week = findViewById(R.id.item_data_week);

        tv_title_center.setText("健康码详情");

        iv_title_left.setOnClickListener(this);
        item_person.setOnClickListener(this);
        item_time.setOnClickListener(this);
    }

    /**
     * Request range sent to the server; requestDataHandle pads date-only values in place. The week
     * bounds come from pastDaysList index 6 (start) and index 0 (end). The Show variants are their
     * month-day forms with dashes turned into slashes, joined as start-end in the header and
     * popup.
     */
    String timeStart,timeEnd,weekTimeStart,weekTimeEnd,weekTimeStartShow,weekTimeEndShow;
    String selectProjectName="";
    /**
     * Day choices for the time popup, filled once by getFastSevenDay. It must hold at least seven
     * entries because index 6 is read directly.
     */
    ArrayList<String> pastDaysList = new ArrayList<>();
    /**
     * Filled only by showUserProjectTeamdResult, with an entry of id -1 named 全部 at index 0. Its
     * positions therefore line up with projectNameList and with tag positions in the project
     * popup.
     */
    List<UserProjectBean> projectBeanList = new ArrayList<>();
    /**
     * Ids sent with each request. A list that contains -1 is cleared by requestDataHandle before
     * sending.
     */
    List<Integer> projectIdList = new ArrayList<>();
    List<String> projectNameList = new ArrayList<>();
    /**
     * Tag positions checked in the project popup, kept so that reopening the popup restores the
     * same checks.
     */
    List<Integer> tempProjectIdPostionList = new ArrayList<>();
    /**
     * 0 requests a single day and 1 the seven-day span; any other value makes getDataByTime send
     * nothing.
     */
    int requestTimeType = 0;
    /**
     * Index into pastDaysList of the day tag last clicked. Complete in day mode reads it to build
     * the range, and it starts at 0.
     */
    int tempTimePosition;
    /**
     * The time popup's choice, which complete applies to requestTimeType, timeStart and timeEnd.
     */
    int tempTimeType;
    /**
     * Staged bounds for the time popup. In day mode complete overwrites them from
     * tempTimePosition, so only week mode relies on them.
     */
    String tempTimeStart, tempTimeEnd;

    @Override
    protected void initData() {
        // Order matters: getFastSevenDay must run before getIntentData, whose time matching scans
        // pastDaysList. getIntentData must run before getDataByTime so the intent's time and ids
        // reach the first request. The team list comes back later through the
        // showUserProjectTeamdResult callback.
        mPresenter = new AdminHeathPresenter(this);

        // The time header starts on today's date until getIntentData or a popup replaces it.
        UIUtils.setText(tv_select_time,TimeUtils.getCurYearMonthDay());

        getCurDay();
        getFastSevenDay();

        getIntentData();

        getProjectListData();

        getDataByTime();
    }

    private void getIntentData() {
        // Applies each extra only when it is present. A non-empty id list replaces projectIdList,
        // a time becomes both ends of a one-day range, and a name becomes the project header text.
        Intent intent = getIntent();
        if (intent != null) {
            String time = intent.getStringExtra(selectTime_Intent);
            String name = intent.getStringExtra(selectProject_Intent);
            ArrayList<Integer> projectIdListExtra = intent.getIntegerArrayListExtra(projectIdList_Intent);
            ArrayList<String> projectNameListExtra = intent.getStringArrayListExtra(projectNameList_Intent);

            if (projectIdListExtra != null && projectIdListExtra.size() > 0) {
                projectIdList.clear();
                projectIdList.addAll(projectIdListExtra);
            }
            if (time != null) {
                // The time is normalised through TimeUtils.getYearMonthDay and used for both
                // bounds; requestDataHandle later widens a bare date to 00:00:00 through 23:59:59.
                time = TimeUtils.getYearMonthDay(time);
                timeStart = time;
                timeEnd = time;
                UIUtils.setText(tv_select_time,time);
                if (pastDaysList.size() > 0) {
                    // The loop has no break, so when several days match, the last matching index
                    // wins. With no match tempTimePosition keeps its previous value, which is 0 on
                    // first use.
                    for (int i=0;i<pastDaysList.size();i++){
                        if (time.equals(pastDaysList.get(i))){
                            tempTimePosition = i;
                        }
                    }
                }
            }
            if (name != null) {
                selectProjectName = name;
                UIUtils.setText(tv_select_project,name);
            }
            if (projectNameListExtra != null && projectNameListExtra.size() > 0) {
                projectNameList.clear();
                projectNameList.addAll(projectNameListExtra);

                tempProjectIdPostionList.clear();
                LogUtils.e(mTag + "selectProjectName:" + selectProjectName );
                LogUtils.e(mTag + "projectNameList:" + projectNameList.toString() );
                // Every position whose name equals selectProjectName is recorded, so duplicate
                // names check several tags. The positions index into the intent's list, which
                // showUserProjectTeamdResult replaces once the team list loads.
                for (int i = 0; i < projectNameList.size(); i++) {
                    if (selectProjectName.equals(projectNameList.get(i))){
                        tempProjectIdPostionList.add(i);
                    }
                }
                LogUtils.e(mTag + "getIntentData--tempProjectIdPostionList:" + tempProjectIdPostionList.toString());
            }
        }
    }

    public static void startActivity(Context context, ArrayList<Integer> projectIdList, ArrayList<String> projectNameList,
                                     String selectProjectName, String selectTime) {
        // Packs all four values into one bundle under the shared keys. getIntentData skips any
        // extra that is null, and also skips the two lists when they are empty.
        Intent intent = new Intent(context, HealthDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList(projectIdList_Intent, projectIdList);
        bundle.putStringArrayList(projectNameList_Intent, projectNameList);
        bundle.putString(selectProject_Intent, selectProjectName);
        bundle.putString(selectTime_Intent, selectTime);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @NetworkCheck
    final void getDataByTime() {
        // Dispatches on requestTimeType: 0 sends the day request and 1 sends the week request.
        if (requestTimeType == 0) {
            getDayData();
        } else if (1 == requestTimeType) {
            getWeekData();
        }
    }

    private void getProjectListData() {
        // The reply comes back through showUserProjectTeamdResult. This local presenter is
        // separate from the mPresenter field used for health data.
        UserProjectTeamPresenter mPresenter = new UserProjectTeamPresenter(this);
        SimpleRequestBean bean = new SimpleRequestBean();
        mPresenter.requestUserProjectTeam(bean);
    }

    private void getFastSevenDay() {
        // Index 6 becomes the week start and index 0 the week end, matching resetData's use of
        // index 0 as its default day.
        pastDaysList.addAll(TimeUtils.getPastDaysList(7));
        weekTimeStart = pastDaysList.get(6);
        weekTimeEnd = pastDaysList.get(0);
        weekTimeStartShow = TimeUtils.getMonthDay(pastDaysList.get(6)).replace("-","/");
        weekTimeEndShow = TimeUtils.getMonthDay(pastDaysList.get(0)).replace("-","/");
    }

    @Override
    protected void initListener() {
    }

    @NetworkCheck
    private void getWeekData() {
        // Pads the range and resolves the 全部 id before building the weekly request; the reply
        // lands in showAdminHeathWeeklyResult.
        requestDataHandle();

        AdminHeathWeeklyRequestBean bean = new AdminHeathWeeklyRequestBean();
        bean.setStartTime(timeStart);
        bean.setEndTime(timeEnd);
        bean.setProjectIdList(projectIdList);

        mPresenter.requestAdminHeathWeekly(bean);
    }

    private void requestDataHandle() {
        // A value of at most ten characters is treated as a bare date: the start gets " 00:00:00"
        // and the end " 23:59:59", which turns one date into a whole-day range. Longer values pass
        // unchanged, and because the fields are changed in place, repeated calls never pad twice.
        if (timeStart.length() <= 10) {
            timeStart = timeStart + " 00:00:00";
        }
        if (timeEnd.length() <= 10) {
            timeEnd = timeEnd + " 23:59:59";
        }

        // -1 is the id of the 全部 entry. Selecting it together with other tags still clears the
        // whole list; for example, ids [-1, 7] are sent as an empty list.
        if (projectIdList.contains(-1)) {
            projectIdList.clear();
        }
    }

    private void getDayData() {
        // Same preparation as getWeekData; the reply lands in showAdminHeathResult.
        requestDataHandle();

        AdminHeathRequestBean bean = new AdminHeathRequestBean();
        bean.setStartTime(timeStart);
        bean.setEndTime(timeEnd);
        bean.setProjectIdList(projectIdList);

        mPresenter.requestAdminHeath(bean);
    }

    private void getCurDay() {
        // Default range for the first request, taken from TimeUtils rather than from pastDaysList.
        timeStart = TimeUtils.getCurTimeStart();
        timeEnd = TimeUtils.getCurTimeEnd();
    }

    /**
     * Until the team list has loaded no name has a project id to pick. Any open popup is closed
     * and the header arrows are reset before returning.
     */
    public void showSelectPersonPop() {
        if (projectBeanList.size() <= 0) {
            ToastUtils.showLongToast("暂无项目组数据");
            if (popupWindow != null) {
                popupWindow.dismiss();
                showPopSelectUI();
            }
            return;
        }

        View viewPop = getLayoutInflater().inflate(R.layout.popupwindow_select_project, null);
        // The height is a fixed 1850 pixels, and the popup hangs below the project header.
        popupWindow = new PopupWindow(viewPop, ViewGroup.LayoutParams.MATCH_PARENT, 1850, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.popupwindow_bg));//点击外部取消
        popupWindow.setOutsideTouchable(true);
        //设置PopupWindow不获取焦点
        popupWindow.setFocusable(false);

        popupWindow.update();
        popupWindow.showAsDropDown(item_person);
        popupWindow.setAnimationStyle(R.style.PopupWindow_Nucleic_List);

        // Set before showPopSelectUI so that the project header is highlighted; the popup is
        // already showing at this point.
        showPopType = 0;
        showPopSelectUI();

        LayoutInflater mInflater = LayoutInflater.from(this);
        TagFlowLayout mFlowLayout = viewPop.findViewById(R.id.id_flowlayout);
        TagAdapter<String> mAdapter;
        // The tags are built straight from projectNameList, so tag position i maps to
        // projectBeanList entry i.
        mFlowLayout.setAdapter(mAdapter = new TagAdapter<String>(projectNameList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_flow_project_tv, mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        Set<Integer> mCheckedPosList = new HashSet<>();
        LogUtils.e(mTag + "setSelectedList--projectIdList:" + projectIdList.toString());
        LogUtils.e(mTag + "setSelectedList--tempProjectIdPostionList:" + tempProjectIdPostionList.toString());

        // Restores earlier checks; for example, stored positions [2, 3] check those two tags. With
        // none stored, tag 0 (全部) is checked. This only marks tags and leaves projectIdList as it
        // is.
        if (tempProjectIdPostionList.size() > 0) {
            //如果有选中
            for (int i = 0; i < tempProjectIdPostionList.size(); i++) {
                int preSelect = tempProjectIdPostionList.get(i);
                mCheckedPosList.add(preSelect);
            }
        }
        if (mCheckedPosList.size() == 0) {
            //默认都没有选中则默认第一个全部
            mCheckedPosList.add(0);
        }

        LogUtils.e(mTag + "mCheckedPosList:" + mCheckedPosList.toString());
        mAdapter.setSelectedList(mCheckedPosList);

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Runs on every tag click, whether it checks or unchecks. It shows the clicked
                // name in the header even when several tags are checked.
                UIUtils.setText(tv_select_project, projectNameList.get(position));

                return true;
            }
        });

        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Both lists are rebuilt from the whole selected set on each change, so
                // projectIdList follows the tags at once rather than waiting for complete. For
                // example, positions {0, 2} map to ids [-1, id at position 2], which
                // requestDataHandle then clears to mean 全部.
                tempProjectIdPostionList.clear();
                projectIdList.clear();
                for (Integer next : selectPosSet) {
                    tempProjectIdPostionList.add(next);
                }
                LogUtils.e("tempProjectIdPostionList：" + tempProjectIdPostionList.toString());
                for (int i = 0; i < tempProjectIdPostionList.size(); i++) {
                    UserProjectBean userProjectBean = projectBeanList.get(tempProjectIdPostionList.get(i));
                    projectIdList.add(userProjectBean.getProjectId());
                }
                LogUtils.e("projectIdList:" + projectIdList.toString());
            }
        });


        TextView tv_reset = viewPop.findViewById(R.id.tv_reset);
        TextView tv_complete = viewPop.findViewById(R.id.tv_complete);
        LinearLayout item_bottom = viewPop.findViewById(R.id.item_bottom);

        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            @NoDoubleClick
            public void onClick(View v) {
                resetData();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            @NoDoubleClick
            public void onClick(View v) {
                // The project choice is already in projectIdList, so complete only has to query
                // with the current time settings and close.
                getDataByTime();

                popupWindow.dismiss();
                showPopSelectUI();
            }
        });
        item_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            @NoDoubleClick
            public void onClick(View v) {
                // Closing through the bottom area keeps any tag changes already written to
                // projectIdList, but sends no request.
                popupWindow.dismiss();
                showPopSelectUI();
            }
        });
    }

    final void resetData() {
        // Requires popupWindow to be set, which holds whenever a popup button calls this. It
        // clears both project lists, sets the header to 全部人员, returns to day mode and queries at
        // once.
        popupWindow.dismiss();
        showPopSelectUI();

        projectIdList.clear();
        tempProjectIdPostionList.clear();
        UIUtils.setText(tv_select_project,"全部人员");
        // Index 0 is a bare date, so requestDataHandle widens it to a full day before the request.
        timeStart = pastDaysList.get(0);
        timeEnd = timeStart;
        UIUtils.setText(tv_select_time,timeStart);

        requestTimeType = 0;
        getDataByTime();
    }

    public void showSelectTimePop() {
        // isFirst is not changed anywhere in this class. Every opening of the time popup therefore
        // starts its choice in day mode with the seven-day bounds; only complete applies it.
        if (isFirst){
            tempTimeType = 0;
            tempTimeStart = weekTimeStart;
            tempTimeEnd = weekTimeEnd;
        }

        View viewPop = getLayoutInflater().inflate(R.layout.popupwindow_select_time, null);
        // Same fixed size and anchor as the project popup, with input-method and resize settings
        // added.
        popupWindow = new PopupWindow(viewPop, ViewGroup.LayoutParams.MATCH_PARENT, 1850, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.popupwindow_bg));//点击外部取消
        popupWindow.setOutsideTouchable(true);
        //设置PopupWindow不获取焦点
        popupWindow.setFocusable(false);

        popupWindow.update();
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAsDropDown(item_person);
        popupWindow.setAnimationStyle(R.style.PopupWindow_Nucleic_List);

        // Marks the time header for highlighting by showPopSelectUI.
        showPopType = 1;
        showPopSelectUI();

        LayoutInflater mInflater = LayoutInflater.from(this);
        TagFlowLayout mFlowLayout = viewPop.findViewById(R.id.id_flowlayout);
        TagAdapter<String> mAdapter;
        mFlowLayout.setAdapter(mAdapter = new TagAdapter<String>(pastDaysList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_flow_project_tv, mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        // Checks the day tag at tempTimePosition, whether or not the last request was a week
        // request.
        mAdapter.setSelectedList(tempTimePosition);
        LogUtils.e("tempTimePosition:" + tempTimePosition );

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Only tempTimePosition decides the day that complete requests; the tempTimeStart
                // set here is overwritten there in day mode.
                tempTimePosition = position;
                String selectTime = pastDaysList.get(position);
                tempTimeStart = selectTime;
                tempTimeStart = selectTime;

                return true;
            }
        });

        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });

        LinearLayout item_select_time_week,item_select_time_day;
        ImageView iv_week_selected,iv_week_select_no,iv_day_selected,iv_day_select_no;

        item_select_time_week = viewPop.findViewById(R.id.item_select_time_week);
        item_select_time_day = viewPop.findViewById(R.id.item_select_time_day);
        TextView tv_week_show = viewPop.findViewById(R.id.tv_week_show);
        iv_week_selected = viewPop.findViewById(R.id.iv_week_selected);
        iv_week_select_no = viewPop.findViewById(R.id.iv_week_select_no);
        iv_day_selected = viewPop.findViewById(R.id.iv_day_selected);
        iv_day_select_no = viewPop.findViewById(R.id.iv_day_select_no);

        // The week label is the same text that complete writes into the time header in week mode.
        UIUtils.setText(tv_week_show,weekTimeStartShow+"-"+weekTimeEndShow);

        item_select_time_week.setOnClickListener(new View.OnClickListener() {
            @Override
            @NoDoubleClick
            public void onClick(View v) {
                // Week mode hides the day tags and stages the seven-day bounds. The checked day
                // tag is kept for a later switch back to day mode.
                UIUtils.setViewVisible(iv_day_select_no);
                UIUtils.setViewVisible(iv_week_selected);
                UIUtils.setViewGone(iv_day_selected);
                UIUtils.setViewGone(iv_week_select_no);
                UIUtils.setViewVisible(tv_week_show);
                UIUtils.setViewGone(mFlowLayout);

                tempTimeStart = weekTimeStart;
                tempTimeEnd = weekTimeEnd;

                tempTimeType = 1;
            }
        });
        item_select_time_day.setOnClickListener(new View.OnClickListener() {
            @Override
            @NoDoubleClick
            public void onClick(View v) {
                // Day mode leaves tempTimeStart and tempTimeEnd as they are, since complete
                // rebuilds the range from tempTimePosition.
                UIUtils.setViewVisible(iv_day_selected);
                UIUtils.setViewVisible(iv_week_select_no);
                UIUtils.setViewGone(iv_day_select_no);
                UIUtils.setViewGone(iv_week_selected);
                UIUtils.setViewVisible(mFlowLayout);
                UIUtils.setViewGone(tv_week_show);

                tempTimeType = 0;
            }
        });

        TextView tv_reset = viewPop.findViewById(R.id.tv_reset);
        TextView tv_complete = viewPop.findViewById(R.id.tv_complete);
        LinearLayout item_bottom = viewPop.findViewById(R.id.item_bottom);

        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            @NoDoubleClick
            public void onClick(View v) {
                resetData();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            @NoDoubleClick
            public void onClick(View v) {
                // The temp values are applied first, then day mode overrides both bounds. For
                // example, with tempTimePosition 3 both bounds become pastDaysList[3], later
                // padded to that day's 00:00:00 through 23:59:59. In week mode the bounds stay
                // pastDaysList[6] to pastDaysList[0].
                requestTimeType = tempTimeType;
                timeStart = tempTimeStart;
                timeEnd = tempTimeEnd;
                LogUtils.e(mTag + "tv_complete--requestTimeType:" + requestTimeType + "  "
                        + "tempTimePosition:" + tempTimePosition + "  "+ "timeStart:" + timeStart);
                if (requestTimeType == 0) {
                    timeStart = pastDaysList.get(tempTimePosition);
                    timeEnd = pastDaysList.get(tempTimePosition);

                    UIUtils.setText(tv_select_time, timeStart);
                    LogUtils.e(mTag + "tempTimePosition:" + tempTimePosition + "  "+ "timeStart:" + timeStart);
                } else if (1 == requestTimeType) {
                    UIUtils.setText(tv_select_time, weekTimeStartShow+"-"+weekTimeEndShow);
                    LogUtils.e(mTag + "weekTimeStartShow:" + weekTimeStartShow + "  "+ "weekTimeEndShow:" + weekTimeEndShow);
                }
                getDataByTime();

                // Dismiss comes before showPopSelectUI, so the popup is no longer showing and both
                // headers return to their normal colour and down arrows.
                popupWindow.dismiss();
                showPopSelectUI();
            }
        });
        item_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            @NoDoubleClick
            public void onClick(View v) {
                popupWindow.dismiss();
                showPopSelectUI();
            }
        });
    }


    public void showPopSelectUI() {
        // While a popup shows, only the header named by showPopType turns blue with an up arrow;
        // otherwise both headers are reset. Callers run this right after showing and right after
        // dismissing.
        if (popupWindow != null && popupWindow.isShowing()) {
            if (showPopType == 0) {
                UIUtils.setTextColor(tv_select_project, "#2151E7");
                UIUtils.setIcon(iv_select_project_arrow, R.mipmap.ic_triangle_arrow_up);
            } else if (1 == showPopType) {
                UIUtils.setTextColor(tv_select_time, "#2151E7");
                UIUtils.setIcon(iv_select_time_arrow, R.mipmap.ic_triangle_arrow_up);
            }
        } else {
            UIUtils.setTextColor(tv_select_project, "#323233");
            UIUtils.setIcon(iv_select_project_arrow, R.mipmap.ic_triangle_arrow_down);

            UIUtils.setTextColor(tv_select_time, "#323233");
            UIUtils.setIcon(iv_select_time_arrow, R.mipmap.ic_triangle_arrow_down);
        }
    }

    @Override
    @NoDoubleClick(except = {R.id.item_notice, R.id.item_time})
    public void onClick(View v) {
        // Back closes the screen, and the two headers open their popups.
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.item_person:
                showSelectPersonPop();
                break;
            case R.id.item_time:
                showSelectTimePop();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showLongToast(msg);
    }


    @Override
    public void showAdminHeathResult(AdminHeathResultBean resultData) {
        // Each reply builds a new layout manager and adapter, replacing the previous list and
        // header.
        item_data_day.setVisibility(View.VISIBLE);
        item_data_week.setVisibility(View.GONE);

        List<AdminHeathResultBean.ProjectListBean> projectList = resultData.getProjectList();
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_day.setLayoutManager(lm);
        HealthDetailDayAdapter mHealthDetailDayAdapter = new HealthDetailDayAdapter(R.layout.item_health_detail_day_list_cardview, projectList);
        mHealthDetailDayAdapter.bindToRecyclerView(recyclerview_day);

        // The header with notices, chart and totals is added only for a non-empty project list;
        // otherwise the adapter shows the empty page.
        if (projectList != null && projectList.size() > 0) {
            View headerView = getLayoutInflater().inflate(R.layout.item_health_detail_day_header, (ViewGroup) recyclerview_day.getParent(), false);
            mHealthDetailDayAdapter.addHeaderView(headerView);

            TextView tv_current_day = headerView.findViewById(R.id.tv_current_day);
            RelativeLayout item_notice_red = headerView.findViewById(R.id.item_notice_red);
            RelativeLayout item_notice_yellow = headerView.findViewById(R.id.item_notice_yellow);
            TextView tv_notice_red_title = headerView.findViewById(R.id.tv_notice_red_title);
            TextViewMarquee tv_notice_red = headerView.findViewById(R.id.tv_notice_red);
            TextView tv_notice_yellow_title = headerView.findViewById(R.id.tv_notice_yellow_title);
            TextViewMarquee tv_notice_yellow = headerView.findViewById(R.id.tv_notice_yellow);
            chart_health_code = headerView.findViewById(R.id.chart_health_code);
            TextView tv_total_num = headerView.findViewById(R.id.tv_total_num);

            String redNotice = resultData.getRedNotice();
            if (StringUtils.isNull(redNotice)){
                item_notice_red.setVisibility(View.GONE);
            }else{
                item_notice_red.setVisibility(View.VISIBLE);

                // The notice is split on 名: the part before the first 名 becomes the title with 名:
                // appended, and the next part becomes the scrolling text. For example, "A名B" gives
                // the title "A名:" and the text "B". The notice must contain 名 followed by more
                // text, because element 1 is read without a check.
                String[] redNoticeArray = redNotice.split("名");
                UIUtils.setText(tv_notice_red_title,redNoticeArray[0]+"名:");
                UIUtils.setText(tv_notice_red,redNoticeArray[1]);
            }
            String yellowNotice = resultData.getYellowNotice();
            if (StringUtils.isNull(yellowNotice)){
                item_notice_yellow.setVisibility(View.GONE);
            }else{
                item_notice_yellow.setVisibility(View.VISIBLE);

                // Same split as the red notice, with the same need for text after the first 名.
                String[] yellowNoticeArray = yellowNotice.split("名");
                UIUtils.setText(tv_notice_yellow_title,yellowNoticeArray[0]+"名:");
                UIUtils.setText(tv_notice_yellow,yellowNoticeArray[1]);
            }

            UIUtils.setText(tv_current_day, resultData.getNow() + "");
            UIUtils.setText(tv_total_num, "总人数 " + resultData.getAllPersonCount() + "（已监控"+resultData.getPersonCountMonitor()+"人）");

            // The chart is configured and given its legend before data is set on it.
            initChartHealthView();
            setChartHealthData(resultData);

        } else {
            LogUtils.e("projectList == null");
            mHealthDetailDayAdapter.setEmptyView(R.layout.page_empty, (ViewGroup) recyclerview_day.getParent());
        }
    }

    private void setChartHealthData(AdminHeathResultBean resultData) {
        // Each slice value is its count divided by the total, computed as strings by
        // DataUtils.divide and parsed back to float. For example, counts 6, 3 and 1 give a total
        // of 10 and slices of 6/10, 3/10 and 1/10, labelled 6人, 3人 and 1人.
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        int countGreen = resultData.getCountGreen();
        int countYellow = resultData.getCountYellow();
        int countRed = resultData.getCountRed();
        int totalNum = countGreen + countYellow + countRed;
        float greenPercent = Float.parseFloat(DataUtils.divide(countGreen + "", totalNum + ""));
        float yellowPercent = Float.parseFloat(DataUtils.divide(countYellow + "", totalNum + ""));
        float redPercent = Float.parseFloat(DataUtils.divide(countRed + "", totalNum + ""));

        // A colour is added only alongside its entry, which keeps entries and colours in the same
        // order. Zero slices are left out: green is tested on its fraction, the others on their
        // counts.
        if (greenPercent != 0) {
            entries.add(new PieEntry(greenPercent,  countGreen + "人"));
            colors.add(UIUtils.str2Color("#6AA96C"));
        }
        if (countYellow != 0) {
            entries.add(new PieEntry(yellowPercent,  countYellow + "人"));
            colors.add(UIUtils.str2Color("#F8C026"));
        }
        if (countRed != 0) {
            entries.add(new PieEntry(redPercent, countRed + "人"));
            colors.add(UIUtils.str2Color("#E44141"));
        }

        MPAndroidChartHelper.setPieChartData(chart_health_code, entries, colors,totalNum);
    }

    private void initChartHealthView() {
        // The legend always lists red, yellow and green in the slice colours, whether or not each
        // slice exists.
        MPAndroidChartHelper.setPieChartView(chart_health_code, true);
        LegendEntry redLegend = new LegendEntry("红码", Legend.LegendForm.CIRCLE, 10, 2, null, UIUtils.str2Color("#E44141"));
        LegendEntry yellowLegend = new LegendEntry("黄码", Legend.LegendForm.CIRCLE, 10, 2, null, UIUtils.str2Color("#F8C026"));
        LegendEntry greenLegend = new LegendEntry("绿码", Legend.LegendForm.CIRCLE, 10, 2, null, UIUtils.str2Color("#6AA96C"));
        LegendEntry[] legendEntries = {redLegend, yellowLegend, greenLegend};

        MPAndroidChartHelper.setPieChartLegend(chart_health_code, legendEntries, 1);
    }


    @Override
    public void showAdminHeathWeeklyResult(AdminHeathWeeklyResultBean resultData) {
        // The week container is shown even when the list is empty; in that case the list is not
        // rebound.
        item_data_day.setVisibility(View.GONE);
        item_data_week.setVisibility(View.VISIBLE);

        List<AdminHeathWeeklyResultBean.HealthListBean> healthList = resultData.getHealthList();
        if (healthList != null && healthList.size() > 0) {
            LinearLayoutManager lm = new LinearLayoutManager(mContext);
            lm.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerview_week.setLayoutManager(lm);

            List<AdminHeathWeekMultiResultBean> list = new ArrayList<>();

            // Two rows share the same healthList, tagged BAR_CHART and TABLE in that order.
            AdminHeathWeekMultiResultBean bean = new AdminHeathWeekMultiResultBean(AdminHeathWeekMultiResultBean.BAR_CHART, healthList);
            AdminHeathWeekMultiResultBean bean1 = new AdminHeathWeekMultiResultBean(AdminHeathWeekMultiResultBean.TABLE, healthList);
            list.add(bean);
            list.add(bean1);

            HealthDetailWeekAdapter adapter = new HealthDetailWeekAdapter(mContext,list);
            adapter.bindToRecyclerView(recyclerview_week);
        } else {
            LogUtils.e("healthList == null");
        }
    }

   boolean isFirst = true;
    @Override
    public void showUserProjectTeamdResult(UserProjectTeamResultBean resultData) {
        List<UserProjectTeamResultBean.ListBean> list = resultData.getList();
        // Both lists are rebuilt only for a non-empty reply. Otherwise they keep their previous
        // contents, and on the first load projectBeanList stays empty, so the project popup only
        // shows its toast.
        if (list != null && list.size() > 0) {
            projectBeanList.clear();
            projectNameList.clear();

            for (int i = 0; i < list.size(); i++) {
                projectBeanList.add(new UserProjectBean(list.get(i).getProjectId(), list.get(i).getProjectName()));
                projectNameList.add(list.get(i).getProjectName());
            }
            // 全部 with id -1 is inserted after the loop at index 0, shifting every team by one so
            // that tag positions and bean positions still match. For example, teams t1 and t2 give
            // names [全部, t1, t2] and ids [-1, id1, id2].
            projectBeanList.add(0, new UserProjectBean(-1, "全部"));
            projectNameList.add(0, "全部");
        } else {
            LogUtils.e(mTag + "---showUserProjectTeamdResult--list == null");
        }
    }
}
