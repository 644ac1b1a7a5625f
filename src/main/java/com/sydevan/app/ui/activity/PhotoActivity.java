/*
 * Lets the user pick one or more images from the device's media store and hands their file paths
 * back to the caller. Reading the images needs a runtime permission, so loading starts either in
 * initData or, after a request, in onRequestPermissionsResult. mChosen is shared by the grid's
 * binder, the tap handler and the send button, so every check mark on screen reflects that one
 * list.
 */
package com.sydevan.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the device's images in a grid; taps choose images and the floating button returns their
 * paths in the "picture" extra.
 */
public final class PhotoActivity extends MyActivity {

    /**
     * READ_MEDIA_IMAGES exists only from API 33, so older devices ask for the broader storage
     * permission instead.
     */
    private static final String PERMISSION = Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * Used without being assigned here, so it must be bound before initView runs.
     */
    RecyclerView mRecyclerView;
    FloatingActionButton mFloatingView;

    /** Paths in the order they were chosen. */
    private final ArrayList<String> mChosen = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Starts with an empty list; loadImages later replaces it with setNewData, so nothing
        // appears until the permission is held.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                Glide.with(PhotoActivity.this).load(new File(item)).into((ImageView) helper.getView(R.id.iv_photo));
                // The mark is set on every bind, not only when it turns on, because recycled rows
                // would otherwise keep another image's mark.
                helper.setVisible(R.id.tv_check, mChosen.contains(item));
            }
        };
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // remove returns false when the path was not chosen yet, so a single call both
                // tests and removes, and a first tap falls through to add at the end. For example,
                // tapping A, B, then A again leaves the list as [B].
                String path = mAdapter.getItem(position);
                // A second tap takes the image out again.
                if (!mChosen.remove(path)) {
                    mChosen.add(path);
                }
                // Rebinding every row is what refreshes the check mark, since the toggle only
                // changed mChosen and not the adapter's data.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        if (ContextCompat.checkSelfPermission(this, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            // Request code 1 is not compared in the result handler below, which treats any first
            // result as this request.
            ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as happens when the request is interrupted, counts as a
        // refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            toast("没有读取图片的权限");
        }
    }

    /**
     * Reads the file paths of all images, newest first.
     */
    private void loadImages() {
        ArrayList<String> paths = new ArrayList<>();
        // Only the DATA column is asked for, so column 0 of each row is the file path. DATE_ADDED
        // DESC puts the newest images first.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // query can return null; try-with-resources skips closing a null resource, and this
            // check skips the loop, so the grid is just set empty.
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        mAdapter.setNewData(paths);
    }

    public void onClick(View view) {
        // With nothing chosen the screen stays open and sets no result.
        if (mChosen.isEmpty()) {
            toast("请选择图片");
            return;
        }
        Intent intent = new Intent();
        // Paths are returned in the order they were tapped, not in grid order.
        intent.putStringArrayListExtra("picture", mChosen);
        setResult(RESULT_OK, intent);
        finish();
    }
}
