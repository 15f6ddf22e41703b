package com.android.xinlijiankang.common.view.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

/**
 * Page-number twin of RxStringEndlessLoadingHelpers: emits the next page number once the last
 * visible item gets near the end of the list. A next page of -1 (any value <= 0) marks the end.
 */
public class RxEndlessLoadingHelpers extends RecyclerView.OnScrollListener {
    /**
     * Marker that breaks the distinctUntilChanged run in requestPage and is then dropped by its
     * filter, so the same page can be emitted again later.
     */
    private static final int ERROR_PAGE_NUM = -1;
    private static final int ADVANCE_LOAD_ITEM_COUNT = 2;

    private PublishSubject<Integer> pageNumObs = PublishSubject.create();
    private PublishSubject<Boolean> doneLoad = PublishSubject.create();

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private int extraItemCount;
    private boolean pause = false;

    private int nextPage = ERROR_PAGE_NUM;

    private RxEndlessLoadingHelpers(RecyclerView mRecyclerView, int extraItemCount) {
        // The layout manager must be set on the RecyclerView before create() is called.
        layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            this.mRecyclerView = mRecyclerView;
            this.extraItemCount = extraItemCount;
        } else {
            throw new IllegalArgumentException("Only support for LinearLayoutManager & StaggeredGridLayoutManager");
        }
    }

    public static RxEndlessLoadingHelpers create(RecyclerView mRecyclerView) {
        return create(mRecyclerView, 1);
    }

    public static RxEndlessLoadingHelpers create(RecyclerView mRecyclerView, int extraItemCount) {
        return new RxEndlessLoadingHelpers(mRecyclerView, extraItemCount);
    }

    public Observable<Integer> requestPage() {
        return Observable.create(emitter -> {
            // distinctUntilChanged sits before the filter, so the marker still counts as a new value.
            Disposable disposable = pageNumObs.distinctUntilChanged()
                    .filter(p -> p > 0)
                    .subscribe(emitter::onNext);
            // The listener is attached only while a subscriber exists.
            mRecyclerView.addOnScrollListener(this);

            emitter.setCancellable(() -> {
                disposable.dispose();
                mRecyclerView.removeOnScrollListener(this);
            });
        });
    }

    /**
     * Emits only when the end flag changes.
     */
    public Observable<Boolean> isEnd() {
        return doneLoad.distinctUntilChanged();
    }

    public void extraItemCount(int extraItemCount) {
        this.extraItemCount = extraItemCount;
    }

    /**
     * When isEnd is false, this clears the last page so the next scroll can request it again.
     */
    public void loadingFinish(boolean isEnd) {
        if (!isEnd) pageNumObs.onNext(ERROR_PAGE_NUM);
    }

    public void pause() {
        pause = true;
    }

    public void resume() {
        pause = false;
    }

    /**
     * The marker goes out first so that a page equal to the previous one is still emitted.
     */
    public void reset(int nextPage) {
        pageNumObs.onNext(ERROR_PAGE_NUM);
        doneLoad.onNext(nextPage <= 0);
        this.nextPage = nextPage;
        resume();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (pause) return;

        int lastVisiblePosition = 0;

        if (layoutManager instanceof LinearLayoutManager) {
            lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastPosition = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPosition);
            for (int position : lastPosition) {
                if (position > lastVisiblePosition) lastVisiblePosition = position;
            }
        }

        if (lastVisiblePosition >= layoutManager.getItemCount() - extraItemCount - ADVANCE_LOAD_ITEM_COUNT) {
            pageNumObs.onNext(nextPage);
            doneLoad.onNext(nextPage <= 0);
        }
    }
}
