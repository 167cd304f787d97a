/*
 * Holds a user's profile values and a token as Strings, plus a nested TaskRateBean. Fields use
 * snake_case names such as nick_name and user_id, while accessors use camelCase such as
 * getNickName and getUserID. Code that maps data by field name therefore sees the snake_case
 * names.
 */
package com.like.worldnews.worldnet.worldnetbean;

import java.io.Serializable;

public class UserBean implements Serializable {

    /**
     * token and user_key are separate fields, and nothing here derives one from the other.
     */
    private String token;
    private String user_key;
    private String nick_name;
    private String gender;
    private String user_id;
    private String user_name;
    private String mobile;
    private String avatar;
    private String country;
    private String location;
    private String education;
    /**
     * birthday is a plain String, and no date format is enforced here.
     */
    private String birthday;
    /**
     * Read and written through getTaskRateBean and setTaskRateBean, whose names differ from the
     * field. It stays null unless set or supplied.
     */
    private TaskRateBean main_task;

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCountry() {
        return country;
    }

    public String getEducation() {
        return education;
    }

    public String getGender() {
        return gender;
    }

    public String getLocation() {
        return location;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nick_name;
    }

    public String getToken() {
        return token;
    }

    public String getUserID() {
        return user_id;
    }

    public String getUserKey() {
        return user_key;
    }

    public String getUserName() {
        return user_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserID(String user_id) {
        this.user_id = user_id;
    }

    public void setUserKey(String user_key) {
        this.user_key = user_key;
    }

    public void setUserName(String user_name) {
        this.user_name = user_name;
    }

    public void setTaskRateBean(TaskRateBean bean){
        this.main_task = bean;
    }

    public TaskRateBean getTaskRateBean(){
        return main_task;
    }

    /**
     * Prints only four of the thirteen fields. A null field prints as the text null inside the
     * quotes, for example avatar='null'.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "user_name='" + user_name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", token='" + token + '\'' +
                ", user_id='" + user_id + '\'' +
                '}';
    }
}
