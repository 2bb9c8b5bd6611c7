package androidx.databinding;

/**
 * The data-binding compiler's per-app component of instance binding adapters. The app's layouts
 * use static adapters only, so it has no members.
 */
public interface DataBindingComponent {
}
