/*
 * Stores, deletes and refreshes bookmark rows through the DatabaseHelper's bookmark DAO.
 * createBookmark prevents a second row with the same request code: if one already exists, that row
 * is only touched, which sets its dateUpdated to now.
 */
package com.alvirix.EtDial.bookmarks;

import android.content.Context;

import com.alvirix.EtDial.db.DatabaseHelper;
import com.alvirix.EtDial.model.Bookmark;

import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Singleton. Each method opens its own DatabaseHelper, closes it when done and swallows every
 * exception, so callers cannot tell whether it worked.
 */
public class BookmarksProvider {

    private static BookmarksProvider bookmarksProvider;

    private BookmarksProvider() {}

    /**
     * Synchronized so that concurrent first calls still create one instance.
     */
    public static synchronized BookmarksProvider getInstance() {
        if (bookmarksProvider == null) {
            bookmarksProvider = new BookmarksProvider();
        }

        return bookmarksProvider;
    }

    public void deleteBookmarksById(final Context context, final Collection<Integer> ids) {
            DatabaseHelper helper = new DatabaseHelper(context);
            try {
                helper.getBookmarkDao().deleteIds(ids);
            } catch (Exception e) {
                // silently fails
            } finally {
                helper.close();
            }
    }

    public void deleteAll(final Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        try {
            // A delete builder with no where clause removes every bookmark row.
            helper.getBookmarkDao().deleteBuilder().delete();
        } catch (Exception e) {
            // silently fails
        } finally {
            helper.close();
        }
    }

    public void createBookmark(final Context context, final Bookmark bookmark) {
            DatabaseHelper helper = new DatabaseHelper(context);

            try {
                // If several rows share the code, only the first one returned is touched.
                List<Bookmark> query = helper.getBookmarkDao().queryForEq("requestCode",
                        bookmark.getRequestCode());
                if (query != null && !query.isEmpty()) {
                    // touchBookmark opens its own helper, so two helpers are open during this
                    // call.
                    touchBookmark(context, query.get(0).getId());
                } else {
                    helper.getBookmarkDao().create(bookmark);
                }
            } catch (Exception e) {
                // silently fails
            } finally {
                helper.close();
            }
    }

    public void touchBookmark(final Context context, int id) {
        DatabaseHelper helper = new DatabaseHelper(context);

        try {
            // For an unknown id queryForId returns null, setDateUpdated then throws, and the catch
            // swallows it, so nothing is written.
            Bookmark bookmark = helper.getBookmarkDao().queryForId(id);
            bookmark.setDateUpdated(new Date());
            helper.getBookmarkDao().update(bookmark);
        } catch (Exception e) {
            // silently fails
        } finally {
            helper.close();
        }
    }
}
