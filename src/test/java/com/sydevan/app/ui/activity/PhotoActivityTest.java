package com.sydevan.app.ui.activity;

import static com.sydevan.app.ui.feature.LoginTest.click;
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
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevan.app.R;
import com.sydevan.app.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Job 18: the device's images in a grid, chosen by taps and returned by the floating button.
 */
public class PhotoActivityTest extends AppTest {

    /** The device's image store: one table that answers the columns, order and inserts asked of it. */
    public static class MediaProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_data TEXT, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        for (int i = 1; i <= 3; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, "/sdcard/DCIM/" + i + ".jpg");
            values.put(MediaStore.Images.Media.DATE_ADDED, 1_700_000_000 + i);
            RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        RecyclerView rv = photo.findViewById(R.id.rv_photo_list);
        assertEquals(0, rv.getAdapter().getItemCount());
        ShadowActivity.PermissionsRequest asked = shadowOf(photo).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        photo.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        // newest first, three to a row
        assertEquals(Arrays.asList("/sdcard/DCIM/3.jpg", "/sdcard/DCIM/2.jpg", "/sdcard/DCIM/1.jpg"),
                ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData());
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());

        View fab = photo.findViewById(R.id.fab_photo_floating);
        click(fab);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(photo.isFinishing());

        click(item(rv, 2));
        click(item(rv, 1));
        click(item(rv, 0));
        click(item(rv, 1));
        assertEquals(View.VISIBLE, item(rv, 0).findViewById(R.id.tv_check).getVisibility());
        assertEquals(View.INVISIBLE, item(rv, 1).findViewById(R.id.tv_check).getVisibility());
        assertEquals(View.VISIBLE, item(rv, 2).findViewById(R.id.tv_check).getVisibility());
        click(fab);
        assertTrue(photo.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
        assertEquals(Arrays.asList("/sdcard/DCIM/1.jpg", "/sdcard/DCIM/3.jpg"),
                shadowOf(photo).getResultIntent().getStringArrayListExtra("picture"));
    }

    private static View item(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
