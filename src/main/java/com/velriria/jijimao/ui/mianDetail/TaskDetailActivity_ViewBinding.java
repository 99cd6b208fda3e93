/*
 * Wires the task detail screen's views into a TaskDetailActivity. The constructor looks up each
 * view by id in the source view and stores it in the matching activity field. It also attaches a
 * debounced click handler to the btn view that passes the clicked view to the activity's
 * onViewClicked. unbind reverses this exactly once, clearing every field and the click listener so
 * the activity no longer holds the views.
 */
package com.velriria.jijimao.ui.mianDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.velriria.jijimao.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.mj.zippo.view.ImagePickView;
import org.mj.zippo.view.RatingBar;

/**
 * Holds the bound activity until unbind; a null target marks the bindings as cleared.
 */
public class TaskDetailActivity_ViewBinding implements Unbinder {
  private TaskDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View btnView;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // With no explicit source, views are searched for in the window's decor view, so the
    // activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing from the layout or
    // the view has a different type, so every view bound here must exist in the layout.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.cateImage = Utils.findRequiredViewAsType(source, R.id.cateImage, "field 'cateImage'", ImageView.class);
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.taskTitle, "field 'taskTitle'", TextView.class);
    target.tag0 = Utils.findRequiredViewAsType(source, R.id.tag0, "field 'tag0'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
    target.shouji = Utils.findRequiredViewAsType(source, R.id.shouji, "field 'shouji'", TextView.class);
    target.taskMoney = Utils.findRequiredViewAsType(source, R.id.taskMoney, "field 'taskMoney'", TextView.class);
    target.taskMoneyvip = Utils.findRequiredViewAsType(source, R.id.taskMoneyvip, "field 'taskMoneyvip'", TextView.class);
    target.taskTime = Utils.findRequiredViewAsType(source, R.id.taskTime, "field 'taskTime'", TextView.class);
    target.taskDetailTv = Utils.findRequiredViewAsType(source, R.id.taskDetailTv, "field 'taskDetailTv'", TextView.class);
    target.taskKeyWord = Utils.findRequiredViewAsType(source, R.id.taskKeyWord, "field 'taskKeyWord'", TextView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
    target.pickView = Utils.findRequiredViewAsType(source, R.id.pickView, "field 'pickView'", ImagePickView.class);
    target.taskStepDesc = Utils.findRequiredViewAsType(source, R.id.task_stepDesc, "field 'taskStepDesc'", EditText.class);
    // The button is found as a plain View first so that one reference can be cast into the field,
    // remembered in btnView and given the listener.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", SuperButton.class);
    btnView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.openlianjie = Utils.findRequiredViewAsType(source, R.id.openlianjie, "field 'openlianjie'", SuperButton.class);
    target.starTv = Utils.findRequiredViewAsType(source, R.id.starTv, "field 'starTv'", TextView.class);
    target.yj = Utils.findRequiredViewAsType(source, R.id.yj, "field 'yj'", TextView.class);
    target.jiesuan = Utils.findRequiredViewAsType(source, R.id.jiesuan, "field 'jiesuan'", TextView.class);
    target.shengjivip = Utils.findRequiredViewAsType(source, R.id.shengjivip, "field 'shengjivip'", LinearLayout.class);
    target.xuanshangStar = Utils.findRequiredViewAsType(source, R.id.xuanshangStar, "field 'xuanshangStar'", RatingBar.class);
    target.yizhuanTv = Utils.findRequiredViewAsType(source, R.id.yizhuanTv, "field 'yizhuanTv'", TextView.class);
    target.taskHost = Utils.findRequiredViewAsType(source, R.id.taskHost, "field 'taskHost'", TextView.class);
    target.renwulianjie = Utils.findRequiredViewAsType(source, R.id.renwulianjie, "field 'renwulianjie'", TextView.class);
    target.lianxi = Utils.findRequiredViewAsType(source, R.id.lianxi, "field 'lianxi'", TextView.class);
    target.guanzhu = Utils.findRequiredViewAsType(source, R.id.guanzhu, "field 'guanzhu'", TextView.class);
    target.ms = Utils.findRequiredViewAsType(source, R.id.ms, "field 'ms'", LinearLayout.class);
    target.shoujixh = Utils.findRequiredViewAsType(source, R.id.shoujixh, "field 'shoujixh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailActivity target = this.target;
    // A second call finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself stops referencing the activity.
    this.target = null;

    target.titlebar = null;
    target.cateImage = null;
    target.taskTitle = null;
    target.tag0 = null;
    target.tag1 = null;
    target.shouji = null;
    target.taskMoney = null;
    target.taskMoneyvip = null;
    target.taskTime = null;
    target.taskDetailTv = null;
    target.taskKeyWord = null;
    target.fragmentContainer = null;
    target.pickView = null;
    target.taskStepDesc = null;
    target.btn = null;
    target.openlianjie = null;
    target.starTv = null;
    target.yj = null;
    target.jiesuan = null;
    target.shengjivip = null;
    target.xuanshangStar = null;
    target.yizhuanTv = null;
    target.taskHost = null;
    target.renwulianjie = null;
    target.lianxi = null;
    target.guanzhu = null;
    target.ms = null;
    target.shoujixh = null;

    // The anonymous listener still captures target, so removing it breaks the link from the view
    // back to the activity.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
