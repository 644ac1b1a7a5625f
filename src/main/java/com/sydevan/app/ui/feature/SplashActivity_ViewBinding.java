/*
 * Binds SplashActivity's five view fields to the views with matching ids and clears them on
 * unbind. The decor-view constructor delegates to the view-rooted one.
 */
package com.sydevan.app.ui.feature;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.app.R;

public final class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // Three fields are bound as plain Views with no cast, and only mDebugView is cast to
        // TextView; a missing id throws when the binding is made.
        target.mImageView = Utils.findRequiredView(source, R.id.iv_splash_bg, "field 'mImageView'");
        target.mIconView = Utils.findRequiredView(source, R.id.iv_splash_icon, "field 'mIconView'");
        target.mNameView = Utils.findRequiredView(source, R.id.iv_splash_name, "field 'mNameView'");
        target.mDebugView = Utils.findRequiredViewAsType(source, R.id.tv_splash_debug, "field 'mDebugView'", TextView.class);
        target.fm_splash = Utils.findRequiredView(source, R.id.fm_splash, "field 'fm_splash'");
    }

    /**
     * Clearing target first makes any later call throw instead of nulling the fields twice.
     */
    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mIconView = null;
        target.mNameView = null;
        target.mDebugView = null;
        target.fm_splash = null;
    }
}
