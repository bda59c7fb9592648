/*
 * Edits the user's address. It shows the stored region and street address, lets the user pick a
 * province, city and area from a three-wheel picker filled from a bundled JSON file, and sends the
 * result through the presenter. The province, city, area and address fields hold the stored values
 * at first and the picked ones after a pick. These same fields are written back to local storage
 * only once the presenter delivers the save result.
 */
package com.beldeno.jjb.ui.activity.setting;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bigkoo.pickerview.OptionsPickerView;
import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.common.local.AppLocalConfigHandler;
import com.common.lib_base.utils.StringUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.account.modify.ModifyAreaResultBean;
import com.beldeno.jjb.bean.account.modify.request.ModifyAreaRequestBean;
import com.beldeno.jjb.bean.pickerview.JsonBean;
import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.common.utils.GetJsonDataUtil;
import com.beldeno.jjb.mvp.contract.UserModifyAddressContract;
import com.beldeno.jjb.mvp.presenter.UserModifyAddressPresenter;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;
import com.google.gson.Gson;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * 修改地址：所在地区（省市区选择器）和详细地址
 */
public class AccountAddressActivity extends BaseUIActivity implements View.OnClickListener, UserModifyAddressContract.View {
    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;
    private TextView tv_area;
    private EditText et_detailed_address;
    private TextView tv_save;
    IAppLocalConfig localConfig;
    UserModifyAddressPresenter mPresenter;
    /**
     * Current selection; getModifyAreaData sends these values and showModifyAreaResult stores them
     * locally.
     */
    String province, city, area, address;
    /**
     * Three parallel lists for the picker: index i is a province, options2Items[i] holds its city
     * names, and options3Items[i][j] holds the areas of its city j.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_account_address;
    }

    @Override
    protected void initView() {
        iv_title_left = findViewById(R.id.iv_title_left);
        tv_title_center = findViewById(R.id.tv_title_center);
        tb_center = findViewById(R.id.tb_center);
        tv_area = findViewById(R.id.tv_area);
        et_detailed_address = findViewById(R.id.et_detailed_address);
        tv_save = findViewById(R.id.tv_save);

        iv_title_left.setOnClickListener(this);
        tv_area.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_title_center.setText("修改地址");
    }

    @Override
    protected void initData() {
        localConfig = AppLocalConfigHandler.create(getApplicationContext(), IAppLocalConfig.class);
        // 显示当前地址
        province = localConfig.getProvince("");
        city = localConfig.getCity("");
        area = localConfig.getArea("");
        // The stored parts are joined with no separator, in the same way a picked value is shown.
        UIUtils.setText(tv_area, province + city + area);
        UIUtils.setText(et_detailed_address, localConfig.getAddress(""));
        mPresenter = new UserModifyAddressPresenter(this);
        // The picker lists are filled here, once, before any tap on the area field can show them.
        initJsonData();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 省市区数据（assets/province.json）
     */
    private void initJsonData() {
        String jsonData = new GetJsonDataUtil().getJson(this, "province.json");
        try {
            JSONArray data = new JSONArray(jsonData);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean province = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                ArrayList<String> cityList = new ArrayList<>();
                ArrayList<ArrayList<String>> areaList = new ArrayList<>();
                for (JsonBean.CityBean cityBean : province.getCityList()) {
                    cityList.add(cityBean.getName());
                    ArrayList<String> areas = new ArrayList<>();
                    // A city without areas gets one empty entry, so the third wheel still has an
                    // item and index 0 resolves to an empty area, which adds nothing to the shown
                    // text.
                    if (cityBean.getArea() == null || cityBean.getArea().size() == 0) {
                        areas.add("");
                    } else {
                        areas.addAll(cityBean.getArea());
                    }
                    areaList.add(areas);
                }
                options1Items.add(province);
                options2Items.add(cityList);
                options3Items.add(areaList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three indices address the parallel lists built in initJsonData; picking 0,
                // 1, 2 takes the first province, its second city and that city's third area.
                province = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(options2);
                area = options3Items.get(options1).get(options2).get(options3);
                tv_area.setText(province + city + area);
                // The text turns black to mark a picked value.
                tv_area.setTextColor(getResources().getColor(R.color.black));
            }
        })
                .setTitleText("城市选择")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    @NoDoubleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_area:
                // Hides the soft keyboard of the address field before the picker shows.
                UIUtils.hideSoftKeyboard(this);
                showPickerView();
                break;
            case R.id.tv_save:
                handleSave();
                break;
        }
    }

    private void handleSave() {
        address = UIUtils.getEditText(et_detailed_address);
        // Province and city are required; the area is not checked, because a city without areas
        // yields an empty one.
        if (StringUtils.isNull(province) || StringUtils.isNull(city)) {
            ToastUtils.showLongToast(this, "请选择地区");
            return;
        }
        if (StringUtils.isNull(address)) {
            ToastUtils.showLongToast(this, "请填写详细地址");
            return;
        }
        getModifyAreaData();
    }

    @NetworkCheck
    private void getModifyAreaData() {
        ModifyAreaRequestBean requestBean = new ModifyAreaRequestBean();
        requestBean.setProvince(province);
        requestBean.setCity(city);
        requestBean.setArea(area);
        requestBean.setAddress(address);
        mPresenter.requestModifyArea(requestBean);
    }

    @Override
    public void showModifyAreaResult(ModifyAreaResultBean resultData) {
        localConfig.setProvince(province);
        localConfig.setCity(city);
        localConfig.setArea(area);
        localConfig.setAddress(address);
        ToastUtils.showLongToast(this, "保存成功");
        finish();
    }

    /**
     * The loading callbacks of the view contract are left empty, so no progress is shown.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }
}
