/*
 * Base view contract adding an error-view hook and an optional API error callback to the toast
 * methods. It also carries static helpers that swap a fragment into a container.
 */
package com.android.xinlijiankang.common.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.xinlijiankang.R;

public interface IView extends IShowToast {

    /**
     * Works only when the implementer is itself a Context, such as an Activity; any other
     * implementer gets null unless it overrides this.
     */
    default Context getContext() {
        return this instanceof Context ? (Context) this : null;
    }

    void showErrorView(CharSequence message, int code);


    /**
     * Does nothing unless an implementer overrides it.
     */
    default void onMainApiError(String url, Throwable throwable) {
    }

    /**
     * Returns silently on a null manager. The fragment's simple class name serves as both its tag
     * and back-stack entry name, so two instances of one class share a tag.
     * commitAllowingStateLoss commits even after the host saved its state, at the risk of the
     * change being lost on restore.
     */
    static void replaceFragment(FragmentManager supportManager, Fragment fragment, int layoutId, boolean isAddToBackStack, boolean createDefaultAnim) {
        if (supportManager == null) return;

        FragmentTransaction ft = supportManager.beginTransaction();
        if (createDefaultAnim) {
            ft.setCustomAnimations(R.anim.r_l_in, R.anim.r_l_out, R.anim.l_r_in, R.anim.l_r_out);
        }
        String className = fragment.getClass().getSimpleName();
        ft.replace(layoutId, fragment, className);
        if (isAddToBackStack) {
            ft.addToBackStack(className);
        }
        ft.commitAllowingStateLoss();
    }



    /**
     * Defaults to adding to the back stack with the custom animations.
     */
    static void replaceFragment(FragmentManager supportManager, Fragment fragment, int layoutId) {
       replaceFragment(supportManager,fragment,layoutId,true,true);
    }
}
