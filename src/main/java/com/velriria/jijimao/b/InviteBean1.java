package com.velriria.jijimao.b;

/**
 * The user's invite QR code from inviter(): url is the picture's path (under basePicUrl), user_url the
 * invite link that the code holds.
 */
public class InviteBean1 {
    private String url;
    private String user_url;

    public String getUrl() {
        return url;
    }

    public String getUser_url() {
        return user_url;
    }
}
