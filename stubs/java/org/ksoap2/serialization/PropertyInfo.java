// Small stand-in for the ksoap2 library, written for this app: only the members the app calls.
// Not the library's own code.
package org.ksoap2.serialization;

/** One named request parameter. The app sets only a name and a (String) value, never a type. */
public class PropertyInfo {

    private String name;
    private Object value;

    public PropertyInfo() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + " : " + value;
    }
}
