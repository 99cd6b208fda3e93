/*
 * Binds CheckTaskActivity's fields to the views in its layout and wires both verdict buttons. The
 * constructor finds each required view by id, checks its type, and assigns it to the matching
 * field on the activity. passSb and faileSb are looked up once each, kept, and given debouncing
 * listeners that both call onViewClicked. unbind nulls every field, removes the two listeners, and
 * may run only once.
 */
package com.velriria.jijimao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.allen.library.SuperButton;
import com.velriria.jijimao.R;

import org.mj.zippo.view.RecyclerViewImage1;

public class CheckTaskActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null here to reject a second call.
   */
  private CheckTaskActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View faileSbView;
  private View passSbView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  @UiThread
  public CheckTaskActivity_ViewBinding(CheckTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckTaskActivity_ViewBinding(final CheckTaskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has a
    // different type, so a layout change fails at bind time rather than later.
    target.userHeaderImage = Utils.findRequiredViewAsType(source, R.id.userHeaderImage, "field 'userHeaderImage'", CircleImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.sbdetail = Utils.findRequiredViewAsType(source, R.id.sbdetail, "field 'sbdetail'", SuperButton.class);
    target.descLl = Utils.findRequiredViewAsType(source, R.id.descLl, "field 'descLl'", LinearLayout.class);
    target.resultTitle = Utils.findRequiredViewAsType(source, R.id.resultTitle, "field 'resultTitle'", TextView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.imageContainer, "field 'imageContainer'", RecyclerViewImage1.class);
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.taskTitle, "field 'taskTitle'", TextView.class);
    target.taskContent = Utils.findRequiredViewAsType(source, R.id.taskContent, "field 'taskContent'", TextView.class);
    target.weitongguoTitle = Utils.findRequiredViewAsType(source, R.id.weitongguoTitle, "field 'weitongguoTitle'", TextView.class);
    target.weitongguocontent = Utils.findRequiredViewAsType(source, R.id.weitongguocontent, "field 'weitongguocontent'", EditText.class);
    target.refuseLl = Utils.findRequiredViewAsType(source, R.id.refuseLl, "field 'refuseLl'", LinearLayout.class);
    // passSb backs both a field and a click method, so it is found once, cast for the field,
    // stored for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.passSb, "field 'passSb' and method 'onViewClicked'");
    target.passSb = Utils.castView(view, R.id.passSb, "field 'passSb'", SuperButton.class);
    passSbView = view;
    // The debouncing listener filters out rapid repeat clicks before passing the view to
    // onViewClicked, which picks the verdict by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.faileSb, "field 'faileSb' and method 'onViewClicked'");
    target.faileSb = Utils.castView(view, R.id.faileSb, "field 'faileSb'", SuperButton.class);
    faileSbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editLl = Utils.findRequiredViewAsType(source, R.id.editLl, "field 'editLl'", LinearLayout.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckTaskActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeaderImage = null;
    target.titleTv = null;
    target.sbdetail = null;
    target.descLl = null;
    target.resultTitle = null;
    target.imageContainer = null;
    target.taskTitle = null;
    target.taskContent = null;
    target.weitongguoTitle = null;
    target.weitongguocontent = null;
    target.refuseLl = null;
    target.passSb = null;
    target.faileSb = null;
    target.editLl = null;
    target.descTv = null;

    // Removing the listeners means the buttons no longer point back to the activity.
    passSbView.setOnClickListener(null);
    passSbView = null;
    faileSbView.setOnClickListener(null);
    faileSbView = null;
  }
}
