// Stands in for a library interface that app.chat.ViewHelper implements under the machine-made name
// l3.g_2 and that no served library could be matched to; a() is its one member, which ViewHelper
// leaves empty.
package l3;

public interface g_2 {
    void a();
}
