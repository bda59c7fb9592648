/*
 * Holds one package-private title string, which stays null until setTitle is called.
 */
package com.beldeno.jjb.bean.account.register.request;

public class ProjectRequestBean {
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
