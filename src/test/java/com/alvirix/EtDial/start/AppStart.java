/*
 * Launches the app under Robolectric through the MAIN/LAUNCHER activity that the manifest
 * declares, then walks its four pager pages and the two screens its menu opens. For each screen,
 * show measures and lays out the decor view at 360x640 dp on xhdpi (720x1280 px), prints the texts
 * that lie on screen and draws the view into a PNG under target. start and open drain the main
 * looper after each step, and so does the page loop, so posted work runs before anything is
 * printed or drawn.
 */
package com.alvirix.EtDial.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvirix.EtDial.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android would and shows its screens: prints the texts of each and writes a
 * picture of it to target/screen-NAME.png. Not a test (mvn test skips it); see README, "Start".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());

        // the activity that the manifest names for MAIN / LAUNCHER
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The first matching activity is taken; get(0) throws if the manifest declares none.
        ActivityInfo info = app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo;
        // The explicit class name gives the intent a component, which start needs in order to load
        // the class.
        launch.setClassName(info.packageName, info.name).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity launcher = start(launch);
        System.out.println("Launcher: " + launcher.getClass().getName());

        String[] pages = {"basic", "packages", "cdma", "ad"};
        ViewPager pager = launcher.findViewById(R.id.view_pager);
        for (int i = 0; i < pages.length; i++) {
            // Passing false jumps straight to the page instead of animating to it.
            pager.setCurrentItem(i, false);
            idle();
            show(launcher, pages[i]);
        }

        // the launcher's own menu items
        show(open(launcher, R.id.menu_item_bookmarks), "bookmarks");
        show(open(launcher, R.id.menu_item_settings), "settings");
    }

    private static Activity open(Activity from, int menuItem) throws Exception {
        shadowOf(from).clickMenuItem(menuItem);
        // The menu click only records the started intent; start builds the activity from it.
        return start(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints the texts in sight and writes the screen as a PNG. */
    private static void show(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // An exact measure at the display's pixel size makes the layout fill the whole screen, as
        // it would on a device.
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);

        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        System.out.println(name + ": " + String.join(" | ", texts));

        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist. PNG is lossless, so the
        // quality of 100 has no effect.
        File file = new File("target", "screen-" + name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  -> " + file.getPath());
    }

    // texts of the shown views that lie on the screen (the pager keeps its neighbour pages aside)
    private static void collect(View view, List<String> texts) {
        // A hidden or off-screen group ends the walk there, so none of its children are read.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Fields with empty text print their hint instead, and newlines become spaces so each
            // text stays within one printed line.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
