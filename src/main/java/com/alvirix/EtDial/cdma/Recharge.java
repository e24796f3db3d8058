/*
 * Supplies the recharge list entry's title, description and icon as string and drawable resource
 * ids.
 */
package com.alvirix.EtDial.cdma;

import com.alvirix.EtDial.R;

public class Recharge implements BasicListItemDTO {
    @Override
    public int getTitleResourceId() {
        return R.string.basic_recharge;
    }

    @Override
    public int getDescriptionResourceId() {
        return R.string.basic_recharge_desc;
    }

    @Override
    public int getIconResourceId() {
        return R.drawable.basic_recharge;
    }
}
