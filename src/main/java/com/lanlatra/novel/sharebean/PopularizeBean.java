package com.lanlatra.novel.sharebean;

/**
 * 推广信息：邀请码与邀请人数
 */
public class PopularizeBean {
    private String inviteCode;
    private int inviteNum;

    public String getInviteCode() {
        return inviteCode;
    }

    public int getInviteNum() {
        return inviteNum;
    }
}
