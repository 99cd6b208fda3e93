package com.velriria.jijimao.url;

import org.mj.zippo.http.RetrofitManager;

/**
 * The server's URLs that are called through OkHttp (OKhttptils, OkHttpUtils). They follow
 * RetrofitManager's address, read when this class is first used.
 */
public class Config {
    /** The site root, the prefix of shared pictures and of relative links in served HTML. */
    public static final String URL = RetrofitManager.domain;

    public static final String QQPhone = RetrofitManager.baseUrl + "QQPhone";
    public static final String policy = RetrofitManager.baseUrl + "policy";
    public static final String reg_agree = RetrofitManager.baseUrl + "reg_agree";
    public static final String old_phone = RetrofitManager.baseUrl + "old_phone";
    public static final String update_mobile = RetrofitManager.baseUrl + "update_mobile";
    public static final String task_cates = RetrofitManager.baseUrl + "task_cates";
    public static final String type_list = RetrofitManager.baseUrl + "type_list";
    public static final String new_rule = RetrofitManager.baseUrl + "new_rule";
    public static final String goods_list = RetrofitManager.baseUrl + "goods_list";
    public static final String do_uploads = RetrofitManager.baseUrl + "do_uploads";
    public static final String follow = RetrofitManager.baseUrl + "follow";
    public static final String cancel_follow = RetrofitManager.baseUrl + "cancel_follow";
    public static final String my_follow = RetrofitManager.baseUrl + "my_follow";
    public static final String ranking = RetrofitManager.baseUrl + "ranking";
    public static final String user_recharge = RetrofitManager.baseUrl + "user_recharge";
    public static final String my_reward_state = RetrofitManager.baseUrl + "my_reward_state";
}
