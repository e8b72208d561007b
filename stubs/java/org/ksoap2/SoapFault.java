// Small stand-in for the ksoap2 library, written for this app: only the members the app calls.
// Not the library's own code.
package org.ksoap2;

import java.io.IOException;

/** A SOAP Fault received from the server. The app only catches it as an IOException. */
public class SoapFault extends IOException {

    private static final long serialVersionUID = 1L;

    /** Text of the faultcode element (may be null). */
    public String faultcode;

    /** Text of the faultstring element (may be null). */
    public String faultstring;

    /** Text of the faultactor element (may be null). */
    public String faultactor;

    public SoapFault(String faultcode, String faultstring, String faultactor) {
        super(faultstring != null ? faultstring : faultcode);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
        this.faultactor = faultactor;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring
                + "' faultactor: '" + faultactor + "'";
    }
}
