package org.mj.zippo.rxlife;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * Ends the streams bound to a screen when the screen is destroyed, so a late response is not
 * delivered to it.
 */
public class Lifecycle {

    private final PublishSubject<Object> destroyed = PublishSubject.create();

    public <T> ObservableTransformer<T, T> bind() {
        return upstream -> upstream.takeUntil(destroyed);
    }

    public void destroy() {
        destroyed.onNext(this);
    }
}
