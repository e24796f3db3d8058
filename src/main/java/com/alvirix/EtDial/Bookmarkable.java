package com.alvirix.EtDial;

/**
 * A request that UssdRequestExecutor keeps as a bookmark after dialling it.
 */
public interface Bookmarkable {

    // title of the bookmark row
    String getBookmarkHeader();

    // second line of the bookmark row
    String getBookmarkBody();

    // decides the icon of the bookmark row
    RequestTypeEnum getRequestType();

    // a cost that rounds above 0 asks for reconfirmation before re-dialling
    float getCost();
}
