// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime is not served
// here): only what the app's generated-style mapper and bindings use.
package androidx.databinding;

/** Holds binding adapters; the app declares none. */
public interface DataBindingComponent {
}
