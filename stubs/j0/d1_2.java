// Stands in for a library interface under a machine-made name that no served library could be
// matched to: app/util/Utils implements its two methods as empty ones.
package j0;

public interface d1_2 {
    void c();

    void h();
}
