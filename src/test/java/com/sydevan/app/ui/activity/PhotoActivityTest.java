/*
 * Checks the image picker against a content provider registered for MediaStore. No rows appear
 * until the read permission is granted. Afterwards three images appear newest first in a
 * three-column grid, and the floating button returns the chosen paths in the order they were
 * tapped.
 */
package com.sydevan.app.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.app.R;
import com.sydevan.app.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * The device's images in a grid, chosen by taps and returned by the floating button.
 */
public class PhotoActivityTest extends AppTest {

    /** The device's image store: one table that answers the columns, order and inserts asked of it. */
    public static class MediaProvider extends ContentProvider {
        /**
         * A fresh in-memory database per provider instance, so no rows carry over between tests.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_data TEXT, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Projection, selection and sort order go straight into SQL, so the order of the grid
            // is whatever the activity asks for.
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the content URI with the new row id appended.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void asksForThePermissionThenReturnsTheChosenImages() {
        // Registering under MediaStore.AUTHORITY routes the activity's EXTERNAL_CONTENT_URI
        // queries to this provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        for (int i = 1; i <= 3; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, "/sdcard/DCIM/" + i + ".jpg");
            // date_added equals i, so 3.jpg is the newest and must come first.
            values.put(MediaStore.Images.Media.DATE_ADDED, i);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        PhotoActivity photo = start(PhotoActivity.class);
        RecyclerView rv = photo.findViewById(R.id.rv_photo_list);
        // The grid stays empty while the permission request is still pending.
        assertEquals(0, rv.getAdapter().getItemCount());
        ShadowActivity.PermissionsRequest asked = shadowOf(photo).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, asked.requestedPermissions);
        // The grant is recorded first, then the result is handed to the activity by calling
        // onRequestPermissionsResult directly.
        shadowOf(photo.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        photo.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Runs the main looper so the loaded rows reach the adapter.
        idle();

        // newest first, three to a row
        assertEquals(List.of("/sdcard/DCIM/3.jpg", "/sdcard/DCIM/2.jpg", "/sdcard/DCIM/1.jpg"), rows(rv));
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());

        View fab = photo.findViewById(R.id.fab_photo_floating);
        click(fab);
        assertEquals("请选择图片", toast());
        assertFalse(photo.isFinishing());

        // Taps rows 2, 1 and 0, then row 1 again to deselect it; this leaves rows 2 and 0 chosen
        // in that order, which gives 1.jpg then 3.jpg in the result.
        click(row(rv, 2));
        click(row(rv, 1));
        click(row(rv, 0));
        click(row(rv, 1));
        for (int i = 0; i < 3; i++) {
            // Only row 1, the deselected one, has its check mark hidden.
            assertEquals(i == 1 ? View.INVISIBLE : View.VISIBLE, row(rv, i).findViewById(R.id.tv_check).getVisibility());
        }
        click(fab);
        assertTrue(photo.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
        assertEquals(List.of("/sdcard/DCIM/1.jpg", "/sdcard/DCIM/3.jpg"),
                shadowOf(photo).getResultIntent().getStringArrayListExtra("picture"));
    }
}
