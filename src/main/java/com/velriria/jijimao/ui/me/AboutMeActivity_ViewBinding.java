/*
 * Wires AboutMeActivity's views. Each of the five ids is looked up in the source view, cast to the
 * field's type and stored on the activity. Each also gets a debouncing click listener that
 * forwards the clicked view to onViewClicked, which then switches on its id. Every clicked view is
 * kept in a field of this binder so unbind can later detach its listener. unbind reverses all of
 * this once; the target field doubles as the "still bound" flag.
 */
package com.velriria.jijimao.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.velriria.jijimao.R;

public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  private View applogoIvView;

  private View appNameTvView;

  private View versionTvView;

  private View checkUpdateView;

  private View appHelpView;

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    // The window's decor view is used as the search root, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description text goes into
    // that error message.
    view = Utils.findRequiredView(source, R.id.applogoIv, "field 'applogoIv' and method 'onViewClicked'");
    // castView throws if the found view is not a CircleImageView, naming the field in the message.
    target.applogoIv = Utils.castView(view, R.id.applogoIv, "field 'applogoIv'", CircleImageView.class);
    applogoIvView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a rapid double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appNameTv, "field 'appNameTv' and method 'onViewClicked'");
    target.appNameTv = Utils.castView(view, R.id.appNameTv, "field 'appNameTv'", TextView.class);
    appNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.versionTv, "field 'versionTv' and method 'onViewClicked'");
    target.versionTv = Utils.castView(view, R.id.versionTv, "field 'versionTv'", TextView.class);
    versionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkUpdate, "field 'checkUpdate' and method 'onViewClicked'");
    target.checkUpdate = Utils.castView(view, R.id.checkUpdate, "field 'checkUpdate'", SuperTextView.class);
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appHelp, "field 'appHelp' and method 'onViewClicked'");
    target.appHelp = Utils.castView(view, R.id.appHelp, "field 'appHelp'", SuperTextView.class);
    appHelpView = view;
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
    AboutMeActivity target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applogoIv = null;
    target.appNameTv = null;
    target.versionTv = null;
    target.checkUpdate = null;
    target.appHelp = null;

    // Listeners are removed as well as references, because each anonymous listener holds the
    // activity and would keep it reachable through the views.
    applogoIvView.setOnClickListener(null);
    applogoIvView = null;
    appNameTvView.setOnClickListener(null);
    appNameTvView = null;
    versionTvView.setOnClickListener(null);
    versionTvView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    appHelpView.setOnClickListener(null);
    appHelpView = null;
  }
}
