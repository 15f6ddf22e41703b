/*
 * Builds the home screen: a banner carousel, a card for the user's latest student course, and a
 * tabbed pager of course lists whose tabs come from the course types the presenter returns.
 * bindView looks up the views, wires the collapsing header and asks the presenter for banners,
 * enum values and course types. The HomeContract.View callbacks then fill the banner, the card and
 * the pager. The lists strings and fragmentList stay index-aligned with the tabs and pager pages,
 * and title lookups, sort arrows and tag clicks all rely on that alignment. Login and user-info
 * events, and video progress pushed through a static stream, trigger further presenter calls.
 */
package com.android.xinlijiankang.model.home;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.xinlijiankang.R;
import com.android.xinlijiankang.common.adapter.BaseTabAdapter;
import com.android.xinlijiankang.common.base.BaseMvpFragment;
import com.android.xinlijiankang.common.dialog.AgreementDialog;
import com.android.xinlijiankang.common.event.Global;
import com.android.xinlijiankang.common.event.IEventListener;
import com.android.xinlijiankang.common.event.eventdata.DataEvent;
import com.android.xinlijiankang.common.event.eventdata.LoginOutEvent;
import com.android.xinlijiankang.common.event.eventdata.UserInfoEvent;
import com.android.xinlijiankang.common.response.BannerBean;
import com.android.xinlijiankang.common.response.PageData;
import com.android.xinlijiankang.common.rx.Output;
import com.android.xinlijiankang.common.utils.DateTimeUtils;
import com.android.xinlijiankang.common.utils.RouterHelper;
import com.android.xinlijiankang.common.utils.ScreenUtils;
import com.android.xinlijiankang.common.utils.SharedUtils;
import com.android.xinlijiankang.common.utils.imageload.ImageLoad;
import com.android.xinlijiankang.common.view.CstAppbarLayout;
import com.android.xinlijiankang.common.view.banner.Banner;
import com.android.xinlijiankang.common.view.banner.adapter.BannerAdapter;
import com.android.xinlijiankang.common.view.banner.indicator.CircleIndicator;
import com.android.xinlijiankang.common.view.banner.util.BannerUtils;
import com.android.xinlijiankang.common.view.flowlayout.TagFlowLayout;
import com.android.xinlijiankang.data.reponse.CurriculumListBean;
import com.android.xinlijiankang.data.reponse.HomeCurriculumBean;
import com.android.xinlijiankang.data.reponse.SaveVideoInfo;
import com.android.xinlijiankang.data.reponse.Second;
import com.android.xinlijiankang.model.home.curriculum.CurriculumListFragment;
import com.android.xinlijiankang.model.home.student.CurriculumTagAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseMvpFragment<HomeContract.View, HomePresenter> implements HomeContract.View, View.OnClickListener, IEventListener {

    /**
     * Shared by all instances. Each SaveVideoInfo pushed here is sent to the presenter as a study
     * record through the subscription made in bindView, until its lifecycle binding ends.
     */
    public static final Output<SaveVideoInfo> mVideoProgress = Output.create();
    public static final Output<Integer> refreshData = Output.create();

    /**
     * Guards refreshToken so it runs once per instance, on the first resume at which the user is
     * logged in. Resumes while logged out leave it false, so a later resume can still refresh.
     */
    private boolean isResume = false;
    private ImageView ivHomeWhat;
    private FrameLayout flHomeMessage;
    private LinearLayout llHomeArrow, llHomeMyCurriculum;
    private Toolbar toolbar;
    private ImageView ivArrowBottom, ivArrowTop;
    private TagFlowLayout flHomeCurriculum;
    private CstAppbarLayout appBar;
    private ImageView ivCurriculumImg;
    private TextView tvCurriculumTitle, tvCurriculumPost, tvHomeWatchProgress;
    private LinearLayout llHomeSeeMore, llHomeSearch, llHomeMyStudentCurriculum;
    private LinearLayout llToolbar;
    private ProgressBar pbHomeItem;
    private TabLayout tabLayoutHome;
    private ViewPager mViewPager;
    private AdImageAdapter adImageAdapter;
    private Banner banner;
    private LinearLayout llFragmentHome;
    /**
     * Set by setCurriculumData. It stays null until a student course arrives, and clicking the
     * card does nothing until then.
     */
    private CurriculumListBean curriculumListBean;
    private String url;

    private CurriculumTagAdapter tagAdapter;
    /**
     * Index of the pager page last selected. It indexes strings and fragmentList, and it starts at
     * the first page.
     */
    private int currentPosition = 0;
    /**
     * Page fragments in tab order: entry i is the page for the tab titled strings.get(i).
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> strings = new ArrayList<>();
    private BaseTabAdapter baseTabAdapter;


    @Override
    protected void bindView(View v) {
        ivArrowBottom = v.findViewById(R.id.ivArrowBottom);
        ivArrowTop = v.findViewById(R.id.ivArrowTop);
        ivHomeWhat = v.findViewById(R.id.ivHomeWhat);
        flHomeMessage = v.findViewById(R.id.flHomeMessage);
        llHomeArrow = v.findViewById(R.id.llHomeArrow);
        llHomeMyCurriculum = v.findViewById(R.id.llHomeMyCurriculum);
        flHomeCurriculum = v.findViewById(R.id.flHomeCurriculum);
        ivCurriculumImg = v.findViewById(R.id.ivCurriculumImg);
        tvCurriculumTitle = v.findViewById(R.id.tvCurriculumTitle);
        pbHomeItem = v.findViewById(R.id.pbHomeItem);
        tvCurriculumPost = v.findViewById(R.id.tvCurriculumPost);
        tvHomeWatchProgress = v.findViewById(R.id.tvHomeWatchProgress);
        llHomeSeeMore = v.findViewById(R.id.llHomeSeeMore);
        llHomeSearch = v.findViewById(R.id.llHomeSearch);
        llHomeMyStudentCurriculum = v.findViewById(R.id.llHomeMyStudentCurriculum);
        llToolbar = v.findViewById(R.id.llToolbar);
        appBar = v.findViewById(R.id.appBar);
        toolbar = v.findViewById(R.id.toolbar);
        mViewPager = v.findViewById(R.id.mViewPager);
        tabLayoutHome = v.findViewById(R.id.tabLayoutHome);
        banner = v.findViewById(R.id.banner);
        llFragmentHome = v.findViewById(R.id.llFragmentHome);
        // Runs on a later pass of the main thread's message queue, after bindView returns. It sets
        // the toolbar content height to 69 dp, the same sum (25 dp plus 44 dp) used for the list's
        // top margin below.
        toolbar.post(() -> {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llToolbar.getLayoutParams();
            layoutParams.height = ScreenUtils.dp2px(getActivity(), 69.0f);
            llToolbar.setLayoutParams(layoutParams);
        });

        // Pushes the content below the fixed header: on a 3x density screen, 25 dp + 44 dp gives
        // 75 + 132 = 207 px of top margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llFragmentHome.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.dp2px(getActivity(), 25.0f) + ScreenUtils.dp2px(getActivity(), 44.0f);
        llFragmentHome.setLayoutParams(layoutParams);
        // verticalOffset is 0 when the app bar is fully expanded and grows negative as it
        // collapses, so scrollDistance counts the pixels scrolled. The toolbar fades in over its
        // own height: with a 200 px toolbar, 50 px of scrolling gives alpha 0.25, and past 200 px
        // the bar turns white and the search box turns grey.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int scrollDistance = -verticalOffset;
            int toolbarHeight = toolbar.getHeight();
            if (scrollDistance <= 0) {
                // 滑到最顶部
                llToolbar.setAlpha(0.0f);
                // Returning to the top restores the white search box and the transparent app bar,
                // undoing the scrolled-past state.
                llHomeSearch.setBackground(getResources().getDrawable(R.drawable.bg_dialog_white_5));
                appBar.setBackgroundColor(getResources().getColor(R.color.ps_color_transparent));
            } else if (scrollDistance > 0 && scrollDistance <= toolbarHeight) {
                // 滑动中
                float scale = (float) scrollDistance / toolbarHeight;
                llToolbar.setAlpha(scale);
            } else {
                // 过界后
                appBar.setBackgroundColor(getResources().getColor(R.color.white));
                llHomeSearch.setBackground(getResources().getDrawable(R.drawable.bg_dialog_f5f5f5_5));
                llToolbar.setAlpha(1.0f);
            }
        });

        // Each request answers through a HomeContract.View callback such as showBannerList or
        // showCurriculumBean. The tabs and pager are only built once the course types arrive.
        presenter.bannerList(0, 5);
        presenter.getEnumList();
        presenter.getCourseTypeList();

        // Only non-null values reach the presenter.
        mVideoProgress.valueChange().compose(bindToLifecycle())
                .subscribe(info -> {
                    if (info != null) {
                        presenter.saveStudyRecord(info.getProgress(), info.getVideoId());

                    }
                });

        // The flag is set true once the dialog is closed by agreeing, so it is not shown again.
        // Declining finishes the activity and clears the flag, so the dialog appears again the
        // next time this screen is built.
        if (!SharedUtils.getFirstAgreement()) {
            AgreementDialog agreementDialog = new AgreementDialog(getActivity(), new AgreementDialog.OnClickCallBack() {
                @Override
                public void clickCallBack() {
                    getActivity().finish();
                    SharedUtils.setFirstAgreement(false);
                }

                @Override
                public void callBackUrl() {

                }
            });
            // The stored flag follows whether the activity is finishing, so any dismissal that
            // does not finish the activity counts as agreement.
            agreementDialog.setOnDismissListener(dialog -> SharedUtils.setFirstAgreement(!getActivity().isFinishing()));
            agreementDialog.show();
        }
        // Registers for the event names in EVENT_FILTERS. onDestroy removes the registration using
        // the same array.
        Global.addListeners(EVENT_FILTERS, this);

    }


    /**
     * Event names this fragment listens for. onEventResponse tells them apart by event type:
     * LoginOutEvent and UserInfoEvent.
     */
    public static final String[] EVENT_FILTERS = new String[]{
            "login out event",
            "user info event",
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        Global.removeListeners(EVENT_FILTERS, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isResume && SharedUtils.getLoginStatus()) {
            presenter.refreshToken();
            isResume = true;
        }
    }

    /**
     * Called from initView once the tabs exist. Tab taps and page swipes both go through
     * changeTabSelect, which restyles every tab and moves the pager.
     */
    private void setListener() {
        flHomeMessage.setOnClickListener(this);
        ivHomeWhat.setOnClickListener(this);
        llHomeMyCurriculum.setOnClickListener(this);
        llHomeSeeMore.setOnClickListener(this);
        llHomeSearch.setOnClickListener(this);
        llHomeArrow.setOnClickListener(this);
        tabLayoutHome.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabSelect(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }


        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changeTabSelect(tabLayoutHome.getTabAt(position), true);
                // The student-course page shows the second-level tag row instead of the sort
                // arrow. Every other page shows the arrow drawn for its own sort state.
                if (strings.get(position).equals("学员课程")) {
                    flHomeCurriculum.setVisibility(View.VISIBLE);
                    llHomeArrow.setVisibility(View.GONE);
                } else {
                    setArrowImage(position);
                    llHomeArrow.setVisibility(View.VISIBLE);
                    flHomeCurriculum.setVisibility(View.GONE);
                }
                // Recorded last, so the arrow click handler always sorts the page now on screen.
                currentPosition = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

        });
    }

    /**
     * Draws the sort arrow from the page's desc value: -1 leaves both arrows plain, 0 uses the
     * alternate top-arrow image and 1 the alternate bottom-arrow image. A title with no matching
     * page, or any other desc value, leaves the images unchanged.
     */
    private void setArrowImage(int currentPosition) {
        CurriculumListFragment currentCurriculumFragment = getCurrentCurriculumFragment(strings.get(currentPosition));
        if (currentCurriculumFragment == null) {
            return;
        }
        switch (currentCurriculumFragment.getDesc()) {
            case -1:
                ivArrowTop.setImageResource(R.mipmap.icon_arrow_top);
                ivArrowBottom.setImageResource(R.mipmap.icon_arrow_bottom);
                //全部课程
                break;
            case 0:
                ivArrowTop.setImageResource(R.mipmap.icon_arrow_top1);
                ivArrowBottom.setImageResource(R.mipmap.icon_arrow_bottom);
                //升序
                break;
            case 1:
                ivArrowTop.setImageResource(R.mipmap.icon_arrow_top);
                ivArrowBottom.setImageResource(R.mipmap.icon_arrow_bottom1);
                //降序
                break;
            default:
        }
    }

    /**
     * Walks every tab. The tab equal to the given one gets the selected style and the pager moves
     * to its index; all others get the unselected style. A null tab does nothing.
     */
    private void changeTabSelect(TabLayout.Tab tab, Boolean isSelect) {
        if (tab == null) {
            return;
        }
        for (int i = 0; i < tabLayoutHome.getTabCount(); i++) {

            View view = tabLayoutHome.getTabAt(i).getCustomView();
            if (tab.equals(tabLayoutHome.getTabAt(i))) {
                setSelectTabLayout(view, true);
                mViewPager.setCurrentItem(i);
            } else {
                setSelectTabLayout(view, false);
            }

        }

    }

    /**
     * view must be an item_tab custom view. Selected tabs show dark bold text and the indicator
     * image; the others show grey normal text, with the image hidden but still taking space.
     */
    private void setSelectTabLayout(View view, Boolean isSelect) {
        TextView txt_title = view.findViewById(R.id.txt_title);
        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        txt_title.setTextColor(isSelect ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.color_999999));
        txt_title.setTypeface(null, isSelect ? Typeface.BOLD : Typeface.NORMAL);
        ImageView img_title = view.findViewById(R.id.img_title);
        img_title.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Inflates one item_tab view without a parent. Only position 0 starts with the selected colour
     * and a visible indicator.
     */
    private View getTabView(int position) {
        boolean isSelect = position == 0;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab, null);
        TextView txt_title = view.findViewById(R.id.txt_title);
        txt_title.setText(strings.get(position));
        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        txt_title.setTextColor(isSelect ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.color_999999));
        ImageView img_title = view.findViewById(R.id.img_title);
        img_title.setImageResource(R.mipmap.icon_tab);
        img_title.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);

        return view;
    }


    /**
     * strings must already be filled: one tab with a custom view is added per title, in the same
     * order as fragmentList.
     */
    private void initView() {
        if (strings != null && strings.size() > 0) {
            for (int i = 0; i < strings.size(); i++) {
                tabLayoutHome.addTab(tabLayoutHome.newTab());
                tabLayoutHome.getTabAt(i).setCustomView(getTabView(i));
            }
        }
        setListener();
    }

    @Override
    protected HomePresenter createPresenter(Context context) {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(CharSequence message, boolean touchOutToCancel) {

    }

    @Override
    public void showErrorView(CharSequence error, int errorCode) {

    }

    /**
     * The first call creates the adapter and attaches it; later calls swap in the new list. The
     * indicator, auto-loop and start are applied on every call.
     */
    @Override
    public void showBannerList(PageData<BannerBean> pageData) {

        if (adImageAdapter == null) {
            adImageAdapter = new AdImageAdapter(pageData.pageContent);
            banner.setAdapter(adImageAdapter);
        } else {
            adImageAdapter.setDatas(pageData.pageContent);
            adImageAdapter.notifyDataSetChanged();

        }
        banner.setIndicator(new CircleIndicator(getActivity()));
        banner.isAutoLoop(true);
        banner.start();
    }

    /**
     * Inner class so it can reach getActivity() for image loading. Each page is one
     * item_account_ad_pic_banner view.
     */
    public class AdImageAdapter extends BannerAdapter<BannerBean, AdImageAdapter.AdImageHolder> {

        public AdImageAdapter(List<BannerBean> mDatas) {
            super(mDatas);
        }

        @Override
        public AdImageAdapter.AdImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            return new AdImageAdapter.AdImageHolder(BannerUtils.getView(parent, R.layout.item_account_ad_pic_banner));
        }

        @Override
        public void onBindView(AdImageAdapter.AdImageHolder holder, BannerBean data, int position, int size) {
            // A null entry leaves the holder's image as it was.
            if (data != null) {
                ImageLoad.Companion.get().load(getActivity(), data.getImgUrlBaseFile().getUrl(), holder.image, 0);
            }
        }

        public class AdImageHolder extends RecyclerView.ViewHolder {
            public ImageView image;

            public AdImageHolder(View view) {
                super(view);
                this.image = view.findViewById(R.id.image);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivHomeWhat:
                if (SharedUtils.getLoginStatus()) {
                    RouterHelper.openVideoTutorialActivity(getActivity());
                } else {
                    RouterHelper.openVerifyLoginActivity(getActivity());
                }
                break;
            case R.id.llHomeMyCurriculum:
                if (curriculumListBean != null) {
                    RouterHelper.openCurriculumDetailActivity(getActivity(), curriculumListBean.getId());
                }

                break;
            case R.id.llHomeSeeMore:
                RouterHelper.openMyStudentCurriculumActivity(getActivity());
                break;
            case R.id.llHomeSearch:
                RouterHelper.openSearchActivity(getActivity());
                break;
            case R.id.llHomeArrow:
                // Cycles the current page's sort order: -1 becomes 0, 0 becomes 1, and 1 goes back
                // to 0, so -1 is only the starting state. The arrow is redrawn, then the list
                // reloads from page 1.
                CurriculumListFragment fragment = getCurrentCurriculumFragment(strings.get(currentPosition));
                fragment.setDesc(fragment.getDesc() == -1 ? 0 : (fragment.getDesc() == 0 ? 1 : 0));
                setArrowImage(currentPosition);
                fragment.loadPage(1);
                break;
            case R.id.flHomeMessage:
                if (SharedUtils.getLoginStatus()) {
                    RouterHelper.openMyMessageActivity(getActivity());
                } else {
                    RouterHelper.openVerifyLoginActivity(getActivity());
                }

                break;
        }
    }


    @Override
    public void showPageList(PageData<CurriculumListBean> pageData) {

        // Only the first entry is shown. An empty or null list leaves the card's visibility
        // unchanged, so a card hidden by logout stays hidden.
        if (pageData.pageContent != null && pageData.pageContent.size() > 0) {
            llHomeMyStudentCurriculum.setVisibility(View.VISIBLE);
            setCurriculumData(pageData.pageContent.get(0));

        }
    }


    private void setCurriculumData(CurriculumListBean curriculum) {
        curriculumListBean = curriculum;
        tvCurriculumTitle.setText(curriculum.getCourseName());
        ImageLoad.Companion.get().load(getActivity(), curriculum.getCourseCoverBaseFile().getUrl(), ivCurriculumImg, 0);
        // studySchedule is a numeric string: "37.5" shows 已观看37.5% and a progress of 37, because
        // the cast truncates. A non-numeric value throws NumberFormatException, and so does a
        // non-integer courseTime below.
        tvHomeWatchProgress.setText("已观看" + curriculum.getStudySchedule() + "%");
        double currentProgress = Double.valueOf(curriculum.getStudySchedule());
        if (currentProgress != 0) {
            pbHomeItem.setProgress((int) currentProgress);
        } else {
            pbHomeItem.setProgress(0);
        }
        tvCurriculumPost.setText("总时长 " + DateTimeUtils.formatVideoTime(Integer.valueOf(curriculum.getCourseTime())));
    }

    @Override
    public void onEventResponse(DataEvent event) {
        // Logout hides the student-course card. A user-info update while logged in asks the
        // presenter for the student course list, with arguments 0 and 1.
        if (event instanceof LoginOutEvent) {
            llHomeMyStudentCurriculum.setVisibility(View.GONE);
        } else if (event instanceof UserInfoEvent) {
            if (SharedUtils.getLoginStatus()) {
                presenter.getStudentPageList(0, 1);
            }
        }
    }


    @Override
    public void showUrl(String url) {
        this.url = url;
    }

    @Override
    public void showCurriculumBean(HomeCurriculumBean curriculumBean) {
        // Builds one page per first-level course type, adding its title and fragment at the same
        // index. setTagAdapter then appends the student-course page, and only after that does
        // initView turn the titles into tabs, since the tabs are built from strings.
        for (int i = 0; i < curriculumBean.getFirst().size(); i++) {
            strings.add(curriculumBean.getFirst().get(i).getCourseTypeName());
            CurriculumListFragment fragment = CurriculumListFragment.Companion.getInstance(curriculumBean.getFirst().get(i).getCourseTypeName(), curriculumBean.getFirst().get(i).getId(), false);
            fragmentList.add(fragment);
        }
        setTagAdapter(curriculumBean.getSecond());
        initView();
        // A rebuilt Home takes up the pages the system restored, which the pager shows in their
        // place.
        for (int i = 0; i < fragmentList.size(); i++) {
            // The tag is the name the platform's FragmentPagerAdapter gives page i of this pager,
            // so index i here must match the adapter position.
            Fragment restored = getChildFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + i);
            if (restored != null) fragmentList.set(i, restored);
        }
        // Built from the list after restoration, so the pager and getCurrentCurriculumFragment
        // work with the same fragment objects.
        baseTabAdapter = new BaseTabAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(baseTabAdapter);
    }

    /**
     * Appends one extra page titled 学员课程. It first opens on the first second-level type, which is
     * also marked selected for the tag row.
     */
    private void setTagAdapter(List<Second> second) {
        if (second != null && second.size() > 0) {
            strings.add("学员课程");
            CurriculumListFragment fragment = CurriculumListFragment.Companion.getInstance(second.get(0).getCourseTypeName(), second.get(0).getId(), false);
            fragmentList.add(fragment);
            second.get(0).setSelect(true);
        }
        // A tag click marks only tag i as selected and points the single student-course page at
        // that type, reloading from page 1 rather than adding a page.
        tagAdapter = new CurriculumTagAdapter(getActivity(), second, (i) -> {
            for (int j = 0; j < second.size(); j++) {
                second.get(j).setSelect(false);
            }
            second.get(i).setSelect(true);
            CurriculumListFragment fragment = getCurrentCurriculumFragment("学员课程");
            fragment.setCourseName(second.get(i).getCourseTypeName());
            fragment.setCourseId(second.get(i).getId());
            fragment.loadPage(1);
        });
        flHomeCurriculum.setAdapter(tagAdapter);
    }

    /**
     * Linear search by tab title. It returns the fragment at the same index in fragmentList, the
     * first match if titles repeat, or null if none matches.
     */
    private CurriculumListFragment getCurrentCurriculumFragment(String name) {
        for (int i = 0; i < strings.size(); i++) {
            if (name.equals(strings.get(i))) {
                return (CurriculumListFragment) fragmentList.get(i);
            }
        }
        return null;
    }

    /**
     * Creates the fragment with no arguments; all of its content comes from the presenter calls
     * made in bindView.
     */
    public static HomeFragment getInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

}
