// Stand-in for pay_library's AliPayReq2 (not served by any registry here): a billing stand-in that
// always answers unpaid. There is no Alipay here: send() fails the payment, telling the listener (if
// any) onPayFailure("4000") on the main thread.
package io.github.mayubao.pay_library;

import android.os.Handler;
import android.os.Looper;

public class AliPayReq2 {
    private OnAliPayListener listener;

    public AliPayReq2(String signedOrderInfo) {
    }

    public AliPayReq2 setOnAliPayListener(OnAliPayListener listener) {
        this.listener = listener;
        return this;
    }

    public void send() {
        final OnAliPayListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onPayFailure("4000"));
        }
    }

    public interface OnAliPayListener {
        void onPaySuccess(String resultInfo);

        void onPayFailure(String resultInfo);

        void onPayConfirmimg(String resultInfo);

        void onPayCheck(String status);
    }
}
