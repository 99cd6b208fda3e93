/*
 * A three-row pay picker built from the view_pay layout. Clicking a row stores its number in
 * payType, redraws the three radio buttons from that one field, then tells the listener. The
 * buttons are never read back, so payType is the only state.
 */
package com.velriria.jijimao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.velriria.jijimao.R;

/**
 * The choice of how to pay: 1 Alipay, 2 WeChat, 3 the wallet balance (row yuerFl). Alipay is chosen
 * at first; each change is reported to the listener.
 */
public class PayView extends LinearLayout {
    public interface OnPayTypeChangeListener {
        void onChange(int payType);
    }

    private OnPayTypeChangeListener listener;
    private View aliFl, wxFl, yuerFl;
    private RadioButton aliRb, wxRb, yuerRb;
    private int payType = 1;

    public PayView(Context context) {
        this(context, null);
    }

    public PayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_pay, this, true);
        // Must run after inflate. findView looks the rows up among the children just added, and
        // before that every findViewById would return null.
        findView();
    }

    /** Finds the rows and shows the current choice. */
    public void findView() {
        aliFl = findViewById(R.id.aliFl);
        wxFl = findViewById(R.id.wxFl);
        yuerFl = findViewById(R.id.yuerFl);
        aliRb = findViewById(R.id.aliRb);
        wxRb = findViewById(R.id.wxRb);
        yuerRb = findViewById(R.id.yuerRb);
        aliFl.setOnClickListener(v -> select(1));
        wxFl.setOnClickListener(v -> select(2));
        yuerFl.setOnClickListener(v -> select(3));
        show();
    }

    /**
     * Returns the balance row itself, so a caller can change its visibility; its click listener
     * stays set.
     */
    public View getYuerFl() {
        return yuerFl;
    }

    public void setOnPayTypeChangeListener(OnPayTypeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on every click, even on the row already chosen, so the listener can get the same type
     * twice in a row.
     */
    private void select(int type) {
        payType = type;
        show();
        if (listener != null) listener.onChange(type);
    }

    /**
     * All three checked states come from payType alone: exactly one is checked for 1 to 3, and
     * none for any other value.
     */
    private void show() {
        aliRb.setChecked(payType == 1);
        wxRb.setChecked(payType == 2);
        yuerRb.setChecked(payType == 3);
    }
}
