/*
 * Screen and view geometry helpers built on WindowManager display metrics and View rectangles:
 * screen size and density, status bar height, drawing-cache screenshots, unit conversions, and
 * checks of whether a view is shown or covered. The screenshot methods crop the decor view's
 * drawing cache to the size given by getScreenWidth and getScreenHeight. getViewCoverStatus uses
 * indexOfViewInParent to scan siblings. Every method is static, and the private constructor
 * throws, so the class is never instantiated, even by reflection.
 */
package com.android.xinlijiankang.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import io.reactivex.functions.BiConsumer;

public class ScreenUtils {
	private ScreenUtils() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * 获取屏幕密度
	 */
	public static float getScreenDensity(Context mContext) {
		WindowManager windowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics dm = new DisplayMetrics();
		// Unlike the other metric getters, a missing WindowManager is tolerated: the metrics are
		// left unfilled and their density is returned.
		if (windowManager != null) {
			windowManager.getDefaultDisplay().getMetrics(dm);
		}
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		float density = dm.density;
		int densityDpi = dm.densityDpi;
		return density;
	}
	/**
	 * 获取当前屏幕宽度
	 */
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}
	/**
	 * 获取当前屏幕高度
	 */
	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels;
	}

	/**
	 * 获取屏幕分辨率（宽 × 高的像素数）
	 */
	public static int getScreenResolution(Context context) {
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// Gives a total pixel count, not a width and height pair: 1080 by 2340 gives 2,527,200.
		return screenWidth * screenHeight;
	}

	/**
	 * 获取状态栏高度，失败时返回 -1
	 */
	public static int getStatusHeight(Context context) {

		// Reads the status_bar_height id from the platform's internal R$dimen class by reflection,
		// then resolves it against the context's resources; any failure along the way is printed
		// and -1 is returned.
		int statusHeight = -1;
		try {
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object object = clazz.newInstance();
			int height = Integer.parseInt(clazz.getField("status_bar_height")
					.get(object).toString());
			statusHeight = context.getResources().getDimensionPixelSize(height);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusHeight;
	}

	/**
	 * 获取当前屏幕截图，包含状态栏
	 */
	public static Bitmap snapShotWithStatusBar(Activity activity) {
		View view = activity.getWindow().getDecorView();
		// Enables and builds the decor view's drawing cache, whose bitmap is cropped to the screen
		// size from the top-left corner; the cache is destroyed once the cropped bitmap exists.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bmp = view.getDrawingCache();
		int width = getScreenWidth(activity);
		int height = getScreenHeight(activity);
		Bitmap bp = null;
		bp = Bitmap.createBitmap(bmp, 0, 0, width, height);
		view.destroyDrawingCache();
		return bp;

	}

	/**
	 * 获取当前屏幕截图，不包含状态栏
	 */
	public static Bitmap snapShotWithoutStatusBar(Activity activity) {
		View view = activity.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bmp = view.getDrawingCache();
		Rect frame = new Rect();
		activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		// The top of the window's visible display frame is taken as the status bar height: with a
		// top of 72 and a screen height of 2340, the copy starts at y 72 and is 2268 pixels tall.
		int statusBarHeight = frame.top;

		int width = getScreenWidth(activity);
		int height = getScreenHeight(activity);
		Bitmap bp = null;
		bp = Bitmap.createBitmap(bmp, 0, statusBarHeight, width, height
				- statusBarHeight);
		view.destroyDrawingCache();
		return bp;

	}

	/**
	 * dip和px转换
	 **/
	@SuppressWarnings("unused")
	public static int px2dp(Context content, float pxValue) {
		final float scale = content.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to the nearest whole number: 100
		// px at density 3 is 33.83, so 33.
		return (int) (pxValue / scale + 0.5f);
	}

	@SuppressWarnings("unused")
	public static int dp2px(Context content, float dpValue) {
		final float scale = content.getResources().getDisplayMetrics().density;
		// At density 3, 100 dp gives 300.5, which truncates to 300.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * px和sp
	 */
	@SuppressWarnings("unused")
	public static int px2sp(Context content, float pxValue) {
		// Uses scaledDensity, which also follows the user's font size setting, so sp results can
		// differ from dp results.
		final float scale = content.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / scale + 0.5f);
	}

	@SuppressWarnings("unused")
	public static int sp2px(Context content, float spValue) {
		final float scale = content.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * scale + 0.5f);
	}

	/**
	 * 检测某view 是否被遮住，结果通过 result 回调：
	 * 第一个参数：未完整显示时为可见高度减去测量高度；父布局不可见时为 -1；
	 * 被后面的兄弟 view 覆盖时为重叠高度；未被遮住时为 0。
	 * 第二个参数：view 的测量高度是否大于其可见区域的 top。
	 */
	public static void getViewCoverStatus(View view, BiConsumer<Integer, Boolean> result) {
		if (view == null || result == null) {
			return;
		}
		Rect rect = new Rect();
		boolean globalVisibleRect = view.getGlobalVisibleRect(rect);
		// A view with no visible rectangle, or clipped shorter than its measured height, reports
		// the shortfall: 80 px visible of a 120 px view gives -40.
		if(!globalVisibleRect|| (rect.bottom - rect.top)<view.getMeasuredHeight()){
			try {
				result.accept(rect.bottom - rect.top-view.getMeasuredHeight(),view.getMeasuredHeight()>rect.top);
			} catch(Exception e){
				e.printStackTrace();
			}
			return;
		}

		View parent = view;
		// Climbs one ancestor per pass until the parent is no longer a ViewGroup, checking at each
		// level first that the ancestor is visible and then the siblings that follow the current
		// node.
		while (parent.getParent() instanceof ViewGroup) {
			ViewGroup currentParent = (ViewGroup) parent.getParent();
			if (currentParent.getVisibility() != View.VISIBLE) {
				try {
					result.accept(-1,view.getMeasuredHeight()>rect.top);
				}catch(Exception e){
					e.printStackTrace();
				}
				return;
			}
			// Only children after the current node are checked, since they come later in child
			// order and may be drawn over it; the node is always found, because it is this
			// parent's own child.
			int start = indexOfViewInParent(parent, currentParent) + 1;
			for (int i = start; i < currentParent.getChildCount(); i++) {
				Rect viewRect = new Rect();
				view.getGlobalVisibleRect(viewRect);
				View otherView = currentParent.getChildAt(i);
				if (otherView.getVisibility()==View.VISIBLE) {
					Rect otherViewRect = new Rect();
					otherView.getGlobalVisibleRect(otherViewRect);
					if (Rect.intersects(viewRect, otherViewRect)) {
						try {
							// Reports the first overlap found as the shared vertical span: a view
							// from 100 to 300 and a sibling from 250 to 400 give 300 minus 250, so
							// 50.
							result.accept(Math.min(viewRect.bottom, otherViewRect.bottom) - Math.max(viewRect.top, otherViewRect.top),view.getMeasuredHeight()>rect.top);
						}catch(Exception e){
							e.printStackTrace();
						}
						return;
					}
				}
			}
			parent = currentParent;
		}
		try {
			// Reached only when no clipping, hidden ancestor or overlapping later sibling was
			// found at any level.
			result.accept(0,view.getMeasuredHeight()>rect.top);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Compares by reference; when the view is not a child, the loop runs out and the child count
	 * is returned.
	 */
	public static int indexOfViewInParent(View view, ViewGroup parent) {
		int index;
		for (index = 0; index < parent.getChildCount(); index++) {
			if (parent.getChildAt(index) == view) {
				break;
			}
		}
		return index;
	}

	/**
	 * 判断view是否在屏幕可视区域
	 */
	public static Boolean checkViewIsVisible(Context context, View view){
		int screenWidth = ScreenUtils.getScreenWidth(context);
		int screenHeight = ScreenUtils.getScreenHeight(context);
		Rect rect = new Rect(0, 0, screenWidth, screenHeight);
		int[] location = new int[2];
		view.getLocationInWindow(location);
		// getLocalVisibleRect alone decides the result: true when some part of the view is
		// visible, and it overwrites rect with that visible part.
		boolean isVisible = view.getLocalVisibleRect(rect);
		return isVisible;
	}

}
