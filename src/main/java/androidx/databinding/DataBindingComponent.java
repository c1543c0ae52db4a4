package androidx.databinding;

/**
 * Holder of the instance binding adapters a layout needs. Every binding adapter of the app is static
 * (top-level Kotlin functions and @JvmStatic members), so it declares none.
 */
public interface DataBindingComponent {
}
