/*
 * Turns RecyclerView scrolling into a stream of next-page keys for endless loading. onScrolled
 * finds the last visible position, and near the end it pushes the stored nextPage into pageNumObs
 * and whether that key is empty into doneLoad. requestPage subscribes to pageNumObs and attaches
 * the scroll listener only while it is subscribed. isEnd exposes doneLoad. nextPage is only ever
 * set by reset, so callers must call reset with each new page key; pause and resume switch the
 * scroll check off and on.
 */
package com.android.xinlijiankang.common.view.list;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public class RxStringEndlessLoadingHelpers extends RecyclerView.OnScrollListener {
    private static final String ERROR_PAGE_NUM = "";
    private static final int ADVANCE_LOAD_ITEM_COUNT = 2;

    /**
     * PublishSubject is hot, so keys pushed while nothing subscribes to requestPage are lost.
     */
    private PublishSubject<String> pageNumObs = PublishSubject.create();
    private PublishSubject<Boolean> doneLoad = PublishSubject.create();

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private int extraItemCount;
    private boolean pause = false;

    private String nextPage;

    /**
     * onScrolled can only read the last visible position from these two managers. The manager is
     * read once here, so it must be set on the view before create, and a manager set later is not
     * seen.
     */
    private RxStringEndlessLoadingHelpers(RecyclerView mRecyclerView, int extraItemCount) {
        layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager || layoutManager instanceof StaggeredGridLayoutManager){
            this.mRecyclerView = mRecyclerView;
            this.extraItemCount = extraItemCount;
        } else {
            throw new IllegalArgumentException("Only support for LinearLayoutManager & StaggeredGridLayoutManager");
        }

    }

    public static RxStringEndlessLoadingHelpers create(RecyclerView mRecyclerView) {
        return create(mRecyclerView, 1);
    }

    public static RxStringEndlessLoadingHelpers create(RecyclerView mRecyclerView, int extraItemCount) {
        return new RxStringEndlessLoadingHelpers(mRecyclerView, extraItemCount);
    }

    /**
     * Each subscription registers this listener and removes it on dispose. distinctUntilChanged
     * drops repeated scroll events for the same key, so a key is requested once until a different
     * value is pushed in between. Empty keys are filtered out.
     */
    public Observable<String> requestPage() {
        return Observable.create(emitter -> {
            Disposable disposable = pageNumObs.distinctUntilChanged()
                    .filter(p -> !TextUtils.isEmpty(p))
                    .subscribe(emitter::onNext);
            mRecyclerView.addOnScrollListener(this);

            emitter.setCancellable(() -> {
                disposable.dispose();
                mRecyclerView.removeOnScrollListener(this);
            });
        });
    }

    public Observable<Boolean> isEnd() {
        return doneLoad.distinctUntilChanged();
    }

    public void extraItemCount(int extraItemCount) {
        this.extraItemCount = extraItemCount;
    }

    /**
     * When isEnd is false, pushing the marker breaks the distinctUntilChanged run, so the next
     * scroll can request the same key again.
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
     * The marker goes out first so that a new key equal to the previous one is not swallowed by
     * distinctUntilChanged. The empty check on the new key then updates isEnd, and resume turns
     * scrolling back on.
     */
    public void reset(String nextPage) {
        pageNumObs.onNext(ERROR_PAGE_NUM);
        doneLoad.onNext(TextUtils.isEmpty(nextPage));
        this.nextPage = nextPage;
        resume();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (pause) return;

        int lastVisiblePosition = 0;

        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            try {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                int spanCount = staggeredGridLayoutManager.getSpanCount();
                // Each span reports its own last visible position and the largest is kept;
                // starting at 0 means a span reporting NO_POSITION (-1) cannot lower it.
                if (spanCount > 0) {
                    int[] lastPosition = new int[spanCount];
                    staggeredGridLayoutManager.findLastVisibleItemPositions(lastPosition);
                    for (int i = 0; i < spanCount; i++) {
                        int position = lastPosition[i];
                        if (position > lastVisiblePosition) lastVisiblePosition = position;
                    }
                } else {
                    throw new IllegalStateException("StaggeredGridLayoutManager spanCount < 0 is " + spanCount);
                }
            } catch (ArrayIndexOutOfBoundsException ignored) {
            }
        }

        // Example: 20 items with extraItemCount 1 give a threshold of 20 - 1 - 2 = 17. Once
        // position 17 is visible, every scroll event pushes nextPage again, and
        // distinctUntilChanged in requestPage suppresses the repeats.
        if (lastVisiblePosition >= layoutManager.getItemCount() - extraItemCount - ADVANCE_LOAD_ITEM_COUNT) {
            // Subjects reject null values, so a missing next page is emitted as the empty marker
            pageNumObs.onNext(nextPage == null ? ERROR_PAGE_NUM : nextPage);
            doneLoad.onNext(TextUtils.isEmpty(nextPage));
        }
    }

}
