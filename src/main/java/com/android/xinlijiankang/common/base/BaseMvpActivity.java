/*
 * Binds a presenter to the activity and hides the soft keyboard when the user touches outside the
 * focused `EditText`. The presenter is created in `preBindView`, which `BaseActivity.onCreate`
 * calls before the layout is set, so it is ready for `bindView`; it is detached in `onDestroy`.
 */
package com.android.xinlijiankang.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.xinlijiankang.common.exception.PaiMvpException;

/**
 * 绑定presenter的activity
 */
public abstract class BaseMvpActivity<V extends IView, P extends BasePresenter<V>> extends BaseActivity {
    public P presenter;

    protected abstract P createPresenter();

    @Override
    protected void preBindView(Bundle savedInstanceState) {
        super.preBindView(savedInstanceState);
        super.preBindView(savedInstanceState);
        // A null presenter is allowed. A non-null one requires this activity to implement `IView`,
        // otherwise `PaiMvpException` is thrown.
        presenter = createPresenter();
        if (presenter != null) {
            if (this instanceof IView) {
                presenter.attachView((V) this);
            } else {
                throw new PaiMvpException(this.getClass());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detached before `super.onDestroy`, which then dismisses the loading dialog.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * 触摸事件
     * 主要是为了隐藏键盘
     *
     * @param event event
     * @return true
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // Only `ACTION_DOWN` checks the keyboard, then dispatches normally. Other actions go
            // straight to the window and fall back to `onTouchEvent` when no view consumes them.
            // An `IllegalArgumentException` counts the event as handled.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (isShouldHideInput(v, event)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return super.dispatchTouchEvent(event);
            }
            // 必不可少，否则所有的组件都不会有TouchEvent了
            if (getWindow().superDispatchTouchEvent(event)) {
                return true;
            }
        } catch (IllegalArgumentException e) {
            return true;
        } catch (Exception ex) {
        }
        return onTouchEvent(event);
    }

    /**
     * Compares the focused view's window location with the touch point; edges count as outside.
     * Example: an `EditText` at (100, 200) sized 300 by 80 spans x 100–400 and y 200–280. A touch
     * at (250, 240) keeps the keyboard, and one at (250, 300) hides it. A null or non-`EditText`
     * focus never hides it.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            boolean isInEt = event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;
            // 点击的是输入框区域，保留点击EditText的事件
            return !isInEt;
        }
        return false;
    }

    public Context getContext() {
        return this;
    }
}
