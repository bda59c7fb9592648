/*
 * Holds one located address: the full address text, its parts from country down to town, and an
 * area code. Every field is a String that stays null until set.
 */
package com.beldeno.jjb.helper.location.bean;

/**
 * 定位得到的地址
 */
public class AddressBean {

    /**
     * The whole address in one string; it is not rebuilt from the parts below, so the two can
     * differ.
     */
    private String addrStr;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String town;
    /**
     * Kept as a String, so any leading zeros or non-digit characters survive as delivered.
     */
    private String adCode;

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }
}
