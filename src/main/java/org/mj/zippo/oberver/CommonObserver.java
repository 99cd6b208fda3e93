package org.mj.zippo.oberver;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * The same observer as CommonObserver2, under the name that the sign-up screens use.
 */
public abstract class CommonObserver<T> extends CommonObserver2<T> {

    public CommonObserver() {
    }

    public CommonObserver(PromptDialog prompDialog) {
        super(prompDialog);
    }
}
