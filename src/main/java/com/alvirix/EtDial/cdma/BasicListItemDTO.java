/*
 * Describes a list entry by three Android resource ids: its description, icon and title.
 */
package com.alvirix.EtDial.cdma;

public interface BasicListItemDTO {

    int getDescriptionResourceId();
    int getIconResourceId();
    int getTitleResourceId();

}
