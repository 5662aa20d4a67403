/*
 * Holder for the WeChat profile. VzanApiNew.loginByWeiXin reads each getter into a form parameter
 * whose key is a literal string there, so renaming a field here does not change the posted key.
 */
package com.zenderen.yundaobo.entity;

/**
 * The WeChat profile sent with the WeChat login.
 */
public class LoginInfoEntity {
    /**
     * unionid and openid are posted unchanged; if one is null, BaseAPI sends an empty string in
     * its place.
     */
    private String unionid;
    private String openid;
    private String nickname;
    private String headimgurl;
    private String city;
    private String province;
    private String country;
    private String language;
    /**
     * Kept as an int and turned into text with "" + sex before posting, so an unset value posts
     * "0".
     */
    private int sex;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
