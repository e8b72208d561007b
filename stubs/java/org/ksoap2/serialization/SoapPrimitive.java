// Small stand-in for the ksoap2 SOAP client, written for this app from its call sites: only the
// members the app calls. Not the library's own code.
package org.ksoap2.serialization;

/**
 * The text of a simple result element.
 */
public class SoapPrimitive {

    private final String text;

    public SoapPrimitive(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
