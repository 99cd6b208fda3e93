/*
 * Reads and writes a handful of per-user values in the app's key-value storage, each through its
 * own static getter and putter. The string values share the default SPUtils file, so every get
 * returns whatever the matching put last stored under the same key. The user object goes through
 * Hawk instead, which stores typed objects rather than just strings.
 */
package org.mj.zippo;

import com.blankj.utilcode.util.SPUtils;
import com.orhanobut.hawk.Hawk;

public class Environment {

    /**
     * 邀请码
     */
    public static String getInviteCode() {
        return SPUtils.getInstance().getString("yqm");
    }

    public static void putInviteCode(String inviteCode) {
        SPUtils.getInstance().put("yqm", inviteCode);
    }

    /**
     * 用户编号
     */
    public static String getUserID() {
        return SPUtils.getInstance().getString("userid");
    }

    public static void putUserID(String userID) {
        SPUtils.getInstance().put("userid", userID);
    }

    /**
     * qq
     */
    public static String getQQ() {
        return SPUtils.getInstance().getString("qq");
    }

    public static void putQQ(String userQQ) {
        SPUtils.getInstance().put("qq", userQQ);
    }

    /**
     * phone
     */
    public static String getPhone() {
        return SPUtils.getInstance().getString("phone");
    }

    public static void putPhone(String userPhone) {
        SPUtils.getInstance().put("phone", userPhone);
    }

    /**
     * 用户
     */
    public static <T> void putUser(T user) {
        Hawk.put("user", user);
    }

    /**
     * T is inferred from the caller's assignment, so reading it as a different type than was
     * stored fails with a ClassCastException at the caller; Hawk gives null if nothing was stored.
     */
    public static <T> T getUser() {
        return Hawk.get("user");
    }

    /**
     * 支付
     */
    public static String getPay() {
        return SPUtils.getInstance().getString("zf");
    }

    public static void putPay(String pay) {
        SPUtils.getInstance().put("zf", pay);
    }

    /**
     * 发布
     */
    public static String getPublish() {
        return SPUtils.getInstance().getString("fb");
    }

    public static void putPublish(String publish) {
        SPUtils.getInstance().put("fb", publish);
    }
}
