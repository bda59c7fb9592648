/*
 * Shows a nucleic acid report summary inside a DropDownMenu, with a project tab and a time tab
 * above a RecyclerView, and lets the user filter by project and by a time window. Start-up
 * requests the project team list and a first report. When the team list arrives, both tab popups
 * are built and handed to the menu. Tag taps and the popups' buttons write shared state
 * (projectIdList, selectTime, selectTimeName, selectTimePosition). getData sends that state to
 * NucleinDetailPresenter, and the result callback rebuilds the list adapter. showSelectTimePop is
 * a second way to choose the time, through a standalone PopupWindow below item_time, and
 * showPopSelectUI recolors the selector labels and arrows.
 */
package com.beldeno.jjb.ui.activity.datamanage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.StringUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.SimpleRequestBean;
import com.beldeno.jjb.bean.datamanage.request.NucleinDetailRequestBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinDetailHeaderBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinDetailMultiResultBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinDetailResultBean;
import com.beldeno.jjb.bean.setting.UserProjectBean;
import com.beldeno.jjb.bean.setting.UserProjectTeamResultBean;
import com.beldeno.jjb.mvp.contract.NucleinDetailContract;
import com.beldeno.jjb.mvp.contract.UserProjectTeamContract;
import com.beldeno.jjb.mvp.presenter.NucleinDetailPresenter;
import com.beldeno.jjb.mvp.presenter.UserProjectTeamPresenter;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;
import com.beldeno.jjb.ui.activity.datamanage.adapter.nuclein.NucleinDetailMultiAdapter;
import com.yyydjk.library.DropDownMenu;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 核酸报告详情
 */
public class NucleinDetailActivity extends BaseUIActivity implements View.OnClickListener,
        NucleinDetailContract.View, UserProjectTeamContract.View{

    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;

    private TextView tv_select_project;//所有项目组
    private LinearLayout item_person;//所有人员
    /**
     * Label for the chosen time window; resetData and the standalone time popup write to it, while
     * the menu's time tab shows its label through the tab text instead.
     */
    TextView tv_select_time;
    private LinearLayout item_time;
    /**
     * initView first binds this to the activity layout's input. showTimeView and showSelectTimePop
     * then rebind it to the input inside the popup they build, so the complete listeners read the
     * input of whichever popup was built last.
     */
    EditText et_time;
    ImageView iv_select_project_arrow;
    ImageView iv_select_time_arrow;
    /**
     * Hosts the project and time tabs and their popups; initDropDownMenu sets recyclerview as its
     * content view.
     */
    DropDownMenu dropDownMenu;
    /**本列表数据**/
    private RecyclerView recyclerview;
    /**
     * Report presenter only; the project team request uses its own presenter in
     * getProjectListData.
     */
    NucleinDetailPresenter mPresenter;

    /**显示哪一个弹出层**/
    int showPopType = -1;//-1-未选择，0-项目，1-时间

    /**
     * projectBeanList and projectNameList are kept parallel: index i names and identifies the same
     * project. Index 0 is the added 「全部」 entry with id -1, and tag positions from the project
     * popup index into both lists.
     */
    List<UserProjectBean> projectBeanList = new ArrayList<>();
    /**
     * Project ids that getData sends. It may hold -1 while 「全部」 is checked, and getData turns that
     * into an empty list.
     */
    List<Integer> projectIdList = new ArrayList<>();
    List<String> projectNameList = new ArrayList<>();
    ///选择了的项目位置信息
    List<Integer> tempProjectIdPostionList = new ArrayList<>();

    /**
     * Index into timeNameList of the chosen time tag: 0 is expired, 1 is twelve hours and 2 is
     * custom. It starts at 0, matching the initial selectTimeName.
     */
    int selectTimePosition;
    /**
     * The order is set in initData and matters, because the selectTime mapping and the custom-row
     * check use positions, not labels.
     */
    List<String> timeNameList = new ArrayList<>();
    /**
     * Label of the chosen window. It is shown as tab text, handed to the list adapter, and matched
     * against timeNameList to preselect a time tag.
     */
    String selectTimeName  = "到期人员";
    int selectTime  = 0;//0-到期，12-12小时内，其他时间(小时)-NN小时内


    @Override
    public int setLayout() {
        return R.layout.activity_nucleic_detail;
    }

    /**
     * Binds views and click targets only; data loading starts in initData.
     */
    @Override
    protected void initView() {
        iv_title_left = findViewById(R.id.iv_title_left);
        tv_title_center = findViewById(R.id.tv_title_center);
        tb_center = findViewById(R.id.tb_center);

        tv_select_project = findViewById(R.id.tv_select_project);
        item_person = findViewById(R.id.item_person);
        tv_select_time = findViewById(R.id.tv_select_time);
        item_time = findViewById(R.id.item_time);

        et_time = findViewById(R.id.et_time);
        iv_select_project_arrow = findViewById(R.id.iv_select_project_arrow);
        iv_select_time_arrow = findViewById(R.id.iv_select_time_arrow);
        dropDownMenu = findViewById(R.id.dropDownMenu);

        iv_title_left.setOnClickListener(this);
        item_person.setOnClickListener(this);
        item_time.setOnClickListener(this);

        tv_title_center.setText("核酸报告详情");

        // Built in code rather than found in the layout, because initDropDownMenu passes it to
        // DropDownMenu as the content shown under the tabs. showNucleinDetailResult later gives it
        // a layout manager and an adapter.
        recyclerview = new RecyclerView(this);
    }

    /**
     * Tab titles, in the same order as popupViews: project tab first, time tab second. headers[0]
     * is also the project tab text whenever 「全部」 is tapped, and the second title equals the
     * initial selectTimeName.
     */
    private String[] headers = { "全部人员", "到期人员"};

    /**
     * Popup bodies for the menu tabs. initDropDownMenu appends to this list without clearing it.
     */
    private List<View> popupViews = new ArrayList<>();


    /**
     * Builds both popups, with their tag lists and listeners, before handing them to the menu. It
     * needs projectNameList to be filled, so it runs from the team result callback.
     */
    private void initDropDownMenu(){
        View viewProject = getLayoutInflater().inflate(R.layout.popupwindow_select_project, null);
        View viewTime = getLayoutInflater().inflate(R.layout.popupwindow_select_time_nucleic, null);

        popupViews.add(viewProject);
        popupViews.add(viewTime);

        showProjectView(viewProject);
        showTimeView(viewTime);

        dropDownMenu.setDropDownMenu(Arrays.asList(headers),popupViews, recyclerview);
    }

    @Override
    protected void initData() {
        // The first report request below uses the defaults, selectTime 0 and an empty
        // projectIdList: expired persons across all projects.
        mPresenter = new NucleinDetailPresenter(this);
        getProjectListData();
        getData();
        // Positions 0, 1 and 2 here are what selectTimePosition and the selectTime mapping refer
        // to. 自定义时间 must stay last, since the custom-input row is shown for the last position.
        timeNameList.add("到期人员");
        timeNameList.add("12小时内");
        timeNameList.add("自定义时间");

    }

    /**
     * Requests the project team list. The answer arrives in showUserProjectTeamdResult, which
     * builds the dropdown.
     */
    private void getProjectListData(){
        // This local shadows the field mPresenter, which keeps pointing at the report presenter.
        UserProjectTeamPresenter mPresenter = new UserProjectTeamPresenter(this);
        SimpleRequestBean bean = new SimpleRequestBean();
        mPresenter.requestUserProjectTeam(bean);
    }

    /**
     * Sends the current filters: selectTime as the hour value and projectIdList as the project
     * filter. Project complete, time complete, reset and the standalone popup's complete button
     * all end here.
     */
    @NetworkCheck
    final void getData(){
        NucleinDetailRequestBean bean = new NucleinDetailRequestBean();
        bean.setHour(selectTime);
        //projectId集合
        if(projectIdList.contains(-1)){
            // Any selection containing the 「全部」 id -1 is sent as an empty list, so [-1, 7] becomes
            // []. This clears the shared field itself, while tempProjectIdPostionList keeps its
            // positions.
            projectIdList.clear();
        }
        bean.setProjectIdList(projectIdList);

        mPresenter.requestNucleinDetail(bean);
    }

    /**
     * Listeners are attached in initView and in the popup builders, so nothing is needed here.
     */
    @Override
    protected void initListener() {

    }


    @NoDoubleClick(except = {R.id.iv_title_left,R.id.item_time})
    @Override
    public void onClick(View v) {
        // Only the back button is handled; item_person and item_time are registered in initView
        // but fall through here.
        if(v.getId() == R.id.iv_title_left){
            finish();
        }
    }

    @Override
    public void showNucleinDetailResult(NucleinDetailResultBean resultData) {
        // Rebuilds the whole list on every result: a header row with the summary counts, then one
        // row holding the project list, in that order. A new layout manager and a new adapter
        // replace the previous ones each time, and the adapter receives the current
        // selectTimeName.
        List<NucleinDetailMultiResultBean> list = new ArrayList<>();
        NucleinDetailHeaderBean headerBean = new NucleinDetailHeaderBean();
        headerBean.setAllPersonCount(resultData.getAllPersonCount());
        headerBean.setCollectCount(resultData.getCollectCount());
        headerBean.setInvalidCount(resultData.getInvalidCount());
        headerBean.setNow(resultData.getNow());
        headerBean.setTeamCount(resultData.getTeamCount());
        headerBean.setProjectCount(resultData.getProjectCount());
        NucleinDetailMultiResultBean headerItem = new NucleinDetailMultiResultBean(NucleinDetailMultiResultBean.ITEM_HEADER,headerBean);
        NucleinDetailMultiResultBean projectItem = new NucleinDetailMultiResultBean(NucleinDetailMultiResultBean.ITEM_PROJECT,resultData.getProjectList());
        LogUtils.e(mTag + "resultData.getProjectList():"+resultData.getProjectList().size());

        list.add(headerItem);
        list.add(projectItem);
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(lm);
        NucleinDetailMultiAdapter adapter = new NucleinDetailMultiAdapter(mContext,list);
        adapter.setSelectTimeName(selectTimeName);
        adapter.bindToRecyclerView(recyclerview);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showUserProjectTeamdResult(UserProjectTeamResultBean resultData) {
        // Fills the project lists from the team response and then builds the dropdown. On a null
        // or empty list it returns early, so initDropDownMenu never runs and recyclerview is never
        // attached to the menu.
        List<UserProjectTeamResultBean.ListBean> list = resultData.getList();
        if(list==null || list.size()<=0){
            LogUtils.e(mTag + "---showUserProjectTeamdResult--list == null");
            return;
        }
        // Cleared first so a repeated response replaces the entries instead of appending
        // duplicates.
        projectBeanList.clear();
        projectNameList.clear();
        for(int i=0;i<list.size();i++){
            projectBeanList.add(new UserProjectBean(list.get(i).getProjectId(),list.get(i).getProjectName()));
            projectNameList.add(list.get(i).getProjectName());
        }

        // Inserting 「全部」 at index 0 in both lists shifts every project by one. Tag positions and
        // getData's -1 check depend on this entry.
        projectBeanList.add(0,new UserProjectBean(-1,"全部"));
        projectNameList.add(0,"全部");

        initDropDownMenu();
    }

    //======选择项目组===============================================================

    public void showProjectView(View viewPop){
        // When called from showUserProjectTeamdResult, 「全部」 has already been added, so the list
        // has at least one entry.
        if(projectNameList.size() <= 0){
            ToastUtils.showLongToast("暂无项目组数据");
            return;
        }

        // Selection is tracked by position. The initial check marks come from
        // tempProjectIdPostionList, or position 0 (「全部」) when that list is empty. A tap only
        // updates the tab text and the ids; the request waits for the complete button.
        LayoutInflater mInflater = LayoutInflater.from(this);
        TagFlowLayout mFlowLayout = (TagFlowLayout) viewPop.findViewById(R.id.id_flowlayout);

        TagAdapter mAdapter = new TagAdapter<String>(projectNameList)
        {
            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_flow_project_tv,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        mFlowLayout.setAdapter(mAdapter);

        HashSet<Integer> mCheckedPosList = new HashSet<>();
        LogUtils.e("setSelectedList--projectIdList:" + projectIdList.toString());

        for(int i = 0;i<tempProjectIdPostionList.size(); i++){
            Integer preSelect = tempProjectIdPostionList.get(i);
            mCheckedPosList.add(preSelect);
        }

        if(mCheckedPosList.size() == 0){
            mCheckedPosList.add(0);
        }
        mAdapter.setSelectedList(mCheckedPosList);

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
        {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent)
            {
                // Position 0 shows the general header 全部人员 rather than the list's own 全部 label.
                dropDownMenu.setTabText(position == 0 ? headers[0] : projectNameList.get(position));
                return true;
            }
        });

        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener()
        {
            @Override
            public void onSelected(Set<Integer> selectPosSet)
            {
                // Rebuilds positions and ids from the full selected set each time, so both lists
                // follow the current check marks. For example, {0, 2} gives positions [0, 2] and
                // ids [-1, id of the second project], which getData sends as [].
                tempProjectIdPostionList.clear();
                projectIdList.clear();
                Iterator it = selectPosSet.iterator();
                while (it.hasNext()) {
                    Integer next = (Integer) it.next();
                    tempProjectIdPostionList.add(next);
                }
                LogUtils.e("tempProjectIdPostionList："+tempProjectIdPostionList.toString());

                for(int i = 0;i<tempProjectIdPostionList.size(); i++){
                    UserProjectBean userProjectBean = projectBeanList.get(tempProjectIdPostionList.get(i));
                    projectIdList.add(userProjectBean.getProjectId());

                }
                LogUtils.e("projectIdList:"+projectIdList.toString());
            }
        });


        //设置确定、重置按钮事件
        final TextView tv_reset = viewPop.findViewById(R.id.tv_reset);
        final TextView tv_complete = viewPop.findViewById(R.id.tv_complete);
        final LinearLayout item_bottom = viewPop.findViewById(R.id.item_bottom);
        // Reset restores defaults and reloads. Complete sends the current filters and closes. The
        // bottom area only closes, leaving any changed selection pending for the next getData.
        tv_reset.setOnClickListener(new ProjectResetListener(this));
        tv_complete.setOnClickListener(new ProjectCompleteListener(this));
        item_bottom.setOnClickListener(new ProjectBottomListener(this));
    }




    //=======选择时间===============================================================
    LinearLayout item_custom_time;
    String etTime;
    public void showTimeView(View viewPop){
        // Rebinds item_custom_time and et_time to the views inside the menu's time popup.
        item_custom_time = (LinearLayout) viewPop.findViewById(R.id.item_custom_time);
        et_time = (EditText) viewPop.findViewById(R.id.et_time);
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        TagFlowLayout mFlowTimeLayout = (TagFlowLayout) viewPop.findViewById(R.id.id_flowlayout);

        TagAdapter mAdapter = new TagAdapter<String>(timeNameList)
        {
            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_flow_project_tv,
                        mFlowTimeLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        mFlowTimeLayout.setAdapter(mAdapter);

        //设置选择项
        HashSet<Integer> mCheckedPosList = new HashSet<>();
        // A custom window cannot be found by label, since selectTimeName then reads like N小时内, so
        // position 2 is checked directly and the input row is shown.
        if(selectTimePosition == 2){//当时是自定义时间的时候
            mCheckedPosList.add(2);
            //设置显示和获取自定义时间的数量
            UIUtils.setViewVisible(item_custom_time);
        }else {
            // Otherwise the position is found by label; for example, 12小时内 selects 1.
            for(int i = 0;i<timeNameList.size(); i++){
                String time = timeNameList.get(i);
                if(selectTimeName.equals(time)){
                    mCheckedPosList.add(i);
                }
            }
        }

        if(mCheckedPosList.size() == 0){
            mCheckedPosList.add(0);
        }
        LogUtils.e(mTag + "setSelectedList--mCheckedPosList:" + mCheckedPosList.toString());
        mAdapter.setSelectedList(mCheckedPosList);

        //选中事件
        mFlowTimeLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
        {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent)
            {
                // Position and label are stored first. If position 2 is tapped with empty or 0
                // input, the method returns before selectTime and the tab text change, and
                // selectTimeName stays 自定义时间 until the complete button supplies a value.
                selectTimePosition = position;
                if(position==timeNameList.size()-1){
                    //为自定义时间的时候需要显示
                    UIUtils.setViewVisible(item_custom_time);
                }else {
                    UIUtils.setViewGone(item_custom_time);
                }
                //获取时间
                selectTimeName = timeNameList.get(position);

                //选择项的值的判断
                if(selectTimePosition == 0){
                    selectTime = 0;//0-到期，12-12小时内
                }else if(1 == selectTimePosition) {
                    selectTime = 12;
                }else if(2 == selectTimePosition){//自定义时间
                    etTime = UIUtils.getEditText(et_time);
                    if(StringUtils.isNull(etTime)){
                        return false;
                    }else {
                        if("0".equals(etTime)){
                            return false;
                        }
                    }

                    selectTime = Integer.parseInt(etTime);
                    selectTimeName = selectTime+"小时内";
                }

                // A tap only updates state and tab text; no request is sent until complete.
                dropDownMenu.setTabText(selectTimeName);
                return true;
            }
        });

        mFlowTimeLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener()
        {
            @Override
            public void onSelected(Set<Integer> selectPosSet)
            {

            }
        });


        //设置确定、重置按钮事件
        final TextView tv_reset = viewPop.findViewById(R.id.tv_reset);
        final TextView tv_complete = viewPop.findViewById(R.id.tv_complete);
        final LinearLayout item_bottom = viewPop.findViewById(R.id.item_bottom);
        // The button roles match the project popup; complete also checks the custom input again
        // before loading.
        tv_reset.setOnClickListener(new TimeResetListener(this));
        tv_complete.setOnClickListener(new TimeCompleteListener(this));
        item_bottom.setOnClickListener(new TimeBottomListener(this));
    }

    /**
     * Static listener classes keep an explicit activity reference for the popup buttons. Besides
     * the project filter, resetData also sets the time window to 12 hours.
     */
    private static class ProjectResetListener implements View.OnClickListener{
        final NucleinDetailActivity activity;

        ProjectResetListener(NucleinDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Only the open tab can be named; it shows all projects again.
            this.activity.dropDownMenu.setTabText(this.activity.headers[0]);
            this.activity.resetData();
        }
    }

    /**
     * Applies the project selection: the request is sent first, then the menu closes.
     */
    private static class ProjectCompleteListener implements View.OnClickListener{
        final NucleinDetailActivity activity;

        ProjectCompleteListener(NucleinDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            this.activity.getData();
            this.activity.dropDownMenu.closeMenu();
        }
    }

    private static class ProjectBottomListener implements View.OnClickListener{
        final NucleinDetailActivity activity;

        ProjectBottomListener(NucleinDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            this.activity.dropDownMenu.closeMenu();
        }
    }

    /**
     * Reset from the time popup; resetData clears the project filter as well.
     */
    private static class TimeResetListener implements View.OnClickListener{
        final NucleinDetailActivity activity;

        TimeResetListener(NucleinDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Only the open tab can be named; it shows the 12 hour window resetData chooses.
            this.activity.dropDownMenu.setTabText("12小时内");
            this.activity.resetData();
        }
    }

    /**
     * Hides the keyboard first, since the custom input may have focus. It then derives selectTime
     * from selectTimePosition and sends the request. Empty or 0 custom input shows a toast and
     * returns with the menu still open and no request sent.
     */
    private static class TimeCompleteListener implements View.OnClickListener{
        final NucleinDetailActivity activity;

        TimeCompleteListener(NucleinDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            UIUtils.hideSoftKeyboard(this.activity.mActivity,activity.dropDownMenu);

            //选择项的值的判断
            if(activity.selectTimePosition == 0){
                activity.selectTime = 0;//0-到期，12-12小时内
            }else if(1 == activity.selectTimePosition) {
                activity.selectTime = 12;
            }else if(2 == activity.selectTimePosition){//自定义时间
                activity.etTime = UIUtils.getEditText(activity.et_time);
                if(StringUtils.isNull(activity.etTime)){
                    ToastUtils.showLongToast("请输入时间");
                    return;
                }else {
                    if("0".equals(activity.etTime)){
                        ToastUtils.showLongToast("不能输入0");
                        return;
                    }
                }
                // The custom label is computed here because a tag tap with empty input left it as
                // 自定义时间; for example, input 48 gives 48小时内.
                activity.selectTime = Integer.parseInt(activity.etTime);
                activity.selectTimeName = activity.selectTime+"小时内";
            }

            // The tab text is set before the menu closes, and the request goes out last with the
            // updated selectTime.
            this.activity.dropDownMenu.setTabText(activity.selectTimeName);
            this.activity.dropDownMenu.closeMenu();
            this.activity.getData();
        }
    }

    private static class TimeBottomListener implements View.OnClickListener{
        final NucleinDetailActivity activity;

        TimeBottomListener(NucleinDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            this.activity.dropDownMenu.closeMenu();
        }
    }

    /**
     * 重置
     */
    final void resetData(){
        // Closes any open tab and redraws the selector look before restoring defaults.
        dropDownMenu.closeMenu();
        showPopSelectUI();

        // An empty list means all projects in the request. Only the request ids are reset here;
        // tempProjectIdPostionList and the popup's check marks are left as they are.
        projectIdList.clear();
        UIUtils.setText(tv_select_project,"全部人员");
        // After a reset the defaults are the 12 hour window at position 1, not the initial expired
        // window at position 0.
        selectTime = 12;
        selectTimePosition = 1;
        selectTimeName = "12小时内";
        UIUtils.setText(tv_select_time,"12小时内");

        getData();
    }

    /*=========================pop弹出层============================================================*/
    public void showSelectTimePop() {

        //设置contentView
        final View viewPop = getLayoutInflater().inflate(R.layout.popupwindow_select_time_nucleic, null);
        // A focusable popup 580dp high, anchored under item_time. INPUT_METHOD_NEEDED and
        // SOFT_INPUT_ADJUST_RESIZE let the keyboard open for the custom hours input and resize the
        // popup instead of covering it.
        final PopupWindow popupWindow = new PopupWindow(viewPop, ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(580.0F), true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置显示
        popupWindow.showAsDropDown(item_time);
        //设置出现动画
        popupWindow.setAnimationStyle(R.style.PopupWindow_Nucleic_List);

        //刷新和显示UI
        showPopType = 1;
        // showPopType 1 tells showPopSelectUI to highlight the time selector.
        showPopSelectUI();

        // Rebinds item_custom_time and et_time to this popup's views, replacing those from the
        // menu's time popup.
        item_custom_time = (LinearLayout) viewPop.findViewById(R.id.item_custom_time);
        et_time = (EditText) viewPop.findViewById(R.id.et_time);
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        TagFlowLayout mFlowTimeLayout = (TagFlowLayout) viewPop.findViewById(R.id.id_flowlayout);

        TagAdapter mAdapter = new TagAdapter<String>(timeNameList)
        {
            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_flow_project_tv,
                        mFlowTimeLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        mFlowTimeLayout.setAdapter(mAdapter);

        //设置选择项
        HashSet<Integer> mCheckedPosList = new HashSet<>();
        if(selectTimePosition == 2){//当时是自定义时间的时候
            mCheckedPosList.add(2);
            //设置显示和获取自定义时间的数量
            UIUtils.setViewVisible(item_custom_time);
        }else {
            for(int i = 0;i<timeNameList.size(); i++){
                String time = timeNameList.get(i);
                if(selectTimeName.equals(time)){
                    mCheckedPosList.add(i);
                }
            }
        }
        if(mCheckedPosList.size() == 0){
            mCheckedPosList.add(0);
        }

        LogUtils.e(mTag + "setSelectedList--mCheckedPosList:" + mCheckedPosList.toString());
        mAdapter.setSelectedList(mCheckedPosList);

        mFlowTimeLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
        {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent)
            {
                // Unlike the menu tab, a tap here only records position and label and writes the
                // label to tv_select_time. selectTime is derived later, in
                // PopTimeCompleteListener.
                selectTimePosition = position;
                if(position==timeNameList.size()-1){
                    //为自定义时间的时候需要显示
                    UIUtils.setViewVisible(item_custom_time);
                }else {
                    UIUtils.setViewGone(item_custom_time);
                }

                //获取时间
                selectTimeName = timeNameList.get(position);

                UIUtils.setText(tv_select_time,selectTimeName);

                return true;
            }
        });

        mFlowTimeLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener()
        {
            @Override
            public void onSelected(Set<Integer> selectPosSet)
            {

            }
        });


        //设置确定、重置按钮事件
        final TextView tv_reset = viewPop.findViewById(R.id.tv_reset);
        final TextView tv_complete = viewPop.findViewById(R.id.tv_complete);
        final LinearLayout item_bottom = viewPop.findViewById(R.id.item_bottom);
        // Reset reloads defaults without dismissing the popup. Complete and the bottom area
        // receive the popup so they can dismiss it.
        tv_reset.setOnClickListener(new PopTimeResetListener(this));
        tv_complete.setOnClickListener(new PopTimeCompleteListener(this,popupWindow));
        item_bottom.setOnClickListener(new PopTimeBottomListener(this,popupWindow));
    }

    private static class PopTimeResetListener implements View.OnClickListener{
        final NucleinDetailActivity activity;

        PopTimeResetListener(NucleinDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            this.activity.resetData();
        }
    }

    /**
     * Uses the same derivation as TimeCompleteListener and also writes the custom label to
     * tv_select_time. Empty or 0 input shows a toast and keeps the popup open.
     */
    private static class PopTimeCompleteListener implements View.OnClickListener{
        final NucleinDetailActivity activity;
        final PopupWindow popupWindow;

        PopTimeCompleteListener(NucleinDetailActivity activity,PopupWindow popupWindow) {
            this.activity = activity;
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View v) {
            //选择项的值的判断
            if(activity.selectTimePosition == 0){
                activity.selectTime = 0;//0-到期，12-12小时内
            }else if(1 == activity.selectTimePosition) {
                activity.selectTime = 12;
            }else if(2 == activity.selectTimePosition){//自定义时间
                activity.etTime = UIUtils.getEditText(activity.et_time);
                if(StringUtils.isNull(activity.etTime)){
                    ToastUtils.showLongToast("请输入时间");
                    return;
                }else {
                    if("0".equals(activity.etTime)){
                        ToastUtils.showLongToast("不能输入0");
                        return;
                    }
                }
                activity.selectTime = Integer.parseInt(activity.etTime);
                activity.selectTimeName = activity.selectTime+"小时内";
                UIUtils.setText(activity.tv_select_time,activity.selectTime+"小时内");
            }

            // The request goes out first. showPopSelectUI runs after dismiss so the selectors are
            // redrawn once the popup has closed.
            this.activity.getData();
            popupWindow.dismiss();
            this.activity.showPopSelectUI();
        }
    }

    /**
     * Dismisses without a request. A label that a tag tap wrote to tv_select_time stays, but
     * selectTime keeps its previous value.
     */
    private static class PopTimeBottomListener implements View.OnClickListener{
        final NucleinDetailActivity activity;
        final PopupWindow popupWindow;

        PopTimeBottomListener(NucleinDetailActivity activity,PopupWindow popupWindow) {
            this.activity = activity;
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View v) {
            popupWindow.dismiss();
            this.activity.showPopSelectUI();
        }
    }

    /**
     * 显示pop弹出层的UI
     */
    public void showPopSelectUI(){
        // While the popup is showing, only the selector named by showPopType gets the highlight
        // color and an up arrow; any other showPopType, such as -1, changes nothing. When the
        // popup is null or closed, both selectors return to the default color with down arrows.
        if(popupWindow!=null && popupWindow.isShowing()){
            if(0 == showPopType){
                UIUtils.setTextColor(tv_select_project,"#2151E7");
                UIUtils.setIcon(iv_select_project_arrow,R.mipmap.ic_triangle_arrow_up);
            }else if(1 == showPopType ){
                UIUtils.setTextColor(tv_select_time,"#2151E7");
                UIUtils.setIcon(iv_select_time_arrow,R.mipmap.ic_triangle_arrow_up);
            }

        }else {
            UIUtils.setTextColor(tv_select_project,"#323233");
            UIUtils.setIcon(iv_select_project_arrow,R.mipmap.ic_triangle_arrow_down);
            UIUtils.setTextColor(tv_select_time,"#323233");
            UIUtils.setIcon(iv_select_time_arrow,R.mipmap.ic_triangle_arrow_down);
        }

    }

}
