package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Stand-in for the PickerView library, written from this app's callers: a dialog showing the
 * caller's layout with a NumberPicker of the options put into its view tagged "optionspicker".
 * An option's text is its getPickerViewText() when it has one, else toString().
 */
public class OptionsPickerView<T> {

    private final OnOptionsSelectListener listener;
    private final View layout;
    private final NumberPicker picker;
    private final Dialog dialog;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener,
                             OnOptionsSelectListener listener, boolean outSideCancelable) {
        this.listener = listener;
        layout = LayoutInflater.from(context).inflate(layoutRes, null);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        ((ViewGroup) layout.findViewWithTag("optionspicker")).addView(picker,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (customListener != null) {
            customListener.customLayout(layout);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
    }

    /** Fills the wheel with the options; an empty list shows one blank row. */
    public void setPicker(List<T> items) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = text(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(0);
    }

    public void show() {
        dialog.show();
    }

    /** Reports the wheel's current index to the listener. */
    public void returnData() {
        listener.onOptionsSelect(picker.getValue(), 0, 0, layout);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private static String text(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }
}
