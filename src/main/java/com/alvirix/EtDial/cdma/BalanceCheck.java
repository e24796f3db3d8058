/*
 * Supplies the title, description and icon resource ids for the balance-check list entry.
 */
package com.alvirix.EtDial.cdma;

import com.alvirix.EtDial.R;

public class BalanceCheck implements BasicListItemDTO {

    @Override
    public int getDescriptionResourceId() {
        return R.string.basic_check_balance_desc;
    }

    @Override
    public int getIconResourceId() {
        return R.drawable.basic_check_balance;
    }

    @Override
    public int getTitleResourceId() {
        return R.string.basic_check_balance;
    }
}
