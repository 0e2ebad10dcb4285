package android.databinding;

/**
 * Holder of instance binding adapters. Every @BindingAdapter of this app is static, so nothing is
 * declared here; the binding classes only pass it around as a type.
 */
public interface DataBindingComponent {
}
