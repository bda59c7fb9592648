/*
 * Shows a vaccination-detail screen: it reads project ids, names, a selected name and a time from
 * the launching Intent, requests the detail through VaccineDetailPresenter, and renders a header
 * of counts plus a project list in a RecyclerView. A separate team request fills projectBeanList
 * and projectNameList side by side, with a "全部" entry of id -1 at position 0, and the multi-select
 * popup maps chosen tag positions back to ids through projectBeanList. getData and every click
 * handler pass through AspectJ around advice (NetworkCheckAspect or NoDoubleClickAspect) using an
 * AroundClosure whose run calls the matching static Body method. projectIdList and
 * tempProjectIdPostionList are shared state: the intent, the popup listeners and reset write them,
 * and each request reads them.
 */
package com.beldeno.jjb.ui.activity.datamanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.common.lib_base.aop.aspectj.NetworkCheckAspect;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.SimpleRequestBean;
import com.beldeno.jjb.bean.datamanage.request.VaccineDetailRequestBean;
import com.beldeno.jjb.bean.datamanage.result.vaccine.VaccineDetailHeaderBean;
import com.beldeno.jjb.bean.datamanage.result.vaccine.VaccineDetailMultiBean;
import com.beldeno.jjb.bean.datamanage.result.vaccine.VaccineDetailResultBean;
import com.beldeno.jjb.bean.setting.UserProjectBean;
import com.beldeno.jjb.bean.setting.UserProjectTeamResultBean;
import com.beldeno.jjb.mvp.contract.UserProjectTeamContract;
import com.beldeno.jjb.mvp.contract.VaccineDetailContract;
import com.beldeno.jjb.mvp.presenter.UserProjectTeamPresenter;
import com.beldeno.jjb.mvp.presenter.VaccineDetailPresenter;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;
import com.beldeno.jjb.ui.activity.datamanage.adapter.vaccine.VaccineDetailMultiAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 疫苗接种详情 界面
 */
public class VaccineDetailActivity extends BaseUIActivity implements View.OnClickListener, VaccineDetailContract.View, UserProjectTeamContract.View {

    //切面使用的 连接点
    private static JoinPoint.StaticPart getDataJoinPoint;
    private static JoinPoint.StaticPart onClickJoinPoint;

    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;
    private TextView tv_select_project;
    private LinearLayout item_project;
    private TextView tv_time;
    private LinearLayout item_time;
    /**
     * Built in initData before getData runs, because getDataBody reads it through the activity
     * reference.
     */
    VaccineDetailPresenter mPresenter;
    private RecyclerView recyclerview;
    /**
     * The down and up arrows are toggled as a pair by showPopSelectUI, so exactly one shows at a
     * time.
     */
    ImageView iv_triangle_arrow_down_project;
    ImageView iv_triangle_arrow_up_project;
    //Intent 携带的  参数
    private static final String selectTime_Intent = "SELECT_TIME";
    private static final String selectProject_Intent = "SELECT_PROJECT";
    private static final String projectIdList_Intent = "PROJECT_ID_LIST";
    private static final String projectNameList_Intent = "PROJECT_NAME_LIST";
    /**
     * Set only when the launching Intent carries the SELECT_TIME extra; otherwise it stays null.
     */
    String selectTime;
    /**
     * Starts as "" rather than null, so the name comparison in getIntentData can call equals on it
     * even without the extra.
     */
    String selectProjectName = "";
    List<UserProjectBean> projectBeanList = new ArrayList<>();//接收 接口结果的 班组列表数据
    List<Integer> projectIdList = new ArrayList<>();//班组 id 集合
    List<String> projectNameList = new ArrayList<>();//班组名称集合
    /**
     * Positions index projectNameList and projectBeanList together, so position 0 is the "全部"
     * entry once the team list has arrived.
     */
    List<Integer> tempProjectIdPostionList = new ArrayList<>();//班组，保存要选中的位置，下标id  的集合

    static {
        // Runs once when the class is initialized, so both static parts exist before getData or
        // onClick can build a JoinPoint from them.
        initJoinPoints();
    }

    /**
     * Builds the static join-point descriptions for getData and onClick that the aspects receive
     * with each call.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("VaccineDetailActivity.java", VaccineDetailActivity.class);
        getDataJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getData", "com.beldeno.jjb.ui.activity.datamanage.VaccineDetailActivity", "",
                        "", "", "void"), 183);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.datamanage.VaccineDetailActivity",
                        "android.view.View", "v", "", "void"), 200);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_vaccine_detail;
    }

    @Override
    protected void initView() {
        // Views are looked up after setLayout's layout is inflated by the base class; the casts
        // fail if the ids change type.
        iv_title_left = (ImageButton) findViewById(R.id.iv_title_left);
        tv_title_center = (TextView) findViewById(R.id.tv_title_center);
        tb_center = (Toolbar) findViewById(R.id.tb_center);
        tv_select_project = (TextView) findViewById(R.id.tv_select_project);
        item_project = (LinearLayout) findViewById(R.id.item_project);
        tv_time = (TextView) findViewById(R.id.tv_time);
        item_time = (LinearLayout) findViewById(R.id.item_time);
        iv_triangle_arrow_down_project = (ImageView) findViewById(R.id.iv_triangle_arrow_down_project);
        iv_triangle_arrow_up_project = (ImageView) findViewById(R.id.iv_triangle_arrow_up_project);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        tv_title_center.setText("疫苗接种详情");

        // Only the project row and the back button get listeners; onClickBody handles just these
        // two ids.
        item_project.setOnClickListener(this);
        iv_title_left.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Order matters: the presenter must exist before getData, and getIntentData must run first
        // so the request carries the passed-in project ids. The team request starts earliest, but
        // its reply can arrive later and replace projectNameList.
        mPresenter = new VaccineDetailPresenter(this);
        getProjectListData();//查询 用户班组列表
        getIntentData();
        getData();
    }

    @Override
    protected void initListener() {
    }



    /**
     * 获取 上个界面携带的数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {

            // Reads the same keys that startActivity writes into the extras Bundle.
            String tempSelectTime = intent.getStringExtra(VaccineDetailActivity.selectTime_Intent);
            String tempSelectProjectName = intent.getStringExtra(VaccineDetailActivity.selectProject_Intent);
            ArrayList<Integer> projectIdListIntent = intent.getIntegerArrayListExtra(VaccineDetailActivity.projectIdList_Intent);
            ArrayList<String> projectNameListIntent = intent.getStringArrayListExtra(VaccineDetailActivity.projectNameList_Intent);

            // An absent or empty id list leaves the current projectIdList as is, so a request then
            // goes out with whatever it held.
            if (projectIdListIntent != null && projectIdListIntent.size() > 0) {
                projectIdList.clear();
                projectIdList.addAll(projectIdListIntent);
            }
            if (tempSelectTime != null) {
                selectTime = tempSelectTime;
            }
            if (tempSelectProjectName != null) {
                selectProjectName = tempSelectProjectName;
                // The header shows the passed-in name only when the extra is present; otherwise
                // the layout's own text stays.
                UIUtils.setText(tv_select_project, selectProjectName);
            }
            if (projectNameListIntent != null && projectNameListIntent.size() > 0) {
                projectNameList.clear();
                projectNameList.addAll(projectNameListIntent);
                //记录名称与所选名称相同的位置
                tempProjectIdPostionList.clear();
                // Records every position whose name equals the selected one. For names [A, B, A]
                // with "A" selected the result is [0, 2], which preselects both tags when the
                // popup opens.
                for (int i = 0; i < projectNameList.size(); i++) {
                    String s = projectNameList.get(i);
                    if (selectProjectName.equals(s)) {
                        tempProjectIdPostionList.add(i);
                    }
                }
                LogUtils.e(mTag + "getIntentData--tempProjectIdPostionList:" + tempProjectIdPostionList.toString());
            }
        }
    }


    /**
     * Entry point for callers: packs the four values under the keys that getIntentData reads back.
     */
    public static void startActivity(Context context, ArrayList<Integer> projectIdList,
                                     ArrayList<String> projectNameList, String selectProjectName,
                                     String selectTime) {
        Intent intent = new Intent(context, VaccineDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList(projectIdList_Intent, projectIdList);
        bundle.putStringArrayList(projectNameList_Intent, projectNameList);
        bundle.putString(selectProject_Intent, selectProjectName);
        bundle.putString(selectTime_Intent, selectTime);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 查询用户班组列表
     */
    private void getProjectListData() {
        // A separate presenter from the field mPresenter; this activity is passed as the
        // UserProjectTeamContract view, and showUserProjectTeamdResult is the override that fills
        // the team lists.
        UserProjectTeamPresenter mPresenter = new UserProjectTeamPresenter(this);
        SimpleRequestBean requestBean = new SimpleRequestBean();
        mPresenter.requestUserProjectTeam(requestBean);
    }





    //经 NetworkCheckAspect 检查网络后执行 getDataBody
    @NetworkCheck
    final void getData() {
        try {
            // The args array order {activity, joinPoint} must match the casts in
            // GetDataClosure.run; the advice decides whether to proceed into getDataBody.
            JoinPoint joinPoint = Factory.makeJP(getDataJoinPoint, this, this);
            NetworkCheckAspect aspect = NetworkCheckAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.aProceedingJoinPoint(new GetDataClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything the advice throws, checked or not, propagates unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Holds the request logic behind getData and is reached from getData via
     * GetDataClosure.
     */
    static final void getDataBody(VaccineDetailActivity activity, JoinPoint joinPoint) {
        // Builds the request straight from the shared projectIdList, so the popup's last selection
        // or a reset decides which projects are queried.
        VaccineDetailRequestBean requestBean = new VaccineDetailRequestBean();

        //判断是否选择了全部，若是，则不传任何的projectId
        if (activity.projectIdList.contains(-1)){
            // The id -1 comes from the "全部" entry at position 0. Selecting positions {0, 2} yields
            // [-1, id2], which is cleared to [], so any request containing "全部" asks for all
            // projects. The clear also changes the field itself, so later requests start from the
            // empty list.
            activity.projectIdList.clear();
        }
        requestBean.setProjectIdList(activity.projectIdList);
        activity.mPresenter.requestVaccineDetail(requestBean);
    }

    //经 NoDoubleClickAspect 防重复点击后执行 onClickBody
    @Override
    @NoDoubleClick
    public void onClick(View v) {
        try {
            // Same pattern as getData: {activity, view, joinPoint} must line up with
            // OnClickClosure.run's casts, and the click body runs only if NoDoubleClickAspect
            // proceeds.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(VaccineDetailActivity activity, View v, JoinPoint joinPoint) {
        // Ids other than the back button and the project row are ignored.
        switch (v.getId()) {
            case R.id.iv_title_left:
                activity.finish();
                break;
            case R.id.item_project:
                activity.showSelectPersonPop();
                break;
        }
    }

    /**
     * 项目选择 可多选
     */
    PopupWindow popupWindow;

    /**
     * Inflates a new popup on every open rather than reusing the old one; the tags, preselection
     * and listeners are rebuilt each time from the current lists.
     */
    public void showSelectPersonPop() {


        // Happens before the team list arrives, or when it came back empty: names passed in
        // have no project ids to pick.
        if (projectBeanList.size() <= 0) {
            ToastUtils.showLongToast("暂无项目组数据");
            // A popup from an earlier open is closed and the header is put back to its collapsed
            // look.
            if (popupWindow != null) {
                popupWindow.dismiss();
                showPopSelectUI();
            }
            return;
        }


        View viewPop = getLayoutInflater().inflate(R.layout.popupwindow_select_project, null);

        // The popup is focusable and 590 dp tall, matching the parent's width.
        popupWindow = new PopupWindow(viewPop, ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.dip2px(590), true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.popupwindow_bg));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow_Nucleic_List);
        // Dropped below the project row; the header then switches to the expanded look because
        // isShowing is now true.
        popupWindow.showAsDropDown(item_project);
        // A touch outside or back closes it too, so the header follows every dismiss.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showPopSelectUI();
            }
        });
        showPopSelectUI();


        // A TagFlowLayout inside the popup renders one TextView tag for each name.
        final LayoutInflater mInflater = LayoutInflater.from(this);
        TagFlowLayout mFlowLayout = (TagFlowLayout) viewPop.findViewById(R.id.id_flowlayout);
        TagAdapter<String> mAdapter;
        // The adapter uses projectNameList, so tag positions index projectBeanList the same way,
        // which onSelected relies on.
        mFlowLayout.setAdapter(mAdapter = new TagAdapter<String>(projectNameList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_flow_project_tv,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });

        //设置已选中的位置
        HashSet<Integer> mCheckedPosList = new HashSet<>();
        LogUtils.e("setSelectedList--projectIdList:" + projectIdList.toString());
        // Copies the remembered positions into a set, the type setSelectedList expects.
        for (int i = 0; i < tempProjectIdPostionList.size(); i++) {
            Integer preSelect = tempProjectIdPostionList.get(i);
            mCheckedPosList.add(preSelect);
        }

        //默认值
        if (mCheckedPosList.size() == 0) {//默认选中第一项
            // With nothing remembered, position 0 is preselected, which is "全部" after the team
            // list has arrived.
            mCheckedPosList.add(0);
        }

        mAdapter.setSelectedList(mCheckedPosList);
        //设置标签点击事件
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The header shows the most recently clicked name, even when several tags end up
                // selected.
                UIUtils.setText(tv_select_project, projectNameList.get(position));
                return true;
            }
        });

        /**
         * 当点击标签的状态发生改变的时候【选中或取消选中】，该方法就会被回调，返回当前被选中的标签的位置【Set<Integer>类型】
         */
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                //清空位置集合 和 id集合。再往集合里 添加数据
                tempProjectIdPostionList.clear();
                projectIdList.clear();
                //设置已选中的位置集合
                Iterator<Integer> iterator = selectPosSet.iterator();
                while (iterator.hasNext()) {
                    Integer nextInt = iterator.next();
                    tempProjectIdPostionList.add(nextInt);
                }
                LogUtils.e("tempProjectIdPostionList：" + tempProjectIdPostionList.toString());

                //通过已选的 position 从接口查询到的 数据 集合中，取出id   保存
                for (int i = 0; i < tempProjectIdPostionList.size(); i++) {
                    // Looks up each position in projectBeanList, which showUserProjectTeamdResult
                    // fills in the same order as projectNameList. Position 0 maps to id -1, which
                    // getDataBody later turns into an empty id list.
                    UserProjectBean userTeamBean = projectBeanList.get(tempProjectIdPostionList.get(i));
                    projectIdList.add(userTeamBean.getProjectId());
                }
                LogUtils.e("projectIdList:" + projectIdList.toString());
            }
        });
        TextView tv_reset = (TextView) viewPop.findViewById(R.id.tv_reset);
        TextView tv_complete = (TextView) viewPop.findViewById(R.id.tv_complete);
        LinearLayout item_bottom = (LinearLayout) viewPop.findViewById(R.id.item_bottom);
        // Reset clears the selection and queries again; Complete queries with the current
        // selection; a tap on the empty bottom area only closes the popup.
        tv_reset.setOnClickListener(new ResetClickListener(this));
        tv_complete.setOnClickListener(new CompleteClickListener(this));

        item_bottom.setOnClickListener(new BottomClickListener(this));
    }

    /**
     * 项目选择 重置数据
     */
    final void resetData() {
        // Closes the popup first, then clears both shared lists, so the next getData sends an
        // empty id list. Callable only after showSelectPersonPop has created popupWindow.
        popupWindow.dismiss();
        showPopSelectUI();
        projectIdList.clear();
        tempProjectIdPostionList.clear();
        // The header shows "全部人员" after a reset instead of a project name.
        UIUtils.setText(tv_select_project, "全部人员");
        getData();
    }

    /**
     * Syncs the header with the popup's visibility: blue text and up arrow while it shows, dark
     * text and down arrow otherwise. Needs popupWindow to have been created.
     */
    public void showPopSelectUI() {
        if (popupWindow.isShowing()) {
            //popupwindow 展开
            UIUtils.setTextColor(tv_select_project, "#2151E7");
            iv_triangle_arrow_up_project.setVisibility(View.VISIBLE);
            iv_triangle_arrow_down_project.setVisibility(View.GONE);
        } else {
            //popupwindow 收起
            UIUtils.setTextColor(tv_select_project, "#323233");
            iv_triangle_arrow_up_project.setVisibility(View.GONE);
            iv_triangle_arrow_down_project.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Empty, so a failed request leaves the previous list on screen without notice.
     */
    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showVaccineDetailResult(VaccineDetailResultBean resultData) {
        // Copies the totals into a header bean that the first row of the adapter displays.
        int allPersonCount = resultData.getAllPersonCount();
        int neverCount = resultData.getNeverCount();
        int onceCount = resultData.getOnceCount();
        int twiceCount = resultData.getTwiceCount();
        int thriceCount = resultData.getThriceCount();
        int projectCount = resultData.getProjectCount();
        int teamCount = resultData.getTeamCount();

        VaccineDetailHeaderBean vaccineDetailHeaderBean = new VaccineDetailHeaderBean();
        vaccineDetailHeaderBean.setAllPersonCount(allPersonCount);
        vaccineDetailHeaderBean.setNeverCount(neverCount);
        vaccineDetailHeaderBean.setOnceCount(onceCount);
        vaccineDetailHeaderBean.setTwiceCount(twiceCount);
        vaccineDetailHeaderBean.setThriceCount(thriceCount);
        vaccineDetailHeaderBean.setProjectCount(projectCount);
        vaccineDetailHeaderBean.setTeamCount(teamCount);
        vaccineDetailHeaderBean.setNow(resultData.getNow());

        List<VaccineDetailResultBean.ProjectListBean> projectList = resultData.getProjectList();

        // The list always has exactly two rows: the header of counts first, then one row holding
        // the whole project list.
        VaccineDetailMultiBean bean1 = new VaccineDetailMultiBean(VaccineDetailMultiBean.ITEM_HEADER,vaccineDetailHeaderBean);
        VaccineDetailMultiBean bean2 = new VaccineDetailMultiBean(VaccineDetailMultiBean.ITEM_PROJECT,projectList);
        List<VaccineDetailMultiBean> lists = new ArrayList<>();
        lists.add(bean1);
        lists.add(bean2);

        // A new layout manager and adapter are attached on every result, replacing what the
        // previous response showed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

        VaccineDetailMultiAdapter adapter = new VaccineDetailMultiAdapter(mContext, lists);
        adapter.bindToRecyclerView(recyclerview);

    }

    /**
     * 查询 用户班组列表     返回的结果
     */
    @Override
    public void showUserProjectTeamdResult(UserProjectTeamResultBean resultData) {



        List<UserProjectTeamResultBean.ListBean> list = resultData.getList();
        // A null or empty team list leaves both lists unchanged, so the popup then shows its "no
        // data" toast while nothing has loaded yet.
        if (list != null && list.size() > 0) {

            // Both lists are cleared and refilled together so that index i names the same project
            // in each.
            projectBeanList.clear();
            projectNameList.clear();
            for (int i = 0; i < list.size(); i++) {
                projectBeanList.add(new UserProjectBean(list.get(i).getProjectId(), list.get(i).getProjectName()));
                projectNameList.add(list.get(i).getProjectName());
            }
            // Prepends the "全部" entry with id -1 to both lists. For a reply of (12, X), (15, Y)
            // the beans are [(-1, 全部), (12, X), (15, Y)] and the names [全部, X, Y]; tag 2 then maps
            // to id 15.
            projectBeanList.add(0,new UserProjectBean(-1,"全部"));
            projectNameList.add(0,"全部");
        } else {
            LogUtils.e(mTag + "---showUserProjectTeamdResult--list == null");
        }
    }

    //不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so any Throwable leaves without being wrapped. The
        // RuntimeException return type is never produced; it only lets callers end with throw
        // rethrow(...).
        throw (T) thrown;
    }

    /**
     * Carries {activity, joinPoint} from getData; run calls getDataBody when the advice proceeds.
     */
    public static class GetDataClosure extends AroundClosure {

        public GetDataClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            // state is the args array handed to the constructor, so the element order is fixed by
            // the caller.
            Object[] state = this.state;
            VaccineDetailActivity.getDataBody((VaccineDetailActivity) state[0], (JoinPoint) state[1]);
            return null;
        }
    }

    /**
     * Carries {activity, view, joinPoint} from onClick to onClickBody.
     */
    public static class OnClickClosure extends AroundClosure {

        public OnClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            VaccineDetailActivity.onClickBody((VaccineDetailActivity) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    //重置 按钮的点击监听
    static class ResetClickListener implements View.OnClickListener {
        /**
         * The static part for this listener's own onClick, separate from the activity's.
         */
        private static JoinPoint.StaticPart onClickJoinPoint;
        final VaccineDetailActivity activity;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("VaccineDetailActivity.java", ResetClickListener.class);
            onClickJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.datamanage.VaccineDetailActivity$ResetClickListener",
                            "android.view.View", "v", "", "void"), 314);
        }

        /**
         * Holds the activity so the static body can reach resetData.
         */
        ResetClickListener(VaccineDetailActivity activity) {
            this.activity = activity;
        }

        static final void onClickBody(ResetClickListener listener, View view, JoinPoint joinPoint) {
            listener.activity.resetData();
        }

        @Override
        public void onClick(View view) {
            try {
                // Pairs with ResetClickClosure; the element order must match its casts.
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
                NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
                Object[] args = {this, view, joinPoint};
                aspect.aroundJoinPoint(new ResetClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Runs ResetClickListener.onClickBody when NoDoubleClickAspect proceeds.
     */
    public static class ResetClickClosure extends AroundClosure {

        public ResetClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            ResetClickListener.onClickBody((ResetClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    //完成 按钮的点击监听
    static class CompleteClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart onClickJoinPoint;
        final VaccineDetailActivity activity;

        static {
            initJoinPoints();
        }

        /**
         * Same setup as ResetClickListener, but with its own static part.
         */
        private static void initJoinPoints() {
            Factory factory = new Factory("VaccineDetailActivity.java", CompleteClickListener.class);
            onClickJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.datamanage.VaccineDetailActivity$CompleteClickListener",
                            "android.view.View", "v", "", "void"), 322);
        }

        CompleteClickListener(VaccineDetailActivity activity) {
            this.activity = activity;
        }

        static final void onClickBody(CompleteClickListener listener, View view, JoinPoint joinPoint) {
            //查询接口
            listener.activity.getData();
            // The request goes out with the selection made in the popup before the popup closes
            // and the header collapses.
            listener.activity.popupWindow.dismiss();
            listener.activity.showPopSelectUI();
        }

        @Override
        public void onClick(View view) {
            try {
                // Pairs with CompleteClickClosure in the same {listener, view, joinPoint} order.
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
                NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
                Object[] args = {this, view, joinPoint};
                aspect.aroundJoinPoint(new CompleteClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Runs CompleteClickListener.onClickBody when the advice proceeds.
     */
    public static class CompleteClickClosure extends AroundClosure {

        public CompleteClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            CompleteClickListener.onClickBody((CompleteClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    //弹窗底部空白区域的点击监听
    static class BottomClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart onClickJoinPoint;
        final VaccineDetailActivity activity;

        static {
            initJoinPoints();
        }

        /**
         * Builds this listener's own static part, just as the other two listeners do.
         */
        private static void initJoinPoints() {
            Factory factory = new Factory("VaccineDetailActivity.java", BottomClickListener.class);
            onClickJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.datamanage.VaccineDetailActivity$BottomClickListener",
                            "android.view.View", "v", "", "void"), 331);
        }

        BottomClickListener(VaccineDetailActivity activity) {
            this.activity = activity;
        }

        static final void onClickBody(BottomClickListener listener, View view, JoinPoint joinPoint) {
            // Only closes the popup; the selection made so far is kept for the next Complete or
            // getData.
            listener.activity.popupWindow.dismiss();
            listener.activity.showPopSelectUI();
        }

        @Override
        public void onClick(View view) {
            try {
                // Pairs with BottomClickClosure in the same order as the other listeners.
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
                NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
                Object[] args = {this, view, joinPoint};
                aspect.aroundJoinPoint(new BottomClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Runs BottomClickListener.onClickBody when NoDoubleClickAspect proceeds.
     */
    public static class BottomClickClosure extends AroundClosure {

        public BottomClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            BottomClickListener.onClickBody((BottomClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

}
