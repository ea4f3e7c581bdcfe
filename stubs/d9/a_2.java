// Stands in for Kotpref's gson support (not served): the preference that app/util/Utils.gsonPref
// builds, stored as JSON under its key as the given type.
package d9;

import java.lang.reflect.Type;

public final class a_2 {
    public final String key;
    public final Type type;

    public a_2(String key, Type type) {
        this.key = key;
        this.type = type;
    }
}
