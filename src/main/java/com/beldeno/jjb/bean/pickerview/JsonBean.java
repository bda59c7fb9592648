/*
 * Holds a picker entry shared by two shapes of data. For provinces, name and cityList are filled;
 * for teams, id and name are filled. The picker label comes from getPickerViewText.
 */
package com.beldeno.jjb.bean.pickerview;

import com.bigkoo.pickerview.model.IPickerViewData;
import java.util.List;

/**
 * 选择器条目：省份（assets/province.json，含城市与区县）或队伍（id、name）
 */
public class JsonBean implements IPickerViewData {

    private int id;
    private String name;
    /**
     * Null for team entries; for a province each CityBean holds a city name and its district names
     * in area.
     */
    private List<CityBean> cityList;

    @Override
    public String getPickerViewText() {
        // Returns name for both shapes, so the label is always the name field.
        return name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
