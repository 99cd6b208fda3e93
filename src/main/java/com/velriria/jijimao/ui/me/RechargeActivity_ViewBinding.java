/*
 * Binds RechargeActivity's amount field and its five clickable views. Every click goes to the
 * single onViewClicked(View), which branches on the view id. The constructor resolves each id
 * under the given root, casts the view to the declared field type and stores it on the target. It
 * also keeps a private copy of each clickable view so unbind() can detach its listener. unbind()
 * nulls the activity fields and listeners and throws on a second call; both constructor and unbind
 * are marked for the UI thread.
 */
package com.velriria.jijimao.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.velriria.jijimao.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View alizhifuView;

  private View aliIvView;

  private View weixinzhifuView;

  private View wexinIvView;

  private View withDrawView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The one-argument form searches the activity's whole window, so it must run after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // moneEt only gets a field: it is read on submit, not clicked.
    target.moneEt = Utils.findRequiredViewAsType(source, R.id.moneEt, "field 'moneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.alizhifu, "field 'alizhifu' and method 'onViewClicked'");
    target.alizhifu = Utils.castView(view, R.id.alizhifu, "field 'alizhifu'", SuperTextView.class);
    alizhifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView fails with this description if the view under the id is not a TextView, which
    // exposes a layout and field type mismatch at bind time.
    view = Utils.findRequiredView(source, R.id.aliIv, "field 'aliIv' and method 'onViewClicked'");
    target.aliIv = Utils.castView(view, R.id.aliIv, "field 'aliIv'", TextView.class);
    aliIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixinzhifu, "field 'weixinzhifu' and method 'onViewClicked'");
    target.weixinzhifu = Utils.castView(view, R.id.weixinzhifu, "field 'weixinzhifu'", SuperTextView.class);
    weixinzhifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wexinIv, "field 'wexinIv' and method 'onViewClicked'");
    target.wexinIv = Utils.castView(view, R.id.wexinIv, "field 'wexinIv'", TextView.class);
    wexinIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withDraw, "field 'withDraw' and method 'onViewClicked'");
    target.withDraw = Utils.castView(view, R.id.withDraw, "field 'withDraw'", Button.class);
    withDrawView = view;
    // The submit button uses the same debouncing listener as the options, so a second click
    // arriving before the main thread re-enables clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneEt = null;
    target.alizhifu = null;
    target.aliIv = null;
    target.weixinzhifu = null;
    target.wexinIv = null;
    target.withDraw = null;

    // Each stored view still holds a listener capturing the activity, so the listener is detached
    // before the reference is dropped.
    alizhifuView.setOnClickListener(null);
    alizhifuView = null;
    aliIvView.setOnClickListener(null);
    aliIvView = null;
    weixinzhifuView.setOnClickListener(null);
    weixinzhifuView = null;
    wexinIvView.setOnClickListener(null);
    wexinIvView = null;
    withDrawView.setOnClickListener(null);
    withDrawView = null;
  }
}
