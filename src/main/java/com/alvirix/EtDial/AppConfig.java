package com.alvirix.EtDial;

/**
 * Build-time switches of the app.
 */
public class AppConfig {

    // true registers the test device in every ad request (see Utils.getAdRequest)
    public static final boolean SHOULD_SHOW_TEST_ADS = false;
}
