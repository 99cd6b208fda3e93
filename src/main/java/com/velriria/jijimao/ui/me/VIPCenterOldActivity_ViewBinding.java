/*
 * Binds VIPCenterOldActivity's name, grade, list, avatar and expiry views from a root view, and
 * routes name and grade clicks to onViewClicked. It keeps the two clickable views so that unbind
 * can remove their listeners after clearing the activity's fields. unbind works once and throws if
 * called again.
 */
package com.velriria.jijimao.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.velriria.jijimao.R;

public class VIPCenterOldActivity_ViewBinding implements Unbinder {
    private VIPCenterOldActivity target;

    private View view2131297022;
    private View view2131297025;

    @UiThread
    public VIPCenterOldActivity_ViewBinding(VIPCenterOldActivity target) {
        // Searches from the window's decor view, which holds these views only once a layout has
        // been attached.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VIPCenterOldActivity_ViewBinding(final VIPCenterOldActivity target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the layout lacks the id, rather than leaving the field
        // null.
        view = Utils.findRequiredView(source, R.id.userName, "field 'userName' and method 'onViewClicked'");
        target.userName = Utils.castView(view, R.id.userName, "field 'userName'", TextView.class);
        view2131297022 = view;
        // Debounced listener: rapid repeat taps are ignored before onViewClicked is reached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userType, "field 'userType' and method 'onViewClicked'");
        target.userType = Utils.castView(view, R.id.userType, "field 'userType'", TextView.class);
        view2131297025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click bindings are looked up and cast in one step.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.headePic = Utils.findRequiredViewAsType(source, R.id.headePic, "field 'headePic'", CircleImageView.class);
        target.limitTimeTv = Utils.findRequiredViewAsType(source, R.id.limitTimeTv, "field 'limitTimeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VIPCenterOldActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above.
        this.target = null;

        target.userName = null;
        target.userType = null;
        target.recyclerView = null;
        target.headePic = null;
        target.limitTimeTv = null;

        // Detaching the listeners releases the hold their anonymous classes have on target.
        view2131297022.setOnClickListener(null);
        view2131297022 = null;
        view2131297025.setOnClickListener(null);
        view2131297025 = null;
    }
}
