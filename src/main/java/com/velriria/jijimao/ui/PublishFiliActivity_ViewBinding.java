/*
 * Connects PublishFiliActivity's seven view fields to views under a root and routes taps on the
 * end-time field and the publish button into its onViewClicked. The constructor finds, casts and
 * assigns each view in turn. It keeps the two clickable views so that unbind can detach their
 * listeners. unbind clears every field and both listeners, and it can succeed only once.
 */
package com.velriria.jijimao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.jijimao.R;

import org.mj.zippo.view.ImagePickView;

public class PublishFiliActivity_ViewBinding implements Unbinder {
  private PublishFiliActivity target;

  private View jieshutimeClickView;

  private View pubshBtnClickView;

  @UiThread
  public PublishFiliActivity_ViewBinding(PublishFiliActivity target) {
    // Searches under the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishFiliActivity_ViewBinding(final PublishFiliActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    // Clickable ids are found and cast in two steps, so the same reference can be stored and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.jieshutime, "field 'jieshutime' and method 'onViewClicked'");
    target.jieshutime = Utils.castView(view, R.id.jieshutime, "field 'jieshutime'", TextView.class);
    jieshutimeClickView = view;
    // DebouncingOnClickListener filters taps that come immediately after one another, so a fast
    // double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shwotimes = Utils.findRequiredViewAsType(source, R.id.shwotimes, "field 'shwotimes'", TextView.class);
    target.showdays = Utils.findRequiredViewAsType(source, R.id.showdays, "field 'showdays'", TextView.class);
    target.pickView = Utils.findRequiredViewAsType(source, R.id.ui, "field 'pickView'", ImagePickView.class);
    view = Utils.findRequiredView(source, R.id.pubshBtn, "field 'pubshBtn' and method 'onViewClicked'");
    target.pubshBtn = Utils.castView(view, R.id.pubshBtn, "field 'pubshBtn'", Button.class);
    pubshBtnClickView = view;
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
    PublishFiliActivity target = this.target;
    // target is copied to a local and then nulled, so a second unbind fails here instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.jieshutime = null;
    target.shwotimes = null;
    target.showdays = null;
    target.pickView = null;
    target.pubshBtn = null;

    // Removing the listeners drops their hold on target, because each anonymous listener keeps a
    // reference to the activity.
    jieshutimeClickView.setOnClickListener(null);
    jieshutimeClickView = null;
    pubshBtnClickView.setOnClickListener(null);
    pubshBtnClickView = null;
  }
}
