// Small stand-in for the ksoap2 library, written for this app: only the members the app calls.
// Not the library's own code.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The request: an operation name in a namespace and its parameters, in the order added. */
public class SoapObject {

    private final String namespace;
    private final String name;
    private final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    /** Adds one parameter; it is sent after those added before it. Returns this. */
    public SoapObject addProperty(PropertyInfo propertyInfo) {
        properties.add(propertyInfo);
        return this;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    /** The parameters in the order they were added (read-only view). */
    public List<PropertyInfo> getProperties() {
        return Collections.unmodifiableList(properties);
    }
}
