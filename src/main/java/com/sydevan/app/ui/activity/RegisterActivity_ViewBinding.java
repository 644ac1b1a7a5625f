/*
 * Connects a RegisterActivity to its form. The phone input, code input, two password inputs,
 * countdown view and commit button are found in the source view and assigned to the activity's
 * fields. The countdown and commit views get debouncing click listeners that both call the
 * activity's onClick, so that method must branch on the clicked view's id. unbind nulls every
 * field, removes both listeners, and throws if called a second time.
 */
package com.sydevan.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.sydevan.widget.view.CountdownView;

public final class RegisterActivity_ViewBinding implements Unbinder {

    private RegisterActivity target;

    /**
     * Held apart from the activity's fields so unbind can still reach these views to remove their
     * listeners.
     */
    private View countdownViewRef;
    private View commitViewRef;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the decor view as the search root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'mPhoneView'", EditText.class);
        View view;
        // A missing or wrongly typed view throws here, with a message naming both the field and
        // the onClick method.
        view = Utils.findRequiredView(source, R.id.cv_register_countdown, "field 'mCountdownView' and method 'onClick'");
        target.mCountdownView = Utils.castView(view, R.id.cv_register_countdown, "field 'mCountdownView'", CountdownView.class);
        countdownViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCodeView = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'mCodeView'", EditText.class);
        // Both password inputs are only stored here; nothing in this class compares them.
        target.mPasswordView1 = Utils.findRequiredViewAsType(source, R.id.et_register_password1, "field 'mPasswordView1'", EditText.class);
        target.mPasswordView2 = Utils.findRequiredViewAsType(source, R.id.et_register_password2, "field 'mPasswordView2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_register_commit, "field 'mCommitView' and method 'onClick'");
        target.mCommitView = Utils.castView(view, R.id.btn_register_commit, "field 'mCommitView'", Button.class);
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
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means any later unbind call fails fast at the check above.
        this.target = null;

        target.mPhoneView = null;
        target.mCountdownView = null;
        target.mCodeView = null;
        target.mPasswordView1 = null;
        target.mPasswordView2 = null;
        target.mCommitView = null;

        // Removing the listeners frees the anonymous classes that capture the activity.
        countdownViewRef.setOnClickListener(null);
        countdownViewRef = null;
        commitViewRef.setOnClickListener(null);
        commitViewRef = null;
    }
}
