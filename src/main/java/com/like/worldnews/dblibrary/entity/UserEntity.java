/*
 * Data holder for a user record with a no-argument constructor, a constructor over the full field
 * set, and release, which touches the DAO session only when one is passed in.
 */
package com.like.worldnews.dblibrary.entity;

public class UserEntity {


    public UserEntity() {
    }


    public UserEntity(long id, String phone, String name, String openid, String photo, int follow, String headImgUrl, String isvalid, String inviterId, String code, String fbPage, String ytPage, String wPage, int age, boolean isBoy, boolean isGirl, String gender, int isContributor, boolean isCircle, String birthday, String crdate, String verifyCode, boolean isLogin, boolean isBindFb, int pushCount, String cliamCode, int cliamMoney, Long isFirstLogin, String tuidao, String swebsite, String ehtnicity, String lgbt, String provider, String communitysize, String lastLoginDate, String trending, Long postAt, boolean isBindTwitter, boolean isBindInstagram, String sex, int checkInDays) {

    }

    public void release(DaoSession daoSession) {
        // A null session makes release do nothing.
        if (daoSession != null) {
            daoSession.getTrendingDao();
        }
    }

}
