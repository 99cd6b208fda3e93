package com.velriria.jijimao.bean;

/**
 * The promotion from imageRecommend(): the user's invite link and the promotion picture.
 */
public class ImageRecommendBean {
    private String user_url;
    private String headpic;

    public String getUser_url() {
        return user_url;
    }

    public String getHeadpic() {
        return headpic;
    }
}
