/*
 * Binds AdviseActivity's title bar, text field, submit button and root layout by id into its
 * fields, and fails on any missing or mistyped view. Only the submit button gets a debouncing
 * listener, which calls onViewClicked. unbind clears the four fields and that listener, and throws
 * if called twice.
 */
package com.velriria.jijimao.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.jijimao.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AdviseActivity_ViewBinding implements Unbinder {
  private AdviseActivity target;

  private View submitBtnView;

  @UiThread
  public AdviseActivity_ViewBinding(AdviseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviseActivity_ViewBinding(final AdviseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one call, for views that need no
    // listener.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because this handler takes no argument.
        target.onViewClicked();
      }
    });
    target.activityFeedBack = Utils.findRequiredViewAsType(source, R.id.activity_feed_back, "field 'activityFeedBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.content = null;
    target.submitBtn = null;
    target.activityFeedBack = null;

    // Only the submit button had a listener, so only it needs detaching.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
