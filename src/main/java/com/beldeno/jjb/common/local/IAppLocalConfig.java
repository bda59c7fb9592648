/*
 * Declares the named fields of a local configuration group labelled "AppConfig" through its
 * annotation: session token, user profile fields, role, first-run dialog flags, a version number
 * and a message switch, as paired setter and getter methods. Every String getter takes a default
 * value as its argument, while the int and boolean getters take none. The clear and remove methods
 * at the end act on the group as a whole or on one key.
 */
package com.beldeno.jjb.common.local;

import com.common.lib_base.common.local.LocalConfig;

@LocalConfig("AppConfig")
public interface IAppLocalConfig {
    /**
     * The token is stored through this setter and read back through the getter below, which takes
     * the fallback the caller supplies.
     */
    void setToken(String token);
    String getToken(String defValue);
    void setUserName(String value);
    String getUserName(String defValue);
    void setTeam(String value);
    String getTeam(String defValue);
    void setProject(String value);
    String getProject(String defValue);
    void setRole(int value);
    int getRole();
    void setRealName(String value);
    String getRealName(String defValue);//真实姓名
    void setSex(int value);
    int getSex();
    void setProvince(String value);
    String getProvince(String defValue);
    void setCity(String value);
    String getCity(String defValue);
    void setArea(String value);
    String getArea(String defValue);

    void setAddress(String value);
    String getAddress(String defValue);

    void setIDCardNum(String value);
    String getIDCardNum(String defValue);

    void setPhone(String value);
    String getPhone(String defValue);

    /**
     * These three flags are named in the negative, so a false reading matches a first opening or a
     * first showing of the dialog.
     */
    void setNotFirstOpen(boolean value);
    boolean isNotFirstOpen();
    void setNotFirstShowStorageDialog(boolean value);
    boolean isNotFirstShowStorageDialog();
    void setNotFirstShowPrivacyDialog(boolean value);
    boolean isNotFirstShowPrivacyDialog();

    void setVersion(int value);
    int getVersion();

    void setSwitchMessage(boolean value);
    boolean isSwitchMessage();

    /**
     * The remove method takes a raw key string rather than a typed accessor, so the caller must
     * pass the stored key name itself.
     */
    void clear();
    void remove(String key);

}
