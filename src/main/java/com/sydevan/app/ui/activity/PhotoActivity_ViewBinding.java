/*
 * Binds a PhotoActivity's list and floating action button from a source view into the activity's
 * fields. Clicks on the button are debounced and forwarded to the activity's onClick. The
 * one-argument constructor searches the window's decor view. unbind clears the fields and the
 * listener, and throws if it is called again.
 */
package com.sydevan.app.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sydevan.app.R;

public final class PhotoActivity_ViewBinding implements Unbinder {

    private PhotoActivity target;
    /**
     * Kept only so unbind can remove the button's click listener.
     */
    private View floatingViewRef;

    public PhotoActivity_ViewBinding(PhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
        this.target = target;
        // Throws at bind time if the layout has no view with this id or that view is not a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fab_photo_floating, "field 'mFloatingView' and method 'onClick'");
        target.mFloatingView = Utils.castView(view, R.id.fab_photo_floating, "field 'mFloatingView'", FloatingActionButton.class);
        floatingViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoActivity target = this.target;
        // A null target means unbind has already run on this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.mFloatingView = null;
        // Clearing the listener releases the captured activity from the button.
        floatingViewRef.setOnClickListener(null);
        floatingViewRef = null;
    }
}
