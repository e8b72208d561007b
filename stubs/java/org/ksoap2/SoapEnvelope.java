// Small stand-in for the ksoap2 SOAP client, written for this app from its call sites: only the
// members the app calls. Not the library's own code.
package org.ksoap2;

/**
 * A SOAP envelope; only SOAP 1.1 is written.
 */
public class SoapEnvelope {

    public static final int VER11 = 110;
}
