package com.android.xinlijiankang.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * The Toast that PaiToast builds, shows and cancels; created with an application context.
 */
public class ToastCompat extends Toast {
    public ToastCompat(Context context) {
        super(context);
    }
}
