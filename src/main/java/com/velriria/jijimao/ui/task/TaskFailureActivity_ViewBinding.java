/*
 * Binds each view field of TaskFailureActivity by id and clears them again. The constructors look
 * up every view under the given root and assign it to the matching field, and unbind sets those
 * fields back to null so the activity no longer holds the views.
 */
package com.velriria.jijimao.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.velriria.jijimao.R;

public class TaskFailureActivity_ViewBinding implements Unbinder {
    private TaskFailureActivity target;

    @UiThread
    public TaskFailureActivity_ViewBinding(TaskFailureActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskFailureActivity_ViewBinding(TaskFailureActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name goes into that error message.
        target.titleStv = Utils.findRequiredViewAsType(source, R.id.titleStv, "field 'titleStv'", SuperTextView.class);
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.numberTv, "field 'numberTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
        target.weitongguoTitle = Utils.findRequiredViewAsType(source, R.id.weitongguoTitle, "field 'weitongguoTitle'", TextView.class);
        target.weitongguocontent = Utils.findRequiredViewAsType(source, R.id.weitongguocontent, "field 'weitongguocontent'", TextView.class);
        target.refuseLl = Utils.findRequiredViewAsType(source, R.id.refuseLl, "field 'refuseLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskFailureActivity target = this.target;
        // A second unbind call throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleStv = null;
        target.numberTv = null;
        target.timeTv = null;
        target.weitongguoTitle = null;
        target.weitongguocontent = null;
        target.refuseLl = null;
    }
}
