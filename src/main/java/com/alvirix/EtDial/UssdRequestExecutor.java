/*
 * Turns a USSD request into an ACTION_CALL intent and, when the request is Bookmarkable and
 * bookmarking is enabled in settings, saves it through BookmarksProvider. Bookmarks hold the full
 * encoded "tel:" URI, so executeBookmark can dial one again by parsing it directly and then touch
 * that bookmark by its numeric id. The executor is a single lazily created instance with no fields
 * of its own.
 */
package com.alvirix.EtDial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alvirix.EtDial.bookmarks.BookmarksProvider;
import com.alvirix.EtDial.model.Bookmark;
import com.alvirix.EtDial.settings.SettingsProvider;

public class UssdRequestExecutor {

    // prefix of the dialled URI
    private static final String COMMON_PREFIX_CODE = "tel:";

    // appended to every USSD code
    private static final String COMMON_TRAILING_CODE = "#";

    private static UssdRequestExecutor ussdRequestExecutor;

    private UssdRequestExecutor() {
    }

    /**
     * synchronized makes sure that two threads calling at once cannot each create a separate
     * instance.
     */
    public static synchronized UssdRequestExecutor getInstance() {
        if (ussdRequestExecutor == null) {
            ussdRequestExecutor = new UssdRequestExecutor();
        }
        return ussdRequestExecutor;
    }

    /**
     * Dials the USSD code of the request and, if the request is bookmarkable, stores it as a bookmark.
     *
     * @param activity the activity that starts the call
     * @param request the request whose code gets dialled
     */
    public void execute(Activity activity, UssdRequest request) throws InvalidUssdRequest, SecurityException {
        // A null or empty code is rejected before anything is dialled or bookmarked.
        if (request.getRequestCode() == null || request.getRequestCode().isEmpty()) {
            throw new InvalidUssdRequest();
        }
        // Uri.encode leaves digits and '*' as they are but turns '#' into %23, so a code "*804"
        // becomes "tel:*804%23", which lets the trailing '#' reach the dialler rather than being
        // read as a URI fragment.
        String code = COMMON_PREFIX_CODE + Uri.encode(request.getRequestCode() + COMMON_TRAILING_CODE);
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(code));
        ((ETAActivity) activity).askForPermissions();
        activity.startActivity(intent);

        if (request instanceof Bookmarkable && SettingsProvider.getInstance().isBookmarkRequests()) {
            Bookmarkable bookmarkable = (Bookmarkable) request;
            Bookmark bookmark = new Bookmark();
            bookmark.setTitle(bookmarkable.getBookmarkHeader());
            bookmark.setDescription(bookmarkable.getBookmarkBody());
            bookmark.setRequestType(bookmarkable.getRequestType());
            bookmark.setCost(bookmarkable.getCost());
            // The encoded URI is stored, not the raw code, which is what executeBookmark later
            // passes to Uri.parse.
            bookmark.setRequestCode(code);
            BookmarksProvider.getInstance().createBookmark(activity, bookmark);
        }
    }

    public static void executeBookmark(Context activity, String requestCode, String bookmarkID) throws InvalidUssdRequest, SecurityException {
        // requestCode is expected to be a complete "tel:" URI as saved by execute.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(requestCode));
        activity.startActivity(intent);
        // bookmarkID must be a decimal integer, or parseInt throws NumberFormatException after the
        // call has already been started.
        BookmarksProvider.getInstance().touchBookmark(activity, Integer.parseInt(bookmarkID));
    }

    public class InvalidUssdRequest extends RuntimeException {
    }
}
