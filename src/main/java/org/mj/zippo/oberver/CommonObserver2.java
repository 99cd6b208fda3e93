package org.mj.zippo.oberver;

import com.blankj.utilcode.util.ToastUtils;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * Ends whatever shows the request's progress (the loading dialog, the refresh or load-more, the
 * status view) when the result comes, then hands it to onSuccess. A failure shows the error view
 * and a toast unless onFailure handles it.
 */
public abstract class CommonObserver2<T> implements Observer<T> {

    private PromptDialog prompDialog;
    private MultipleStatusView multipleStatusView;
    private RefreshLayout refreshLayout;

    public CommonObserver2() {
    }

    public CommonObserver2(PromptDialog prompDialog) {
        this.prompDialog = prompDialog;
    }

    public CommonObserver2(MultipleStatusView multipleStatusView) {
        this.multipleStatusView = multipleStatusView;
    }

    public CommonObserver2(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public CommonObserver2(MultipleStatusView multipleStatusView, RefreshLayout refreshLayout) {
        this.multipleStatusView = multipleStatusView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void onSuccess(T t);

    /**
     * @return true when the failure is handled here, so no toast shows.
     */
    public boolean onFailure(Throwable e) {
        return false;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        finish();
        if (multipleStatusView != null) multipleStatusView.showContent();
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        finish();
        if (multipleStatusView != null) multipleStatusView.showError();
        if (!onFailure(e)) ToastUtils.showShort("网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
    }

    private void finish() {
        if (prompDialog != null) prompDialog.dismiss();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(0);
            refreshLayout.finishLoadmore(0);
        }
    }
}
