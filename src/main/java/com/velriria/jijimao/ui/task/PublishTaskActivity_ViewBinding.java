/*
 * Binds a PublishTaskActivity's views to its fields and click handlers, and later releases them.
 * The two-argument constructor looks up each view by id under the source view and casts it to the
 * field's type, throwing if the view is absent or of another type. The userName, addOne and
 * pubshBtn views also get click listeners that call back into the activity. unbind must follow a
 * completed binding; it clears every field and listener and can run only once.
 */
package com.velriria.jijimao.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.jijimao.R;

public class PublishTaskActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that to detect a second call.
   */
  private PublishTaskActivity target;

  /**
   * The three click views are kept here so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View userNameClickView;

  private View addOneClickView;

  private View pubshBtnClickView;

  @UiThread
  public PublishTaskActivity_ViewBinding(PublishTaskActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishTaskActivity_ViewBinding(final PublishTaskActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted field when the id is not found
    // under the source view, so a layout change that drops a view fails here at bind time rather
    // than later through a null field.
    target.mSv = Utils.findRequiredViewAsType(source, R.id.mSv, "field 'mSv'", ScrollView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.mLl, "field 'mLl'", LinearLayout.class);
    target.shouji = Utils.findRequiredViewAsType(source, R.id.shouji, "field 'shouji'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.lianjie = Utils.findRequiredViewAsType(source, R.id.lianjie, "field 'lianjie'", EditText.class);
    // Looked up and cast in two steps because the same View is also stored and given a listener;
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.userName, "field 'userName' and method 'onViewClicked'");
    target.userName = Utils.castView(view, R.id.userName, "field 'userName'", TextView.class);
    userNameClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before the re-enable it posts to the main
    // thread has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // userName and pubshBtn both pass the clicked view, so the activity's onViewClicked(View)
        // can tell them apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", EditText.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", EditText.class);
    target.condition = Utils.findRequiredViewAsType(source, R.id.condition, "field 'condition'", EditText.class);
    target.limitText = Utils.findRequiredViewAsType(source, R.id.limitText, "field 'limitText'", EditText.class);
    target.taskMoney = Utils.findRequiredViewAsType(source, R.id.taskMoney, "field 'taskMoney'", EditText.class);
    // The field taskNum is bound to the id taskNumdd; the names differ, so renaming either side
    // must keep this pairing.
    target.taskNum = Utils.findRequiredViewAsType(source, R.id.taskNumdd, "field 'taskNum'", EditText.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.keyword = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'keyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addOne, "field 'addOne' and method 'onViewClicked'");
    target.addOne = Utils.castView(view, R.id.addOne, "field 'addOne'", ImageView.class);
    addOneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // addOne calls the no-argument onViewClicked overload, unlike the other two listeners.
        target.onViewClicked();
      }
    });
    target.stepContainer = Utils.findRequiredViewAsType(source, R.id.stepContainer, "field 'stepContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pubshBtn, "field 'pubshBtn' and method 'onViewClicked'");
    target.pubshBtn = Utils.castView(view, R.id.pubshBtn, "field 'pubshBtn'", Button.class);
    pubshBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkddday = Utils.findRequiredViewAsType(source, R.id.checkddday, "field 'checkddday'", TextView.class);
    target.axh = Utils.findRequiredViewAsType(source, R.id.axh, "field 'axh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishTaskActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSv = null;
    target.mLl = null;
    target.shouji = null;
    target.title = null;
    target.lianjie = null;
    target.userName = null;
    target.desc = null;
    target.content1 = null;
    target.condition = null;
    target.limitText = null;
    target.taskMoney = null;
    target.taskNum = null;
    target.time = null;
    target.day = null;
    target.keyword = null;
    target.addOne = null;
    target.stepContainer = null;
    target.pubshBtn = null;
    target.checkddday = null;
    target.axh = null;

    // Removing the listeners drops their references to the activity, so the views no longer reach
    // it after unbinding.
    userNameClickView.setOnClickListener(null);
    userNameClickView = null;
    addOneClickView.setOnClickListener(null);
    addOneClickView = null;
    pubshBtnClickView.setOnClickListener(null);
    pubshBtnClickView = null;
  }
}
