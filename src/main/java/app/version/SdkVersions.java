/*
 * Looks up android.os.Build.VERSION.SDK_INT by reflection once, when Version is first loaded, and
 * keeps the result in SDK_INT for the rest of the process.
 */
package app.version;

/** The Android SDK level, read by reflection so that the code runs off Android too. */
public final class SdkVersions {

    public static final class Version {
        /** Build.VERSION.SDK_INT, or null where there is none or it is not above 0. */
        public static final Integer SDK_INT = read();

        private static Integer read() {
            try {
                // get(null) reads the static field; a missing class surfaces as
                // ClassNotFoundException, which is caught below.
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (value instanceof Integer && (Integer) value > 0) {
                    return (Integer) value;
                }
            } catch (ReflectiveOperationException | LinkageError ignored) {
            }
            // Reached off Android, or when the value is 0 or less.
            return null;
        }
    }
}
