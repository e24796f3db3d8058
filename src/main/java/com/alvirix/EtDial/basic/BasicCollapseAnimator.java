/*
 * Toggles a collapsible section inside a wrapper, keeping three things in step: the section's
 * visibility, the arrow icon and the wrapper background. collapseExpandAnimate flips between the
 * two states, while collapseAnimate, collapseNoAnimate and expandAnimate each move to one side and
 * return early if the section is already there. The class holds no flag of its own, so isExpanded
 * and every guard read the section's visibility directly. Each background swap saves the wrapper
 * padding first and reapplies it afterwards.
 */
package com.alvirix.EtDial.basic;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvirix.EtDial.R;
import com.alvirix.EtDial.Utils;
import com.alvirix.EtDial.common.CollapseExpandAnimator;

public class BasicCollapseAnimator extends CollapseExpandAnimator {

    Context context;
    RelativeLayout wrapper;
    LinearLayout collapsableView;
    AppCompatImageView collapseIndicatorIcon;

    public BasicCollapseAnimator(Context context,
                                 RelativeLayout wrapper,
                                 LinearLayout collapsableView,
                                 AppCompatImageView collapseIndicatorIcon) {
        this.context = context;
        this.wrapper = wrapper;
        this.collapsableView = collapsableView;
        this.collapseIndicatorIcon = collapseIndicatorIcon;
    }

    public void collapseExpandAnimate() {

        // setBackground can replace the padding with the new drawable's own, so it is restored.
        int paddingLeft = wrapper.getPaddingLeft();
        int paddingTop = wrapper.getPaddingTop();
        int paddingRight = wrapper.getPaddingRight();
        int paddingBottom = wrapper.getPaddingBottom();

        // Only GONE counts as collapsed here, so a section that is merely INVISIBLE is collapsed
        // again rather than expanded. The expand branch passes no post-expand callback, unlike
        // expandAnimate.
        if (collapsableView.getVisibility() == View.GONE) {
            wrapper.setBackground(context.getResources().getDrawable(R.drawable.dialog_full_holo_light));
            Utils.animateExpand(collapsableView);
            collapseIndicatorIcon.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24px);
        } else {
            Utils.animateCollapse(collapsableView);
            collapseIndicatorIcon.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24px);
            wrapper.setBackground(context.getResources().getDrawable(R.drawable.list_item_background_normal));
        }
        wrapper.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

    }

    public void collapseAnimate() {

        // The early returns check exact values: collapseAnimate and collapseNoAnimate do nothing
        // only when GONE, and expandAnimate only when VISIBLE, so an INVISIBLE section passes both
        // kinds of guard.
        if (collapsableView.getVisibility() == View.GONE) {
            return;
        }

        Utils.animateCollapse(collapsableView);
        collapseIndicatorIcon.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24px);

        int paddingLeft = wrapper.getPaddingLeft();
        int paddingTop = wrapper.getPaddingTop();
        int paddingRight = wrapper.getPaddingRight();
        int paddingBottom = wrapper.getPaddingBottom();

        wrapper.setBackground(context.getResources().getDrawable(R.drawable.list_item_background_normal));
        wrapper.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public void collapseNoAnimate() {

        if (collapsableView.getVisibility() == View.GONE) {
            return;
        }

        // Sets GONE directly, skipping the Utils animation, so isExpanded is false as soon as this
        // returns.
        collapsableView.setVisibility(View.GONE);
        collapseIndicatorIcon.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24px);

        int paddingLeft = wrapper.getPaddingLeft();
        int paddingTop = wrapper.getPaddingTop();
        int paddingRight = wrapper.getPaddingRight();
        int paddingBottom = wrapper.getPaddingBottom();

        wrapper.setBackground(context.getResources().getDrawable(R.drawable.list_item_background_normal));
        wrapper.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public void expandAnimate() {

        if (collapsableView.getVisibility() == View.VISIBLE) {
            return;
        }

        collapseIndicatorIcon.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24px);

        int paddingLeft = wrapper.getPaddingLeft();
        int paddingTop = wrapper.getPaddingTop();
        int paddingRight = wrapper.getPaddingRight();
        int paddingBottom = wrapper.getPaddingBottom();

        // The inherited postExpandAnimateCallback is handed to Utils.animateExpand; this is the
        // only path in the class that supplies one.
        Utils.animateExpand(collapsableView, postExpandAnimateCallback);
        wrapper.setBackground(context.getResources().getDrawable(R.drawable.dialog_full_holo_light));
        wrapper.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both read as not expanded.
     */
    public boolean isExpanded() {
        return collapsableView.getVisibility() == View.VISIBLE;
    }
}
