package com.zenderen.yundaobo.entity;

/**
 * A login answer: the user id and the cookie sent with later requests.
 */
public class CookieBean {
    /**
     * These names match the JSON keys Gson reads; renaming them breaks parsing.
     */
    private int UserId;
    private String Cookie;

    public int getUserId() {
        return UserId;
    }

    public String getCookie() {
        return Cookie;
    }
}
