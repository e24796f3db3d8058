/*
 * Describes a basic list item by its title, icon and description resource ids.
 */
package com.alvirix.EtDial.basic;

public interface BasicListItemDTO {

    int getTitleResourceId();

    int getIconResourceId();

    int getDescriptionResourceId();

}
