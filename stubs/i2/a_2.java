// Stands in for an unidentified library class (i2.a_2) that app.content.ContentParser.c() registers
// by its class only.
package i2;

public final class a_2 {
}
