/*
 * Shows the admin monitoring dashboard for a chosen date and set of projects, and loads the
 * project list used for filtering. Loading starts in initData and is repeated in onStart and
 * whenever the fragment is shown again: one request fetches the project list and another fetches
 * the monitor statistics. Either reply can arrive first, so both result callbacks hand the project
 * data to the adapter; whichever runs second does the hand-off. setRequestData lets the adapter
 * feed a new date and project filter back in, which triggers a fresh monitor request.
 */
package com.beldeno.jjb.ui.fragment.datamanage;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.StringUtils;
import com.common.lib_base.utils.TimeUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.SimpleRequestBean;
import com.beldeno.jjb.bean.datamanage.request.AdminMonitorRequestBean;
import com.beldeno.jjb.bean.datamanage.result.monitor.AdminMonitorMultiResultBean;
import com.beldeno.jjb.bean.datamanage.result.monitor.AdminMonitorPersonBean;
import com.beldeno.jjb.bean.datamanage.result.monitor.AdminMonitorResultBean;
import com.beldeno.jjb.bean.setting.UserProjectBean;
import com.beldeno.jjb.bean.setting.UserProjectTeamResultBean;
import com.beldeno.jjb.mvp.contract.AdminMonitorContract;
import com.beldeno.jjb.mvp.contract.UserProjectTeamContract;
import com.beldeno.jjb.mvp.presenter.AdminMonitorPresenter;
import com.beldeno.jjb.mvp.presenter.UserProjectTeamPresenter;
import com.beldeno.jjb.ui.fragment.base.BaseUIFragment;
import com.beldeno.jjb.ui.fragment.datamanage.adapter.DataManageMultiAdapter;

import java.util.ArrayList;
import java.util.List;

public class DataManageFragment extends BaseUIFragment implements AdminMonitorContract.View, UserProjectTeamContract.View {

    /**
     * Laid out again with a new layout manager on each monitor result, so lm always refers to the
     * manager of the current list.
     */
    RecyclerView recyclerview;
    LinearLayoutManager lm;
    TextView tv_title;

    AdminMonitorPresenter mAdminMonitorPresenter;
    /**
     * Filled by showUserProjectTeamdResult; index i here lines up with index i of projectNameList,
     * including the leading "全部" entry with id -1.
     */
    List<UserProjectBean> projectBeanList = new ArrayList<>();
    /**
     * May be replaced by the caller's list in setRequestData and is then shared with it by
     * reference.
     */
    List<Integer> projectIdList = new ArrayList<>();
    List<String> projectNameList = new ArrayList<>();

    DataManageMultiAdapter adapter;
    String selectTime;
    String selectProjectName = "";

    /**
     * Set to 1 by moveToPosition and reset to 0 whenever a new monitor result is shown.
     */
    int scrollType = 0;


    @Override
    public int setLayout() {
        return R.layout.fragment_main_data_manage_scrollview;
    }

    @Override
    public void initView(View view) {
        recyclerview = view.findViewById(R.id.recyclerview);
        tv_title = view.findViewById(R.id.tv_title);
    }

    @Override
    public void initData() {
        // The monitor presenter must exist before getMonitorData runs, because that method calls
        // it directly.
        mAdminMonitorPresenter = new AdminMonitorPresenter(this);
        //请求项目列表
        getProjectListData();
        selectTime = TimeUtils.getCurTimeStart();
        getMonitorData();
    }

    /**
     * 请求项目列表接口
     */
    private void getProjectListData() {
        // A new presenter is built on every call; its reply arrives in showUserProjectTeamdResult.
        UserProjectTeamPresenter mPresenter = new UserProjectTeamPresenter(this);
        SimpleRequestBean bean = new SimpleRequestBean();
        mPresenter.requestUserProjectTeam(bean);
    }

    /**
     * 请求健康统计列表接口
     */
    private void getMonitorData() {
        // Falls back to the current day's start when no date has been chosen yet.
        if (StringUtils.isNull(selectTime)) {
            selectTime = TimeUtils.getCurTimeStart();
        }
        // A date-only value of up to 10 characters (yyyy-MM-dd form) gets midnight appended, so
        // the request always carries a date and a time.
        if (selectTime.length() <= 10) {
            selectTime = selectTime + " 00:00:00";
        }
        // The -1 id belongs to the "全部" entry; if it is selected, the id list is sent empty.
        // Because of the shared reference, this also empties a list passed into setRequestData.
        if (projectIdList.contains(-1)) {
            projectIdList.clear();
        }

        AdminMonitorRequestBean bean = new AdminMonitorRequestBean();
        bean.setDate(selectTime);
        bean.setProjectIdList(projectIdList);
        mAdminMonitorPresenter.requestAdminMonitor(bean);
    }

    /**
     * Stores the filter chosen in the adapter and immediately re-requests the statistics with it.
     */
    public void setRequestData(String selectTime, List<Integer> projectIdList, String selectProjectName) {
        this.selectTime = selectTime;
        this.projectIdList = projectIdList;
        this.selectProjectName = selectProjectName;
        getMonitorData();
    }

    @Override
    public void initListener(View view) {
        //滑动标题
        scrollTitle();
    }

    @Override
    public void showAdminMonitordResult(AdminMonitorResultBean resultData) {
        // A new result resets the scroll flag and hides the floating title, because the list is
        // rebuilt from scratch below.
        scrollType = 0;
        UIUtils.setViewGone(tv_title);

        lm = new LinearLayoutManager(mContext);
        lm.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(lm);

        List<AdminMonitorMultiResultBean> list = new ArrayList<>();

        String now = resultData.getNow();
        int personCountAll = resultData.getPersonCountAll();
        int personCountMonitor = resultData.getPersonCountMonitor();

        AdminMonitorPersonBean personBean = new AdminMonitorPersonBean();
        personBean.setNow(now);
        personBean.setPersonCountAll(personCountAll);
        personBean.setPersonCountMonitor(personCountMonitor);

        AdminMonitorResultBean.HealthBean health = resultData.getHealth();
        AdminMonitorResultBean.NucleinBean nuclein = resultData.getNuclein();
        AdminMonitorResultBean.VaccineBean vaccine = resultData.getVaccine();

        // Rows are always in this order: header, health (together with the person counts),
        // nuclein, then vaccine. moveToPosition indexes into this order.
        AdminMonitorMultiResultBean bean1 = new AdminMonitorMultiResultBean(AdminMonitorMultiResultBean.ITEM_HEADER);
        AdminMonitorMultiResultBean bean2 = new AdminMonitorMultiResultBean(AdminMonitorMultiResultBean.ITEM_HEALTH, health, personBean);
        AdminMonitorMultiResultBean bean3 = new AdminMonitorMultiResultBean(AdminMonitorMultiResultBean.ITEM_NUCLEIN, nuclein);
        AdminMonitorMultiResultBean bean4 = new AdminMonitorMultiResultBean(AdminMonitorMultiResultBean.ITEM_VACCINE, vaccine);

        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        list.add(bean4);
        adapter = new DataManageMultiAdapter(mContext, list, this);
        adapter.bindToRecyclerView(recyclerview);
        // If the project list has not arrived yet, the adapter gets no project data here;
        // showUserProjectTeamdResult supplies it later.
        if (projectBeanList != null && projectBeanList.size() > 0) {
            adapter.setProjectData(projectBeanList, projectNameList, projectIdList, selectTime, selectProjectName);
        }
    }

    /**
     * Brings row n to the top of the list. If n is visible, the list scrolls by that child's top
     * offset; for example, with first 2 and last 5, n = 4 uses child index 2. Otherwise
     * scrollToPosition is used. Finally the list scrolls back by 1 dp.
     */
    public void moveToPosition(int n) {
        int firstItem = lm.findFirstVisibleItemPosition();
        int lastItem = lm.findLastVisibleItemPosition();
        if (n <= firstItem) {
            recyclerview.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = recyclerview.getChildAt(n - firstItem).getTop();
            recyclerview.scrollBy(0, top);
        } else {
            recyclerview.scrollToPosition(n);
        }
        recyclerview.scrollBy(0, -UIUtils.dp2px(1.0F));
        scrollType = 1;
    }

    /**
     * 根据isPopShow的值重新设置title的text
     *
     * @param isPopShow
     */
    public void showTitleTextByPopShow(int isPopShow) {
        // Only 0 and 1 change the title text; any other value leaves it as it is.
        if (0 == isPopShow) {
            UIUtils.setText(tv_title, "数据管理");
        } else if (1 == isPopShow) {
            UIUtils.setText(tv_title, "条件筛选");
        }
    }

    /**
     * 滑动标题
     */
    public void scrollTitle() {
        // The title's bottom edge is read once, when the listener is registered, and reused on
        // every scroll.
        final int tvTitleHeight = getTitleBottom();
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            View view;
            Rect currentViewRect = new Rect();

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                //判断显示隐藏
                view = lm.getChildAt(0);
                // Acts only while row 0 is the first visible row: the title appears once the
                // header's clipped top exceeds the title's bottom and hides otherwise. While any
                // other row is first, visibility stays unchanged.
                if (view.getLocalVisibleRect(currentViewRect)) {
                    if (lm.findFirstVisibleItemPosition() == 0) {
                        if (currentViewRect.top > tvTitleHeight) {
                            UIUtils.setViewVisible(tv_title);
                        } else {
                            UIUtils.setViewGone(tv_title);
                        }
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public int getTitleBottom() {
        return tv_title.getBottom();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showUserProjectTeamdResult(UserProjectTeamResultBean resultData) {
        List<UserProjectTeamResultBean.ListBean> list = resultData.getList();
        // An empty or missing list only logs the problem, and the previously loaded projects are
        // kept.
        if (list != null && list.size() > 0) {
            projectBeanList.clear();
            projectNameList.clear();
            for (int i = 0; i < list.size(); i++) {
                projectBeanList.add(new UserProjectBean(list.get(i).getProjectId(), list.get(i).getProjectName()));
                projectNameList.add(list.get(i).getProjectName());
            }
            // The "全部" entry with id -1 is inserted at index 0 in both lists, so their indexes
            // stay aligned.
            projectBeanList.add(0, new UserProjectBean(-1, "全部"));
            projectNameList.add(0, "全部");

            // Covers the case where the monitor result arrived first and the adapter already
            // exists.
            if (adapter != null) {
                adapter.setProjectData(projectBeanList, projectNameList, projectIdList, selectTime, selectProjectName);
            }
        } else {
            LogUtils.e(mTag + "---showUserProjectTeamdResult--list == null");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getProjectListData();
        getMonitorData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Both requests are repeated each time the fragment becomes visible again.
        if (!hidden) {
            getProjectListData();
            getMonitorData();
        }
    }

}
