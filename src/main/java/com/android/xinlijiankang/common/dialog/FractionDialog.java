/*
 * Dialog that shows a score string, colored with color_FE5C1F when it is below 60, and closes on
 * the tvFractionKnow tap. create() or setBundleData must supply a Bundle, and setContent the
 * score, before the first show(). onCreate checks the Bundle and reads the content only once.
 */
package com.android.xinlijiankang.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.xinlijiankang.App;
import com.android.xinlijiankang.R;

public class FractionDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView tvFractionKnow;
    private Bundle bundleData;
    private TextView tvFraction;
    private String content;
    private int fraction;

    public FractionDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public FractionDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected FractionDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Factory that sets the Bundle onCreate requires.
     */
    public static FractionDialog create(Context context, Bundle bundleData) {
        FractionDialog fractionDialog = new FractionDialog(context);
        fractionDialog.setBundleData(bundleData);
        return fractionDialog;
    }


    public FractionDialog setBundleData(Bundle bundleData) {
        this.bundleData = bundleData;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails at the first show() when no Bundle was set.
        if (bundleData == null) {
            throw new IllegalArgumentException("Must invoke setBundleData method!");
        }
        showLayout();
    }


    /**
     * Read only once when the layout is built, so later calls do not change a dialog already
     * shown.
     */
    public FractionDialog setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() - 200;
        getWindow().setAttributes(params);
    }

    private void showLayout() {
        View view = LayoutInflater.from(context).inflate(R.layout.fraction_dialog, null);
        setContentView(view);
        tvFractionKnow = view.findViewById(R.id.tvFractionKnow);
        tvFraction = view.findViewById(R.id.tvFraction);
        tvFractionKnow.setOnClickListener(this);
        // The score is parsed as a double and truncated, e.g. "59.9" gives 59 and is colored while
        // "60" is not; non-numeric text makes parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(content)) {
            fraction = (int) Double.parseDouble(content);
        }

        // Empty or null content leaves fraction at 0, so that case is colored too.
        if (fraction < 60) {
            tvFraction.setTextColor(App.getApp().getResources().getColor(R.color.color_FE5C1F));
        }
        tvFraction.setText(content);

    }

    /**
     * Only tvFractionKnow is registered, so any click here closes the dialog.
     */
    @Override
    public void onClick(View view) {
        dismiss();
    }
}
