package com.alvirix.EtDial.bookmarks;

import android.database.Cursor;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialcab.MaterialCab;
import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.alvirix.EtDial.ETAActivity;
import com.alvirix.EtDial.R;
import com.alvirix.EtDial.UIUtils;
import com.alvirix.EtDial.Utils;
import com.alvirix.EtDial.db.DatabaseHelper;

import java.util.HashMap;
import java.util.Map;

// The activity for holding all bookmarks
public class BookmarksActivity extends ETAActivity implements BookmarksCursorAdaptor.SelectionEventListener,
        MaterialCab.Callback {

    // Indicates which state is currently being displayed
    enum ViewState{
        LIST_VIEW,
        SELECTION_VIEW
    }

    // The current state of the view
    ViewState viewState = ViewState.LIST_VIEW;

    // The reference to the CAB (Contextual Action Bar)
    MaterialCab materialCab;

    // List of IDs to be deleted
    Map<Integer, Integer> toBeDeleted = new HashMap<>();

    // The adapter that lists the bookmark items
    BookmarksCursorAdaptor adapter;

    // The helper whose query the adapter's cursor reads
    DatabaseHelper databaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookmarks_layout);

        setupActionBar();

        initRecyclerView();
    }

    private void setupActionBar() {

        setupActionBar(R.id.toolbar);
        getSupportActionBar().setTitle(getString(R.string.bookmarks_activity_title));
    }

    // Initializes the recycler view for bookmarks
    private void initRecyclerView() {

        // Get bookmarks using the cursor; the list shown so far lets go of its own
        closeBookmarks();
        Cursor cursor = null;
        databaseHelper = new DatabaseHelper(this);
        // Any query failure is swallowed, and the adapter then receives a null cursor.
        try {

            // We are expecting the most recent bookmarks to be displayed first. So
            // order the bookmarks by the date updated
            QueryBuilder queryBuilder = databaseHelper.getBookmarkDao().queryBuilder();
            // false means descending order, so the most recently updated bookmark comes first.
            queryBuilder.orderBy("dateUpdated", false);

            AndroidDatabaseResults results =
                    (AndroidDatabaseResults) databaseHelper.getBookmarkDao()
                            .iterator(queryBuilder.prepare()).getRawResults();
            cursor = results.getRawCursor();


        } catch (Exception ignored) {

        }

        // Set the data source the the list
        adapter = new BookmarksCursorAdaptor(this, cursor, this);
        RecyclerView recyclerView = findViewById(R.id.bookmarks_recycler_view);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager( new LinearLayoutManager(BookmarksActivity.this));
    }

    // Closes the cursor of the list shown and its helper
    private void closeBookmarks() {
        if (adapter != null && adapter.getCursor() != null) {
            adapter.getCursor().close();
        }
        if (databaseHelper != null) {
            databaseHelper.close();
        }
    }

    @Override
    protected void onDestroy() {
        closeBookmarks();
        super.onDestroy();
    }

    // Sets up the action bar
    private void setupActionBar(int toolbarId) {

        // Set a Toolbar to replace the ActionBar.
        Toolbar toolbar = findViewById(toolbarId);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {

            // Set a custom navigation icon with a "White Color" arrow
            VectorDrawableCompat upArrow = VectorDrawableCompat.create(getResources(), R.drawable.ic_arrow_back_black_24dp, getTheme());

            // setTint is used from Lollipop up. Older versions get a colour filter on a mutated
            // drawable, so the colour does not spread to other users of the shared drawable state.
            if (Utils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
                upArrow.setTint(ResourcesCompat.getColor(getResources(), R.color.white, getTheme()));
            } else {
                upArrow.mutate().setColorFilter(ResourcesCompat.getColor(getResources(),
                        R.color.white, null), PorterDuff.Mode.SRC_IN);
            }
            ab.setHomeAsUpIndicator(upArrow);

            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Only the home/up button is handled here; everything else goes to the default handling.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        // The default navigation feature shouldn't be supported when selection view
        // is on
        if (ViewState.SELECTION_VIEW == viewState) {

            // In selection mode the up button leaves selection mode instead of navigating away.
            setViewState(ViewState.LIST_VIEW);
        }
        else {
            onBackPressed();
        }

        return true;
    }

    @Override
    public void onBackPressed() {

        // Back first leaves selection mode, and only from the list view does it close the
        // activity.
        if (viewState == ViewState.SELECTION_VIEW) {
            setViewState(ViewState.LIST_VIEW);
            return;
        }

        super.onBackPressed();
    }

    private void setViewState(ViewState state) {

        // The count is refreshed before the same-state check, so each further selection updates
        // the title while already in selection view.
        if (state == ViewState.SELECTION_VIEW) {

            // Here the view is in "selection" or "edit" mode. Update the number
            // of selected items in the toolbar if it exists
            if(materialCab != null) {
                materialCab.setTitle(String.valueOf(toBeDeleted.size()));
            }
        }

        // If the view is already in the desired state then do nothing
        if (viewState == state) {
            return;
        }


        // In any other case change the view state.
        viewState = state;

        if (ViewState.SELECTION_VIEW == state) {

            // Recreate the CAB and set the callback.
            if(materialCab == null) {

                // Built once per selection session. resetMaterialCab and onCabFinished set it to
                // null, so the next selection builds a new one.
                materialCab = new MaterialCab(this, R.id.cab_stub)
                        .setMenu(R.menu.menu_cab)
                        .setPopupMenuTheme(R.style.ThemeOverlay_AppCompat_Light)
                        .setContentInsetStartRes(R.dimen.mcab_default_content_inset)
                        .setBackgroundColorRes(R.color.white)
                        .setCloseDrawableRes(R.drawable.mcab_nav_back)
                        .start(this);
            }

            // Set the tile color
            materialCab.getToolbar().setTitleTextColor(getResources().getColor(R.color.dark_grey));

            // Set the navigation item color
            VectorDrawableCompat upArrow = VectorDrawableCompat.create(getResources(),
                    R.drawable.ic_arrow_back_black_24dp, this.getTheme());

            // Same SDK split as setupActionBar, but in dark grey for the white CAB.
            if (Utils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
                upArrow.setTint(ResourcesCompat.getColor(getResources(), R.color.dark_grey, this.getTheme()));
            } else {
                upArrow.mutate().setColorFilter(ResourcesCompat.getColor(getResources(),
                        R.color.dark_grey, null), PorterDuff.Mode.SRC_IN);
            }
            materialCab.getToolbar().setNavigationIcon(upArrow);

            // Set the overflow icon color
            if(Utils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {

                // The overflow icon gets the same colour with the same SDK split.
                materialCab.getToolbar().getOverflowIcon().setTint(
                        ResourcesCompat.getColor(getResources(),
                                R.color.dark_grey,
                                getTheme()));
            } else {

                materialCab.getToolbar().getOverflowIcon().mutate().setColorFilter(
                        ResourcesCompat.getColor(getResources(),
                                R.color.dark_grey, null),
                        PorterDuff.Mode.SRC_IN);
            }

            // Start selection mode if it hasn't already been started
            if (!materialCab.isActive()) {
                // The builder above already starts a newly built CAB, so start only runs for one
                // that is inactive.
                materialCab.start(this );
            }

            // Update the title
            materialCab.setTitle(String.valueOf(toBeDeleted.size()));

            // Hide the appbar with the back button
            findViewById(R.id.toolbar).setVisibility(View.GONE);
            // The border is shown only while the CAB replaces the toolbar.
            findViewById(R.id.view_toolbar_border).setVisibility(View.VISIBLE);
        }
        else {

            // Make the regular top app bar visible and close the CAB
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setVisibility(View.VISIBLE);
            findViewById(R.id.view_toolbar_border).setVisibility(View.INVISIBLE);
            // Does nothing when materialCab is already null.
            resetMaterialCab();
        }
    }

    private void resetMaterialCab() {

        if(materialCab == null)
            return;

        // Reset, finish, then drop the reference so that the next selection builds a fresh CAB.
        materialCab.reset();
        materialCab.finish();
        materialCab = null;
    }

    @Override
    // Called when an item is selected (checked/ unchecked)
    public void onSelect(int adapterItemId, int contentItemId) {

        // Add/remove the check/uncheck state
        if (toBeDeleted.containsKey(adapterItemId)) {
            toBeDeleted.remove(adapterItemId);
        }
        else {
            // Keyed by adapter item id so that a second tap finds the entry and removes it. The
            // values are the content ids passed to the provider for deletion.
            toBeDeleted.put(adapterItemId, contentItemId);
        }

        // Unchecking the last item leaves selection mode and restores the bookmarks title.
        if(toBeDeleted.size() == 0) {

            setViewState(ViewState.LIST_VIEW);

            resetMaterialCab();

            getSupportActionBar().setTitle(getString(R.string.menu_item_title_bookmarks));
        }
        else {

            setViewState(ViewState.SELECTION_VIEW);
        }
    }

    @Override
    public boolean onCabItemClicked(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_item_delete: {

                try{

                    // Delete the bookmarks
                    BookmarksProvider.getInstance().deleteBookmarksById(this, toBeDeleted.values());

                    // The adapter drops the checked rows, and the list is then rebuilt from a
                    // fresh query.
                    adapter.deleteSelectedItems();

                    resetMaterialCab();

                    // recreate the recycler view to take the changes into account
                    initRecyclerView();

                }
                catch (Exception ex) {

                    // On failure an error snackbar is shown instead of the list being rebuilt.
                    UIUtils.SnackbarStyle.ERROR.show( findViewById(android.R.id.content),
                            getResources().getString(
                                    R.string.general_unable_to_process_error_message));
                }


                break;
            }

            // Deletes every bookmark, whatever is checked.
            case R.id.menu_item_delete_all: {
                try{

                    // Delete all bookmarks
                    BookmarksProvider.getInstance().deleteAll(this);

                    resetMaterialCab();

                    // recreate the recycler view to take the changes into account
                    initRecyclerView();
                }
                catch (Exception ex) {

                    UIUtils.SnackbarStyle.ERROR.show( findViewById(android.R.id.content),
                            getResources().getString(
                                    R.string.general_unable_to_process_error_message));
                }

                break;
            }
        }
        // Every CAB item counts as handled, including unmatched ids.
        return  true;
    }

    @Override
    public boolean onCabCreated(MaterialCab cab, Menu menu) {
        return true;
    }

    @Override
    public boolean onCabFinished(MaterialCab cab) {

        // Cleared before setViewState, so its LIST_VIEW branch finds no CAB to reset or finish
        // again while this one is finishing.
        materialCab = null;
        setViewState(ViewState.LIST_VIEW);
        if(adapter != null) {
            adapter.onFinishActionMode();
        }

        // The selection is forgotten once the CAB closes, so the next selection count starts at
        // one.
        toBeDeleted.clear();

        return true;
    }
}
