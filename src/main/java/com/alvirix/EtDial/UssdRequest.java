/*
 * Request that can give the USSD code to dial.
 */
package com.alvirix.EtDial;

public interface UssdRequest {
    String getRequestCode();
}
