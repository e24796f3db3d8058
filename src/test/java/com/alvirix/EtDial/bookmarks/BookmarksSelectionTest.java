/*
 * Robolectric tests of multi-selection on the bookmarks screen, driven by BookmarksTest's launcher
 * and dial steps. A long press opens a contextual bar in place of the toolbar, and further taps
 * add or remove rows. Delete removes the selected rows and delete-all removes every row, both from
 * the adapter and from the database. Back, the home item and the bar's close icon each leave
 * selection without closing the screen.
 */
package com.alvirix.EtDial.bookmarks;

import static com.alvirix.EtDial.bookmarks.BookmarksTest.BALANCE;
import static com.alvirix.EtDial.bookmarks.BookmarksTest.dialog;
import static com.alvirix.EtDial.bookmarks.BookmarksTest.icon;
import static com.alvirix.EtDial.bookmarks.BookmarksTest.list;
import static com.alvirix.EtDial.bookmarks.BookmarksTest.row;
import static com.alvirix.EtDial.bookmarks.BookmarksTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.alvirix.EtDial.R;
import com.alvirix.EtDial.TestSupport;
import com.alvirix.EtDial.db.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 14: a long press starts selection; delete the selected, delete all; ways out of selection. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksSelectionTest {

    // the launcher and the user's steps of BookmarksTest
    final BookmarksTest app = new BookmarksTest();

    @Before
    public void setUp() throws Exception {
        app.setUp();
    }

    @Test
    public void selectedBookmarksAreDeletedAndDeleteAllEmptiesTheList() throws Exception {
        app.transfer("25");
        app.transfer("30");
        // Dialled in this order, the rows read newest first: balance at 0, 30 at 1, 25 at 2.
        app.balance();
        BookmarksActivity bookmarks = app.open();
        row(bookmarks, 0).performLongClick();
        row(bookmarks, 2).performClick();
        TestSupport.idle();
        // The bar's title is the number of selected rows: balance and 25 make "2".
        assertEquals("2", cab(bookmarks).getTitle().toString());
        assertEquals(View.GONE, bookmarks.findViewById(R.id.toolbar).getVisibility());
        // A selected row swaps its icon for a check mark and takes the pressed background.
        assertEquals(R.drawable.ic_check_circle_24px, icon(row(bookmarks, 2)));
        assertEquals(R.drawable.list_item_background_pressed,
                shadowOf(row(bookmarks, 2).getBackground()).getCreatedFromResId());

        // the list is told of each removal at the place the row has by then
        final List<String> shown = new ArrayList<>(Arrays.asList("balance", "30", "25"));
        // Deleting balance at 0 leaves [30, 25], so 25 must be reported at 1. A report at its old
        // place 2 would make shown.remove throw; reports in the right places leave ["30"].
        list(bookmarks).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                shown.remove(start);
            }
        });
        cab(bookmarks).getMenu().performIdentifierAction(R.id.menu_item_delete, 0);
        TestSupport.idle();
        assertEquals(Arrays.asList("30"), shown);
        assertEquals(1, list(bookmarks).getAdapter().getItemCount());
        assertEquals("30.0Birr - 0911223344", text(row(bookmarks, 0), R.id.item_desc));
        // A new helper counts the stored rows, so the delete reached the database and not only the
        // list.
        assertEquals(1, new DatabaseHelper(bookmarks).getBookmarkDao().countOf());
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.toolbar).getVisibility());

        row(bookmarks, 0).performLongClick();
        // Delete-all empties the list even though only one row was long-pressed.
        cab(bookmarks).getMenu().performIdentifierAction(R.id.menu_item_delete_all, 0);
        TestSupport.idle();
        assertEquals(0, list(bookmarks).getAdapter().getItemCount());
        assertEquals(0, new DatabaseHelper(bookmarks).getBookmarkDao().countOf());
    }

    @Test
    public void aSecondTapUnselectsAndUnselectingTheLastLeavesSelection() throws Exception {
        // Rows read balance at 0 and 25 at 1.
        app.transfer("25");
        app.balance();
        BookmarksActivity bookmarks = app.open();
        row(bookmarks, 0).performLongClick();
        row(bookmarks, 1).performClick();
        // A second tap on the same row removes it from selection, so the count falls back to "1".
        row(bookmarks, 1).performClick();
        TestSupport.idle();
        assertEquals("1", cab(bookmarks).getTitle().toString());
        // An unselected row gets its own icon and the normal background back.
        assertEquals(R.drawable.basic_transfer, icon(row(bookmarks, 1)));
        assertEquals(R.drawable.list_item_background_normal,
                shadowOf(row(bookmarks, 1).getBackground()).getCreatedFromResId());

        // Unselecting the last selected row hides the bar and brings the toolbar back.
        row(bookmarks, 0).performClick();
        TestSupport.idle();
        assertEquals(View.GONE, cab(bookmarks).getVisibility());
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.toolbar).getVisibility());
        // That tap only ends selection; it neither dials nor asks.
        assertNull(dialog(bookmarks));
        row(bookmarks, 0).performClick();
        // The next tap re-dials the balance code at once.
        assertEquals(BALANCE, TestSupport.nextDial(bookmarks));
    }

    @Test
    public void backUpAndTheCloseIconLeaveSelection() throws Exception {
        app.balance();
        BookmarksActivity bookmarks = app.open();
        // Each way is tested in turn: 0 is back, 1 is the home item and 2 is the bar's close icon.
        for (int way = 0; way < 3; way++) {
            row(bookmarks, 0).performLongClick();
            TestSupport.idle();
            assertEquals(View.VISIBLE, cab(bookmarks).getVisibility());
            if (way == 0) {
                bookmarks.onBackPressed();
            } else if (way == 1) {
                bookmarks.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            } else {
                closeIcon(cab(bookmarks)).performClick();
            }
            TestSupport.idle();
            assertEquals(View.GONE, cab(bookmarks).getVisibility());
            assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.toolbar).getVisibility());
            assertEquals(R.drawable.basic_check_balance, icon(row(bookmarks, 0)));
            // Leaving selection by back or home does not close the bookmarks screen.
            assertFalse(bookmarks.isFinishing());
        }
    }

    /** The contextual bar: the Toolbar that MaterialCab inflates in place of the ViewStub. */
    static Toolbar cab(BookmarksActivity bookmarks) {
        return bookmarks.findViewById(R.id.cab_stub);
    }

    /**
     * Returns the first ImageButton among the toolbar's children, or null when it has none.
     */
    static View closeIcon(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        return null;
    }
}
