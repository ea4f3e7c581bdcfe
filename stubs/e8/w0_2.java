// Stands in for an unidentified library interface (e8.w0_2) that the library code merged into
// app.content.ContentParser implements: c() gives a set of (class, factory) registrations.
package e8;

import java.util.Set;

public interface w0_2 {
    Set c();
}
