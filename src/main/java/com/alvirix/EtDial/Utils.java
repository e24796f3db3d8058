/*
 * Static view and media helpers that keep no state between calls. The expand and collapse
 * animations change a view's layout height frame by frame, at a speed of one dp per millisecond.
 * Contact helpers read the result of a contact pick to get a name and first phone number, then
 * look up a photo by that number; clipImageToCircle can then cut such a bitmap to a circle. The
 * remaining helpers set a background without losing padding, show a custom toast or a showcase
 * hint, strip a card number down to its digits and build an ad request.
 */
package com.alvirix.EtDial;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.gms.ads.AdRequest;
import com.alvirix.EtDial.common.CollapseExpandAnimator;

import java.io.IOException;
import java.io.InputStream;

public class Utils {
    public static void animateExpand(final View view) {
        animateExpand(view, null);
    }

    public static void animateExpand(final View view, final CollapseExpandAnimator.PostExpandAnimateCallback postExpandAnimateCallback) {
        view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = view.getMeasuredHeight();

        // Height is set to 0 before the view is made visible, so it does not appear at full size
        // for a frame before the animation starts.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the last frame the height goes back to WRAP_CONTENT rather than the measured
                // pixel count, so content that changes size later still fits; earlier frames scale
                // linearly, e.g. a target of 300 px at time 0.5 gives 150 px.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
                if (1.0f == interpolatedTime && postExpandAnimateCallback != null) {
                    // run the callback then cancel the animation to avoid it playing again
                    postExpandAnimateCallback.run();
                    this.cancel();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        animation.setDuration((int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }

    public static void animateCollapse(final View view) {
        animateCollapse(view, View.GONE);
    }

    public static void animateCollapse(final View view, final int visibility) {
        // The starting height is the view's last measured height, so the view should already have
        // been laid out.
        final int initialHeight = view.getMeasuredHeight();

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    // At the final frame only the visibility changes (GONE by default) and the
                    // height is left at its last value.
                    view.setVisibility(visibility);
                } else {
                    // Height shrinks linearly from the start height, e.g. from 200 px at time 0.25
                    // it is 200 - 50 = 150 px.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        animation.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }
    static public void rotateImage(ImageView imageView, float degrees)
    {

        // A fresh identity matrix is used on each call, so the angle is absolute rather than added
        // to any earlier rotation.
        Matrix matrix = new Matrix();
        // MATRIX scale type is needed for setImageMatrix to take effect; the pivot is the centre
        // of the drawable's bounds, and the view must already have a drawable.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        matrix.postRotate(degrees, imageView.getDrawable().getBounds().width() / 2, imageView.getDrawable().getBounds().height() / 2);
        imageView.setImageMatrix(matrix);

    }

    /**
     * Retrieve the name, image, and phone number of a contact (only one phone number, the first one obtained).
     *
     * @param activity the activity that started the pick
     * @param data          : Intent's data of a ACTION_PICK action
     */
    // We look for the name of a contact and the photo (if any)
    // We'll also try to obtain the first observed phone number
    public static Contact getContact(Activity activity,Intent data){
        Uri contactData = data.getData();
        Cursor c = activity.managedQuery(contactData, null, null, null, null);
        Contact contact=new Contact();
        // If the pick URI matches no row, the Contact comes back with none of its fields set.
        if (c.moveToFirst()) {
            String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
            String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            // The phone number is only read when the contact reports one, and only the first row
            // of the second query is used.
            if (hasPhone.equalsIgnoreCase("1")) {
                Cursor phones = activity.getContentResolver()
                        .query(data.getData(), new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                                        ContactsContract.CommonDataKinds.Phone.TYPE,
                                        ContactsContract.Contacts.DISPLAY_NAME},
                                null, null, null);
                phones.moveToFirst();
                // Getting phone number
                String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                phones.close();
                contact.setPhoneNumber(phoneNumber);
            }
            contact.setDisplayName(c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
            // The photo is found through the phone number, not through the contact id.
            contact.setContactPhoto(getContactPhoto(activity, contact.getPhoneNumber()));
        }

        return contact;
    }
    public static Bitmap getContactPhoto(Context context, String phoneNumber){
        ContentResolver cr = context.getContentResolver();
        // PhoneLookup can match several contacts that share the number, so every match is tried in
        // turn below.
        final Cursor cursor =
                cr.query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)),
                        new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID}, null,
                        null, null);

        Bitmap photo = null;
        if (cursor != null) {
            while(cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                InputStream input;
                try {
                    input = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI
                        ,Long.parseLong(id)));
                    // A contact without a photo gives a null stream; the loop then moves on to the
                    // next match.
                    if (input != null) {
                        photo = BitmapFactory.decodeStream(input);
                    }
                    if (photo != null) {
                        input.close();
                        break;
                    }else{
                        // Closed before the next match is tried.
                        if (input != null) {
                            input.close();
                        }
                    }
                } catch (IOException ex) { ex.printStackTrace();}

            }
            cursor.close();
        }

        // Null when the cursor is null, nothing matches or no match has a decodable photo.
        return photo;
    }

    /**
     * Clip an image into a circle
     */
    public static Bitmap clipImageToCircle(Bitmap bmp, int width, int height) {
        // re size image
        bmp= Bitmap.createScaledBitmap(bmp, width, height, false);
        // create a bitmap
        Bitmap output = Bitmap.createBitmap(width,height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, width, height);
        paint.setAntiAlias(true);
        // The canvas is cleared to fully transparent, so everything outside the circle stays
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        //draw circle
        canvas.drawCircle(width/ 2, height / 2, width / 2, paint);
        //set the SRC_IN transfer mode
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //draw bitmap
        canvas.drawBitmap(bmp, rect, rect, paint);
        return output;
    }

    /*
     * Sets the background of a View while preserving its original paddings,
     * as setting a drawable resets the paddings.
     */
    public static void setViewBackground(Context context, View view, int background) {

        // save all paddings
        int pl = view.getPaddingLeft();
        int pt = view.getPaddingTop();
        int pr = view.getPaddingRight();
        int pb = view.getPaddingBottom();

        // background is a drawable resource id resolved with the given context.
        view.setBackground(context.getResources().getDrawable(background));

        // restore all paddings
        view.setPadding(pl, pt, pr, pb);
    }

    /*
     * displays a toaster like notification with a custom layout
     */
    public static void showToast(Activity activity, int message, int duration) {
        // reference our layout
        View layout = activity.getLayoutInflater().inflate(R.layout.toast_layout, null);

        // set text
        TextView textView = layout.findViewById(R.id.toast_text);
        textView.setText(activity.getResources().getString(message));

        Toast toast = new Toast(activity);
        toast.setView(layout);
        toast.setDuration(duration);
        toast.show();
    }

    public static int getSdkVersion(){
        return Build.VERSION.SDK_INT;
    }

    /**
     * title and description are string resource ids; the hint highlights the given view and closes
     * when touched outside.
     */
    public static void showGuidanceView(final Activity activity, final View view, final int title, final int description) {
        new ShowcaseView.Builder(activity)
                .withMaterialShowcase()
                .setTarget(new ViewTarget(view))
                .setContentTitle(activity.getResources().getString(title))
                .setContentText(activity.getResources().getString(description))
                .hideOnTouchOutside()
                .setStyle(R.style.CustomShowcaseTheme)
                .build().show();
    }

    /*
     * Obtain only the digits of the card number, e.g. "3.3.5" becomes "335"
     */
    public static String extractCardNumber(String originalCardNumber) {
        // check if originalCardNumber is just empty or null
        if (originalCardNumber == null || originalCardNumber.trim().isEmpty()) {
            return "";
        }
        // The first pass keeps digits and dots, the second removes the dots, so only digits are
        // left: "12-34 5" becomes "12345".
        return originalCardNumber.replaceAll("[^\\d.]", "").replaceAll("\\.", "");
    }

    public static boolean isEmpty(String str) {
        // A string of spaces is not empty by this test.
        return str == null || str.isEmpty();
    }

    public static AdRequest getAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        // The test device is only registered when AppConfig.SHOULD_SHOW_TEST_ADS is set; otherwise
        // a plain request is built.
        if (AppConfig.SHOULD_SHOW_TEST_ADS) {
            // id of the test device
            builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        }
        return builder.build();
    }
}
