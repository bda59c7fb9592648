/*
 * Gathers the personal details, address, chosen project and team, and phone for the second
 * registration step into one flat object with no logic. The four address strings match those of
 * ModifyAreaRequestBean, and projectId/teamId match ModifyProjectTeamRequestBean. No field is
 * validated or required here, so unset strings stay null and unset ints read 0.
 */
package com.beldeno.jjb.bean.account.register.request;

/**
 * 注册第二步：个人信息与所属项目/队伍。gender: 1 男，2 女
 */
public class AccountRegisterRequestBean {

    private String name;
    /**
     * The ID number is kept as a String, so leading zeros and a trailing letter are preserved as
     * given.
     */
    private String idCard;
    /**
     * Stored as an int, so an unset gender reads 0, which is neither of the two coded values.
     */
    private int gender;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Both ids default to 0 when unset, so a form sent without a choice still carries numbers.
     */
    private int projectId;
    private int teamId;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
