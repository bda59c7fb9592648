/*
 * Hosts the main screen, whose three bottom tabs depend on the stored role. Role 0 gets the home,
 * nucleic and user-center fragments, and roles 1 and 2 get the data-manage, visitor and
 * user-center fragments. initView binds the tab views and reads the role from local config.
 * initData asks UserInfoMainPresenter for the user's info, and only when showUserInfoResult
 * arrives are the values saved locally, the fragments created and the first tab shown. Tab clicks
 * pass through NoDoubleClickAspect as a join point with a closure before onClickAroundBody routes
 * them by role, and every fragment shares the mMainLayout container, switched by hiding all known
 * fragments and showing one.
 */
package com.beldeno.jjb.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.common.lib_base.common.local.AppLocalConfigHandler;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.account.modify.ModifyAreaResultBean;
import com.beldeno.jjb.bean.account.userinfo.UserInfoRequestBean;
import com.beldeno.jjb.bean.account.userinfo.UserInfoResultBean;
import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.mvp.contract.UserInfoMainContract;
import com.beldeno.jjb.mvp.presenter.UserInfoMainPresenter;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;
import com.beldeno.jjb.ui.fragment.NucleicFragment;
import com.beldeno.jjb.ui.fragment.UserCenterFragment;
import com.beldeno.jjb.ui.fragment.datamanage.DataManageFragment;
import com.beldeno.jjb.ui.fragment.datavisitor.DataVisitorFragment;
import com.beldeno.jjb.ui.fragment.home.HomeFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 主页
 */
public class MainActivity extends BaseUIActivity implements View.OnClickListener,
        UserInfoMainContract.View {

    /**
     * The layout must contain mMainLayout, the three item_ containers and their icon and label
     * views, because initView looks each of them up by those ids.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_main;
    }

    // 不保存状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void initView() {
        // The container is also registered for clicks, but its id matches no case in
        // clickShowStaff or clickShowManager, so such clicks reach the aspect and then do nothing.
        mMainLayout = (FrameLayout) findViewById(R.id.mMainLayout);
        mMainLayout.setOnClickListener(this);

        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        item_left = (LinearLayout) findViewById(R.id.item_left);
        item_left.setOnClickListener(this);

        iv_center = (ImageView) findViewById(R.id.iv_center);
        tv_center = (TextView) findViewById(R.id.tv_center);
        item_center = (LinearLayout) findViewById(R.id.item_center);
        item_center.setOnClickListener(this);

        iv_right = (ImageView) findViewById(R.id.iv_right);
        tv_right = (TextView) findViewById(R.id.tv_right);
        item_right = (LinearLayout) findViewById(R.id.item_right);
        item_right.setOnClickListener(this);

        // The role is read once here, before the user info request is made; saveUserInfoLocalData
        // does not refresh this field, so showUIByRole later works from this value.
        localConfig = AppLocalConfigHandler.create(getApplicationContext(), IAppLocalConfig.class);
        role = localConfig.getRole();
    }

    /**
     * 区分管理人员和服务人员
     * 管理人员：数据管理、访客数据、个人中心
     * 服务人员：首页、核酸点、个人中心
     */
    private void showUIByRole() {
        // A role other than 0, 1 or 2 creates no fragments and leaves the tab labels unset, and
        // onClickAroundBody ignores clicks for it as well.
        if (0 == role) {
            initFragmentStaff();
            checkMainTabStaff(0);
        } else if (1 == role || 2 == role) {
            initFragmentManager();
            checkMainTabManager(0);
        }
    }

    /**
     * The request bean is sent empty; within this class, showUserInfoResult is the only route to
     * showUIByRole, so no tab content appears until that result arrives.
     */
    @Override
    protected void initData() {
        //请求个人中心信息用于本地化
        mUserInfoMainPresenter = new UserInfoMainPresenter(this);
        UserInfoRequestBean requestBean = new UserInfoRequestBean();
        mUserInfoMainPresenter.requestUserInfoData(requestBean);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Role code read from local config: 0 selects the staff tabs, 1 or 2 the manager tabs.
     */
    int role;
    IAppLocalConfig localConfig;

    private ImageView iv_left, iv_center, iv_right;
    private TextView tv_left, tv_center, tv_right;
    private LinearLayout item_left, item_center, item_right;

    /**
     * Each fragment field doubles as an "already added" flag, since the init methods add a
     * fragment only while its field is null; the transaction fields just keep the last transaction
     * used for an add.
     */
    FragmentTransaction mHomeTransaction = null;
    HomeFragment mHomeFragment;
    FragmentTransaction mNucleicTransaction = null;
    NucleicFragment mNucleicFragment;
    FragmentTransaction mUserCenterTransaction = null;
    UserCenterFragment mUserCenterFragment;
    FragmentTransaction mDataManageTransaction = null;
    DataManageFragment mDataManageFragment;
    FragmentTransaction mDataVisitorTransaction = null;
    DataVisitorFragment mDataVisitorFragment;

    private FrameLayout mMainLayout;

    /**
     * Adds the manager fragments once each to the same container; a repeat call adds nothing
     * twice, and the user-center fragment is shared with the staff set. Every fragment is added
     * visible, and checkMainTabManager(0) right after hides all but one in a later transaction,
     * which the FragmentManager runs after these commits.
     */
    private void initFragmentManager() {
        if (mDataManageFragment == null) {
            mDataManageFragment = new DataManageFragment();
            mDataManageTransaction = getSupportFragmentManager().beginTransaction();
            mDataManageTransaction.add(R.id.mMainLayout, mDataManageFragment);
            mDataManageTransaction.commit();
        }

        if (mDataVisitorFragment == null) {
            mDataVisitorFragment = new DataVisitorFragment();
            mDataManageTransaction = getSupportFragmentManager().beginTransaction();
            mDataManageTransaction.add(R.id.mMainLayout, mDataVisitorFragment);
            mDataManageTransaction.commit();
        }

        if (mUserCenterFragment == null) {
            mUserCenterFragment = new UserCenterFragment();
            mUserCenterTransaction = getSupportFragmentManager().beginTransaction();
            mUserCenterTransaction.add(R.id.mMainLayout, mUserCenterFragment);
            mUserCenterTransaction.commit();
        }

        // Only the labels are set here; the icons and colours are set by checkMainTabManager.
        tv_left.setText("数据管理");
        tv_center.setText("访客数据");
        tv_right.setText("个人中心");
    }

    /**
     * Staff counterpart of initFragmentManager, with the same once-only null guards and the shared
     * user-center fragment.
     */
    private void initFragmentStaff() {
        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment();
            mHomeTransaction = getSupportFragmentManager().beginTransaction();
            mHomeTransaction.add(R.id.mMainLayout, mHomeFragment);
            mHomeTransaction.commit();
        }
        if (mNucleicFragment == null) {
            mNucleicFragment = new NucleicFragment();
            mNucleicTransaction = getSupportFragmentManager().beginTransaction();
            mNucleicTransaction.add(R.id.mMainLayout, mNucleicFragment);
            mNucleicTransaction.commit();
        }
        if (mUserCenterFragment == null) {
            mUserCenterFragment = new UserCenterFragment();
            mUserCenterTransaction = getSupportFragmentManager().beginTransaction();
            mUserCenterTransaction.add(R.id.mMainLayout, mUserCenterFragment);
            mUserCenterTransaction.commit();
        }

        tv_left.setText("首页");
        tv_center.setText("核酸点");
        tv_right.setText("个人中心");
    }

    /**
     * 数据管理
     * 访客数据
     * 个人中心
     */
    private void checkMainTabManager(int postion) {
        // Positions 0, 1 and 2 map to the left, centre and right slots, and any other value
        // changes nothing. Each case shows its fragment, gives the chosen slot its selected icon
        // and selected text colour, and resets the other two slots to their defaults.
        switch (postion) {
            // 数据管理
            case 0:
                showFragment(mDataManageFragment);
                iv_left.setImageResource(R.mipmap.ic_main_tab_data_manage_selected);
                iv_center.setImageResource(R.mipmap.ic_main_tab_visitor);
                iv_right.setImageResource(R.mipmap.ic_main_tab_user_center);
                tv_left.setTextColor(getResources().getColor(R.color.text_main_tab_selected));
                tv_center.setTextColor(getResources().getColor(R.color.text_main_tab_default));
                tv_right.setTextColor(getResources().getColor(R.color.text_main_tab_default));
                break;
            // 访客数据
            case 1:
                showFragment(mDataVisitorFragment);
                iv_left.setImageResource(R.mipmap.ic_main_tab_data_manage);
                iv_center.setImageResource(R.mipmap.ic_main_tab_visitor_selected);
                iv_right.setImageResource(R.mipmap.ic_main_tab_user_center);
                tv_left.setTextColor(getResources().getColor(R.color.text_main_tab_default));
                tv_center.setTextColor(getResources().getColor(R.color.text_main_tab_selected));
                tv_right.setTextColor(getResources().getColor(R.color.text_main_tab_default));
                break;
            // 个人中心
            case 2:
                showFragment(mUserCenterFragment);
                iv_left.setImageResource(R.mipmap.ic_main_tab_data_manage);
                iv_center.setImageResource(R.mipmap.ic_main_tab_visitor);
                iv_right.setImageResource(R.mipmap.ic_main_tab_user_center_selected);
                tv_left.setTextColor(getResources().getColor(R.color.text_main_tab_default));
                tv_center.setTextColor(getResources().getColor(R.color.text_main_tab_default));
                tv_right.setTextColor(getResources().getColor(R.color.text_main_tab_selected));
                break;
        }
    }

    /**
     * 首页
     * 核酸点
     * 个人中心
     */
    private void checkMainTabStaff(int postion) {
        // Same scheme as checkMainTabManager with the staff icons: for example, 1 shows
        // mNucleicFragment and highlights only the centre slot.
        switch (postion) {
            // 首页
            case 0:
                showFragment(mHomeFragment);
                iv_left.setImageResource(R.mipmap.ic_main_tab_home_selected);
                iv_center.setImageResource(R.mipmap.ic_main_tab_nucleic);
                iv_right.setImageResource(R.mipmap.ic_main_tab_user_center);
                tv_left.setTextColor(getResources().getColor(R.color.text_main_tab_selected));
                tv_center.setTextColor(getResources().getColor(R.color.text_main_tab_default));
                tv_right.setTextColor(getResources().getColor(R.color.text_main_tab_default));
                break;
            // 核酸点
            case 1:
                showFragment(mNucleicFragment);
                iv_left.setImageResource(R.mipmap.ic_main_tab_home);
                iv_center.setImageResource(R.mipmap.ic_main_tab_nucleic_selected);
                iv_right.setImageResource(R.mipmap.ic_main_tab_user_center);
                tv_left.setTextColor(getResources().getColor(R.color.text_main_tab_default));
                tv_center.setTextColor(getResources().getColor(R.color.text_main_tab_selected));
                tv_right.setTextColor(getResources().getColor(R.color.text_main_tab_default));
                break;
            // 个人中心
            case 2:
                showFragment(mUserCenterFragment);
                iv_left.setImageResource(R.mipmap.ic_main_tab_home);
                iv_center.setImageResource(R.mipmap.ic_main_tab_nucleic);
                iv_right.setImageResource(R.mipmap.ic_main_tab_user_center_selected);
                tv_left.setTextColor(getResources().getColor(R.color.text_main_tab_default));
                tv_center.setTextColor(getResources().getColor(R.color.text_main_tab_default));
                tv_right.setTextColor(getResources().getColor(R.color.text_main_tab_selected));
                break;
        }
    }

    /* fragment管理 */
    private void showFragment(Fragment fragment) {
        // A null fragment is skipped, so the call is a no-op if the fragments have not yet been
        // created.
        if (fragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Hides every non-null fragment from both role sets inside the same transaction as the
            // show, so after the commit only the requested one is visible in the shared container.
            hideAllFragment(transaction);
            transaction.show(fragment);
            // commitAllowingStateLoss lets this run after the activity state has been saved, where
            // commit would throw IllegalStateException; such a change can be lost if the activity
            // is recreated.
            transaction.commitAllowingStateLoss();
        }
    }

    private void hideAllFragment(FragmentTransaction transaction) {
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mNucleicFragment != null) {
            transaction.hide(mNucleicFragment);
        }
        if (mUserCenterFragment != null) {
            transaction.hide(mUserCenterFragment);
        }

        if (mDataManageFragment != null) {
            transaction.hide(mDataManageFragment);
        }
        if (mDataVisitorFragment != null) {
            transaction.hide(mDataVisitorFragment);
        }
    }

    /**
     * 已创建的fragment重新附加时更新引用
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        // A reference is replaced only when its field is already non-null. The init methods set
        // the field before committing the add, so the attach of a freshly added fragment reassigns
        // the same instance, and a fragment attached while its field is still null is not picked
        // up.
        if (mHomeFragment != null && fragment instanceof HomeFragment) {
            mHomeFragment = (HomeFragment) fragment;
        }
        if (mNucleicFragment != null && fragment instanceof NucleicFragment) {
            mNucleicFragment = (NucleicFragment) fragment;
        }
        if (mUserCenterFragment != null && fragment instanceof UserCenterFragment) {
            mUserCenterFragment = (UserCenterFragment) fragment;
        }

        if (mDataManageFragment != null && fragment instanceof DataManageFragment) {
            mDataManageFragment = (DataManageFragment) fragment;
        }
        if (mDataVisitorFragment != null && fragment instanceof DataVisitorFragment) {
            mDataVisitorFragment = (DataVisitorFragment) fragment;
        }
    }

    /* 点击经NoDoubleClickAspect防重复处理 */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoints();
    }

    /**
     * Builds, once per class load, the static descriptor of the onClick method-execution join
     * point that each click's JoinPoint is made from.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MainActivity.java", MainActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.MainActivity", "android.view.View",
                        "view", "", "void"), 356);
    }

    /**
     * The real click handler, run through OnClickClosure when the aspect proceeds. It
     * routes by role the same way showUIByRole does, and ignores clicks for any other role.
     */
    static final void onClickAroundBody(MainActivity activity, View v, JoinPoint point) {
        if (0 == activity.role) {
            activity.clickShowStaff(v);
        } else if (1 == activity.role ||
                2 == activity.role) {
            activity.clickShowManager(v);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The clicked view is passed as the join point argument, so the aspect can inspect it.
            // The aspect then decides whether to proceed; proceeding runs OnClickClosure.run,
            // which calls onClickAroundBody.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
            // The order must match the casts in OnClickClosure.run: activity, view, join
            // point.
            Object[] state = {this, v, point};
            aspect.aroundJoinPoint(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever aroundJoinPoint throws, including checked Throwables, leaves onClick
            // through rethrow; the throw keyword here only satisfies the compiler, because rethrow
            // never returns.
            throw rethrow(throwable);
        }
    }

    // 原样抛出异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the inferred type parameter lets a checked Throwable escape a
        // method that declares none; at the call site T is inferred as RuntimeException, so no
        // throws clause is needed there.
        throw (T) thrown;
    }

    /**
     * 管理人员才能看到的页面点击
     */
    private void clickShowManager(View v) {
        // Ids other than the three tab items fall through, so clicks on the container are ignored.
        switch (v.getId()) {
            //数据管理
            case R.id.item_left:
                checkMainTabManager(0);
                break;
            //访客数据
            case R.id.item_center:
                checkMainTabManager(1);
                break;
            //个人中心
            case R.id.item_right:
                checkMainTabManager(2);
                break;
        }
    }

    /**
     * 服务人员才能看到的页面点击
     */
    private void clickShowStaff(View v) {
        switch (v.getId()) {
            //首页
            case R.id.item_left:
                checkMainTabStaff(0);
                break;
            // 核酸点
            case R.id.item_center:
                checkMainTabStaff(1);
                break;
            // 个人中心
            case R.id.item_right:
                checkMainTabStaff(2);
                break;
        }
    }

    //再按一次返回键退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows a toast, sets isExit and consumes the event. A second press
        // within 2000 ms finishes the activity; otherwise the posted runnable clears the flag and
        // the next press starts over.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isExit) {
                finish();
                return super.onKeyDown(keyCode, event);
            }
            ToastUtils.showLongToast("再按一次返回键退出应用");
            isExit = true;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * True only during the window between a first back press and the delayed reset.
     */
    private boolean isExit;
    long firstTime;

    UserInfoMainPresenter mUserInfoMainPresenter;

    @Override
    public void showUserInfoResult(UserInfoResultBean resultData) {
        // Presenter callback for the request made in initData; it is the step that triggers
        // building the tab UI.
        saveUserInfoLocalData(resultData);
    }

    /**
     * 保存用户信息到本地
     */
    private void saveUserInfoLocalData(UserInfoResultBean resultData) {
        // Every field is read from resultData without a null check, so a null result throws here
        // before any UI is built.
        localConfig.setRealName(resultData.getRealName());
        localConfig.setIDCardNum(resultData.getIdCard());
        localConfig.setPhone(resultData.getPhone());
        localConfig.setSex(resultData.getGender());
        localConfig.setProvince(resultData.getProvince());
        localConfig.setCity(resultData.getCity());
        localConfig.setArea(resultData.getArea());
        localConfig.setAddress(resultData.getAddress());

        // Values are read back from local config with "" as the default, so these logs show what
        // was actually stored.
        LogUtils.e(mTag + "userName:" + localConfig.getRealName(""));
        LogUtils.e(mTag + "idcardNum:" + localConfig.getIDCardNum(""));
        LogUtils.e(mTag + "phone:" + localConfig.getPhone(""));

        LogUtils.e(mTag + "role:" + localConfig.getRole());
        LogUtils.e(mTag + "sex:" + localConfig.getSex());
        LogUtils.e(mTag + "province:" + localConfig.getProvince(""));
        LogUtils.e(mTag + "city:" + localConfig.getCity(""));
        LogUtils.e(mTag + "area:" + localConfig.getArea(""));
        LogUtils.e(mTag + "address:" + localConfig.getAddress(""));

        // Built only after the save, so the fragments opened next can read the freshly stored user
        // data.
        showUIByRole();
    }

    /**
     * This screen has no use for the remaining contract callbacks, so they are left empty.
     */
    @Override
    public void showModifyAreaResult(ModifyAreaResultBean resultData) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * The state array given to the constructor is held by AroundClosure; run ignores its argument
     * and unpacks that state by position, then returns null because onClick returns nothing.
     */
    public static class OnClickClosure extends AroundClosure {
        public OnClickClosure(Object[] args) {
            super(args);
        }

        @Override public Object run(Object[] args) {
            Object[] state = this.state;
            MainActivity.onClickAroundBody((MainActivity)state[0], (View)state[1], (JoinPoint)state[2]);
            return null;
        }
    }
}
