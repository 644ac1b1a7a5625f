/*
 * Binds a PhoneVerifyActivity to its layout. The constructors find the phone text, code input,
 * countdown view and commit button in a source view and store them in the activity's fields.
 * Clicks on the countdown and commit views go through debouncing listeners into the activity's
 * single onClick. unbind undoes all of this and can succeed only once.
 */
package com.sydevan.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.sydevan.widget.view.CountdownView;

public final class PhoneVerifyActivity_ViewBinding implements Unbinder {

    /**
     * Set until unbind runs; a null value marks the binding as cleared.
     */
    private PhoneVerifyActivity target;

    /**
     * Kept so unbind can detach the click listener even after the activity's field is nulled.
     */
    private View countdownViewRef;
    private View commitViewRef;

    public PhoneVerifyActivity_ViewBinding(PhoneVerifyActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PhoneVerifyActivity_ViewBinding(final PhoneVerifyActivity target, View source) {
        this.target = target;

        // Throws, naming the field, if the id is missing or the view has another type.
        target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.tv_phone_verify_phone, "field 'mPhoneView'", TextView.class);
        target.mCodeView = Utils.findRequiredViewAsType(source, R.id.et_phone_verify_code, "field 'mCodeView'", EditText.class);
        View view;
        // One lookup feeds both the field and the listener, so the error message names both uses.
        view = Utils.findRequiredView(source, R.id.cv_phone_verify_countdown, "field 'mCountdownView' and method 'onClick'");
        target.mCountdownView = Utils.castView(view, R.id.cv_phone_verify_countdown, "field 'mCountdownView'", CountdownView.class);
        countdownViewRef = view;
        // Both clickable views call the same target.onClick, which must tell them apart by the
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_phone_verify_commit, "field 'mCommitView' and method 'onClick'");
        target.mCommitView = Utils.castView(view, R.id.btn_phone_verify_commit, "field 'mCommitView'", Button.class);
        commitViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PhoneVerifyActivity target = this.target;
        // Reading target and then nulling it makes a second call throw before any views are
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneView = null;
        target.mCodeView = null;
        target.mCountdownView = null;
        target.mCommitView = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views
        // stop referencing the activity.
        countdownViewRef.setOnClickListener(null);
        countdownViewRef = null;
        commitViewRef.setOnClickListener(null);
        commitViewRef = null;
    }
}
