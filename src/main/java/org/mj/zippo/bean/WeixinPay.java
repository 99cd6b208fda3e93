package org.mj.zippo.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat pay parameters the server signs for an order (PayBean.weixin_pay), handed to the
 * WeChat SDK by Pay.wechatPay.
 */
public class WeixinPay {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    @SerializedName("package")
    private String packageValue;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
