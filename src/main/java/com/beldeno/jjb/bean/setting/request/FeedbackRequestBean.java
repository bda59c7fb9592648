/*
 * Holds the feedback request body: a type code, the text, a contact phone and image addresses.
 */
package com.beldeno.jjb.bean.setting.request;

import java.util.List;

/**
 * 意见反馈。type: 0 功能异常，1 产品咨询，2 其他问题；imageList 为已上传图片的地址
 */
public class FeedbackRequestBean {

    private int type;
    private String content;
    private String phone;
    /**
     * UploadHelper.uploadImage returns such an address, or null when the upload fails.
     */
    private List<String> imageList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
