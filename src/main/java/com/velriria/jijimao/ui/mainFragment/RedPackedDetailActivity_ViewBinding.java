/*
 * Binds RedPackedDetailActivity's view fields in the ButterKnife style. The constructor looks up
 * each id in a source view, casts it, stores it on the target, and wires sb's clicks to
 * onViewClicked. unbind reverses this, clearing every field and the click listener, and may run
 * only once.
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

import com.allen.library.SuperButton;
import com.github.florent37.arclayout.ArcLayout;
import com.velriria.jijimao.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RedPackedDetailActivity_ViewBinding implements Unbinder {
  private RedPackedDetailActivity target;

  private View sbView;

  @UiThread
  public RedPackedDetailActivity_ViewBinding(RedPackedDetailActivity target) {
    // With no source given, views are searched from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPackedDetailActivity_ViewBinding(final RedPackedDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is absent or the
    // view has another type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.arcLayout = Utils.findRequiredViewAsType(source, R.id.arcLayout, "field 'arcLayout'", ArcLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.countTitle = Utils.findRequiredViewAsType(source, R.id.countTitle, "field 'countTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.headerIv, "field 'headerIv'", ImageView.class);
    // Keeps the sb view in sbView so unbind can remove its listener later.
    View view = Utils.findRequiredView(source, R.id.sb, "field 'sb' and method 'onViewClicked'");
    target.sb = Utils.castView(view, R.id.sb, "field 'sb'", SuperButton.class);
    sbView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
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
    RedPackedDetailActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.arcLayout = null;
    target.userName = null;
    target.content = null;
    target.moneyTv = null;
    target.title = null;
    target.countTitle = null;
    target.recyclerView = null;
    target.headerIv = null;
    target.sb = null;

    // Removes the listener so the button no longer refers back to the activity.
    sbView.setOnClickListener(null);
    sbView = null;
  }
}
