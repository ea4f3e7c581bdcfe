// Stands in for androidx.databinding.DataBindingComponent (the data-binding runtime, not served):
// what generated bindings are handed; the app passes none.
package androidx.databinding;

public interface DataBindingComponent {
}
