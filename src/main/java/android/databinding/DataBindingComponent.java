package android.databinding;

/**
 * Written by hand in place of the interface that the data binding compiler makes. The app's binding
 * adapters are static, so it has no members.
 */
public interface DataBindingComponent {
}
