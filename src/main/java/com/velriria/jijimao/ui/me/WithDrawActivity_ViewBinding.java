/*
 * Connects WithDrawActivity's seven view fields to the layout and sends clicks on bindStv and
 * withDraw to onViewClicked, which chooses its action by view id. unbind nulls the fields and
 * removes both listeners. It can run only once.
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

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  /**
   * Holds the bindStv view for listener removal in unbind.
   */
  private View view2131296347;

  /**
   * Holds the withDraw view for listener removal in unbind.
   */
  private View view2131297059;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, then both cast into its field and given the debounced
    // click listener; the message names the field and the method for error reports.
    view = Utils.findRequiredView(source, R.id.bindStv, "field 'bindStv' and method 'onViewClicked'");
    target.bindStv = Utils.castView(view, R.id.bindStv, "field 'bindStv'", SuperTextView.class);
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are plain typed lookups.
    target.moneEt = Utils.findRequiredViewAsType(source, R.id.moneEt, "field 'moneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.withDraw, "field 'withDraw' and method 'onViewClicked'");
    target.withDraw = Utils.castView(view, R.id.withDraw, "field 'withDraw'", Button.class);
    view2131297059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.canDrawMoney = Utils.findRequiredViewAsType(source, R.id.canDrawMoney, "field 'canDrawMoney'", TextView.class);
    target.lowDrawMoney = Utils.findRequiredViewAsType(source, R.id.lowDrawMoney, "field 'lowDrawMoney'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindStv = null;
    target.moneEt = null;
    target.withDraw = null;
    target.canDrawMoney = null;
    target.lowDrawMoney = null;
    target.tv2 = null;
    target.tv3 = null;

    // Clearing the listeners drops the views' references to the anonymous listeners, which capture
    // target.
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131297059.setOnClickListener(null);
    view2131297059 = null;
  }
}
