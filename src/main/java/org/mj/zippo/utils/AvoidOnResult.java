package org.mj.zippo.utils;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

/**
 * Starts a screen for a result and hands the result to a callback instead of the caller's own
 * onActivityResult: a headless fragment added to the caller makes the request and receives the answer.
 */
public class AvoidOnResult {
    private static final String TAG = "AvoidOnResult";

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    /** Starts the request from the given fragment with the given request code (for helpers that start it themselves). */
    public interface Starter {
        void start(Fragment fragment, int requestCode);
    }

    private final ResultFragment fragment;

    public AvoidOnResult(Fragment host) {
        this(host.getChildFragmentManager());
    }

    public AvoidOnResult(FragmentActivity host) {
        this(host.getSupportFragmentManager());
    }

    private AvoidOnResult(FragmentManager manager) {
        ResultFragment f = (ResultFragment) manager.findFragmentByTag(TAG);
        if (f == null) {
            f = new ResultFragment();
            manager.beginTransaction().add(f, TAG).commitNow();
        }
        fragment = f;
    }

    public void startForResult(Intent intent, Callback callback) {
        startForResult((f, code) -> f.startActivityForResult(intent, code), callback);
    }

    public void startForResult(Starter starter, Callback callback) {
        int code = fragment.nextCode++;
        fragment.callbacks.put(code, callback);
        starter.start(fragment, code);
    }

    public static class ResultFragment extends Fragment {
        final SparseArray<Callback> callbacks = new SparseArray<>();
        int nextCode = 1;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Callback callback = callbacks.get(requestCode);
            callbacks.remove(requestCode);
            if (callback != null) callback.onActivityResult(resultCode, data);
        }
    }
}
