/*
 * Epoxy controller base for paged lists. appendList, clearList and removeItem change the shared
 * dataList, while lastPage, showLoading, loadingFailed and loadingState change only the footer
 * state. Each change they make is followed by requestModelBuild. buildModels then lets the
 * subclass's generateModels emit the data rows and adds one loading footer whose look follows
 * state.
 */
package com.android.xinlijiankang.common.base;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.android.xinlijiankang.common.utils.ListHelper;
import com.android.xinlijiankang.common.view.list.LoadMoreState;
import com.android.xinlijiankang.common.view.list.LoadingItem;
import com.android.xinlijiankang.common.view.list.LoadingItem_;

import java.util.ArrayList;
import java.util.List;

import static com.android.xinlijiankang.common.view.list.LoadMoreState.END;
import static com.android.xinlijiankang.common.view.list.LoadMoreState.FAILED;
import static com.android.xinlijiankang.common.view.list.LoadMoreState.HIDE;
import static com.android.xinlijiankang.common.view.list.LoadMoreState.LOADING;

public abstract class EndlessLoadingController extends EpoxyController {

    /**
     * Null until the first appendList call, and generateModels receives it as is, so subclasses
     * must cope with null.
     */
    protected List<Object> dataList;
    /**
     * Footer state; null or HIDE means buildModels adds no footer.
     */
    protected LoadMoreState state;
    protected CharSequence tail;
    private LoadingItem.LoadingMessage loadingMessage;
    /**
     * Set only by loadingFailed and kept across later state changes; handed to the footer on every
     * build.
     */
    private View.OnClickListener loadMoreClick;


    /**
     * The three values are wrapped in one LoadingItem.LoadingMessage and passed to the footer on
     * each build; returns this so calls can be chained.
     */
    public EndlessLoadingController setLoadingMessage(int loading, int last, int failed) {
        this.loadingMessage = new LoadingItem.LoadingMessage(loading, last, failed);
        return this;
    }

    /**
     * 设置加载的数据
     *
     * @param dataList 数据列表
     * @param refresh  是否下拉刷新
     * @param lastPage 是否加载到底了
     */
    public <T> void appendList(List<T> dataList, boolean refresh, boolean lastPage) {
        // Created lazily so the first page can be appended without setup.
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        // On refresh the old rows are dropped before the new page is added, e.g. 20 rows plus a
        // refresh with 10 leaves 10; without refresh the same call leaves 30.
        if (refresh && !this.dataList.isEmpty()) {
            this.dataList.clear();
        }
        // A null or empty page still updates state and rebuilds, so an empty last page still shows
        // the END footer.
        if (dataList != null && !dataList.isEmpty()) {
            this.dataList.addAll(dataList);
        }
        // Any earlier LOADING or FAILED state is replaced here.
        state = lastPage ? END : HIDE;
        requestModelBuild();
    }

    /**
     * 获取数据列表
     *
     * @return 数据列表
     */
    @Nullable
    public List getDataList() {
        // Returns the live list rather than a copy, so caller changes appear on the next model
        // build; null before the first appendList.
        return dataList;
    }

    /**
     * 清空数据列表
     */
    public void clearList() {
        // An already empty or null list leaves state and models untouched.
        if (dataList != null && !dataList.isEmpty()) {
            dataList.clear();
            state = HIDE;
            requestModelBuild();
        }
    }

    /**
     * 标记为最后一页
     */
    public void lastPage() {
        state = END;
        requestModelBuild();
    }


    /**
     * 标记此时的加载状态
     */
    public void loadingState(LoadMoreState state) {
        this.state = state;
        requestModelBuild();
    }

    /**
     * 进入Loading状态
     */
    public void showLoading() {
        state = LOADING;
        requestModelBuild();
    }

    public void loadingFailed(View.OnClickListener click) {
        loadMoreClick = click;
        state = FAILED;
        requestModelBuild();
    }

    /**
     * 构建底层item
     */
    @Override
    protected void buildModels() {
        generateModels(dataList);
        // Data rows are emitted first, so the footer always comes last; its fixed id "loading"
        // lets Epoxy treat it as the same item across builds.
        new LoadingItem_()
                .id("loading")
                .state(state)
                .tail(tail)
                .msg(loadingMessage)
                .click(loadMoreClick)
                .addIf(state != null && state != HIDE, this);
    }

    /**
     * 自定义加载的数据item
     *
     * @param dataList 数据列表
     */
    protected abstract void generateModels(List dataList);

    /**
     * 删除指定位置的数据项
     *
     * @param index 指定位置下标
     */
    public void removeItem(int index) {
        // With no data nothing is removed and no rebuild happens; otherwise index must lie in
        // 0..size-1 or List.remove throws IndexOutOfBoundsException.
        if (!ListHelper.hasData(dataList)) {
            return;
        }
        dataList.remove(index);
        // Resets the footer to HIDE, so removing a row also hides an END or FAILED footer;
        // loadingState triggers the rebuild.
        loadingState(HIDE);
    }


}
