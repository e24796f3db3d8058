package com.alvirix.EtDial;

/**
 * Implemented by the pages of the launcher's pager.
 */
public interface ETAFragmentLifeCycle {

    /**
     * Called when the page of this fragment becomes the selected one.
     */
    void onFragmentSelected();
}
