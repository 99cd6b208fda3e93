package org.mj.zippo.bean;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * One page of a tabbed ViewPager: the tab's title, the Fragment class shown and its arguments.
 */
public class PagerInfo {
    private final String title;
    private final Class<? extends Fragment> clazz;
    private final Bundle args;

    public PagerInfo(String title, Class<? extends Fragment> clazz, Bundle args) {
        this.title = title;
        this.clazz = clazz;
        this.args = args;
    }

    public String getTitle() {
        return title;
    }

    public Class<? extends Fragment> getClazz() {
        return clazz;
    }

    public Bundle getArgs() {
        return args;
    }
}
