package com.velriria.jijimao.bean;

/**
 * The Taobao feed's banner entries. ShengFragment only declares a list of them (it fills its
 * banner from Shopbean), so they carry no fields.
 */
public class TaobaoBean {

    public static class BannerListBean {
    }
}
