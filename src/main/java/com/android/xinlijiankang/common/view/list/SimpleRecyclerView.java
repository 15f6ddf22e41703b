/*
 * RecyclerView that builds its Epoxy controller from a per-item mapper and works with a
 * SwipeRefreshLayout found among its parents. The refresh methods look up that parent lazily. Once
 * it is found, one subscription on refreshOutput runs each submitted Action, keeping only the
 * first within any five-second window, and is bound to the layout's lifetime through
 * RxLifecycleAndroid.bindView. Pull-to-refresh and refreshAction both push actions through
 * refreshOutput, so they share that throttle.
 */
package com.android.xinlijiankang.common.view.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.android.xinlijiankang.R;
import com.android.xinlijiankang.common.rx.ErrorSubscriber;
import com.android.xinlijiankang.common.rx.Output;
import com.android.xinlijiankang.common.rx.PaiRxScheduler;
import com.android.xinlijiankang.common.utils.ViewUtils;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.IndexedFunction;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Action;

public class SimpleRecyclerView extends EpoxyRecyclerView {

    private SwipeRefreshLayout refreshLayout;
    /**
     * Protected so that the subclass can feed its own refresh layout through the same channel.
     */
    protected Output<io.reactivex.functions.Action> refreshOutput = Output.create();

    public SimpleRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRefreshEnabled(boolean enable) {
        initRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enable);
        }
    }

    public void setOnRefreshListener(Action refresh) {
        initRefreshLayout();
        if (refreshLayout != null) {
            // The spinner is stopped right after the action is queued, not after the action's work
            // finishes. Exceptions from queuing are swallowed.
            refreshLayout.setOnRefreshListener(() -> {
                if (refresh != null) {
                    try {
                        refreshOutput.modify(refresh);
                        refreshLayout.setRefreshing(false);
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }

    public void setRefreshing(boolean refreshing) {
        initRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * type only fixes T for the mapper; items are cast unchecked, so an item of another type fails
     * inside the mapper. Null items and null models are skipped, and a null list builds nothing.
     */
    public <T> SimplePagingController buildModels(Class<T> type, Function<T, ? extends EpoxyModel> mapper) {
        SimplePagingController controller = new SimplePagingController() {
            @Override
            protected void buildList(List list) {
                Stream.ofNullable(list).forEach(item -> {
                    if (item != null) {
                        EpoxyModel model = mapper.apply((T) item);
                        if (model != null) {
                            model.addTo(this);
                        }
                    }
                });
            }
        };
        setController(controller);
        return controller;
    }

    /**
     * Works like buildModels, but also passes each item's position. Null items are skipped yet
     * still count toward the positions.
     */
    public <T> SimplePagingController buildModelsIndexed(Class<T> type, IndexedFunction<T, ? extends EpoxyModel> indexed) {
        SimplePagingController controller = new SimplePagingController() {
            @Override
            protected void buildList(List list) {
                Stream.ofNullable(list).forEachIndexed((pos, item) -> {
                    if (item != null) {
                        EpoxyModel model = indexed.apply(pos, (T) item);
                        if (model != null) {
                            model.addTo(this);
                        }
                    }
                });
            }
        };
        setController(controller);
        return controller;
    }

    public void refreshAction(Action refresh) {
        refreshOutput.modify(refresh);
    }

    /**
     * The parent lookup is repeated on every call until a parent is found. After that, the color
     * scheme and the refreshOutput subscription are set up only once.
     */
    protected void initRefreshLayout() {
        if (refreshLayout == null) {
            refreshLayout = ViewUtils.findParent(this, SwipeRefreshLayout.class);
            if (refreshLayout != null) {
                refreshLayout.setColorSchemeResources(R.color.colorAccent,
                        R.color.color_181F29, R.color.colorPrimaryDark,
                        R.color.color_181F29, R.color.color_181F29);

                refreshOutput.valueChange()
                        .throttleFirst(5, TimeUnit.SECONDS)
                        .compose(RxLifecycleAndroid.bindView(refreshLayout))
                        .compose(PaiRxScheduler.toMain())
                        .subscribe(ErrorSubscriber.log(Action::run));
            }
        }
    }
}
