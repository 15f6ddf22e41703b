/*
 * Creates a presenter on each attach, right after `BaseFragment` has stored the context, and
 * attaches this fragment as its view. `onDetach` detaches and drops the presenter before the
 * context is cleared. A non-null presenter on a fragment that does not implement `IView` throws
 * `PaiMvpException`.
 */
package com.android.xinlijiankang.common.base;

import android.content.Context;

import com.android.xinlijiankang.common.exception.PaiMvpException;

/**
 * 支持mvp的fragment
 */
public abstract class BaseMvpFragment<V extends IView, P extends BasePresenter<V>> extends BaseFragment {
    protected P presenter;

    protected abstract P createPresenter(Context context);

    @Override
    public void onDetach() {
        if (presenter != null) {
            presenter.detachView();
        }
        presenter = null;
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = createPresenter(context);
        if (presenter != null) {
            if (this instanceof IView) {
                presenter.attachView((V) this);
            } else {
                throw new PaiMvpException(this.getClass());
            }
        }
    }
}
