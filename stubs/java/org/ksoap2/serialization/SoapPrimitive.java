// Small stand-in for the ksoap2 library, written for this app: only the members the app calls.
// Not the library's own code.
package org.ksoap2.serialization;

/** A simple (text) value read from a reply; {@link #toString()} gives the text. */
public class SoapPrimitive {

    private final String namespace;
    private final String name;
    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return value;
    }
}
