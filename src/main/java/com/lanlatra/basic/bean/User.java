package com.lanlatra.basic.bean;

import com.lanlatra.basic.global.GlobalCache;

/**
 * 登录用户，登录后保存在 {@link GlobalCache}
 */
public class User {
    private int id;
    private String displayId;
    private String token;
    private UserInfo userInfo;
    /** 会员不看广告 */
    private boolean vip;

    /**
     * 当前登录的用户，未登录时为 null
     */
    public static User getInstance() {
        return GlobalCache.getInstance().get(User.class);
    }

    public static boolean isLogin() {
        return getInstance() != null;
    }

    public static boolean isVip() {
        User user = getInstance();
        return user != null && user.vip;
    }

    public int getId() {
        return id;
    }

    public String getDisplayId() {
        return displayId;
    }

    public String getToken() {
        return token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {
        private String nickname;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
