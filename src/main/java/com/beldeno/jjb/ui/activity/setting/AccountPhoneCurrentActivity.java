/*
 * Screen that shows the phone number stored in local config and offers a way to start changing it.
 * initData reads the stored number with an empty-string default and displays it. Clicks pass
 * through the double-click aspect before clickBody either closes the screen or opens
 * AccountPhoneModifiActivity.
 */
package com.beldeno.jjb.ui.activity.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.common.lib_base.common.local.AppLocalConfigHandler;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AccountPhoneCurrentActivity extends BaseUIActivity implements View.OnClickListener {
    // Join point description used by the woven click aspect call
    private static JoinPoint.StaticPart ON_CLICK_PART = null;
    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;
    private TextView tv_phone;
    private TextView tv_modifi;
    /**
     * Created in initData from the application context and used there only to read the stored
     * phone.
     */
    IAppLocalConfig localConfig;

    static {
        initJoinPoints();
    }

    /**
     * Runs from the static initializer, so ON_CLICK_PART is set before any onClick builds a join
     * point from it.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("AccountPhoneCurrentActivity.java", AccountPhoneCurrentActivity.class);
        ON_CLICK_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.setting.AccountPhoneCurrentActivity",
                "android.view.View", "v", "", "void"), 65);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_account_phone_current;
    }
    @Override
    protected void initView() {
        iv_title_left = (ImageButton) findViewById(R.id.iv_title_left);
        tv_title_center = (TextView) findViewById(R.id.tv_title_center);
        tb_center = (Toolbar) findViewById(R.id.tb_center);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_modifi = (TextView) findViewById(R.id.tv_modifi);
        iv_title_left.setOnClickListener(this);
        tv_modifi.setOnClickListener(this);
        tv_title_center.setText("");
    }

    @Override
    protected void initData() {
        localConfig = AppLocalConfigHandler.create(this.getApplicationContext(), IAppLocalConfig.class);
        // When no number is stored, the default gives an empty string, and that is what tv_phone
        // receives.
        String phone = localConfig.getPhone("");
        UIUtils.setText(tv_phone,phone);
    }

    @Override
    protected void initListener() {

    }

    static final void clickBody(AccountPhoneCurrentActivity activity, View v, JoinPoint point) {

        // initView wires only the back arrow and the change text, and any other id falls to the
        // empty default.
        switch (v.getId()){
            case R.id.iv_title_left:
                //返回
                activity.finish();
                break;
            case R.id.tv_modifi:
                //更新手机号
                activity.startActivity(AccountPhoneModifiActivity.class);
                break;
                default:
        }

    }

    @NoDoubleClick
    @Override
    public void onClick(View v) {
        try {
            // State order is this, view, join point, which must match the casts in
            // CurrentOnClickClosure.run.
            JoinPoint point = Factory.makeJP(ON_CLICK_PART, this, this, v);
            NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            // clickBody runs only if the aspect runs the closure.
            aspect.aroundJoinPoint(new CurrentOnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows whatever the aspect throws without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the caught Throwable propagates unchanged whether it is checked
        // or not.
        throw (T) thrown;
    }
}
