/*
 * Each of the seven clickable views is found, cast, stored in the activity, and also kept in a
 * private field here so that unbind can detach its listener later. titleStv and recyclerView are
 * bound without listeners. Every listener calls the same onViewClicked with the clicked view, so
 * the activity must tell them apart by id. Construct this after the activity's layout is set, and
 * call unbind once, when the views are no longer used.
 */
package com.velriria.jijimao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.velriria.jijimao.R;

/**
 * Binds the views of RewardManagerActivity and sends the clicks of its counters and review button
 * to onViewClicked. The ids of these views keep the values pinned in res/values/public.xml.
 */
public class RewardManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. The null check there relies on this to detect a second call.
   */
  private RewardManagerActivity target;
  private View passTvView;
  private View noPassTvView;
  private View noCheckTvView;
  private View bottomBtnView;
  private View signUpTvView;
  private View numberTvView;
  private View timeTvView;

  @UiThread
  public RewardManagerActivity_ViewBinding(RewardManagerActivity target) {
    // Searches the whole decor view, so the ids are looked up across everything in the window, not
    // just the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardManagerActivity_ViewBinding(final RewardManagerActivity target, View source) {
    this.target = target;

    View view;
    target.titleStv = Utils.findRequiredViewAsType(source, R.id.titleStv, "field 'titleStv'", SuperTextView.class);
    // findRequiredView throws if the id is not found, with a message naming the field and method.
    // Removing one of these views from the layout therefore makes the screen fail when binding,
    // not later when it is clicked.
    view = Utils.findRequiredView(source, R.id.passTv, "field 'passTv' and method 'onViewClicked'");
    target.passTv = Utils.castView(view, R.id.passTv, "field 'passTv'", TextView.class);
    passTvView = view;
    // The debouncing listener ignores further clicks on any debounced view until the current
    // click's frame has passed. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noPassTv, "field 'noPassTv' and method 'onViewClicked'");
    target.noPassTv = Utils.castView(view, R.id.noPassTv, "field 'noPassTv'", TextView.class);
    noPassTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noCheckTv, "field 'noCheckTv' and method 'onViewClicked'");
    target.noCheckTv = Utils.castView(view, R.id.noCheckTv, "field 'noCheckTv'", TextView.class);
    noCheckTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomBtn, "field 'bottomBtn' and method 'onViewClicked'");
    target.bottomBtn = Utils.castView(view, R.id.bottomBtn, "field 'bottomBtn'", TextView.class);
    bottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signUpTv, "field 'signUpTv' and method 'onViewClicked'");
    target.signUpTv = Utils.castView(view, R.id.signUpTv, "field 'signUpTv'", TextView.class);
    signUpTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.numberTv, "field 'numberTv' and method 'onViewClicked'");
    target.numberTv = Utils.castView(view, R.id.numberTv, "field 'numberTv'", TextView.class);
    numberTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeTv, "field 'timeTv' and method 'onViewClicked'");
    target.timeTv = Utils.castView(view, R.id.timeTv, "field 'timeTv'", TextView.class);
    timeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is set here, so unbind only has to null this field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleStv = null;
    target.passTv = null;
    target.noPassTv = null;
    target.noCheckTv = null;
    target.bottomBtn = null;
    target.signUpTv = null;
    target.numberTv = null;
    target.timeTv = null;
    target.recyclerView = null;

    // Listeners are removed through the views held in this object, because the activity's fields
    // were nulled just above. Without this step, each view would keep its anonymous listener, and
    // through it a reference to the activity.
    passTvView.setOnClickListener(null);
    passTvView = null;
    noPassTvView.setOnClickListener(null);
    noPassTvView = null;
    noCheckTvView.setOnClickListener(null);
    noCheckTvView = null;
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
    signUpTvView.setOnClickListener(null);
    signUpTvView = null;
    numberTvView.setOnClickListener(null);
    numberTvView = null;
    timeTvView.setOnClickListener(null);
    timeTvView = null;
  }
}
