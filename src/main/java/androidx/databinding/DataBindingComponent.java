package androidx.databinding;

/**
 * The binding adapters' component (a Gradle build generates this interface); the app's bindings
 * use no instance adapters, so it has no members.
 */
public interface DataBindingComponent {
}
