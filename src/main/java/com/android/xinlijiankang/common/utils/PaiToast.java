/*
 * Shows toasts with a custom layout through a builder: builder().buildText(...) gives a
 * TextBuilder whose show(Context) inflates layout_toast_view, applies gravity, offsets and
 * duration, and hands the toast to showToast. The static nowToast holds the last tracked toast.
 * While toastShownOverrideModel is true, each new toast cancels it before taking its place, so
 * toasts replace each other rather than pile up. Both fields are static and shared by every
 * caller.
 */
package com.android.xinlijiankang.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.xinlijiankang.App;
import com.android.xinlijiankang.R;
import com.android.xinlijiankang.common.rx.ErrorSubscriber;
import com.android.xinlijiankang.common.rx.PaiRxScheduler;

import io.reactivex.Observable;

public class PaiToast {

    /**
     * Offsets are in dip and are converted to pixels for each device in show; the y value is the
     * offset passed to setGravity.
     */
    private static final int GRAVITY_X_OFFSET_DIP = 0;
    private static final int GRAVITY_Y_OFFSET_DIP = 156;

    /**
     * Last toast shown in tracked mode; the next tracked toast cancels it and takes its place.
     */
    private static ToastCompat nowToast;

    /**
     * 全局静态开关，默认为 true<br>
     * true:保证全局只有一个 Toast 弹窗；吐司时会关闭之前的 Toast,以保证不形成堆积<br>
     * false:不做任何管制
     */
    private static boolean toastShownOverrideModel = true;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * forceShow overrides the global switch for this call only. True cancels and replaces the
     * tracked toast; false shows the toast untracked, so a later tracked toast will not cancel it.
     */
    public static void showToast(ToastCompat toast, boolean forceShow) {
        if (forceShow) {
            if (nowToast != null) {
                nowToast.cancel();
            }
            nowToast = toast;
            nowToast.show();
        } else {
            toast.show();
        }
    }

    /**
     * Same steps as the public overload, but the global switch picks the mode.
     */
    private static void showToast(ToastCompat toast) {
        if (toastShownOverrideModel) {
            if (nowToast != null) {
                nowToast.cancel();
            }
            nowToast = toast;
            nowToast.show();
        } else {
            toast.show();
        }
    }

    public static boolean getToastShowOverrideModel() {
        return toastShownOverrideModel;
    }

    public static void setToastShowOverrideModel(boolean override) {
        toastShownOverrideModel = override;
    }

    private static ToastCompat createToast(Context context, CharSequence text) {
        ToastCompat toast = new ToastCompat(context);
        // Inflated with no parent and attachToRoot false, so the view stays detached until setView
        // hands it to the toast.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_toast_view, null,false);
        TextView tv = v.findViewById(R.id.layout_toast_text);
        tv.setText(text);
        toast.setView(v);
        return toast;
    }

    public static class Builder {
        public TextBuilder buildText(CharSequence text) {
            return new TextBuilder(text);
        }

        public TextBuilder buildText(CharSequence text, int gravity) {
            return new TextBuilder(text, gravity);
        }
    }

    public static class TextBuilder {
        private CharSequence text;
        /**
         * Defaults apply when the one-argument buildText is used or setTime is not called: bottom
         * gravity and a short duration.
         */
        private int gravity = Gravity.BOTTOM;
        private int duration = Toast.LENGTH_SHORT;

        private TextBuilder(CharSequence text) {
            this.text = text;
        }

        private TextBuilder(CharSequence text, int gravity) {
            this.text = text;
            this.gravity = gravity;
        }

        /**
         * Takes a Toast duration such as LENGTH_SHORT or LENGTH_LONG and returns this for
         * chaining.
         */
        public TextBuilder setTime(int duration) {
            this.duration = duration;
            return this;
        }

        public void show(Context context) {
            // A null context falls back to the App singleton; either way the toast is built on the
            // application context, not on the context passed in.
            final Context appContext =
                    context == null ? App.getApp().getApplicationContext() : context.getApplicationContext();
            // The builder itself is emitted, and the toast is built and shown inside the
            // ErrorSubscriber.log lambda after the PaiRxScheduler.toMain() transformer, not on the
            // calling line.
            Observable.just(this)
                    .compose(PaiRxScheduler.toMain())
                    .subscribe(ErrorSubscriber.log(switchThread -> {
                        ToastCompat toast = createToast(appContext, switchThread.text);
                        toast.setGravity(gravity,
                                DisplayUtil.dip2px(appContext, GRAVITY_X_OFFSET_DIP),
                                DisplayUtil.dip2px(appContext, GRAVITY_Y_OFFSET_DIP));
                        toast.setDuration(duration);
                        showToast(toast);
                    }));
        }

    }

    private PaiToast() {
    }

}
