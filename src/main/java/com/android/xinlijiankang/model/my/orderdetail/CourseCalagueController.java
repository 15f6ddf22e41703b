/*
 * Builds the course catalogue list for the order detail screen. Each outline becomes a full-width
 * title row followed by one row per video, and an optional loading footer ends the list. Callers
 * feed data through refreshList or the appendList overloads and drive the footer through the state
 * methods. Each of these that changes something calls requestModelBuild, which later runs
 * buildModels on the current infoList and loadMoreState. Tapping a video row reports that video to
 * the view passed in the constructor.
 */
package com.android.xinlijiankang.model.my.orderdetail;

import android.view.View;

import com.airbnb.epoxy.AutoModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelClickListener;
import com.android.xinlijiankang.R;
import com.android.xinlijiankang.common.utils.ListHelper;
import com.android.xinlijiankang.common.view.list.LoadMoreState;
import com.android.xinlijiankang.common.view.list.LoadingItem;
import com.android.xinlijiankang.common.view.list.LoadingItem_;
import com.android.xinlijiankang.data.reponse.CourseOutlineRes;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class CourseCalagueController extends EpoxyController {


    private View.OnClickListener loadMoreClick;

    /**
     * Starts at HIDE, so no footer shows until a state method changes it.
     */
    private LoadMoreState loadMoreState = LoadMoreState.HIDE;

    private LoadingItem.LoadingMessage loadingMessage
            = new LoadingItem.LoadingMessage(R.string.loading, R.string.the_end, R.string.notify_null);

    private List<CourseOutlineRes> infoList;

    /**
     * When true, buildModels adds no footer at all, whatever loadMoreState holds.
     */
    private boolean isEmpty;

    @AutoModel
    LoadingItem_ loading;

    private OrderDetailContract.View iView;
    private OnModelClickListener<CourseCalagueListItem_, CourseCalagueListItem.Holder> listener;

    public CourseCalagueController(OrderDetailContract.View iView,
                                   OnModelClickListener<CourseCalagueListItem_, CourseCalagueListItem.Holder> listener) {
        this.iView = iView;
        this.listener = listener;
    }

    /**
     * Only stores the state and does not request a rebuild, unlike the other state methods, so the
     * footer changes on the next build.
     */
    public CourseCalagueController setLoadMoreState(LoadMoreState loadMoreState) {
        this.loadMoreState = loadMoreState;
        return this;
    }


    public void setIsEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
        requestModelBuild();
    }

    public void loadingFailed(View.OnClickListener loadMoreClick) {
        this.loadMoreClick = loadMoreClick;
        this.loadMoreState = LoadMoreState.FAILED;
        requestModelBuild();
    }

    public void showLoading() {
        this.loadMoreState = LoadMoreState.LOADING;
        requestModelBuild();
    }

    public void hideLoading() {
        this.loadMoreState = LoadMoreState.HIDE;
        requestModelBuild();
    }

    public void lastPage() {
        this.loadMoreState = LoadMoreState.END;
        requestModelBuild();
    }

    public void loadingState(LoadMoreState state) {
        this.loadMoreState = state;
        requestModelBuild();
    }


    public void refreshList(List<CourseOutlineRes> list) {
        // A null or empty list returns early and leaves the current rows and footer state
        // untouched rather than clearing them.
        if (list == null || list.isEmpty()) {
            return;
        }

        if (infoList == null) {
            infoList = new ArrayList<>();
        } else {
            infoList.clear();
        }
        infoList.addAll(list);
        this.loadMoreState = LoadMoreState.HIDE;
        requestModelBuild();
    }


    public void appendList(List<CourseOutlineRes> list) {
        if (infoList == null) {
            infoList = new ArrayList<>();
        }

        if (list == null || list.isEmpty()) {
            return;
        }
        infoList.addAll(list);
        this.loadMoreState = LoadMoreState.HIDE;
        requestModelBuild();
    }

    public void appendList(List<CourseOutlineRes> list, int currentPage, boolean nextPage) {
        if (infoList == null) {
            infoList = new ArrayList<>();
        }

        // Page 1 replaces the existing rows and any other page appends, so calling twice with
        // currentPage 1 shows only the second list.
        if (currentPage == 1 && !infoList.isEmpty()) {
            infoList.clear();
        }

        if (list != null && !list.isEmpty()) {
            infoList.addAll(list);
        }

        // A true nextPage sets END and a false one sets HIDE; an empty page still rebuilds so the
        // footer state updates.
        this.loadMoreState = nextPage ? LoadMoreState.END : LoadMoreState.HIDE;
        requestModelBuild();
    }


    public List<CourseOutlineRes> getList() {
        return infoList;
    }

    public void clearList() {
        if (infoList != null && !infoList.isEmpty()) {
            infoList.clear();
            this.loadMoreState = LoadMoreState.HIDE;
            requestModelBuild();
        }
    }


    @Override
    protected void buildModels() {
        // Null outline entries are skipped, and so are outlines for which ListHelper.hasData
        // rejects the video list, so those get no title row.
        Stream.ofNullable(infoList).forEachIndexed((outlineIndex, outlineRes) -> {
            if (outlineRes != null && ListHelper.hasData(outlineRes.getCourseOutlineVideoRes())) {
                // The title row id joins the outline index and id, so index 0 with id 12 gives
                // "0_12". Its span override returns the controller's span count, so with 2 spans
                // the title takes both columns.
                new CourseCalagueTitleItem_()
                        .id(outlineIndex + "_" + outlineRes.getId())
                        .title(outlineRes.getOutlineName())
                        .spanSizeOverride((totalSpanCount, position, itemCount) -> getSpanCount())
                        .addTo(this);
                Stream.ofNullable(outlineRes.getCourseOutlineVideoRes()).forEachIndexed((videoIndex, videoRes) -> {
                    if (videoRes != null) {
                        // Video row ids use the index within the outline, and each row's click
                        // sends its own video entry to the view's clickPosition.
                        new CourseCalagueListItem_()
                                .id(videoIndex + "_" + videoRes.getId())
                                .status(videoRes.getStudySchedule())
                                .time(videoRes.getVideoUrlBaseFile().getDuration())
                                .title(videoRes.getVideoUrlBaseFile().getName())
                                .listener(v -> iView.clickPosition(videoRes))
                                .addTo(this);
                    }
                });
            }
        });

        if (!isEmpty) {
            // The footer is added only when loadMoreState is neither null nor HIDE. Being an
            // @AutoModel field, it gets its id from the controller and keeps that id across
            // builds.
            this.loading.state(this.loadMoreState)
                    .msg(this.loadingMessage)
                    .click(loadMoreClick)
                    .spanSizeOverride((totalSpanCount, position, itemCount) -> getSpanCount())
                    .addIf(loadMoreState != null && loadMoreState != LoadMoreState.HIDE, this);
        }
    }
}
