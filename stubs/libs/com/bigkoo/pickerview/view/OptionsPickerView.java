package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView (not served by any registry here): only the
 * members this app calls. A bottom dialog showing the custom layout, whose NumberPickers (ids
 * options1..3) show up to three linked levels: level 2 lists options2[i1], level 3 lists
 * options3[i1][i2]; an unused level is hidden. returnData() hands the selected indexes on.
 */
public class OptionsPickerView<T> {
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final Dialog dialog;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes,
                             CustomListener customListener, int textColor, int textSizeSp) {
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < wheels.length; i++) {
            int id = context.getResources().getIdentifier("options" + (i + 1), "id", context.getPackageName());
            NumberPicker wheel = view.findViewById(id);
            wheel.setTextColor(textColor);
            wheel.setTextSize(textSize);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i] = wheel;
        }
        wheels[0].setOnValueChangedListener((picker, oldValue, newValue) -> refill(1));
        wheels[1].setOnValueChangedListener((picker, oldValue, newValue) -> refill(2));
        if (customListener != null) {
            customListener.customLayout(view);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** options2 and options3 may be null for fewer levels. */
    public void setPicker(List<? extends T> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        setItems(wheels[0], options1);
        wheels[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        refill(1);
    }

    /** Calls the select listener with the current indexes. */
    public void returnData() {
        listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), null);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Refills the levels below the one given (1 or 2) after it changed. */
    private void refill(int changed) {
        if (changed == 1 && options2 != null) {
            setItems(wheels[1], options2.get(wheels[0].getValue()));
        }
        if (options3 != null) {
            setItems(wheels[2], options3.get(wheels[0].getValue()).get(wheels[1].getValue()));
        }
    }

    /** Shows the items' texts, keeping the index where it still exists; an empty list shows one blank row. */
    private static void setItems(NumberPicker wheel, List<?> items) {
        String[] texts = new String[Math.max(1, items.size())];
        Arrays.fill(texts, "");
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            texts[i] = text != null ? text : "";
        }
        int index = Math.min(wheel.getValue(), texts.length - 1);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(index);
    }
}
