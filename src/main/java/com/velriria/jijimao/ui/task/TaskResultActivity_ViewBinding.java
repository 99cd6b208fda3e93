/*
 * Connects TaskResultActivity's @BindView fields to views: the constructor looks up each id under
 * a root view and assigns the cast result straight into the activity's fields, and unbind sets
 * them back to null. The one-argument constructor uses the window's decor view as that root, so
 * the content view must already be inflated. Each lookup is required, so a missing id or a view of
 * another class makes construction fail instead of leaving a null field. unbind can run only once
 * per instance.
 */
package com.velriria.jijimao.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.allen.library.SuperButton;
import com.velriria.jijimao.R;

import org.mj.zippo.view.RecyclerViewImage1;

public class TaskResultActivity_ViewBinding implements Unbinder {
  private TaskResultActivity target;

  @UiThread
  public TaskResultActivity_ViewBinding(TaskResultActivity target) {
    // Delegates with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskResultActivity_ViewBinding(TaskResultActivity target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the view is missing or has the
    // wrong type.
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CircleImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.renwushijian = Utils.findRequiredViewAsType(source, R.id.renwushijian, "field 'renwushijian'", TextView.class);
    target.wanchengshijian = Utils.findRequiredViewAsType(source, R.id.wanchengshijian, "field 'wanchengshijian'", TextView.class);
    target.sbdetail = Utils.findRequiredViewAsType(source, R.id.sbdetail, "field 'sbdetail'", SuperButton.class);
    target.resultTitle = Utils.findRequiredViewAsType(source, R.id.resultTitle, "field 'resultTitle'", TextView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.imageContainer, "field 'imageContainer'", RecyclerViewImage1.class);
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.taskTitle, "field 'taskTitle'", TextView.class);
    target.taskContent = Utils.findRequiredViewAsType(source, R.id.taskContent, "field 'taskContent'", TextView.class);
    target.weitongguoTitle = Utils.findRequiredViewAsType(source, R.id.weitongguoTitle, "field 'weitongguoTitle'", TextView.class);
    target.weitongguocontent = Utils.findRequiredViewAsType(source, R.id.weitongguocontent, "field 'weitongguocontent'", TextView.class);
    target.refuseLl = Utils.findRequiredViewAsType(source, R.id.refuseLl, "field 'refuseLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskResultActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call stops at the check above and never
    // touches the activity.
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
    target.refuseLl = null;
  }
}
