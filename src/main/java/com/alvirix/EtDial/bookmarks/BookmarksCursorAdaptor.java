/*
 * Lists bookmark rows from a database cursor in a RecyclerView and handles taps on them. A plain
 * tap runs the bookmark's request code through UssdRequestExecutor, sometimes after a cost
 * confirmation dialog, but while selection mode is on it toggles the row's selection instead. A
 * long press turns selection mode on and selects the row. Selected positions live in a static map
 * shared with ViewHolder: toggles update it, onBindViewHolder reads it to draw the checked look,
 * and each toggle is reported to the SelectionEventListener with the row's _id. The owner ends a
 * selection with onFinishActionMode, deleteAllItems or deleteSelectedItems.
 */
package com.alvirix.EtDial.bookmarks;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvirix.EtDial.R;
import com.alvirix.EtDial.RequestTypeEnum;
import com.alvirix.EtDial.UIUtils;
import com.alvirix.EtDial.UssdRequestExecutor;
import com.alvirix.EtDial.Utils;
import com.alvirix.EtDial.common.PermissionDenied;
import com.alvirix.EtDial.extern.CursorRecyclerViewAdapter;
import com.alvirix.EtDial.settings.SettingsProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class BookmarksCursorAdaptor extends CursorRecyclerViewAdapter<BookmarksCursorAdaptor.ViewHolder>{

    /**
     * Only its name is used, as the tag for the android.util.Log calls in onBindViewHolder.
     */
    Logger logger = Logger.getLogger(BookmarksCursorAdaptor.class.getSimpleName());


    private AppCompatActivity context;

    /**
     * These three fields are static so the static ViewHolder class can reach them, which means
     * every adapter instance shares them; the constructor resets them.
     */
    static boolean selectionModeEnabled;
    static SelectionEventListener selectionEventListener;
    /**
     * Keys are adapter positions and each value repeats its key; only the keys are read, through
     * containsKey and keySet.
     */
    static Map<Integer, Integer> toBeDeleted;

    /**
     * Called on every toggle, for a select and a deselect alike, with the adapter position and the
     * row's _id column value.
     */
    public interface SelectionEventListener {
        void onSelect(int position, int id);
    }

    /**
     * Replaces the shared listener, empties the selection and turns selection mode off, so no
     * state from an earlier adapter instance carries over.
     */
    public BookmarksCursorAdaptor(AppCompatActivity context, Cursor cursor,
                                  SelectionEventListener selectionEventListener) {
        super(context, cursor);
        this.context = context;
        BookmarksCursorAdaptor.selectionEventListener = selectionEventListener;
        toBeDeleted = new HashMap<>();
        selectionModeEnabled = false;
    }


    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView desc;
        public ImageView imageView;
        /**
         * The adapter is kept so the listeners read its cursor at click time, not the cursor the
         * row was bound from.
         */
        public ViewHolder(final AppCompatActivity context, View v, final CursorRecyclerViewAdapter cursorRecyclerViewAdapter) {
            super(v);
            title = v.findViewById(R.id.item_title);
            desc = v.findViewById(R.id.item_desc);
            imageView = v.findViewById(R.id.icon);

            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    // This is set before onItemSelect, so every later plain tap toggles selection
                    // instead of running a bookmark.
                    selectionModeEnabled = true;
                    ViewHolder.this.onItemSelect(context, v, cursorRecyclerViewAdapter);
                    // Returning true consumes the long press, so the click listener does not fire
                    // for the same touch.
                    return true;
                }
            });

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback is built on every tap but runs only when the bookmark is to
                    // execute, either directly or from the dialog's positive button.
                    final BookmarksDialogFragment.Callback callback = new BookmarksDialogFragment.Callback() {
                        @Override
                        public void onPositiveButtonClick() {
                            cursorRecyclerViewAdapter.getCursor().moveToPosition(ViewHolder.this.getAdapterPosition());
                            // A PermissionDenied is ignored. Any other exception, including a
                            // failed cursor read, shows the general permission error toast.
                            try {
                                String requestCode = cursorRecyclerViewAdapter.getCursor()
                                        .getString(cursorRecyclerViewAdapter.getCursor().getColumnIndex("requestCode"));
                                String bookmarkId = cursorRecyclerViewAdapter.getCursor()
                                        .getString(cursorRecyclerViewAdapter.getCursor().getColumnIndex("_id"));
                                UssdRequestExecutor.executeBookmark(context, requestCode, bookmarkId);
                            } catch (PermissionDenied e) {
                            // do nothing
                            } catch (Exception e) {
                                Utils.showToast(context, R.string.general_permission_denied_error_message,
                                        Toast.LENGTH_LONG);
                            }
                            // Re-reads the bookmarks, newest first, so the cursor too has this row at 0.
                            cursorRecyclerViewAdapter.getCursor().requery();
                            // Animates the tapped row from its current position to the top instead
                            // of rebinding the whole list.
                            cursorRecyclerViewAdapter.notifyItemMoved(ViewHolder.this.getAdapterPosition(), 0);
                        }
                    };

                    // In selection mode a tap only toggles selection and never executes.
                    if (BookmarksCursorAdaptor.selectionModeEnabled) {
                        ViewHolder.this.onItemSelect(context, view, cursorRecyclerViewAdapter);
                    } else {

                        // With reconfirmation on, the rounded cost decides. For example "0.4"
                        // rounds to 0 and runs at once, while "0.5" rounds to 1 and opens the
                        // dialog.
                        if (SettingsProvider.getInstance().userWantsReconfirmation())  {
                            try {
                                cursorRecyclerViewAdapter.getCursor().moveToPosition(ViewHolder.this.getAdapterPosition());
                                // A null cost makes parseFloat throw NullPointerException and
                                // non-numeric text throws NumberFormatException; either way the
                                // catch shows an error snackbar and nothing executes.
                                float cost = Float.parseFloat(cursorRecyclerViewAdapter.getCursor()
                                        .getString(cursorRecyclerViewAdapter.getCursor().getColumnIndex("cost")));
                                if (Math.round(cost) == 0) {
                                    callback.onPositiveButtonClick();
                                } else {
                                    BookmarksDialogFragment dialog = new BookmarksDialogFragment();
                                    dialog.setCost(cost);
                                    dialog.setCallback(callback);
                                    dialog.show(context.getSupportFragmentManager(), BookmarksDialogFragment.BOOKMARK_DIALOG_FRAGMENT_ID);
                                }
                            } catch (Exception e) {
                                UIUtils.SnackbarStyle.ERROR.show(
                                        context.findViewById(android.R.id.content),
                                        context.getResources().getString(R.string.general_unable_to_process_error_message));
                            }
                        } else {
                            // With reconfirmation off, the bookmark executes at once whatever its
                            // cost.
                            callback.onPositiveButtonClick();
                        }
                    }
                }
            });

        }

        /**
         * Toggles this position in the shared map and asks the adapter to rebind the row, so
         * onBindViewHolder redraws its selected or normal look. It then reports the position and
         * the row's _id to the listener.
         */
        private void onItemSelect(Context context, View v, CursorRecyclerViewAdapter cursorRecyclerViewAdapter) {

            if (toBeDeleted.containsKey(ViewHolder.this.getAdapterPosition())) {
                toBeDeleted.remove(ViewHolder.this.getAdapterPosition());
            } else {
                toBeDeleted.put(ViewHolder.this.getAdapterPosition(), ViewHolder.this.getAdapterPosition());
            }

            cursorRecyclerViewAdapter.notifyItemChanged(ViewHolder.this.getAdapterPosition());

            Cursor cursor = cursorRecyclerViewAdapter.getCursor();
            // The cursor is moved before _id is read because the adapter's cursor may sit on any
            // row.
            cursor.moveToPosition(ViewHolder.this.getAdapterPosition());
            BookmarksCursorAdaptor.selectionEventListener.onSelect(ViewHolder.this.getAdapterPosition(),
                    cursor.getInt(cursor.getColumnIndex("_id")));

        }
    }

    /**
     * Each holder gets the activity and this adapter, so its handlers can show dialogs and read
     * the current cursor; attachToRoot is false because RecyclerView adds the view itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bookmarks_list_item, parent, false);
        return new ViewHolder(context, v, this);
    }

    // Replace some contents of a view
    // (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, Cursor cursor) {
        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        viewHolder.title.setText(cursor.getString(cursor.getColumnIndex("title")));

        // The view is made visible first because a recycled holder may still be GONE from an
        // earlier row; a null or empty description hides it again.
        try {
            final String desc = cursor.getString(cursor.getColumnIndex("description"));

            viewHolder.desc.setVisibility(View.VISIBLE);
            viewHolder.desc.setText(desc);

            if (desc == null || desc.isEmpty()) {
                viewHolder.desc.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // If the read throws, the text and visibility stay as the recycled holder last had
            // them.
            Log.e(logger.getName(), "Error while reading bookmark body");
        }

        try {
            // valueOf throws for a null or unknown requestType. The catch only logs, so the holder
            // keeps its previous icon.
            RequestTypeEnum requestType = RequestTypeEnum.valueOf(
                    cursor.getString(cursor.getColumnIndex("requestType")));
            viewHolder.imageView.setImageDrawable(requestType.getIcon());
        } catch (Exception e) {
            Log.e(logger.getName(), "Error while setting bookmark icon");
        }

        // A selected row gets the pressed background and a check icon in place of its type icon.
        // The else branch has to reset the background because holders are recycled; the icon is
        // restored by the requestType step above.
        if (toBeDeleted.containsKey(cursor.getPosition())) {
            Utils.setViewBackground(this.context, viewHolder.itemView, R.drawable.list_item_background_pressed);
            viewHolder.imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_check_circle_24px, null));
        } else {
            Utils.setViewBackground(this.context, viewHolder.itemView, R.drawable.list_item_background_normal);
        }

    }

    /**
     * Rebinding waits for a later layout pass, so clearing the selection after the notify still
     * draws every row unselected.
     */
    public void onFinishActionMode() {
        notifyDataSetChanged();
        toBeDeleted.clear();
        selectionModeEnabled = false;
    }

    /**
     * Notifies the removal of every row the current cursor counts. Neither the cursor nor the
     * database is touched here.
     */
    public void deleteAllItems() {
        notifyItemRangeRemoved(0, getCursor().getCount());
        toBeDeleted.clear();
        selectionModeEnabled = false;
    }

    /**
     * Notifies removal for each stored position, the last first, so that no removal shifts a
     * position still to come. The selection and selection mode are left as they are.
     */
    public void deleteSelectedItems() {
        // The keys are copied into a list so they can be sorted; for example, selected {2, 5, 3}
        // are notified as 5, 3, 2.
        List<Integer> itemPositions = new ArrayList<>(toBeDeleted.keySet());
        Collections.sort(itemPositions, Collections.<Integer>reverseOrder());
        for (Integer itemPosition : itemPositions) {
            notifyItemRemoved(itemPosition);
        }
    }
}
