/*
 * Holds the current user's profile as returned. It has the same identity and address fields as the
 * registration request, but uses realName in place of name and carries no project or team ids.
 */
package com.beldeno.jjb.bean.account.userinfo;

/**
 * 当前用户信息。gender: 1 男，2 女
 */
public class UserInfoResultBean {

    /**
     * The display name, under a different field name than the name field in
     * AccountRegisterRequestBean.
     */
    private String realName;
    private String phone;
    private String idCard;
    /**
     * Uses the same 1/2 coding as the registration request. Any other value, including the default
     * 0, has no meaning defined here.
     */
    private int gender;
    private String province;
    private String city;
    private String area;
    private String address;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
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
