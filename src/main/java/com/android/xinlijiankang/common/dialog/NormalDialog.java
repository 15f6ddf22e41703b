/*
 * Shows a centered confirmation dialog with a title and two buttons, and reports which button was
 * tapped to a NormalDialogClickListener. Callers set it up through chained setters or create, then
 * call show. onCreate refuses to build the layout unless a non-null Bundle was set. It then
 * inflates the layout, puts the content text in the title view and routes both buttons to onClick.
 * The bundle is only checked for presence and is never read.
 */
package com.android.xinlijiankang.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.xinlijiankang.R;

public class NormalDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private Bundle bundleData;
    private TextView tvPaperListDialogTitle;
    private TextView tvPaperListNotCommit;
    private TextView tvPaperListSure;
    private String content;
    private NormalDialogClickListener normalDialogClickListener;

    public NormalDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }


    public NormalDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected NormalDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Returns a dialog that already has its bundle, so the check in onCreate passes on the first
     * show.
     */
    public static NormalDialog create(Context context, Bundle bundle) {
        NormalDialog normalDialog = new NormalDialog(context);
        normalDialog.setBundleData(bundle);
        return normalDialog;
    }

    public NormalDialog setBundleData(Bundle bundleData) {
        this.bundleData = bundleData;
        return this;
    }

    public NormalDialog setOnNormalDialogClickListener(NormalDialogClickListener normalDialogClickListener) {
        this.normalDialogClickListener = normalDialogClickListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog runs onCreate during the first show, so this exception surfaces from show()
        // rather than from the constructor.
        if (bundleData == null) {
            throw new IllegalArgumentException("Must invoke setBundleData method!");
        }
        showLayout();
    }

    /**
     * Must be called before the first show, because showLayout copies the content into the title
     * only once, in onCreate.
     */
    public NormalDialog setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is set after super.show so the window is already created. It is the display
        // width in pixels minus 200, so a 1080 px display gives an 880 px dialog.
        params.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() - 200;
        getWindow().setAttributes(params);
    }

    private void showLayout() {
        View view = LayoutInflater.from(context).inflate(R.layout.paper_list_dialog, null);
        setContentView(view);

        tvPaperListDialogTitle = view.findViewById(R.id.tvPaperListDialogTitle);
        tvPaperListNotCommit = view.findViewById(R.id.tvPaperListNotCommit);
        tvPaperListSure = view.findViewById(R.id.tvPaperListSure);

        tvPaperListDialogTitle.setText(content);
        tvPaperListSure.setOnClickListener(this);
        tvPaperListNotCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs, so the listener's code executes with
        // the dialog already closing.
        dismiss();
        switch (v.getId()) {
            case R.id.tvPaperListNotCommit:
                normalDialogClickListener.onLeftClick();
                break;
            case R.id.tvPaperListSure:
                normalDialogClickListener.onRightClick();
                break;
        }
    }

    /**
     * Left maps to the tvPaperListNotCommit button and right to tvPaperListSure.
     */
    public interface NormalDialogClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
