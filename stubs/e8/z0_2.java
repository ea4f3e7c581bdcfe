// Stands in for an unidentified library class (e8.z0_2) that app.content.ContentParser.c() builds:
// one registration of a class with the factory that makes it.
package e8;

public final class z0_2 {
    public final Class<?> type;
    public final Object factory;

    public z0_2(Class<?> type, Object factory) {
        this.type = type;
        this.factory = factory;
    }
}
