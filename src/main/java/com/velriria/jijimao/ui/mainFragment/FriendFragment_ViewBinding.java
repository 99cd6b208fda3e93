/*
 * Connects FriendFragment's @BindView fields and @OnClick handler to the inflated view. The
 * constructor looks up each view by id, casts it, stores it on the fragment and wires both share
 * buttons to onViewClicked. unbind undoes all of this, clearing the fields and the two listeners,
 * and can succeed only once.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.jijimao.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class FriendFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already released.
   */
  private FriendFragment target;

  /**
   * Kept so that unbind can still remove the click listeners from these exact views after the
   * fragment's own fields have been nulled.
   */
  private View shareSbView;
  private View shareSb2View;

  @UiThread
  public FriendFragment_ViewBinding(final FriendFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, if the layout lacks
    // the id. A layout without the button therefore fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.shareSb, "field 'shareSb' and method 'onViewClicked'");
    target.shareSb = Utils.castView(view, R.id.shareSb, "field 'shareSb'", Button.class);
    shareSbView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its next posted
    // task. This filters near-simultaneous taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareSb2, "field 'shareSb2' and method 'onViewClicked'");
    target.shareSb2 = Utils.castView(view, R.id.shareSb2, "field 'shareSb2'", Button.class);
    shareSb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast. A view of the wrong class fails
    // here with IllegalStateException rather than later with a ClassCastException.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.inviteTv = Utils.findRequiredViewAsType(source, R.id.inviteTv, "field 'inviteTv'", TextView.class);
    target.yijiTv = Utils.findRequiredViewAsType(source, R.id.yijiTv, "field 'yijiTv'", TextView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.leftTitle = Utils.findRequiredViewAsType(source, R.id.leftTitle, "field 'leftTitle'", TextView.class);
    target.leftPerson = Utils.findRequiredViewAsType(source, R.id.leftPerson, "field 'leftPerson'", TextView.class);
    target.leftContainer = Utils.findRequiredViewAsType(source, R.id.leftContainer, "field 'leftContainer'", ConstraintLayout.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.rightTitle, "field 'rightTitle'", TextView.class);
    target.rightPerson = Utils.findRequiredViewAsType(source, R.id.rightPerson, "field 'rightPerson'", TextView.class);
    target.rightContainer = Utils.findRequiredViewAsType(source, R.id.rightContainer, "field 'rightContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFragment target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareSb = null;
    target.shareSb2 = null;
    target.title = null;
    target.inviteTv = null;
    target.yijiTv = null;
    target.wv = null;
    target.titlebar = null;
    target.leftTitle = null;
    target.leftPerson = null;
    target.leftContainer = null;
    target.rightTitle = null;
    target.rightPerson = null;
    target.rightContainer = null;

    shareSbView.setOnClickListener(null);
    shareSbView = null;
    shareSb2View.setOnClickListener(null);
    shareSb2View = null;
  }
}
