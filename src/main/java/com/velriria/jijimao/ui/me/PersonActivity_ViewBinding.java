/*
 * Wires a PersonActivity's views into its fields and sends clicks on four of them to its
 * onViewClicked(View). The constructor looks up each id under the given root, casts the view and
 * stores it on the target. For clickable views it also keeps a private reference and attaches a
 * debounced listener; unbind() later reverses all of this. accountStv is only bound and never gets
 * a listener. Construction and unbind are marked for the UI thread, and unbind may run once per
 * instance.
 */
package com.velriria.jijimao.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.velriria.jijimao.R;

public class PersonActivity_ViewBinding implements Unbinder {
  private PersonActivity target;

  private View myheaderView;

  private View nickNameStvView;

  private View userTypeStvView;

  private View authoStvView;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent from the layout, so a
    // missing view shows up at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.myheader, "field 'myheader' and method 'onViewClicked'");
    target.myheader = Utils.castView(view, R.id.myheader, "field 'myheader'", SuperTextView.class);
    myheaderView = view;
    // The debouncing listener drops further clicks until the main thread runs its re-enable step,
    // so a quick double tap reaches onViewClicked once. All four views share one handler, which
    // must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.accountStv = Utils.findRequiredViewAsType(source, R.id.accountStv, "field 'accountStv'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.nickNameStv, "field 'nickNameStv' and method 'onViewClicked'");
    target.nickNameStv = Utils.castView(view, R.id.nickNameStv, "field 'nickNameStv'", SuperTextView.class);
    nickNameStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userTypeStv, "field 'userTypeStv' and method 'onViewClicked'");
    target.userTypeStv = Utils.castView(view, R.id.userTypeStv, "field 'userTypeStv'", SuperTextView.class);
    userTypeStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authoStv, "field 'authoStv' and method 'onViewClicked'");
    target.authoStv = Utils.castView(view, R.id.authoStv, "field 'authoStv'", SuperTextView.class);
    authoStvView = view;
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
    PersonActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of working on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myheader = null;
    target.accountStv = null;
    target.nickNameStv = null;
    target.userTypeStv = null;
    target.authoStv = null;

    // Each anonymous listener captures the activity, so it is detached before the stored view
    // reference is dropped.
    myheaderView.setOnClickListener(null);
    myheaderView = null;
    nickNameStvView.setOnClickListener(null);
    nickNameStvView = null;
    userTypeStvView.setOnClickListener(null);
    userTypeStvView = null;
    authoStvView.setOnClickListener(null);
    authoStvView = null;
  }
}
