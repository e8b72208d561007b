// Small stand-in for the ksoap2 SOAP client, written for this app from its call sites: only the
// members the app calls. Not the library's own code.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * A request: the operation's namespace and name, and its parameters in order.
 */
public class SoapObject {

    final String namespace;
    final String name;
    final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(PropertyInfo propertyInfo) {
        properties.add(propertyInfo);
        return this;
    }
}
