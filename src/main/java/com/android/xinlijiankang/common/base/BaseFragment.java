/*
 * Base fragment that inflates its layout in a final `onCreateView`, binds it with ButterKnife and
 * hands it to `bindView`. It then drives a one-shot lazy load gated by two flags: view created and
 * UI visible. Visibility is reported by `onHiddenChanged` and `setUserVisibleHint`, which both
 * also call `showHidden`, while lifecycle callbacks keep the attach and start flags used by
 * `isReallyVisible`. Toasts go through the attached context. Progress dialogs go through the host
 * activity when it implements `IPageLoading`, and through a fragment-owned dialog otherwise.
 */
package com.android.xinlijiankang.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.android.xinlijiankang.common.dialog.PaiProgressDialog;
import com.android.xinlijiankang.common.utils.PaiToast;
import com.annimon.stream.OptionalBoolean;
import com.trello.rxlifecycle3.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment implements IShowToast, IPageLoading {
    public static final String LOG_DIVIDER_FRAGMENT = "### {0}";
    public final String TAG = getClass().getSimpleName();
    protected AppCompatActivity mActivity;
    protected Context mContext;
    /**
     * Boxed so that null means the callback has not fired yet. `isReallyVisible` treats a null
     * hidden flag as not hidden and a null user hint as visible.
     */
    private Boolean isHidden;
    private Boolean isVisibleToUser;
    private boolean isAttached;
    private boolean isStart;
    private PaiProgressDialog loading;
    private static final int FAST_CLICK_DELAY_TIME = 350;  // 快速点击间隔
    private long lastClickTime = 0;
    protected long startTime;
    /**
     * Together with `isUIVisible`, one of the two flags `lazyLoad` waits for; both are reset after
     * each load.
     */
    protected boolean isViewCreated;
    protected boolean isUIVisible;

    protected abstract @LayoutRes
    int getLayoutRes();

    protected abstract void bindView(View view);

    protected void showHidden(boolean visible) {
    }

    protected void lazyLoadData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startTime = SystemClock.elapsedRealtime();
        bindView(view);
        isViewCreated = true;
        lazyLoad();
    }

    //懒加载
    private void lazyLoad() {
        // `lazyLoadData` runs only once both flags are true, so whichever of view creation and
        // visibility arrives second triggers it. Resetting both flags means it runs again only
        // after a new view is created and the fragment becomes visible again. It never runs unless
        // a visibility callback has set `isUIVisible`.
        if (isViewCreated && isUIVisible) {
            lazyLoadData();
            //数据加载完毕,恢复标记,防止重复加载
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isStart = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        isStart = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // References are cleared before `super.onDetach`. After this, `showMsg(int)` does nothing
        // and the `loading` calls find no activity.
        mContext = null;
        mActivity = null;
        isAttached = false;
        super.onDetach();
    }

    public boolean isReallyVisible() {
        // True only when the fragment is attached, started, not hidden and not marked invisible by
        // the user hint.
        return isAttached && isStart && !OptionalBoolean.ofNullable(isHidden).orElse(false)
                && OptionalBoolean.ofNullable(isVisibleToUser).orElse(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding clears `isUIVisible` so a pending lazy load waits. Showing sets it and may
        // trigger the load at once if the view already exists.
        isHidden = hidden;
        if (!hidden) {
            isUIVisible = true;
            //可见时候懒加载
            lazyLoad();

            showHidden(true);
        } else {
            isUIVisible = false;
            showHidden(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Mirrors `onHiddenChanged` for hint-based visibility: it sets or clears `isUIVisible`,
        // tries the lazy load when visible, and reports through `showHidden`.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            isUIVisible = true;
            //可见时候懒加载
            lazyLoad();

            showHidden(true);
        } else {
            isUIVisible = false;
            showHidden(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // A host that is not an `AppCompatActivity` leaves `mActivity` null, so the `loading`
        // methods then do nothing.
        if (context instanceof AppCompatActivity) {
            mActivity = (AppCompatActivity) context;
        }
        isAttached = true;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(getLayoutRes(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showMsg(@StringRes int msgRes) {
        showMsg(msgRes, Toast.LENGTH_LONG);
    }

    @Override
    public void showMsg(@StringRes int msgRes, int duration) {
        // Without an attached context the message is dropped silently.
        if (mContext != null) {
            showMsg(mContext.getString(msgRes), duration);
        }
    }

    @Override
    public void showMsg(CharSequence msg) {
        showMsg(msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showMsg(CharSequence msg, int duration) {
        PaiToast.builder().buildText(msg).setTime(duration).show(mContext);
    }

    @Override
    public void loading(@StringRes int msgRes, boolean cancelable) {

        // With no activity attached the prompt is null, and the call below then does nothing
        // because `mActivity` is null.
        loading(mActivity != null ? mActivity.getString(msgRes) : null, cancelable);
    }

    @Override
    public void loading(CharSequence msg, boolean cancelable) {
        // A host implementing `IPageLoading`, such as `BaseActivity`, owns the dialog, so fragment
        // and activity share one. For other hosts the fragment builds its own dialog and reuses it
        // the same way `BaseActivity` does.
        if (mActivity instanceof IPageLoading) {
            ((IPageLoading) mActivity).loading(msg, cancelable);

        } else if (mActivity != null) {
            if (loading == null) {
                loading = new PaiProgressDialog(mActivity, msg, cancelable);
            } else {
                loading.updatePrompt(msg);
                loading.setCancelable(cancelable);
            }
            if (mActivity != null && !mActivity.isFinishing()) {
                loading.show(getLoadingDelay());
            }
        }
    }

    @Override
    public void dismissLoading() {
        // Dismisses whichever dialog the matching `loading` call used: the host's or the
        // fragment's own.
        if (mActivity instanceof IPageLoading) {
            ((IPageLoading) mActivity).dismissLoading();
        } else if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public void loading(CharSequence msg, boolean cancelable, boolean showCancel) {
        if (mActivity instanceof IPageLoading) {
            ((IPageLoading) mActivity).loading(msg, cancelable, showCancel);
        } else if (mActivity != null) {
            if (loading == null) {
                loading = new PaiProgressDialog(mActivity, msg, cancelable, showCancel);
            } else {
                loading.updatePrompt(msg);
                loading.setCancelable(cancelable);
            }
            if (mActivity != null && !mActivity.isFinishing()) {
                loading.show(getLoadingDelay());
            }
        }
    }

    @Override
    public PaiProgressDialog getLoading() {
        // Returns the host's dialog when the host implements `IPageLoading`, and null otherwise.
        if (mActivity instanceof IPageLoading) {
            return ((IPageLoading) mActivity).getLoading();
        }
        return null;
    }

    /**
     * 加载框显示前的延迟，单位毫秒
     *
     * @return
     */
    protected long getLoadingDelay() {
        return 300L;
    }

    /**
     * 快速点击
     *
     * @return
     */
    public boolean clickTime() {
        // Same 350 ms guard as in `BaseActivity`, with its own timestamp per fragment.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        return true;
    }
}
