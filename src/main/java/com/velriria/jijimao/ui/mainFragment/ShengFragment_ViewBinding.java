/*
 * Connects ShengFragment's annotated view fields to the views in the inflated layout and sends
 * clicks on seOK to onViewClicked. The constructor does the lookups and attaches the listener.
 * unbind reverses both and may be called only once.
 */
package com.velriria.jijimao.ui.mainFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.velriria.jijimao.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ShengFragment_ViewBinding implements Unbinder {
  private ShengFragment target;

  /**
   * The seOK view is kept so that unbind can detach its listener.
   */
  private View seOKView;

  @UiThread
  public ShengFragment_ViewBinding(final ShengFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, using the quoted description in its message, if the id is
    // missing or the view has another type.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.seOK, "field 'seOK' and method 'onViewClicked'");
    target.seOK = Utils.castView(view, R.id.seOK, "field 'seOK'", Button.class);
    seOKView = view;
    // The debouncing listener drops clicks that arrive right after one that was already handled,
    // so a double tap does not open the search twice.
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
    ShengFragment target = this.target;
    // The target is nulled first, so a second call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.convenientBanner = null;
    target.titlebar = null;
    target.mRecycler = null;
    target.seOK = null;

    seOKView.setOnClickListener(null);
    seOKView = null;
  }
}
