/*
 * Base screen for the app's activities. `onCreate` is final and runs a fixed sequence of steps:
 * pre-create setup, swipe-back setup, ARouter injection, pre-binding, layout, child views,
 * ButterKnife, `bindView` and the status bar. Subclasses fill in the hooks along that sequence.
 * The class also owns one reusable progress dialog and binds Rx clicks to the activity lifecycle.
 * It provides fast-click guards that share one timestamp and delegates the swipe-back interface to
 * a `SwipeBackHelper` created in `onCreate`. Two static helpers unwrap a `Context` to its activity
 * for code that only holds a `Context`.
 */
package com.android.xinlijiankang.common.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.xinlijiankang.common.dialog.PaiProgressDialog;
import com.android.xinlijiankang.common.exception.PaiException;
import com.android.xinlijiankang.common.rx.ErrorSubscriber;
import com.android.xinlijiankang.common.utils.PaiToast;
import com.android.xinlijiankang.common.utils.statusbarutils.StatusBarUtil;
import com.android.xinlijiankang.common.view.swipebacklayout.SwipeBackBase;
import com.android.xinlijiankang.common.view.swipebacklayout.SwipeBackHelper;
import com.android.xinlijiankang.common.view.swipebacklayout.SwipeBackLayout;
import com.android.xinlijiankang.common.view.swipebacklayout.Utils;
import com.annimon.stream.Stream;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.concurrent.TimeUnit;

public abstract class BaseActivity extends RxAppCompatActivity implements IShowToast, IPageLoading, SwipeBackBase {
    /**
     * Simple class name of the concrete subclass; `onCreate` also uses it as the activity title.
     */
    public final String tag = getClass().getSimpleName();
    private static final int FAST_CLICK_DELAY_TIME = 350;  // 快速点击间隔
    /**
     * Wall-clock time of the last accepted click, shared by `clickTime` and `clickTimeCustom`.
     * Starting at 0 lets the first check pass.
     */
    private long lastClickTime = 0;
    /**
     * Single progress dialog reused by every `loading` call; it is created lazily and dropped in
     * `onDestroy`.
     */
    private PaiProgressDialog loading;
    /**
     * `elapsedRealtime` captured at the very start of `onCreate`, the base for
     * `getDurationFromCreated`.
     */
    protected long startPageTime;
    /**
     * True between `onStop` and the next `onStart`.
     */
    private boolean isStop;
    protected SwipeBackHelper mHelper;

    static {

        // Runs once when the class is loaded, so the setting holds for every activity that extends
        // this one.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);//将VectorDrawableCompat开关打开
    }

    /**
     * Returns a transformer that ends a stream when the activity emits `DESTROY`. The context may
     * be the activity itself, or an AppCompat or platform `ContextThemeWrapper` that directly
     * wraps it; only one level of wrapping is unwrapped. A null context fails every `instanceof`
     * check and reaches the exception.
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(Context context) {
        if (context instanceof RxAppCompatActivity) {
            return ((RxAppCompatActivity) context).bindUntilEvent(ActivityEvent.DESTROY);
        } else if (context instanceof ContextThemeWrapper) {
            Context baseContext = ((ContextThemeWrapper) context).getBaseContext();
            if (baseContext instanceof RxAppCompatActivity) {
                return ((RxAppCompatActivity) baseContext).bindUntilEvent(ActivityEvent.DESTROY);
            }
        } else if (context instanceof android.view.ContextThemeWrapper) {
            Context baseContext = ((android.view.ContextThemeWrapper) context).getBaseContext();
            if (baseContext instanceof RxAppCompatActivity) {
                return ((RxAppCompatActivity) baseContext).bindUntilEvent(ActivityEvent.DESTROY);
            }
        }
        throw new PaiException("Context is null or not instanceof RxAppCompatActivity");
    }

    /**
     * Same unwrapping as `bindToLifecycle`, returning the `FragmentActivity` instead. A null or
     * unrelated context throws `PaiException` rather than returning null.
     */
    public static FragmentActivity getActivityCompat(Context context) {
        if (context instanceof FragmentActivity) {
            return (FragmentActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            Context baseContext = ((ContextThemeWrapper) context).getBaseContext();
            if (baseContext instanceof FragmentActivity) {
                return (FragmentActivity) baseContext;
            }
        } else if (context instanceof android.view.ContextThemeWrapper) {
            Context baseContext = ((android.view.ContextThemeWrapper) context).getBaseContext();
            if (baseContext instanceof FragmentActivity) {
                return (FragmentActivity) baseContext;
            }
        }
        throw new PaiException("Context is null or not instanceof FragmentActivity");
    }

    @Override
    public void showMsg(@StringRes int msgRes) {
        showMsg(msgRes, Toast.LENGTH_LONG);
    }

    @Override
    public void showMsg(@StringRes int msgRes, int duration) {
        showMsg(getString(msgRes), duration);
    }

    @Override
    public void showMsg(CharSequence msg) {
        showMsg(msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showMsg(CharSequence msg, int duration) {
        // Every `showMsg` overload ends here. The int overloads resolve the string first, and the
        // overloads without a duration default to `Toast.LENGTH_LONG`.
        PaiToast.builder().buildText(msg).setTime(duration).show(this);
    }

    @Override
    public void loading(@StringRes int msgRes, boolean cancelable) {
        loading(getString(msgRes), cancelable);
    }

    /**
     * The first call builds the dialog; later calls only change its prompt and cancelable flag, so
     * the same instance is shown again. Showing is skipped while the activity is finishing, and
     * the dialog is given `getLoadingDelay()` milliseconds before it appears.
     */
    @Override
    public void loading(CharSequence msg, boolean cancelable) {
        if (loading == null) {
            loading = new PaiProgressDialog(this, msg, cancelable);
        } else {
            loading.updatePrompt(msg);
            loading.setCancelable(cancelable);
        }
        if (!isFinishing()) {
            loading.show(getLoadingDelay());
        }
    }

    @Override
    public void loading(CharSequence msg, boolean cancelable, boolean showCancel) {
        if (loading == null) {
            loading = new PaiProgressDialog(this, msg, cancelable, showCancel);
        } else {
            loading.updatePrompt(msg);
            loading.setCancelable(cancelable);
        }
        if (!isFinishing()) {
            loading.show(getLoadingDelay());
        }
    }

    @Override
    public void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public PaiProgressDialog getLoading() {
        return loading;
    }

    public boolean isStop() {
        return isStop;
    }

    /**
     * Milliseconds since `onCreate` started. `elapsedRealtime` is monotonic, so wall-clock changes
     * do not affect the result.
     */
    protected long getDurationFromCreated() {
        return SystemClock.elapsedRealtime() - startPageTime;
    }

    protected abstract @LayoutRes
    int getContentViewLayout();

    /**
     * 这个方法作用在onCreate方法里头，setContentView之前,主要是你有一些参数要提前设置的时候可以。先有这个方法。
     * 用法示范如下
     *
     * @Override protected void preOnCreate(Bundle savedInstanceState) {
     * <p>
     * getWindow()
     * .setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
     * WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
     * <p>
     * }
     */
    protected void preOnCreate(Bundle savedInstanceState) {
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
     * 子类可以考虑重写这方法
     * 这方法是作用在 onCreate里的 超级方法之后 setContentView方法之前,主要是一些预先加载的方法写在这里。可以配合preOnCreate方法一起用，
     * 一般用来配合preOnCreate去加载一些参数
     */
    protected void preBindView(Bundle savedInstanceState) {
    }

    /**
     * 这个位置主要主要处理fragment和绑定view的工作
     */
    protected void handleChildView() {
    }

    /**
     * Activity是否全屏显示
     */
    protected boolean isVisibilityStatusBar() {
        return false;
    }

    /**
     * 处理绑定view的时候
     */
    protected abstract void bindView(Bundle savedInstanceState);

    /**
     * Final so subclasses customise only through the hooks. The steps below run in one fixed
     * order, and each hook can rely on the steps before it.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        startPageTime = SystemClock.elapsedRealtime();
        this.setTitle(tag);
        // activity 全屏显示，还有一个就是没有顶部标题的效果。
        preOnCreate(savedInstanceState);
        // A window feature must be requested before any content is added, which is why this sits
        // ahead of `super.onCreate` and `setContentView`.
        if (isVisibilityStatusBar()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        super.onCreate(savedInstanceState);

        // 滑动返回支持，此行不可删除
        mHelper = new SwipeBackHelper(this);
        // `mHelper` must exist before the `findViewById` fallback, `onPostCreate` and the
        // swipe-back methods, all of which read it.
        mHelper.onActivityCreate();

        // arouter初始化，可以放在application中
        ARouter.init(getApplication());
        // Injects this activity's ARouter-autowired fields before any hook below reads them.
        ARouter.getInstance().inject(this);

        // Runs before the layout is set; `BaseMvpActivity` creates and attaches its presenter
        // here.
        preBindView(savedInstanceState);

        int id = getContentViewLayout();
        // A layout id of 0 skips `setContentView`, leaving the subclass to set its own content in
        // `handleChildView`.
        if (id != 0) {
            setContentView(id);
        }
        handleChildView();

        ButterKnife.bind(this);// butterknife 绑定处理，前面都设置后再进行绑定

        // Runs after ButterKnife so annotated view fields are already populated.
        bindView(savedInstanceState);

        // Status bar setup runs last, after the subclass has built its views.
        initStatusBar();
    }

    /**
     * 子类可以重写改方法来,UI的设置状态栏
     */
    public void initStatusBar() {
        // Turns off `fitsSystemWindows` on the root view, makes the status bar translucent and
        // asks for dark status-bar text, with a fixed colour as the fallback when that request
        // returns false.
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);

        // 设置沉浸式状态栏颜色
        StatusBarUtil.setTranslucentStatus(this);

        // 修改状态栏字体为深色
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            // 不支持那就只能做一个深色状态栏了
            StatusBarUtil.setStatusBarColor(this, 0x33000000);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStop = false;
    }

    @Override
    protected void onStop() {
        // The flag is set before `super.onStop`, so `isStop()` already reports true while the rest
        // of the stop handling runs.
        isStop = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog and drops the reference before `super.onDestroy`, so a later
        // `loading` call would build a fresh dialog.
        dismissLoading();
        loading = null;
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 重写这方法用于bundle 数据的保存
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * override this method to implement click
     *
     * @param view views
     */

    protected void onRxViewClick(View view) {
    }

    protected int getKeyboardMode() {
        return 18;
    }

    /**
     * 绑定点击事件，该事件自带内置lifecycle，无需反注册
     *
     * @param views
     */
    protected void bindClicks(long interval, View... views) {
        // Each view gets its own click stream. `throttleFirst` passes the first click and drops
        // further clicks within `interval` milliseconds; with 500, taps at 0, 200 and 600 ms
        // deliver 0 and 600. `bindToLifecycle` ends the stream with the activity, and the view
        // itself is passed to `onRxViewClick`, with errors logged by `ErrorSubscriber`. A null
        // `views` array yields no bindings.
        Stream.ofNullable(views)
                .forEach(view -> RxView.clicks(view)
                        .throttleFirst(interval, TimeUnit.MILLISECONDS)
                        .compose(this.bindToLifecycle())
                        .map(o -> view)
                        .subscribe(ErrorSubscriber.log(this::onRxViewClick)));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Forwards to the helper after the activity's own post-create work; `mHelper` was set in
        // `onCreate`, so it is non-null here.
        mHelper.onPostCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public <T extends View> T findViewById(@IdRes int id) {
        // Looks in the content view first. It falls back to the swipe-back helper only when
        // nothing is found and the helper exists, so calls made before `onCreate` creates
        // `mHelper` still work.
        T view = super.findViewById(id);
        if (view == null && mHelper != null) {
            return mHelper.findViewById(id);
        }
        return view;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        // `mHelper` is only created in `onCreate`, so this method and the two below must not run
        // earlier.
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // The activity is converted to translucent first, and only then does the swipe-out start.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    /**
     * 快速点击
     *
     * @return
     */
    public boolean clickTime() {
        // Rejects a click less than 350 ms after the last accepted one, without moving the
        // timestamp. Example: after a click accepted at 1000, a click at 1200 gives 200 < 350 and
        // returns false. A click at 1400 gives 400, returns true and stores 1400.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        return true;
    }

    /**
     * Same rule with a caller-chosen window. It reads and writes the same `lastClickTime` as
     * `clickTime`, so the two guards affect each other.
     */
    public boolean clickTimeCustom(int time) {
        if (System.currentTimeMillis() - lastClickTime < time) {
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        return true;
    }
}
