/*
 * Base fragment for screens shown and hidden inside one activity; it delays its set-up until the
 * screen is first visible. onCreateView only inflates and binds. lazyInit() runs from onResume
 * when the fragment is not hidden, or from onHiddenChanged when it is shown, and a flag makes it
 * run once per view. It then adjusts the status bar, registers with EventBus and calls initView()
 * and initData(). onDestroyView clears the flag, so a recreated view goes through set-up again.
 */
package com.sydevan.app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sydevan.app.helper.EventBusManager;

/**
 * Base of the tab fragments: builds its views at once but runs initView() and initData() only the
 * first time the fragment is shown.
 */
public abstract class MyLazyFragment<A extends MyActivity> extends Fragment {

    /**
     * The host activity, cached at attach and handed to subclasses as A through
     * getAttachActivity().
     */
    private A mActivity;
    private View mRootView;
    private Unbinder mButterKnife;
    private boolean mInitialized;

    protected abstract int getLayoutId();

    /**
     * The id of the view that sits under the status bar, or 0.
     */
    protected int getTitleId() {
        return 0;
    }

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Whether the fragment draws under a transparent status bar, its title view moved below it.
     */
    public boolean isStatusBarEnabled() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast is unchecked: at run time it checks only MyActivity, the erasure of A, so a
        // host of another MyActivity type shows up only where it is used as A.
        mActivity = (A) requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mButterKnife = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment added hidden still resumes, and this check keeps it from setting up until it
        // is shown.
        if (!isHidden()) {
            lazyInit();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            lazyInit();
        }
    }

    private void lazyInit() {
        if (mInitialized) {
            return;
        }
        // The flag is set before the hooks run, so a second trigger during initView() or
        // initData() does nothing.
        mInitialized = true;
        // Needs both the opt-in and a title view id; the title view is pushed down by the status
        // bar height so it does not sit under the now transparent bar.
        if (isStatusBarEnabled() && getTitleId() > 0) {
            BarUtils.transparentStatusBar(mActivity);
            BarUtils.addMarginTopEqualStatusBarHeight(findViewById(getTitleId()));
        }
        EventBusManager.register(this);
        initView();
        initData();
    }

    public A getAttachActivity() {
        return mActivity;
    }

    protected <V extends View> V findViewById(int id) {
        // Searches the inflated root, so it works only between onCreateView and onDestroyView.
        return mRootView.findViewById(id);
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(mActivity, cls));
    }

    public void toast(CharSequence text) {
        ToastUtils.showShort(text);
    }

    public void toast(int id) {
        ToastUtils.showShort(id);
    }

    public void toast(Object object) {
        ToastUtils.showShort(String.valueOf(object));
    }

    @Override
    public void onDestroyView() {
        // Unregisters only if lazyInit() ran, since registration happens there.
        if (mInitialized) {
            EventBusManager.unregister(this);
            mInitialized = false;
        }
        mButterKnife.unbind();
        super.onDestroyView();
    }
}
