/*
 * Confirm dialog with a title and two buttons that forwards the choice to a
 * NormalDialogClickListener. create() or setBundleData must supply a Bundle, and setContent the
 * title, before the first show(). onCreate checks the Bundle and binds the title once. show() then
 * sizes the window to the display width minus 200 pixels.
 */
package com.android.xinlijiankang.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.xinlijiankang.R;

public class LogOutDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView tvPaperListDialogTitle, tvPaperListNotCommit, tvPaperListSure;
    private String content;
    /**
     * Called without a null check, so it must be set before either button can be tapped.
     */
    private NormalDialogClickListener normalDialogClickListener;
    private Bundle bundleData;

    public LogOutDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public LogOutDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected LogOutDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }


    /**
     * Factory that sets the Bundle onCreate requires; chain setContent and the listener on the
     * result.
     */
    public static LogOutDialog create(Context context, Bundle bundleData) {
        LogOutDialog logOutDialog = new LogOutDialog(context);
        logOutDialog.setBundleData(bundleData);
        return logOutDialog;
    }


    public LogOutDialog setBundleData(Bundle bundleData) {
        this.bundleData = bundleData;
        return this;
    }

    public LogOutDialog setOnNormalDialogClickListener(NormalDialogClickListener normalDialogClickListener) {
        this.normalDialogClickListener = normalDialogClickListener;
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

    public LogOutDialog setContent(String content) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.logout_dialog, null);
        setContentView(view);
        tvPaperListDialogTitle = view.findViewById(R.id.tvPaperListDialogTitle);
        tvPaperListNotCommit = view.findViewById(R.id.tvPaperListNotCommit);
        tvPaperListSure = view.findViewById(R.id.tvPaperListSure);
        // Null content from a missing setContent leaves the title empty.
        tvPaperListDialogTitle.setText(content);
        tvPaperListSure.setOnClickListener(this);
        tvPaperListNotCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Closes first, then dispatches by view id.
        dismiss();
        switch (view.getId()) {
            case R.id.tvPaperListNotCommit:
                normalDialogClickListener.onLeftClick();
                break;
            case R.id.tvPaperListSure:
                normalDialogClickListener.onRightClick();
                break;
        }
    }

    /**
     * onLeftClick maps to tvPaperListNotCommit, onRightClick to tvPaperListSure.
     */
    public interface NormalDialogClickListener {
        public void onLeftClick();

        public void onRightClick();
    }
}
