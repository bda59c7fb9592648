/*
 * Holds one article's HTML body as a single string, which is null until set.
 */
package com.beldeno.jjb.bean.search;

/**
 * 资讯详情：html 正文
 */
public class InformationDetailResultBean {

    private String htmlContent;

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }
}
