/*
 * Returns fixed resource IDs for the transfer entry's title, description and icon; with no state,
 * every instance gives the same values.
 */
package com.alvirix.EtDial.basic;

import com.alvirix.EtDial.R;

public class Transfer implements BasicListItemDTO {
    @Override
    public int getTitleResourceId() {
        return R.string.basic_transfer;
    }

    @Override
    public int getDescriptionResourceId() {
        return R.string.basic_transfer_desc;
    }

    @Override
    public int getIconResourceId() {
        return R.drawable.basic_transfer;
    }
}
