/*
 * Runs the app in Robolectric from its launcher activity through the splash to the home screen,
 * then draws the home window to target/home.png and prints its visible texts.
 */
package com.sydevan.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.app.R;
import com.sydevan.app.ui.adapter.HomeBottomAdapter;
import com.sydevan.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Stand-in for the phone (README's start command): starts the API server stand-in on 127.0.0.1,
 * launches the launcher activity that the manifest names as Android would, follows the splash to
 * the home screen, waits for the home list from the server and writes a screenshot to
 * target/home.png. Run with: mvn test -Dtest=PhoneHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhoneHost {

    @Test
    public void run() throws Exception {
        ApiServer server = ApiServer.start(Integer.getInteger("api.port", 0));
        System.setProperty("api.url", server.getBaseUrl());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Activity splash = start(launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name));
        // Time passes here only when the looper is idled, so this jumps the clock five seconds
        // past the splash's 1500 ms delay, where a phone would wait in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = start(next);
        RecyclerView list = home.findViewById(R.id.rv_bottom);
        long end = System.currentTimeMillis() + 20_000;
        while (!(list.getAdapter() instanceof HomeBottomAdapter
                && !((HomeBottomAdapter) list.getAdapter()).getData().isEmpty())
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = home.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File file = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launcher " + info.activityInfo.name + " -> " + home.getClass().getName());
        printTexts(root);
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
