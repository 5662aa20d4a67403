/*
 * Gson-read record of one push message, with getters only; parseList turns a JSON array into a
 * list of them.
 */
package com.zenderen.yundaobo.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * A system (push) message: its type, the id it points at, title and text.
 */
public class GetuiEntity {
    private int notifyType;
    private int notifyObj;
    private String notifyMsg;
    private String notifyTitle;

    public int getNotifyType() {
        return notifyType;
    }

    public int getNotifyObj() {
        return notifyObj;
    }

    public String getNotifyMsg() {
        return notifyMsg;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    /**
     * The token carries the full generic type, so each element is built as a GetuiEntity rather
     * than a map; a new Gson is made on each call.
     */
    public static ArrayList<GetuiEntity> parseList(String json, TypeToken<ArrayList<GetuiEntity>> type) {
        return new Gson().fromJson(json, type.getType());
    }
}
