/*
 * Generic envelope for API answers, read by Gson, with getters only.
 */
package com.zenderen.yundaobo.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * An API answer: isok, Msg and the typed dataObj.
 */
public class ReturnBean2<T> {
    private boolean isok;
    private String Msg;
    private T dataObj;

    public boolean isok() {
        return isok;
    }

    public String getMsg() {
        return Msg;
    }

    public T getDataObj() {
        return dataObj;
    }

    /**
     * Builds the parameterized type so dataObj is parsed as clazz; for example, fromJson(response,
     * CookieBean.class) yields a ReturnBean2<CookieBean> whose dataObj is a CookieBean.
     */
    public static <T> ReturnBean2<T> fromJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, TypeToken.getParameterized(ReturnBean2.class, clazz).getType());
    }
}
