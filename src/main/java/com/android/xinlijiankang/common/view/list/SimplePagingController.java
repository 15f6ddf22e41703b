/*
 * Epoxy controller that owns one mutable item list and a load-more state, and rebuilds its models
 * after each change. Each list-changing method that alters something, and each state setter, ends
 * in requestModelBuild, either through loadingState or directly. buildModels adds, in order, the
 * optional header, the subclass's models for the list, a loading row when a state other than HIDE
 * is set, and the optional footer.
 */
package com.android.xinlijiankang.common.view.list;

import android.view.View;

import com.airbnb.epoxy.AutoModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.android.xinlijiankang.common.response.PageData;
import com.android.xinlijiankang.common.utils.ListHelper;
import com.annimon.stream.Optional;
import com.annimon.stream.function.Supplier;

import java.util.ArrayList;
import java.util.List;

public abstract class SimplePagingController extends EpoxyController {
    /**
     * Raw list, shared with callers through getList and replaced by setPageList. The mutating
     * methods create a new list when this is null.
     */
    private List list = new ArrayList();
    @AutoModel
    LoadingItem_ loading;
    private CharSequence tail;

    public Supplier<? extends EpoxyModel> headerCreator;
    private Supplier<? extends EpoxyModel> footerCreator;

    private LoadingItem.LoadingMessage loadingMessage;
    private View.OnClickListener loadMoreClick;
    private LoadMoreState loadMoreState;

    public SimplePagingController setLoadingMessage(int loading,
                                                    int last,
                                                    int failed) {
        loadingMessage = new LoadingItem.LoadingMessage(loading, last, failed);
        return this;
    }

    public void loadingFailed(View.OnClickListener click) {
        loadMoreClick = click;
        loadingState(LoadMoreState.FAILED);
    }

    public void showLoading() {
        loadingState(LoadMoreState.LOADING);
    }

    public void hideLoading() {
        loadingState(LoadMoreState.HIDE);
    }

    public void lastPage() {
        loadingState(LoadMoreState.END);
    }

    public void loadingState(LoadMoreState state) {
        loadMoreState = state;
        requestModelBuild();
    }

    /**
     * Clears the held list and copies the items into it, so the caller's list object is not kept.
     */
    public void refreshList(List list) {
        if (this.list == null) {
            this.list = new ArrayList();
        } else {
            this.list.clear();
        }
        if (ListHelper.hasData(list)) {
            this.list.addAll(list);
        }
        loadingState(LoadMoreState.HIDE);
    }

    /**
     * A null or empty batch triggers no rebuild and leaves the state unchanged.
     */
    public <T> void appendList(List<T> items) {
        if (list == null) {
            list = new ArrayList();
        }

        if (items != null && !items.isEmpty()) {
            list.addAll(items);
            loadingState(LoadMoreState.HIDE);
        }
    }

    /**
     * A null page counts as a final first page, so the list is cleared and the state becomes END.
     * A page whose currentPageNo equals FIRST_PAGE_NUM replaces the old items, while any other
     * page number appends. lastPage() picks END or HIDE, and the page title becomes the loading
     * row's tail text.
     */
    public void appendList(List items, PageData.Page page) {
        if (list == null) {
            list = new ArrayList();
        }
        tail = null;
        int currentPage = PageData.Page.FIRST_PAGE_NUM;
        boolean lastPage = true;
        if (page != null) {
            currentPage = page.currentPageNo;
            lastPage = page.lastPage();
            tail = page.title;
        }

        if (currentPage == PageData.Page.FIRST_PAGE_NUM && !list.isEmpty()) {
            list.clear();
        }

        if (items != null && !items.isEmpty()) {
            list.addAll(items);
        }

        loadingState(lastPage ? LoadMoreState.END : LoadMoreState.HIDE);
    }

    public <T> void removeItem(T item) {
        if (!ListHelper.hasData(list)) {
            return;
        }

        list.remove(item);
        loadingState(LoadMoreState.HIDE);
    }

    /**
     * Returns the held list itself, so a caller's edits change what the next build shows.
     */
    public <T> List<T> getList() {
        return list;
    }

    public void clearList() {
        if (list != null && !list.isEmpty()) {
            list.clear();
            loadingState(LoadMoreState.HIDE);
        }
    }

    public void createHeader(Supplier<? extends EpoxyModel> headerCreator) {
        this.headerCreator = headerCreator;
    }

    public void createFooter(Supplier<? extends EpoxyModel> footerCreator) {
        this.footerCreator = footerCreator;
    }

    /**
     * Keeps the given list by reference, unlike refreshList, which copies.
     */
    public void setPageList(List list, LoadMoreState loadMoreState) {
        this.list = list;
        this.loadMoreState = loadMoreState;
        requestModelBuild();
    }

    @Override
    protected void buildModels() {
        Optional.ofNullable(headerCreator).map(Supplier::get).ifPresent(model -> model.addTo(this));

        buildList(list);

        // The span override makes the loading row take the full span count in grid layouts.
        loading.state(loadMoreState)
                .msg(loadingMessage)
                .tail(tail)
                .click(loadMoreClick)
                .spanSizeOverride((totalSpanSize, position, itemCount) -> getSpanCount())
                .addIf(loadMoreState != null && loadMoreState != LoadMoreState.HIDE, this);

        Optional.ofNullable(footerCreator).map(Supplier::get).ifPresent(model -> model.addTo(this));
    }

    protected abstract void buildList(List list);
}
