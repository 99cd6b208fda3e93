/*
 * Assigns QrcodeActivity's bg, qrIv and root fields from a root view and clears them again in
 * unbind. No listeners are set here; the activity attaches its own long-press and title-bar
 * handlers. unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.velriria.jijimao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velriria.jijimao.R;

public class QrcodeActivity_ViewBinding implements Unbinder {
  private QrcodeActivity target;

  @UiThread
  public QrcodeActivity_ViewBinding(QrcodeActivity target) {
    // Lookups run under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrcodeActivity_ViewBinding(QrcodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.qrIv = Utils.findRequiredViewAsType(source, R.id.qrIv, "field 'qrIv'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrcodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.qrIv = null;
    target.root = null;
  }
}
