package org.mj.zippo.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The code button's countdown: disabled and counting the seconds down, then enabled again with
 * the finish text.
 */
public class TimeCount extends CountDownTimer {

    private final TextView view;
    private final String tickText;
    private final String finishText;

    public TimeCount(long millisInFuture, long countDownInterval, TextView view, String tickText, String finishText) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.tickText = tickText;
        this.finishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        view.setText(millisUntilFinished / 1000 + "s后" + tickText);
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setText(finishText);
    }
}
