/*
 * Connects the nine IndexFragment view fields to views looked up by id in the inflated layout, and
 * clears them again on unbind. The constructor finds each id in source and casts it to the field's
 * type. Utils.findRequiredViewAsType receives a field description to report a missing or mistyped
 * view. IndexFragment keeps this object as the Unbinder returned by ButterKnife.bind and calls
 * unbind in onDestroyView. Unbinding works once: a second call throws IllegalStateException.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.jijimao.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.categoryRecyclerView, "field 'categoryRecyclerView'", RecyclerView.class);
    target.mainRecyclerView = Utils.findRequiredViewAsType(source, R.id.mainRecyclerView, "field 'mainRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.viewflipper = Utils.findRequiredViewAsType(source, R.id.viewflipper, "field 'viewflipper'", ViewFlipper.class);
    target.flipperLl = Utils.findRequiredViewAsType(source, R.id.flipperLl, "field 'flipperLl'", LinearLayout.class);
    target.xinshou = Utils.findRequiredViewAsType(source, R.id.xinshou, "field 'xinshou'", LinearLayout.class);
    target.mAll = Utils.findRequiredViewAsType(source, R.id.mAll, "field 'mAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above instead of nulling
    // fields twice.
    this.target = null;

    target.convenientBanner = null;
    target.categoryRecyclerView = null;
    target.mainRecyclerView = null;
    target.smartRefreshLayout = null;
    target.titlebar = null;
    target.viewflipper = null;
    target.flipperLl = null;
    target.xinshou = null;
    target.mAll = null;
  }
}
