// The interface the data-binding compiler generates for the application (no such compiler runs in
// this build): it would hold the binding adapters' instances; the app declares none.
package androidx.databinding;

public interface DataBindingComponent {
}
