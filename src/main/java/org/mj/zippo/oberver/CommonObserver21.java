package org.mj.zippo.oberver;

/**
 * The same observer as CommonObserver2, under the name that the red-packet tab uses.
 */
public abstract class CommonObserver21<T> extends CommonObserver2<T> {
}
