package org.mj.zippo.rxlife;

import android.support.v4.app.Fragment;

import io.reactivex.ObservableTransformer;

/**
 * A fragment whose requests, composed with bindToLifecycle(), end when its view is destroyed.
 */
public class RxFragment extends Fragment {

    private final Lifecycle lifecycle = new Lifecycle();

    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        return lifecycle.bind();
    }

    @Override
    public void onDestroyView() {
        lifecycle.destroy();
        super.onDestroyView();
    }
}
