/*
 * Connects ShenheActivity's layout to its fields and sends taps on the pass and reject buttons to
 * onViewClicked, then undoes all of this in unbind. The constructor looks up each view by id in
 * the given root; ButterKnife's required lookups throw if a view is missing or has the wrong type.
 * unbind nulls every field, detaches both click listeners, and may run only once.
 */
package com.velriria.jijimao.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.allen.library.SuperButton;
import com.velriria.jijimao.R;

import org.mj.zippo.view.RecyclerViewImage;

public class ShenheActivity_ViewBinding implements Unbinder {
  private ShenheActivity target;

  /**
   * These two views are kept separately so unbind can still remove their listeners after the
   * target's fields have been cleared.
   */
  private View passSBView;
  private View noSBView;

  @UiThread
  public ShenheActivity_ViewBinding(ShenheActivity target) {
    // The window's decor view is used as the search root, so every id in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShenheActivity_ViewBinding(final ShenheActivity target, View source) {
    this.target = target;

    View view;
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CircleImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.renwushijian = Utils.findRequiredViewAsType(source, R.id.renwushijian, "field 'renwushijian'", TextView.class);
    target.wanchengshijian = Utils.findRequiredViewAsType(source, R.id.wanchengshijian, "field 'wanchengshijian'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", SuperButton.class);
    target.recyclerviewImage = Utils.findRequiredViewAsType(source, R.id.recyclerviewImage, "field 'recyclerviewImage'", RecyclerViewImage.class);
    target.conentTv = Utils.findRequiredViewAsType(source, R.id.conentTv, "field 'conentTv'", TextView.class);
    // A single lookup supplies both the typed field and the view that gets the click listener. The
    // message names the field and the method for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.passSB, "field 'passSB' and method 'onViewClicked'");
    target.passSB = Utils.castView(view, R.id.passSB, "field 'passSB'", SuperButton.class);
    passSBView = view;
    // ButterKnife's debouncing listener ignores a further tap until the first one has been
    // handled, so a quick double tap does not post two checkOrder requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noSB, "field 'noSB' and method 'onViewClicked'");
    target.noSB = Utils.castView(view, R.id.noSB, "field 'noSB'", SuperButton.class);
    noSBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // noPassContent has no listener; onViewClicked only reads its text.
    target.noPassContent = Utils.findRequiredViewAsType(source, R.id.noPassContent, "field 'noPassContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenheActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv = null;
    target.titleTv = null;
    target.renwushijian = null;
    target.wanchengshijian = null;
    target.tips = null;
    target.recyclerviewImage = null;
    target.conentTv = null;
    target.passSB = null;
    target.noSB = null;
    target.noPassContent = null;

    // Removing the listeners stops the buttons from keeping the activity reachable through the
    // anonymous listeners that refer to target.
    passSBView.setOnClickListener(null);
    passSBView = null;
    noSBView.setOnClickListener(null);
    noSBView = null;
  }
}
