/*
 * Binds the search screen's views into a SearchActivity and forwards debounced clicks on the
 * search button to its onViewClicked. That method takes no arguments, so the clicked view is not
 * passed on. unbind clears the three view fields and the listener, and can run only once.
 */
package com.velriria.jijimao.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.donkingliang.labels.LabelsView;
import com.velriria.jijimao.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View searchBtnView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Views are searched for in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labelsView'", LabelsView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchBtn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.searchBtn, "field 'searchBtn'", SuperButton.class);
    // Stored so unbind can detach the listener from this exact view.
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelsView = null;
    target.searchEt = null;
    target.searchBtn = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
