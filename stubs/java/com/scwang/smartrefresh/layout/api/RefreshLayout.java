// Stand-in for SmartRefreshLayout v1.0.x (not served by any registry here): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout setEnableLoadmore(boolean enable);

    RefreshLayout setEnableAutoLoadmore(boolean enable);

    RefreshLayout setEnableFooterTranslationContent(boolean enable);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    /** Ends the refresh after delayed ms. */
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadmore();

    /** Ends the load-more after delayed ms. */
    RefreshLayout finishLoadmore(int delayed);

    /** Starts a refresh as a pull would (on the next main-loop turn); false if it can't start now. */
    boolean autoRefresh();
}
