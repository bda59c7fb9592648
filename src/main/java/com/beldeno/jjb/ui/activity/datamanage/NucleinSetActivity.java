/*
 * Screen for reading, saving and deleting one hours value through NucleinSettingPresenter.
 * initData creates the presenter and loads the current setting. The result shows either the stored
 * value, which offers deletion when tapped, or an input row with a complete button. A successful
 * save or delete reloads the setting, so the layout follows the server. getData passes through
 * NetworkCheckAspect and onClick through NoDoubleClickAspect: each builds a join point and a
 * closure holding the activity and arguments, and the static body method runs only when the around
 * advice runs that closure.
 */
package com.beldeno.jjb.ui.activity.datamanage;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.aop.aspectj.NetworkCheckAspect;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.StringUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.datamanage.request.NucleinSettingCurrentRequestBean;
import com.beldeno.jjb.bean.datamanage.request.NucleinSettingRemoveRequestBean;
import com.beldeno.jjb.bean.datamanage.request.NucleinSettingUpdateRequestBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinSettingCurrentResultBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinSettingRemoveResultBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinSettingUpdateResultBean;
import com.beldeno.jjb.mvp.contract.NucleinSettingContract;
import com.beldeno.jjb.mvp.presenter.NucleinSettingPresenter;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;
import com.beldeno.jjb.ui.view.dialog.MessageRoundBtnDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class NucleinSetActivity extends BaseUIActivity implements View.OnClickListener, NucleinSettingContract.View {

    // 切面连接点：getData 与 onClick 的执行
    private static JoinPoint.StaticPart getDataJoinPoint = null;
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;
    NucleinSettingPresenter mPresenter;
    private TextView tv_time_already;
    private LinearLayout item_btn;
    private LinearLayout item_time_set;
    private EditText et_time;
    private TextView tv_cancel;
    private TextView tv_complete;
    /**
     * This is the id of the current setting, copied from each current-setting result and sent by
     * the remove request. It stays 0 until a result arrives.
     */
    int id = 0;

    static {
        // getData and onClick read these descriptors when building join points, so they are
        // created once at class initialisation.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("NucleinSetActivity.java", NucleinSetActivity.class);
        // Modifier strings "2" and "1" match private getData and public onClick in
        // java.lang.reflect.Modifier terms. Parameter types and names are empty for getData and a
        // single View v for onClick.
        getDataJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getData", "com.beldeno.jjb.ui.activity.datamanage.NucleinSetActivity", "", "",
                "", "void"), 105);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.datamanage.NucleinSetActivity",
                "android.view.View", "v", "", "void"), 123);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_nuclein_set;
    }

    @Override
    protected void initView() {
        iv_title_left = (ImageButton) findViewById(R.id.iv_title_left);
        tv_title_center = (TextView) findViewById(R.id.tv_title_center);
        tb_center = (Toolbar) findViewById(R.id.tb_center);
        tv_time_already = (TextView) findViewById(R.id.tv_time_already);
        et_time = (EditText) findViewById(R.id.et_time);
        item_time_set = (LinearLayout) findViewById(R.id.item_time_set);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_complete = (TextView) findViewById(R.id.tv_complete);
        item_btn = (LinearLayout) findViewById(R.id.item_btn);
        tv_complete = (TextView) findViewById(R.id.tv_complete);

        tv_title_center.setText("核酸设置");
        UIUtils.setEditTextHint(et_time, "请输入时间", 18);
        // Only these three views use this listener. Each tap passes through onClick and its aspect
        // before onClickAroundBody dispatches by id.
        iv_title_left.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        tv_time_already.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The presenter must exist before getData, because getDataAroundBody calls it directly.
        mPresenter = new NucleinSettingPresenter(this);
        getData();
    }

    /**
     * Validates the typed hours and sends an update request. Empty input or the literal "0" stops
     * with a toast; otherwise the text is parsed as a decimal int, so "12" is sent as value 12.
     */
    private void getUpdateData() {
        String etTimeContent = UIUtils.getEditText(et_time);
        if (StringUtils.isNull(etTimeContent)){
            ToastUtils.showLongToast("请输入时间");
            return;
        }
        if ("0".equals(etTimeContent)){
            ToastUtils.showLongToast("不能输入0");
            return;
        }
        UIUtils.hideSoftKeyboard(NucleinSetActivity.this);
        NucleinSettingUpdateRequestBean bean = new NucleinSettingUpdateRequestBean();
        bean.setValue(Integer.parseInt(etTimeContent));
        mPresenter.requestNucleinSettingUpdate(bean);
    }

    @NetworkCheck
    private void getData() {
        try {
            JoinPoint point = Factory.makeJP(getDataJoinPoint, this, this);
            NetworkCheckAspect aspect = NetworkCheckAspect.aspectOf();
            // The order of the state array (activity, then join point) must match the casts in
            // GetDataClosure.run.
            Object[] state = {this, point};
            aspect.aProceedingJoinPoint(new GetDataClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Body of getData: it sends an empty current-setting request, whose matching view callback is
     * showNucleinSettingCurrentResult.
     */
    static final void getDataAroundBody(NucleinSetActivity activity, JoinPoint point) {
        NucleinSettingCurrentRequestBean bean = new NucleinSettingCurrentRequestBean();
        activity.mPresenter.requestNucleinSettingCurrent(bean);
    }

    /**
     * Deletes by the id kept from the last current-setting result.
     */
    private void getRemoveData() {
        NucleinSettingRemoveRequestBean bean = new NucleinSettingRemoveRequestBean();
        bean.setId(id);
        mPresenter.requestNucleinSettingRemove(bean);
    }

    /**
     * Click listeners are attached in initView instead.
     */
    @Override
    protected void initListener() {

    }

    /**
     * Body of onClick, reached through OnClickClosure. Ids not listed fall through the switch and
     * do nothing.
     */
    static final void onClickAroundBody(NucleinSetActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                activity.finish();
                break;
            case R.id.tv_complete:
                activity.getUpdateData();
                break;
            // Tapping the displayed stored value asks for confirmation before deleting it.
            case R.id.tv_time_already:
                activity.showDeleteDialog();
                break;
        }
    }

    @NoDoubleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
            // The state order (activity, view, join point) must match the casts in
            // OnClickClosure.run. The clicked view is also the join point's argument.
            Object[] state = {this, v, point};
            aspect.aroundJoinPoint(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 删除设置的确认弹窗
     */
    private void showDeleteDialog(){
        // Only the right-button callback is overridden, so the remove request is sent only from
        // that button.
        new MessageRoundBtnDialog.Builder(mContext)
                .setTitle("删除消息设置")
                .setMessage("你确定要删除这条设置吗？")
                .setOnClickLisener(new MessageRoundBtnDialog.onDialogClickListener(){
                    @Override
                    public void onRightClick(Dialog dialog) {
                        super.onRightClick(dialog);
                        getRemoveData();
                    }
                }).build().show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * This overrides BaseUIActivity.showError with an empty body, so errors from the presenter
     * show no toast and never trigger the login switch on this screen.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNucleinSettingCurrentResult(NucleinSettingCurrentResultBean resultData) {
        // A missing result is handled like an unset value and brings up the input row.
        if (resultData == null) {
            LogUtils.e("showNucleinSettingCurrentResult--resultData == null");
            showSetUI();
            return;
        }
        Integer value = resultData.getValue();
        if (value == null) {
            LogUtils.e("value == null");
            showSetUI();
        } else {
            LogUtils.e("value != null");
            showAlreadySetUI(resultData);
        }
        // id is taken from the result even when its value is null.
        id = resultData.getId();
    }

    private void showAlreadySetUI(NucleinSettingCurrentResultBean resultData){
        // Hides the input and button rows and shows the stored hours. For example, value 24
        // displays "24小时内（含）".
        UIUtils.setViewGone(item_btn);
        UIUtils.setViewGone(item_time_set);
        UIUtils.setViewVisible(tv_time_already);
        UIUtils.setText(tv_time_already,resultData.getValue()+"小时内（含）");
    }

    private void showSetUI(){
        UIUtils.setViewGone(tv_time_already);
        UIUtils.setViewVisible(item_btn);
        UIUtils.setViewVisible(item_time_set);
    }

    @Override
    public void showNucleinSettingUpdateResult(NucleinSettingUpdateResultBean resultData) {
        if (resultData == null) {
            LogUtils.e("showNucleinSettingUpdateResult--resultData == null");
            return;
        }
        ToastUtils.showLongToast("设置成功");
        // Reload the current setting so the layout matches what was just saved.
        getData();
    }

    @Override
    public void showNucleinSettingRemoveResult(NucleinSettingRemoveResultBean resultData) {
        if (resultData == null) {
            LogUtils.e("showNucleinSettingRemoveResult--resultData == null");
            return;
        }
        ToastUtils.showLongToast("删除成功，请重新设置");
        // Reload so the layout follows whatever the server now reports after deletion.
        getData();
    }

    // 将切面抛出的任意异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets any Throwable, checked ones included, leave a method that
        // declares only T. rethrow never returns; its RuntimeException return type only lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Its state is {activity, join point}. run ignores its arguments, calls getDataAroundBody with
     * that state and returns null because the body is void.
     */
    public static class GetDataClosure extends AroundClosure {
        public GetDataClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            NucleinSetActivity.getDataAroundBody((NucleinSetActivity) state[0], (JoinPoint) state[1]);
            return null;
        }
    }

    /**
     * Its state is {activity, view, join point}. run unpacks that state into onClickAroundBody and
     * returns null.
     */
    public static class OnClickClosure extends AroundClosure {
        public OnClickClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            NucleinSetActivity.onClickAroundBody((NucleinSetActivity) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

}
