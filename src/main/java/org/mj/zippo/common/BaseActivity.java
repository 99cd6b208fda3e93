package org.mj.zippo.common;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.ObservableTransformer;

import me.leefeng.promptlibrary.PromptDialog;

import org.mj.zippo.rxlife.Lifecycle;

/**
 * The app's activity base: a loading dialog, requests bound to the screen's life, and the title
 * bar set-up. Subclasses set their content and bind their views themselves.
 */
public class BaseActivity extends AppCompatActivity {

    protected PromptDialog prompDialog;
    private final Lifecycle lifecycle = new Lifecycle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prompDialog = new PromptDialog(this);
    }

    @Override
    protected void onDestroy() {
        lifecycle.destroy();
        prompDialog.dismiss();
        super.onDestroy();
    }

    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        return lifecycle.bind();
    }

    public int getColor1(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    /**
     * Shows the title and makes the left button go back.
     */
    public void initTitleBarView(CommonTitleBar titlebar, String title) {
        titlebar.getCenterTextView().setText(title);
        titlebar.getLeftImageButton().setOnClickListener(v -> finish());
    }
}
