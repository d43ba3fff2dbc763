// Stand-in for androidx.databinding.DataBindingComponent (data binding's runtime, not served): the component that generated bindings take binding adapters from.
package androidx.databinding;

public interface DataBindingComponent {
}
