/*
 * Segmented selector: each direct LinearLayout child is one state view, and a click on it, or on
 * any view inside it, selects it. After inflation the state views are collected and given this
 * layout as their click listener. A click restyles every state view as unselected, then restyles
 * the clicked one as selected, stores its id and reports the new and previous ids to the listener.
 * The first and last state views get rounded left and right backgrounds, and the others get a top
 * and bottom border.
 */
package com.alvirix.EtDial.packages;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvirix.EtDial.R;

import java.util.ArrayList;
import java.util.List;

public class MultiStateLinearLayout extends LinearLayout implements View.OnClickListener {

    /**
     * State views in layout order; filled only in onFinishInflate, so the click handling relies on
     * inflation having finished.
     */
    List<LinearLayout> mChildren;
    /**
     * Id of the selected state view, or -1 until the first click.
     */
    int mSelectedStateViewId = -1;
    ViewStateChangeListener viewStateChangeListener;

    public interface ViewStateChangeListener {
        public void onStateViewClick(int selectedViewId, int previousViewId);
    }

    public MultiStateLinearLayout(Context context) {
        super(context);
        init();
    }

    public MultiStateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * Collects direct LinearLayout children in order; children of other types are skipped and take
     * no part in selection.
     */
    private List<LinearLayout> getChildren() {
        List<LinearLayout> linearLayouts = new ArrayList<>();
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (child instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) child;
                linearLayouts.add(linearLayout);
                for (int j = 0; j < linearLayout.getChildCount(); j++) {
                    View linearLayoutChild = linearLayout.getChildAt(j);
                    // clicks on inner views are forwarded to their state view
                    linearLayoutChild.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // performClick runs the state view's listener, which onFinishInflate
                            // sets to this layout, so an inner click reaches onClick with the
                            // state view rather than the inner view.
                            child.performClick();
                        }
                    });
                }
            }
        }

        return linearLayouts;
    }

    private void init() {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mChildren = getChildren();
        for (LinearLayout linearLayout : mChildren) {
            linearLayout.setOnClickListener(this);
        }
    }

    /**
     * Resets every state view to its unselected look. Position picks the background (index 0
     * left-rounded, last index right-rounded, others bordered), and text and image children turn
     * dark grey. With a single state view, index 0 is checked first, so it gets the left-rounded
     * background.
     */
    private void deSelectStateViews() {

        for (int i = 0; i < mChildren.size(); i++) {
            LinearLayout currentLinearLayout = mChildren.get(i);
            if (i == 0) {
                currentLinearLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_corner_left_side_background, null));
            } else if (mChildren.size() - 1 == i) {
                currentLinearLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_corner_right_side_background, null));
            } else {
                currentLinearLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.top_bottom_border, null));
            }

            for (int j = 0; j < currentLinearLayout.getChildCount(); j++) {
                View child = currentLinearLayout.getChildAt(j);
                if (child instanceof TextView) {
                    ((TextView) child).setTextColor(ResourcesCompat.getColor(getResources(), R.color.dark_grey, null));
                } else if (child instanceof ImageView) {
                    ((ImageView) child).setColorFilter(ResourcesCompat.getColor(getResources(), R.color.dark_grey, null));
                }
            }
        }
    }

    private void select(View view) {
        if (!(view instanceof LinearLayout)) {
            return;
        }
        LinearLayout currentLinearLayout = (LinearLayout) view;
        // indexOf picks the active background by the same position rule as deSelectStateViews; a
        // view missing from mChildren gives -1 and gets the bordered one.
        int currentPosition = mChildren.indexOf(currentLinearLayout);
        if (currentPosition == 0) {
            currentLinearLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_corner_left_side_background_active, null));
        } else if (mChildren.size() - 1 == currentPosition) {
            currentLinearLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_corner_right_side_background_active, null));
        } else {
            currentLinearLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.top_bottom_border_active, null));
        }

        for (int j = 0; j < currentLinearLayout.getChildCount(); j++) {
            View child = currentLinearLayout.getChildAt(j);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
            } else if (child instanceof ImageView) {
                ((ImageView) child).setColorFilter(ResourcesCompat.getColor(getResources(), R.color.white, null));
            }
        }
        mSelectedStateViewId = currentLinearLayout.getId();
    }

    @Override
    public void onClick(View view) {
        // Deselect first, then read the stored id before select overwrites it. For example, with A
        // selected, clicking B reports (B, A), and clicking A again reports A twice.
        this.deSelectStateViews();
        int previousStateViewId = mSelectedStateViewId;
        this.select(view);

        if (viewStateChangeListener != null) {
            viewStateChangeListener.onStateViewClick(view.getId(), previousStateViewId);
        }
    }

    public int getSelectedButtonId() {
        return mSelectedStateViewId;
    }

    public void setViewStateChangeListener(ViewStateChangeListener viewStateChangeListener) {
        this.viewStateChangeListener = viewStateChangeListener;
    }
}
