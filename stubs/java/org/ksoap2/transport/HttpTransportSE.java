// Small stand-in for the ksoap2 library, written for this app: only the members the app calls.
// Not the library's own code.
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Sends a SOAP 1.1 envelope with an HTTP POST (HttpURLConnection) and reads the reply into it.
 * A SOAP Fault throws {@link SoapFault}; any other HTTP error status throws IOException;
 * a 2xx reply that is not parsable XML throws XmlPullParserException.
 */
public class HttpTransportSE {

    private static final int TIMEOUT_MS = 20000;

    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        byte[] request = envelope.writeRequest();

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            conn.setRequestProperty("SOAPAction", quote(soapAction));
            conn.setRequestProperty("Accept", "text/xml");
            conn.setFixedLengthStreamingMode(request.length);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(request);
            }

            int status = conn.getResponseCode();
            boolean ok = status >= 200 && status < 300;
            byte[] reply;
            try (InputStream in = ok ? conn.getInputStream() : conn.getErrorStream()) {
                reply = readAll(in);
            }

            if (!ok) {
                // An error status may still carry a SOAP Fault (SOAP 1.1 uses 500 for faults).
                SoapFault fault = null;
                if (reply.length > 0) {
                    try {
                        fault = envelope.readResponse(new ByteArrayInputStream(reply));
                    } catch (XmlPullParserException | IOException notAFault) {
                        // fall through to the plain HTTP error
                    }
                }
                if (fault != null) {
                    throw fault;
                }
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }

            SoapFault fault = envelope.readResponse(new ByteArrayInputStream(reply));
            if (fault != null) {
                throw fault;
            }
        } finally {
            conn.disconnect();
        }
    }

    /** SOAP 1.1 sends the action as a quoted string. */
    private static String quote(String action) {
        if (action == null) {
            return "\"\"";
        }
        if (action.length() >= 2 && action.startsWith("\"") && action.endsWith("\"")) {
            return action;
        }
        return "\"" + action + "\"";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) {
            return out.toByteArray();
        }
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
