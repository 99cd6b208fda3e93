/*
 * Binds a detail screen's views from a root view into FuliDetailActivity's fields, and undoes the
 * binding in unbind. The one-argument constructor uses the activity's window decor view as that
 * root. The two-argument constructor looks up each view by id; Utils.findRequiredView and
 * findRequiredViewAsType throw if the view is missing or has the wrong type. Taps on shang and
 * writeEvaTv both go through debouncing listeners to the same onViewClicked. Both views are kept
 * so that unbind can detach their listeners, and unbind may run only once.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.velriria.jijimao.R;

public class FuliDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, and that null is what marks the bindings as already released.
   */
  private FuliDetailActivity target;

  /**
   * Held only so that unbind can remove the click listener it was given.
   */
  private View shangClickView;

  private View writeEvaTvClickView;

  @UiThread
  public FuliDetailActivity_ViewBinding(FuliDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuliDetailActivity_ViewBinding(final FuliDetailActivity target, View source) {
    this.target = target;

    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.readCountTv = Utils.findRequiredViewAsType(source, R.id.readCountTv, "field 'readCountTv'", TextView.class);
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.userHeader, "field 'userHeader'", CircleImageView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.imageContainer, "field 'imageContainer'", RecyclerView.class);
    View view;
    // Looked up as a plain View first, because the same view is both cast into a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.shang, "field 'shang' and method 'onViewClicked'");
    target.shang = Utils.castView(view, R.id.shang, "field 'shang'", ImageView.class);
    shangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.writeEvaTv, "field 'writeEvaTv' and method 'onViewClicked'");
    target.writeEvaTv = Utils.castView(view, R.id.writeEvaTv, "field 'writeEvaTv'", TextView.class);
    writeEvaTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.zanshangcount = Utils.findRequiredViewAsType(source, R.id.zanshangcount, "field 'zanshangcount'", TextView.class);
    target.zanshangRecyclerView = Utils.findRequiredViewAsType(source, R.id.zanshangRecyclerView, "field 'zanshangRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuliDetailActivity target = this.target;
    // A second unbind call fails here instead of nulling fields on an activity that is no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameTv = null;
    target.timeTv = null;
    target.readCountTv = null;
    target.userHeader = null;
    target.imageContainer = null;
    target.shang = null;
    target.writeEvaTv = null;
    target.recyclerView = null;
    target.titleTv = null;
    target.content = null;
    target.zanshangcount = null;
    target.zanshangRecyclerView = null;

    // The anonymous listeners capture target, so detaching them stops these views from holding a
    // reference to the activity.
    shangClickView.setOnClickListener(null);
    shangClickView = null;
    writeEvaTvClickView.setOnClickListener(null);
    writeEvaTvClickView = null;
  }
}
