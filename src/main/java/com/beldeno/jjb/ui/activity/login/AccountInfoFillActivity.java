/*
 * Runs the personal registration form, which collects name, ID card number, sex, region and
 * detailed address, and opens AccountProjectTeamActivity once all of them are filled in. On start
 * a handler message moves the parsing of province.json onto an IO thread, which fills three
 * parallel province/city/area lists and then messages back to set isLoaded. Each click handler
 * builds a JoinPoint and hands a closure to NoDoubleClickAspect, and the closure later calls a
 * static body method with the captured arguments. Next checks only name and ID, then sends an ID
 * check through CheckIdCardPresenter behind NetworkCheckAspect. When the result reaches
 * showCheckIdCardResult, every field is validated, stored in IAppLocalConfig and the next page
 * opens.
 */
package com.beldeno.jjb.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bigkoo.pickerview.OptionsPickerView;
import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.aop.aspectj.NetworkCheckAspect;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.common.lib_base.common.async.ThreadPoolManager;
import com.common.lib_base.common.local.AppLocalConfigHandler;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.StringUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.google.gson.Gson;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.account.register.CheckIdCardResultBean;
import com.beldeno.jjb.bean.account.register.request.CheckIdCardRequestBean;
import com.beldeno.jjb.bean.pickerview.JsonBean;
import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.common.utils.GetJsonDataUtil;
import com.beldeno.jjb.mvp.contract.CheckIdCardContract;
import com.beldeno.jjb.mvp.presenter.CheckIdCardPresenter;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;

/**
 * @desc 个人注册信息填写页面
 */
@SuppressWarnings("all")
public class AccountInfoFillActivity extends BaseUIActivity implements View.OnClickListener, CheckIdCardContract.View {
    private EditText et_nickname;//姓名
    private EditText et_idCardNum;//身份证号
    TextView tv_sex;//性别
    private TextView tv_area;//地区
    private EditText et_detailed_address;//详细地址
    private TextView tv_next;//下一步
    /**
     * Set only together in the region picker's select callback and null before the first pick;
     * saveLocalData requires province and city but lets area through, and area is an empty string
     * for a city with no area data.
     */
    String province,city,area;
    /**
     * Created in initData and written only by saveLocalData, one field at a time as each check
     * passes.
     */
    IAppLocalConfig localConfig;
    CheckIdCardPresenter mPresenter;

    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;

    /**
     * MSG_LOAD_DATA starts parsing and MSG_LOAD_SUCCESS sets isLoaded; MSG_LOAD_FAILED is posted
     * by parseData, but handleMessage has no case for it.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    /**
     * Built once by preClinit when the class loads and reused on every call to make that call's
     * JoinPoint.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    private static JoinPoint.StaticPart getCheckIdCardDataJoinPoint;

    /**
     * The three lists share index positions: options2Items.get(p) holds the city names of province
     * p, and options3Items.get(p).get(c) holds the area names of city c in that province.
     * initJsonData fills them on an IO thread and showPickerView reads them on the main thread
     * once isLoaded is true.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Written only from handleMessage, so it changes on the handler's thread and not on the IO
     * thread that does the parsing.
     */
    boolean isLoaded; //判断省市区/城市数据是否已经加载完成
    PopupWindow popupWindow;

    /**
     * Created with no Looper argument during field initialisation, so it is bound to the looper of
     * the thread that constructs the activity, and isLoaded is set there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The JSON read and the list building run on the IO pool, which keeps file and
                    // Gson work off the handler's thread.
                    ThreadPoolManager.getInstance().executeIOTask(new Runnable() {
                        @Override
                        public void run() {
                            initJsonData();
                        }
                    });
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;//已经加载完成
                    break;
            }
        }
    };

    static {
        preClinit();
    }

    /**
     * The signature strings give the declaring class, parameter types and names of onClick and
     * getCheckIdCardData, so aspects can inspect the intercepted method.
     */
    private static void preClinit() {
        Factory factory = new Factory("AccountInfoFillActivity.java", AccountInfoFillActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.login.AccountInfoFillActivity", "android.view.View", "v", "", "void"), 161);
        getCheckIdCardDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getCheckIdCardData", "com.beldeno.jjb.ui.activity.login.AccountInfoFillActivity", "java.lang.String:java.lang.String", "userName:idcardNum", "", "void"), 258);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_account_info_fill;
    }

    @Override
    public void initView() {
        iv_title_left = (ImageButton) findViewById(R.id.iv_title_left);
        tv_title_center = (TextView) findViewById(R.id.tv_title_center);
        tb_center = (Toolbar) findViewById(R.id.tb_center);
        et_nickname = (EditText) findViewById(R.id.et_nickname);
        et_idCardNum = (EditText) findViewById(R.id.et_idCardNum);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_area = (TextView) findViewById(R.id.tv_area);
        et_detailed_address = (EditText) findViewById(R.id.et_detailed_address);
        tv_next = (TextView) findViewById(R.id.tv_next);

        iv_title_left.setOnClickListener(this);
        tv_area.setOnClickListener(this);
        tv_sex.setOnClickListener(this);
        tv_next.setOnClickListener(this);

        tv_title_center.setText("信息填写");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The load is only posted here, so localConfig and mPresenter are assigned in this same
        // call before the message runs and before any click can reach handleSave.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        localConfig = AppLocalConfigHandler.create(getApplicationContext(), IAppLocalConfig.class);
        mPresenter = new CheckIdCardPresenter(this);
    }

    /**
     * NoDoubleClickAspect decides whether the click body runs. The body itself is
     * onClick_aroundBody0, reached through OnClickClosure.
     */
    @NoDoubleClick
    @Override
    public void onClick(View v) {
        try {
            // The array order [this, v, joinPoint] is what OnClickClosure.run unpacks into
            // onClick_aroundBody0.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new OnClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
            aspect.aroundJoinPoint(linkClosureAndJoinPoint);
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the caught Throwable unchanged, even a checked one, without
            // onClick declaring it; its RuntimeException return type only lets the throw statement
            // compile.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static, so it reaches the activity's private members through the activity parameter rather
     * than through this.
     */
    static final void onClick_aroundBody0(AccountInfoFillActivity activity, View v, JoinPoint joinPoint) {//真正的onClick
        switch (v.getId()) {
            case R.id.iv_title_left:
                activity.finish();
                break;
            case R.id.tv_sex:
                UIUtils.hideSoftKeyboard(activity);
                activity.showSelectSexPop();
                break;
            case R.id.tv_area:
                UIUtils.hideSoftKeyboard(activity);
                // The region lists are filled on an IO thread; the picker opens once they are loaded.
                if (activity.isLoaded) {
                    activity.showPickerView();
                }
                break;
            case R.id.tv_next:
                // Saving does not happen here; Next only starts the ID check, and the fields are
                // stored after the check result comes back.
                activity.handleSave();
                break;
        }
    }

    /**
     * Checks only name and ID card number, each of which must be non-null per StringUtils.isNull;
     * sex, region and address are first checked in saveLocalData after the server replies, so a
     * request can go out while they are still blank.
     */
    private void handleSave() {
        String userName = UIUtils.getEditText(et_nickname);
        String idcardNum = UIUtils.getEditText(et_idCardNum);
        if (StringUtils.isNull(userName)) {
            ToastUtils.showLongToast(this, "请填写姓名");
            return;
        }
        if (StringUtils.isNull(idcardNum)) {
            ToastUtils.showLongToast(this, "请填写身份证号");
            return;
        }
        getCheckIdCardData(userName, idcardNum);
    }

    /**
     * Each field is stored as soon as it passes its check, so an early return keeps every field
     * stored before the missing one. Returns true only when every field was filled in and stored.
     */
    private boolean saveLocalData() {
        // All four values are read before any check, so each toast reflects the screen at the
        // moment the result arrived, not at the moment Next was tapped.
        String userName = UIUtils.getEditText(et_nickname);
        String idcardNum = UIUtils.getEditText(et_idCardNum);
        String sex = UIUtils.getText(tv_sex);
        String address = UIUtils.getEditText(et_detailed_address);
        if (StringUtils.isNull(userName)) {
            ToastUtils.showLongToast(this, "请填写姓名");
            return false;
        }
        localConfig.setRealName(userName);
        if (StringUtils.isNull(idcardNum)) {
            ToastUtils.showLongToast(this, "请填写身份证号");
            return false;
        }
        localConfig.setIDCardNum(idcardNum);
        if (StringUtils.isNull(sex)) {
            ToastUtils.showLongToast(this, "请选择性别");
            return false;
        }
        // Only these two strings map to a stored value, 男 to 1 and 女 to 2; any other non-empty
        // text in tv_sex passes the check and leaves the stored sex as it was.
        if ("男".equals(sex)) {
            localConfig.setSex(1);
        } else if ("女".equals(sex)) {
            localConfig.setSex(2);
        }

        // Area is not checked; for a city whose area list was padded, area is an empty string and
        // is stored as such.
        if (StringUtils.isNull(province) || StringUtils.isNull(city)) {
            ToastUtils.showLongToast(this, "请选择地区");
            return false;
        }
        localConfig.setProvince(province);
        localConfig.setCity(city);
        localConfig.setArea(area);
        if (StringUtils.isNull(address)) {
            ToastUtils.showLongToast(this, "请填写详细地址");
            return false;
        }
        localConfig.setAddress(address);

        // Each value is read back from localConfig with an empty-string default, so the log shows
        // what was stored rather than what was typed.
        LogUtils.e("userName:" + localConfig.getRealName(""));
        LogUtils.e("idcardNum:" + localConfig.getIDCardNum(""));
        LogUtils.e("sex:" + localConfig.getSex());
        LogUtils.e("province:" + localConfig.getProvince(""));
        LogUtils.e("city:" + localConfig.getCity(""));
        LogUtils.e("area:" + localConfig.getArea(""));
        LogUtils.e("address:" + localConfig.getAddress(""));
        return true;
    }

    /**
     * NetworkCheckAspect wraps the request, and the body is getCheckIdCardData_aroundBody2,
     * reached through GetCheckIdCardDataClosure.
     */
    @NetworkCheck
    private void getCheckIdCardData(String userName, String idcardNum) {
        try {
            // The array order [this, userName, idcardNum, joinPoint] must match the indices
            // GetCheckIdCardDataClosure.run casts from.
            JoinPoint joinPoint = Factory.makeJP(getCheckIdCardDataJoinPoint, this, this, userName, idcardNum);
            NetworkCheckAspect aspect = NetworkCheckAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new GetCheckIdCardDataClosure(new Object[]{this, userName, idcardNum, joinPoint}).linkClosureAndJoinPoint(69648);
            // The request body runs only if NetworkCheckAspect proceeds the join point; otherwise
            // no request is sent and no result callback follows.
            aspect.aProceedingJoinPoint(linkClosureAndJoinPoint);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds the request from the two checked strings and hands it to the presenter; the reply
     * comes back later through showCheckIdCardResult.
     */
    static final void getCheckIdCardData_aroundBody2(AccountInfoFillActivity activity, String userName, String idcardNum, JoinPoint joinPoint) {
        CheckIdCardRequestBean bean = new CheckIdCardRequestBean();
        bean.setIdCard(idcardNum);
        bean.setName(userName);
        activity.mPresenter.requestCheckIdCard(bean);
    }

    private void initJsonData() {//解析Data
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(AccountInfoFillActivity.this, "province.json");//获取json数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson转成实体
        // options1Items is replaced, but options2Items and options3Items are appended to, so index
        // alignment holds only because initData posts MSG_LOAD_DATA once per activity.
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表

            // Each city adds one name to CityList and one area list to Province_AreaList, so for
            // every province both lists have the same length.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // Example: a city with a null or empty area list gets [""], so the picker's
                    // third column shows one blank row and selecting it sets area to "".
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // 页面可能已销毁，Handler 已被置空
        Handler handler = mHandler;
        // The field is copied to a local first, so that onDestroy setting mHandler to null on the
        // main thread between the check and the call cannot make this line throw.
        if (handler != null) {
            handler.sendEmptyMessage(MSG_LOAD_SUCCESS);
        }
    }

    /**
     * Each array element is turned back into a JSON string and converted to a JsonBean by Gson. A
     * null or malformed input, or a null element, throws into the catch block, and the list then
     * holds only the entries converted before the error.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Handler handler = mHandler;
            if (handler != null) {
                // Because handleMessage has no case for this message, it has no effect;
                // initJsonData still builds lists from the partial result and posts
                // MSG_LOAD_SUCCESS, so the picker opens with whatever was parsed.
                handler.sendEmptyMessage(MSG_LOAD_FAILED);
            }
        }
        return detail;
    }


    /**
     * The picker gets whatever the lists hold when it opens; onClick opens it only once loading has
     * finished.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three indices address the parallel lists at the same depth: options1 picks
                // the province, options2 the city within it, and options3 the area within that
                // city.
                province = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(options2);
                //返回的分别是三个级别的选中位置
                area = options3Items.get(options1).get(options2).get(options3);
                // The label joins the three names with no separator; with area "" it is just the
                // province followed by the city.
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);

                tv_area.setText(tx);
                tv_area.setVisibility(View.VISIBLE);
                // The text turns black once a region has been chosen.
                tv_area.setTextColor(getResources().getColor(R.color.black));
            }
        })
                .setTitleText("城市选择")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .build();

        // The picker receives the same list objects the IO thread filled, with no copy made here.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    @Override
    public void showCheckIdCardResult(CheckIdCardResultBean resultData) {
        // The next step opens only when saveLocalData found every field filled in.
        checkResultData(resultData);
        // Every field is validated and stored only at this point, after the server result; any
        // missing field shows a toast and the page stays.
        if (saveLocalData()) {
            startActivity(AccountProjectTeamActivity.class);
        }
    }

    /**
     * 选择性别弹窗
     */

    public void showSelectSexPop() {
        View viewPop = getLayoutInflater().inflate(R.layout.popupwindow_account_info_select_sex, null);
        ImageButton ivClose = (ImageButton) viewPop.findViewById(R.id.iv_close);
        TextView tv_sex_woman = (TextView) viewPop.findViewById(R.id.tv_sex_woman);
        TextView tv_sex_man = (TextView) viewPop.findViewById(R.id.tv_sex_man);

        // The popup covers the whole window and is focusable, so it takes touches and the back key
        // while shown. INPUT_METHOD_NEEDED and ADJUST_RESIZE set how it behaves toward the soft
        // keyboard.
        popupWindow = new PopupWindow(viewPop, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_account_info_fill, null);//获取activity的根布局(不是popuwindow的)来加载popu的视图布局
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

        // Each listener gets the activity so its body can write tv_sex and call closePopupWindow.
        tv_sex_woman.setOnClickListener(new SexWomanClickListener(this));

        tv_sex_man.setOnClickListener(new SexManClickListener(this));

        ivClose.setOnClickListener(new SexCloseClickListener(this));
    }

    /**
      * 关闭弹窗
     */
    final void closePopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here, while the activity is still being torn down, keeps the popup from
        // outliving its activity.
        closePopupWindow();
        if (mHandler != null) {
            // Drops any pending load message, so initJsonData is not started and isLoaded is not
            // set after destroy. Setting the field to null is what the IO thread's null check sees
            // when it finishes late.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Casts to an unchecked type parameter so the compiler lets any Throwable pass without a
     * throws clause; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The constructor's array is kept in state. run ignores its own args parameter, calls the
     * static click body with the state values in their fixed order, and returns null because
     * onClick is void.
     */
    public static class OnClickClosure extends AroundClosure {

        public
        OnClickClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            AccountInfoFillActivity.onClick_aroundBody0((AccountInfoFillActivity) state[0], (View) state[1] , (JoinPoint) state[2]);
            return null;
        }
    }

    /**
     * Unpacks [activity, userName, idcardNum, joinPoint] from state and runs the request body;
     * run's own args parameter is not used.
     */
    public static class GetCheckIdCardDataClosure extends AroundClosure {

        public
        GetCheckIdCardDataClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            AccountInfoFillActivity.getCheckIdCardData_aroundBody2((AccountInfoFillActivity) state[0], (String) state[1] , (String) state[2] , (JoinPoint) state[3]);
            return null;
        }
    }

    /**
     * Static nested listener that holds the activity explicitly; it has its own join point static
     * part, built when this class loads.
     */
    static class SexWomanClickListener implements View.OnClickListener{

        final AccountInfoFillActivity activity;

        private static JoinPoint.StaticPart onClickJoinPoint;

        static {
            preClinit();
        }
        private static void preClinit() {
            Factory factory = new Factory("AccountInfoFillActivity.java", SexWomanClickListener.class);
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.login.AccountInfoFillActivity$SexWomanClickListener", "android.view.View", "view", "", "void"), 425);
        }

        SexWomanClickListener(AccountInfoFillActivity activity) {
            this.activity=activity;

        }

        @NoDoubleClick
        @Override

        public void onClick(final View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
                NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
                // The array order [this, view, joinPoint] is what SexWomanClickClosure.run unpacks.
                ProceedingJoinPoint linkClosureAndJoinPoint = new SexWomanClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
                aspect.aroundJoinPoint(linkClosureAndJoinPoint);
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Writes 女, which saveLocalData maps to 2, turns the text black and closes the popup.
         */
        static final void onClick_aroundBody0(SexWomanClickListener listener, View view, JoinPoint joinPoint) {//真正的onClick
            listener.activity.tv_sex.setText("女");
            listener.activity.tv_sex.setTextColor(listener.activity.getResources().getColor(R.color.black));
            listener.activity.closePopupWindow();
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }

    /**
     * Calls SexWomanClickListener's body with [listener, view, joinPoint] from state, in the same
     * order the listener's onClick stored them.
     */
    public static class SexWomanClickClosure extends AroundClosure {

        public
        SexWomanClickClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            SexWomanClickListener.onClick_aroundBody0((SexWomanClickListener) state[0], (View) state[1] , (JoinPoint) state[2]);
            return null;
        }
    }

    /**
     * Same shape as SexWomanClickListener, differing only in the text it writes.
     */
    static class SexManClickListener implements View.OnClickListener{

        final AccountInfoFillActivity activity;

        private static JoinPoint.StaticPart onClickJoinPoint;

        static {
            preClinit();
        }
        private static void preClinit() {
            Factory factory = new Factory("AccountInfoFillActivity.java", SexManClickListener.class);
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.login.AccountInfoFillActivity$SexManClickListener", "android.view.View", "view", "", "void"), 435);
        }

        SexManClickListener(AccountInfoFillActivity activity) {
            this.activity=activity;

        }

        @NoDoubleClick
        @Override

        public void onClick(final View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
                NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
                // The array order [this, view, joinPoint] is what SexManClickClosure.run unpacks.
                ProceedingJoinPoint linkClosureAndJoinPoint = new SexManClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
                aspect.aroundJoinPoint(linkClosureAndJoinPoint);
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }

        }

        /**
         * Writes 男, which saveLocalData maps to 1, then closes the popup.
         */
        static final void onClick_aroundBody0(SexManClickListener listener, View view, JoinPoint joinPoint) {//真正的onClick
            listener.activity.tv_sex.setText("男");
            listener.activity.tv_sex.setTextColor(listener.activity.getResources().getColor(R.color.black));
            listener.activity.closePopupWindow();
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }

    /**
     * Unpacks [listener, view, joinPoint] from state for SexManClickListener's body.
     */
    public static class SexManClickClosure extends AroundClosure {

        public
        SexManClickClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            SexManClickListener.onClick_aroundBody0((SexManClickListener) state[0], (View) state[1] , (JoinPoint) state[2]);
            return null;
        }
    }

    /**
     * Close button listener; it goes through the same double-click aspect as the two sex choices.
     */
    static class SexCloseClickListener implements View.OnClickListener{

        final AccountInfoFillActivity activity;

        private static JoinPoint.StaticPart onClickJoinPoint;

        static {
            preClinit();
        }
        private static void preClinit() {
            Factory factory = new Factory("AccountInfoFillActivity.java", SexCloseClickListener.class);
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.login.AccountInfoFillActivity$SexCloseClickListener", "android.view.View", "view", "", "void"), 445);
        }

        SexCloseClickListener(AccountInfoFillActivity activity) {
            this.activity=activity;

        }

        @NoDoubleClick
        @Override

        public void onClick(final View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
                NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
                // The array order [this, view, joinPoint] is what SexCloseClickClosure.run unpacks.
                ProceedingJoinPoint linkClosureAndJoinPoint = new SexCloseClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
                aspect.aroundJoinPoint(linkClosureAndJoinPoint);
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }

        }

        /**
         * Closes the popup without touching tv_sex, so any earlier choice stays.
         */
        static final void onClick_aroundBody0(SexCloseClickListener listener, View view, JoinPoint joinPoint) {//真正的onClick
            listener.activity.closePopupWindow();
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }

    /**
     * Unpacks [listener, view, joinPoint] from state for SexCloseClickListener's body.
     */
    public static class SexCloseClickClosure extends AroundClosure {

        public
        SexCloseClickClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            SexCloseClickListener.onClick_aroundBody0((SexCloseClickListener) state[0], (View) state[1] , (JoinPoint) state[2]);
            return null;
        }
    }

}
