package com.alvirix.EtDial;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alvirix.EtDial.settings.SettingsProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

/** Shared set-up of the tests: the launcher as Android starts it, permissions, settings, contacts. */
public final class TestSupport {

    private TestSupport() {
    }

    /** SettingsProvider caches the first application's preferences in a static field; each test starts clean. */
    public static void resetSettings() throws Exception {
        Field field = SettingsProvider.class.getDeclaredField("sharedPreferences");
        field.setAccessible(true);
        field.set(null, null);
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS);
    }

    public static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Turns the launcher to a page as a swipe would and returns that page's fragment. */
    public static Fragment showPage(MainActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(position, false);
        idle();
        // FragmentPagerAdapter tags each page's fragment with the pager's id and the position
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tel: URI of the next call the activity started, or null when it dialled nothing. */
    public static String nextDial(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && !Intent.ACTION_CALL.equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent == null ? null : intent.getData().toString();
    }

    /**
     * The phone's contacts as the contacts app answers them: one contact, its phone row, its
     * number lookup and its photo (when it has one).
     */
    public static class Contacts extends ContentProvider {
        public static String name = "Abebe Kebede";
        public static String number = "0911223344";
        public static Bitmap photo;

        public static void install(String name, String number, Bitmap photo) {
            Contacts.name = name;
            Contacts.number = number;
            Contacts.photo = photo;
            Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        }

        /** The data that the contact picker hands back. */
        public static Intent picked() {
            return new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/1"));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getPath().endsWith("/photo")) {
                // the photo's bytes, read as the first column
                MatrixCursor cursor = new MatrixCursor(new String[]{"data15"});
                if (photo != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.PNG, 100, out);
                    cursor.addRow(new Object[]{out.toByteArray()});
                }
                return cursor;
            }
            MatrixCursor cursor = new MatrixCursor(
                    new String[]{"_id", "has_phone_number", "display_name", "data1", "data2"});
            cursor.addRow(new Object[]{1L, "1", name, number, 2});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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
}
