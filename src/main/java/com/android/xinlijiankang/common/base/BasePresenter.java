/*
 * Base presenter holding a weak reference to its view, a list of Rx disposables and a lifecycle
 * subject. `attachView` stores the view and emits `ATTACH`. `detachView` clears the view, disposes
 * every cached disposable and emits `DETACH`, which ends any stream composed with
 * `bindToLifecycle`. View calls go through `view()`, which skips them when no view is held, and
 * the request helpers turn a parameter map into a JSON body.
 */
package com.android.xinlijiankang.common.base;

import com.android.xinlijiankang.common.rx.PaiRxScheduler;
import com.android.xinlijiankang.common.rx.SchedulerTransformer;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 基础的presenter
 */
public abstract class BasePresenter<V extends IView> implements IPresenter, IShowToast, LifecycleProvider<PresenterEvent> {
    /**
     * Weak, so the presenter does not keep its activity or fragment reachable.
     */
    private WeakReference<V> viewRef;
    private final List<Disposable> disposableCache = new ArrayList<>();
    /**
     * `BehaviorSubject` replays the latest event to new subscribers, so a stream bound after
     * `DETACH` ends immediately.
     */
    private final BehaviorSubject<PresenterEvent> lifecycleSubject = BehaviorSubject.create();
    private Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public BasePresenter() {
    }

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
        lifecycleSubject.onNext(PresenterEvent.ATTACH);
    }

    public void detachView() {
        // The reference is cleared only while the view is still alive; if it was already
        // collected, `view()` returns empty anyway.
        this.view((view) -> {
            if (this.viewRef != null) {
                this.viewRef.clear();
            }

            this.viewRef = null;
        });
        // Disposes only what is still live, then empties the list so a later attach starts fresh.
        Stream.ofNullable(this.disposableCache).forEach((disposable) -> {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }

        });
        this.disposableCache.clear();
        this.lifecycleSubject.onNext(PresenterEvent.DETACH);
    }

    public void add(Disposable disposable) {
        // Held until `detachView` disposes it.
        this.disposableCache.add(disposable);
    }

    /**
     * 展示toast
     * @param msgRes
     */
    public void showMsg(int msgRes) {
        this.view((view) -> view.showMsg(msgRes));
    }

    public void showMsg(int msgRes, int duration) {
        this.view((view) -> view.showMsg(msgRes, duration));
    }

    public void showMsg(CharSequence msg) {
        this.view((view) -> view.showMsg(msg));
    }

    public void showMsg(CharSequence msg, int duration) {
        this.view((view) -> view.showMsg(msg, duration));
    }

    /**
     * 生命周期的监听
     * @return
     */
    public Observable<PresenterEvent> lifecycle() {
        return this.lifecycleSubject.hide();
    }

    public <T> LifecycleTransformer<T> bindUntilEvent(PresenterEvent event) {
        return RxLifecycle.bindUntilEvent(this.lifecycleSubject, event);
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bindUntilEvent(this.lifecycleSubject, PresenterEvent.DETACH);
    }

    protected <T> SchedulerTransformer<T> netToMain() {
        return PaiRxScheduler.netToMain();
    }

    protected <T> SchedulerTransformer<T> toMain() {
        return PaiRxScheduler.toMain();
    }

    protected <T> SchedulerTransformer<T> network() {
        return PaiRxScheduler.network();
    }

    protected Optional<V> view() {
        // Empty when never attached, after `detachView`, or once the view has been
        // garbage-collected.
        return this.viewRef == null ? Optional.empty() : Optional.ofNullable(this.viewRef.get());
    }

    protected void view(Consumer<V> consumer) {
        this.view().ifPresent(consumer);
    }

    /**
     * 基本的请求参数
     * @return
     */
    public Map<String, Object> getBaseParams() {
        // A new map per call, so callers can add request-specific keys without affecting other
        // requests.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("loginFromType", "5");
        paramsMap.put("app_version", "1.0");
        return paramsMap;
    }

    public RequestBody getRequestBody(Map<String, Object> paramsMap) {
        // Serialises the map with the presenter's Gson and sends it as UTF-8 JSON. The base params
        // alone become {"loginFromType":"5","app_version":"1.0"}, with keys in HashMap iteration
        // order.
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), getRequestStr(paramsMap));
    }

    private String getRequestStr(Map<String, Object> paramsMap) {
        return this.gson.toJson(paramsMap);
    }
}
