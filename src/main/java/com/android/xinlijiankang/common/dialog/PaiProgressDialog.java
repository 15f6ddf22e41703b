/*
 * Shows a modal loading spinner with an optional prompt and cancel button, and can delay its own
 * appearance. Constructors inflate the layout and look up the views at once, then init applies the
 * prompt, the back-key rule and the cancel-button action. show(long) posts a message to a handler
 * that holds the dialog weakly. dismiss removes that pending message, so dismissing before the
 * delay ends keeps the dialog from ever appearing. The cancel button calls the consumer registered
 * through showCancelBtn and then dismisses.
 */
package com.android.xinlijiankang.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.xinlijiankang.R;

import io.reactivex.functions.BiConsumer;

import java.lang.ref.WeakReference;

public class PaiProgressDialog extends Dialog {

    private Context mContext;
    private boolean mShowCancel;
    private View mContentView;
    private TextView mLoadingTextView;
    private ProgressBar mProgressBar;
    private TextView mTvCancel;

    private ProgressDelayHandler delayHandler;
    private BiConsumer<String, Boolean> cancelConsumer;

    public PaiProgressDialog(Context context) {
        // An empty title hides the prompt text, and the dialog can be cancelled with the back key.
        this(context, "", true);
    }

    public PaiProgressDialog(Context context, CharSequence title) {
        this(context, title, true);
    }

    public PaiProgressDialog(Context context, CharSequence title, boolean isCancel) {
        super(context, R.style.ProgressDialog);
        mContext = context;
        LayoutInflater inflater = getLayoutInflater();
        mContentView = inflater.inflate(R.layout.common_progress_view, null, false);
        setContentView(mContentView);
        mLoadingTextView = findViewById(android.R.id.text1);
        mProgressBar = findViewById(android.R.id.progress);
        mTvCancel = findViewById(R.id.id_cancel);
        init(title, isCancel);
    }

    /**
     * Only this constructor sets the cancel button's visibility; the others leave it as the layout
     * defines it.
     */
    public PaiProgressDialog(Context context, CharSequence title, boolean isCancel, boolean showCancel) {
        super(context, R.style.ProgressDialog);
        this.mContext = context;
        mShowCancel = showCancel;
        LayoutInflater inflater = getLayoutInflater();
        mContentView = inflater.inflate(R.layout.common_progress_view, null, false);
        setContentView(mContentView);

        mLoadingTextView = findViewById(android.R.id.text1);
        mProgressBar = findViewById(android.R.id.progress);
        mTvCancel = findViewById(R.id.id_cancel);
        mTvCancel.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        init(title, isCancel);
    }

    protected void init(CharSequence title, boolean isCancel) {
        mLoadingTextView.setText(title);
        // A null or empty title hides the text view, so no blank line sits under the spinner.
        mLoadingTextView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        setCancelable(isCancel);
        setCanceledOnTouchOutside(false);
        // 设置返回键的监听处理
        setOnKeyListener((dialog, keyCode, event) -> {
            // When isCancel is true, the back key's ACTION_DOWN is consumed and the dialog is
            // dismissed rather than cancelled, so no cancel listener fires. Otherwise the key
            // falls through to default handling, which setCancelable(false) keeps from closing the
            // dialog.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && isCancel) {
                dismiss();
                return true;
            }
            return false;
        });

        mTvCancel.setOnClickListener(v -> {
            if (cancelConsumer != null) {
                try {
                    // The consumer always receives an empty string and true. Any exception it
                    // throws is printed and swallowed, so dismiss still runs.
                    cancelConsumer.accept("", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dismiss();
        });
    }

    /**
     * 设置取消按钮是否显示
     */
    public void showCancelBtn(boolean isShowCancel, BiConsumer<String, Boolean> cancelConsumer) {
        // Takes effect only while the dialog is showing; a call made before show drops both the
        // consumer and the visibility change.
        if (isShowing()) {
            this.cancelConsumer = cancelConsumer;
            mTvCancel.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        }
    }

    public void setBackground(int drawableId) {
        // Non-positive ids are ignored and the current background is kept.
        if (drawableId > 0) {
            mContentView.setBackgroundResource(drawableId);
        }
    }


    public void setIcon(Drawable icon) {
        if (icon != null) {
            mProgressBar.setIndeterminateDrawable(icon);
        }
    }

    public PaiProgressDialog updatePrompt(int resId) {
        if (null != mLoadingTextView) {
            mLoadingTextView.setText(resId);
            mLoadingTextView.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public PaiProgressDialog updatePrompt(CharSequence message) {
        if (null != mLoadingTextView) {
            mLoadingTextView.setText(message);
            // Hides the prompt for null or empty text, the same rule init applies.
            mLoadingTextView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public void show(long delayMillisecond) {
        // A zero or negative delay shows the dialog immediately.
        if (delayMillisecond <= 0) {
            show();
            return;
        }
        // The handler is created once and reused. Each call queues another what-0 message, and
        // dismiss clears all of them. For example, show(500) followed by dismiss at 300 ms means
        // the dialog never appears.
        if (null == delayHandler)
            delayHandler = new ProgressDelayHandler(this);
        delayHandler.sendEmptyMessageDelayed(0, delayMillisecond);
    }

    @Override
    public void dismiss() {
        if (null != delayHandler)
            delayHandler.removeMessages(0);
        super.dismiss();
    }

    /**
     * A static class with a weak reference, so a queued delayed message does not keep the dialog
     * or its context alive.
     */
    private static class ProgressDelayHandler extends Handler {

        private final WeakReference<PaiProgressDialog> weakReference;

        ProgressDelayHandler(PaiProgressDialog dialog) {
            weakReference = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PaiProgressDialog dialog = weakReference.get();
            if (null != dialog) {
                // Skips showing when the owning Activity is finishing, since adding a window for a
                // finishing Activity can throw.
                if (null != dialog.mContext && dialog.mContext instanceof Activity) {
                    if (((Activity) dialog.mContext).isFinishing())
                        return;
                }
                dialog.show();
            }
        }
    }
}
