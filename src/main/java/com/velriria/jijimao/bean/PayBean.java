/*
 * Holds a response code, a message and two payment payloads, one WeixinPay object and one string.
 */
package com.velriria.jijimao.bean;

import org.mj.zippo.bean.WeixinPay;

public class PayBean {
    public int code;
    public String msg;

    public String getAlipay_pay() {
        return alipay_pay;
    }

    public WeixinPay getWeixin_pay() {
        return weixin_pay;
    }

    WeixinPay weixin_pay;
    String alipay_pay;

    /**
     * True only for a code of exactly 200.
     */
    public boolean isSuccess() {
        return code == 200;
    }
}
