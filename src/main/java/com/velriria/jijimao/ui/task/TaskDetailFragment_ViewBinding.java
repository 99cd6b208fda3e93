/*
 * Binds TaskDetailFragment's recyclerView field to the view with id taskLl in the fragment's
 * inflated view, and nulls that field on unbind. Only a source-view constructor exists, so the
 * caller must pass the fragment's root view.
 */
package com.velriria.jijimao.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velriria.jijimao.R;

/**
 * Binds the step list of TaskDetailFragment from the fragment's inflated view.
 */
public class TaskDetailFragment_ViewBinding implements Unbinder {
  private TaskDetailFragment target;

  @UiThread
  public TaskDetailFragment_ViewBinding(TaskDetailFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.taskLl, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw.
    this.target = null;

    target.recyclerView = null;
  }
}
