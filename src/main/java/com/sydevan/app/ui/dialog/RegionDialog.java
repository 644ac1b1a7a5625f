/*
 * Shows a single-column city picker whose entries come from R.array.cities. The confirmed index is
 * turned back into the city name for the listener. A new picker is built on every call.
 */
package com.sydevan.app.ui.dialog;

import android.app.Activity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.sydevan.app.R;

import java.util.Arrays;
import java.util.List;

/**
 * A picker of the cities in R.array.cities; the confirmed city's name goes to the listener.
 */
public final class RegionDialog {

    public interface OnSelectListener {
        void onSelect(String name);
    }

    private final Activity mActivity;
    private OnSelectListener mListener;
    /**
     * Kept as a field because the custom layout's buttons need the picker after build has
     * returned.
     */
    private OptionsPickerView<String> mPickerView;

    public RegionDialog(Activity activity) {
        mActivity = activity;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    public void showPickerView() {
        List<String> cities = Arrays.asList(mActivity.getResources().getStringArray(R.array.cities));
        // options1 is the chosen row in cities; for example, 2 sends the third city. The other two
        // indexes are unused because only one column is set.
        mPickerView = new OptionsPickerBuilder(mActivity, (options1, options2, options3, v) ->
                mListener.onSelect(cities.get(options1)))
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    v.findViewById(R.id.tv_finish).setOnClickListener(view -> {
                        // returnData is what runs the select callback above, so the finish button
                        // reports the choice and then closes the picker.
                        mPickerView.returnData();
                        mPickerView.dismiss();
                    });
                    // Cancelling, like a tap outside, closes the picker without calling the
                    // listener.
                    v.findViewById(R.id.tv_cancel_dialog).setOnClickListener(view -> mPickerView.dismiss());
                })
                .setOutSideCancelable(true)
                .build();
        mPickerView.setPicker(cities);
        mPickerView.show();
    }
}
