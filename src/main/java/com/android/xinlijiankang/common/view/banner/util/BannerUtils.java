package com.android.xinlijiankang.common.view.banner.util;

/**
 * The youth banner 2.x helpers under the app's package; getView inflates a page as
 * match_parent x match_parent, as ViewPager2 pages must be.
 */
public class BannerUtils extends com.youth.banner.util.BannerUtils {
}
