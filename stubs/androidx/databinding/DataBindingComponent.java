// Generated class: the data-binding processor writes this interface into each app; no processor runs
// here and the app declares no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
