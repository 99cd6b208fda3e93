// Stand-in for pay_library's WechatPayReq (not served by any registry here): a billing stand-in that
// always answers unpaid. WeChat is not installed here: send() fails the payment, telling the listener
// (if any) onPayFailure(-1) on the main thread.
package io.github.mayubao.pay_library;

import android.os.Handler;
import android.os.Looper;

public class WechatPayReq {
    private OnWechatPayListener listener;

    public WechatPayReq(String prepayId) {
    }

    public WechatPayReq setOnWechatPayListener(OnWechatPayListener listener) {
        this.listener = listener;
        return this;
    }

    public void send() {
        final OnWechatPayListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onPayFailure(-1));
        }
    }

    public interface OnWechatPayListener {
        void onPaySuccess(int code);

        void onPayFailure(int errCode);
    }
}
