// Small stand-in for the ksoap2 library, written for this app: only the members the app calls
// (plus the few internal hooks the stand-in transport needs). Not the library's own code.
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Base of the SOAP envelopes. The app only reads {@link #VER11} (and passes the literal 110).
 * The transport talks to an envelope through {@link #writeRequest()} and {@link #readResponse}.
 */
public abstract class SoapEnvelope {

    /** SOAP 1.1. */
    public static final int VER11 = 110;

    /** Namespace URI of the SOAP 1.1 envelope. */
    public static final String ENV11 = "http://schemas.xmlsoap.org/soap/envelope/";

    /** XML Schema instance namespace (for xsi:nil). */
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** XML Schema namespace. */
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    /** SOAP 1.1 encoding namespace. */
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";

    /** Envelope version given to the constructor. */
    public final int version;

    protected SoapEnvelope(int version) {
        this.version = version;
    }

    /** Serialises the whole request envelope as UTF-8 XML (stand-in internal hook). */
    public abstract byte[] writeRequest();

    /**
     * Parses a reply envelope (stand-in internal hook). A Fault in the body is kept and
     * returned so the transport can throw it.
     *
     * @return the fault found in the Body, or null
     */
    public abstract SoapFault readResponse(InputStream in) throws IOException, XmlPullParserException;
}
