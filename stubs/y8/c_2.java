// Stands in for a library options class that app.chat.ViewHelper.newDefaultOptions builds under the
// machine-made name y8.c_2 and that no served library could be matched to; only its constructor is
// used.
package y8;

public class c_2 {
    public c_2(boolean enabled) {
    }
}
