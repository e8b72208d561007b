// Small stand-in for the ksoap2 SOAP client, written for this app from its call sites: only the
// members the app calls. Not the library's own code.
package org.ksoap2;

import java.io.IOException;

/**
 * A SOAP Fault reply.
 */
public class SoapFault extends IOException {

    public SoapFault(String faultstring) {
        super(faultstring);
    }
}
