/*
 * Binds DoWorkDetailActivity's view fields and its single click handler. The constructor finds
 * each view by ID under a root view (the decor view by default) and assigns it to the matching
 * activity field. Only sbdetail gets a debouncing listener, which calls the no-argument
 * onViewClicked. unbind nulls every field, detaches that listener and throws if called a second
 * time.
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

import org.mj.zippo.view.RecyclerViewImage;

public class DoWorkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private DoWorkDetailActivity target;

  /**
   * Kept separately so its listener can be removed after the activity's fields are nulled.
   */
  private View sbdetailView;

  @UiThread
  public DoWorkDetailActivity_ViewBinding(DoWorkDetailActivity target) {
    // Uses the window's decor view so any view in the activity can be found by ID.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoWorkDetailActivity_ViewBinding(final DoWorkDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is absent or the view is not a CircleImageView; the quoted text names the
    // field in that error.
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CircleImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.renwushijian = Utils.findRequiredViewAsType(source, R.id.renwushijian, "field 'renwushijian'", TextView.class);
    target.wanchengshijian = Utils.findRequiredViewAsType(source, R.id.wanchengshijian, "field 'wanchengshijian'", TextView.class);
    // Fetched as a plain View first because this instance also receives the click listener.
    view = Utils.findRequiredView(source, R.id.sbdetail, "field 'sbdetail' and method 'onViewClicked'");
    target.sbdetail = Utils.castView(view, R.id.sbdetail, "field 'sbdetail'", SuperButton.class);
    sbdetailView = view;
    // The debouncing listener swallows rapid repeat taps. The tapped view is not passed on,
    // because the target method takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.resultTitle = Utils.findRequiredViewAsType(source, R.id.resultTitle, "field 'resultTitle'", TextView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.imageContainer, "field 'imageContainer'", RecyclerViewImage.class);
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.taskTitle, "field 'taskTitle'", TextView.class);
    target.taskContent = Utils.findRequiredViewAsType(source, R.id.taskContent, "field 'taskContent'", TextView.class);
    target.weitongguoTitle = Utils.findRequiredViewAsType(source, R.id.weitongguoTitle, "field 'weitongguoTitle'", TextView.class);
    target.weitongguocontent = Utils.findRequiredViewAsType(source, R.id.weitongguocontent, "field 'weitongguocontent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoWorkDetailActivity target = this.target;
    // Guards against a double unbind, which would otherwise hit the already-nulled sbdetailView
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv = null;
    target.titleTv = null;
    target.renwushijian = null;
    target.wanchengshijian = null;
    target.sbdetail = null;
    target.resultTitle = null;
    target.imageContainer = null;
    target.taskTitle = null;
    target.taskContent = null;
    target.weitongguoTitle = null;
    target.weitongguocontent = null;

    // Removing the listener keeps later taps from reaching an activity whose fields are now null.
    sbdetailView.setOnClickListener(null);
    sbdetailView = null;
  }
}
