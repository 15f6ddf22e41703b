/*
 * Lint-only annotation that limits an int to Toast.LENGTH_SHORT or Toast.LENGTH_LONG; SOURCE
 * retention keeps it out of the compiled classes.
 */
package com.android.xinlijiankang.common.base;

import android.widget.Toast;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({Toast.LENGTH_SHORT, Toast.LENGTH_LONG})
@Retention(RetentionPolicy.SOURCE)
public @interface ToastDuration {
}
