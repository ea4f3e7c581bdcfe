// Stands in for an unidentified library factory (j2.b_2) that app.content.ContentParser.c() builds
// around its owner.
package j2;

public final class b_2 {
    public final Object owner;

    public b_2(Object owner) {
        this.owner = owner;
    }
}
