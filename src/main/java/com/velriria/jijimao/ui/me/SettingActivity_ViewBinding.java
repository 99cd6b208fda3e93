/*
 * Connects SettingActivity to its layout. The constructor looks up each view by id under a root
 * view and stores the typed ones in the activity's fields. It gives each a debouncing click
 * listener that forwards to onViewClicked(View), or to the no-argument onViewClicked for the
 * logout button. Each view is also kept here so unbind can null the activity's fields and remove
 * every listener; unbind may run only once.
 */
package com.velriria.jijimao.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.velriria.jijimao.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * Each bound view is kept so unbind can remove its listener.
     */
    private View view2131296398;
    private View view2131296399;
    private View view2131296286;
    private View view2131296725;
    private View view2131296628;
    private View view2131296423;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method, when the id is absent; castView
        // throws when the view has another type.
        view = Utils.findRequiredView(source, R.id.changePassword, "field 'changePassword' and method 'onViewClicked'");
        target.changePassword = Utils.castView(view, R.id.changePassword, "field 'changePassword'", SuperTextView.class);
        view2131296398 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.changePhoneNum, "field 'changePhoneNum' and method 'onViewClicked'");
        target.changePhoneNum = Utils.castView(view, R.id.changePhoneNum, "field 'changePhoneNum'", SuperTextView.class);
        view2131296399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.aboutMe, "field 'aboutMe' and method 'onViewClicked'");
        target.aboutMe = Utils.castView(view, R.id.aboutMe, "field 'aboutMe'", SuperTextView.class);
        view2131296286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.onlinAnser, "field 'onlinAnser' and method 'onViewClicked'");
        target.onlinAnser = Utils.castView(view, R.id.onlinAnser, "field 'onlinAnser'", SuperTextView.class);
        view2131296725 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.loginoutBtn, "field 'loginoutBtn' and method 'onViewClicked'");
        target.loginoutBtn = Utils.castView(view, R.id.loginoutBtn, "field 'loginoutBtn'", SuperButton.class);
        view2131296628 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Logout goes to the no-argument overload; the other buttons pass the clicked view
                // so onViewClicked can switch on its id.
                target.onViewClicked();
            }
        });

        // checkUpdate has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.checkUpdate, "method 'onViewClicked'");
        view2131296423 = view;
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
        SettingActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.changePassword = null;
        target.changePhoneNum = null;
        target.aboutMe = null;
        target.onlinAnser = null;
        target.loginoutBtn = null;

        // Removing the listeners drops the views' references back to the activity through the
        // forwarding callbacks.
        view2131296398.setOnClickListener(null);
        view2131296398 = null;
        view2131296399.setOnClickListener(null);
        view2131296399 = null;
        view2131296286.setOnClickListener(null);
        view2131296286 = null;
        view2131296725.setOnClickListener(null);
        view2131296725 = null;
        view2131296628.setOnClickListener(null);
        view2131296628 = null;
        view2131296423.setOnClickListener(null);
        view2131296423 = null;
    }
}
