package androidx.databinding;

/**
 * The component that generated bindings receive; the app declares no binding adapters with
 * instance methods, so it holds nothing.
 */
public interface DataBindingComponent {
}
