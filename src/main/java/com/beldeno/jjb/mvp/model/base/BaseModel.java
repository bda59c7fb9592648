/*
 * Serves as the base for models: it keeps the API service and turns any request bean into a JSON
 * body.
 */
package com.beldeno.jjb.mvp.model.base;

import com.beldeno.jjb.common.http.ApiService;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Model基类：持有 ApiService，把请求 bean 转为 JSON 请求体
 */
public class BaseModel {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One Gson instance shared by all models; with its defaults, null fields are left out of the
     * JSON.
     */
    private static final Gson GSON = new Gson();

    protected ApiService mApiService;

    public BaseModel(ApiService apiService) {
        mApiService = apiService;
    }

    protected RequestBody createRequestBody(Object bean) {
        // A null bean becomes the JSON text null.
        return RequestBody.create(JSON, GSON.toJson(bean));
    }
}
