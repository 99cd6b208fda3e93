/*
 * Binds LookTaskBaseActivity's seven views from the source root by id and type. The detail button
 * also gets a debounced click listener that calls the no-argument onViewClicked. unbind clears all
 * seven fields and the button's listener, and may run only once.
 */
package com.velriria.jijimao.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.allen.library.SuperButton;
import com.velriria.jijimao.R;

public class LookTaskBaseActivity_ViewBinding implements Unbinder {
  private LookTaskBaseActivity target;

  private View sbdetailView;

  @UiThread
  public LookTaskBaseActivity_ViewBinding(LookTaskBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookTaskBaseActivity_ViewBinding(final LookTaskBaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step. It throws with the quoted field name
    // when the id is missing or the view has another type.
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CircleImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.renwushijian = Utils.findRequiredViewAsType(source, R.id.renwushijian, "field 'renwushijian'", TextView.class);
    target.wanchengshijian = Utils.findRequiredViewAsType(source, R.id.wanchengshijian, "field 'wanchengshijian'", TextView.class);
    // This button is looked up and cast in separate steps because its view is also kept in
    // sbdetailView, so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.sbdetail, "field 'sbdetail' and method 'onViewClicked'");
    target.sbdetail = Utils.castView(view, R.id.sbdetail, "field 'sbdetail'", SuperButton.class);
    sbdetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped here because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
    target.weitongguoTitle = Utils.findRequiredViewAsType(source, R.id.weitongguoTitle, "field 'weitongguoTitle'", TextView.class);
    target.weitongguocontent = Utils.findRequiredViewAsType(source, R.id.weitongguocontent, "field 'weitongguocontent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookTaskBaseActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv = null;
    target.titleTv = null;
    target.renwushijian = null;
    target.wanchengshijian = null;
    target.sbdetail = null;
    target.weitongguoTitle = null;
    target.weitongguocontent = null;

    sbdetailView.setOnClickListener(null);
    sbdetailView = null;
  }
}
