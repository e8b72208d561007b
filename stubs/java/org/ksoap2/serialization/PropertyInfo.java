// Small stand-in for the ksoap2 SOAP client, written for this app from its call sites: only the
// members the app calls. Not the library's own code.
package org.ksoap2.serialization;

/**
 * One parameter of a request.
 */
public class PropertyInfo {

    String name;
    Object value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
