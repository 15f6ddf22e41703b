package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView's CustomListener (not served by any registry here): gets the
 * picker's custom layout once it is inflated, at build time.
 */
public interface CustomListener {
    void customLayout(View v);
}
