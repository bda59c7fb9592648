/*
 * Carries a new address as four separate strings. Nothing here validates them or ties them
 * together, so the caller must fill each one.
 */
package com.beldeno.jjb.bean.account.modify.request;

/**
 * 修改地址：省、市、区与详细地址
 */
public class ModifyAreaRequestBean {

    private String province;
    private String city;
    /**
     * The district level below city, following the order in the class comment.
     */
    private String area;
    private String address;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
