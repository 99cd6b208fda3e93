package com.velriria.jijimao.bean;

/**
 * The shop's banner entries under their older name; ShengFragment declares a list of them but
 * fills its banner from Shopbean.
 */
public class TaobaoBean {

    public static class BannerListBean {
    }
}
