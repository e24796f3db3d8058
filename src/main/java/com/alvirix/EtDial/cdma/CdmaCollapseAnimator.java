/*
 * Collapses and expands a section inside a wrapper layout, swapping the wrapper's background and
 * an arrow icon to match. The open or closed state is read from the section's visibility on each
 * call and is not stored anywhere else. collapseExpandAnimate toggles, collapseAnimate and
 * collapseNoAnimate close, and expandAnimate opens. Each background swap saves the wrapper's four
 * paddings first and restores them afterwards.
 */
package com.alvirix.EtDial.cdma;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvirix.EtDial.R;
import com.alvirix.EtDial.Utils;
import com.alvirix.EtDial.common.CollapseExpandAnimator;

/**
 * Collapse animator for CDMA card
 */
public class CdmaCollapseAnimator extends CollapseExpandAnimator {

    Context context;
    RelativeLayout wrapper;
    LinearLayout collapsableView;
    AppCompatImageView collapseIndicatorIcon;

    public CdmaCollapseAnimator(final Context context, RelativeLayout wrapper, LinearLayout collapsableView,
                                AppCompatImageView collapseIndicatorIcon) {
        this.context = context;
        this.wrapper = wrapper;
        this.collapsableView = collapsableView;
        this.collapseIndicatorIcon = collapseIndicatorIcon;
    }

    /**
     * Expands only when the view is GONE; any other visibility collapses it. The indicator icon
     * points up while expanded and down while collapsed.
     */
    public void collapseExpandAnimate() {
        // setBackground can replace padding with the new drawable's own padding, so it is restored.
        int left = wrapper.getPaddingLeft();
        int top = wrapper.getPaddingTop();
        int right = wrapper.getPaddingRight();
        int bottom = wrapper.getPaddingBottom();
        if (collapsableView.getVisibility() == View.GONE) {
            // expand
            wrapper.setBackground(context.getResources().getDrawable(R.drawable.dialog_full_holo_light));
            Utils.animateExpand(collapsableView);
            collapseIndicatorIcon.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24px);
        } else {
            Utils.animateCollapse(collapsableView);
            collapseIndicatorIcon.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24px);
            wrapper.setBackground(context.getResources().getDrawable(R.drawable.list_item_background_normal));
        }
        wrapper.setPadding(left, top, right, bottom);
    }

    public void collapseAnimate() {
        // Does nothing when the section is already GONE, so repeated calls have no effect.
        if (!(collapsableView.getVisibility() == View.GONE)) {
            Utils.animateCollapse(collapsableView);
            collapseIndicatorIcon.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24px);

            int left = wrapper.getPaddingLeft();
            int top = wrapper.getPaddingTop();
            int right = wrapper.getPaddingRight();
            int bottom = wrapper.getPaddingBottom();

            wrapper.setBackground(context.getResources().getDrawable(R.drawable.list_item_background_normal));

            wrapper.setPadding(left, top, right, bottom);
        }
    }


    public void collapseNoAnimate() {
        if (!(collapsableView.getVisibility() == View.GONE)) {
            // Sets GONE directly, so the section closes at once with no animation.
            collapsableView.setVisibility(View.GONE);
            collapseIndicatorIcon.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24px);

            int left = wrapper.getPaddingLeft();
            int top = wrapper.getPaddingTop();
            int right = wrapper.getPaddingRight();
            int bottom = wrapper.getPaddingBottom();

            wrapper.setBackground(context.getResources().getDrawable(R.drawable.list_item_background_normal));

            wrapper.setPadding(left, top, right, bottom);
        }
    }

    public void expandAnimate() {
        // Runs for both GONE and INVISIBLE. Unlike collapseExpandAnimate, this path hands the
        // post-expand callback to Utils.animateExpand.
        if (!(collapsableView.getVisibility() == View.VISIBLE)) {
            collapseIndicatorIcon.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24px);

            int left = wrapper.getPaddingLeft();
            int top = wrapper.getPaddingTop();
            int right = wrapper.getPaddingRight();
            int bottom = wrapper.getPaddingBottom();

            Utils.animateExpand(collapsableView, postExpandAnimateCallback);
            wrapper.setBackground(context.getResources().getDrawable(R.drawable.dialog_full_holo_light));

            wrapper.setPadding(left, top, right, bottom);

        }
    }

    @Override
    public void setPostExpandAnimateCallback(PostExpandAnimateCallback postExpandAnimateCallback) {
        // Stores the callback in the field inherited from CollapseExpandAnimator; expandAnimate is
        // the only method here that passes it on.
        this.postExpandAnimateCallback = postExpandAnimateCallback;
    }

    public boolean isExpanded() {
        // INVISIBLE counts as not expanded here, yet collapseAnimate still treats an INVISIBLE
        // section as open and collapses it.
        return collapsableView.getVisibility() == View.VISIBLE;
    }
}
