package org.mj.zippo.utils;

import io.github.mayubao.pay_library.AliPayReq2;
import io.github.mayubao.pay_library.WechatPayReq;

import org.mj.zippo.bean.WeixinPay;

/**
 * Hands an order's payment parameters from the server to the Alipay or WeChat SDK, which tells the
 * listener (may be null) how the payment went. ALIPAY and WECHETPAY are the pay types the app sends
 * to task_pay for them ("3", the balance, is paid by the server itself).
 */
public class Pay {
    public static final String ALIPAY = "1";
    public static final String WECHETPAY = "2";

    public static void alipay(String orderInfo, AliPayReq2.OnAliPayListener listener) {
        new AliPayReq2(orderInfo).setOnAliPayListener(listener).send();
    }

    public static void wechatPay(WeixinPay weixinPay, WechatPayReq.OnWechatPayListener listener) {
        new WechatPayReq(weixinPay == null ? null : weixinPay.getPrepayid()).setOnWechatPayListener(listener).send();
    }
}
