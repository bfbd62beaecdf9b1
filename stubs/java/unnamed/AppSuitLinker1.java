// Stand-in for the app-protection runtime's call linker (not served, part of the protected build).
// The bindings ask it for their default DataBindingComponent; there is none: it answers null.
package unnamed;

public final class AppSuitLinker1 {
    public static final int UDIRLTBGIDPBSOFMHMQLWRPUUGZRJFNP = 0;

    private AppSuitLinker1() {
    }

    public static Object djsflxlftm1(Object receiver, int linkId, Object[] args) {
        return null;
    }
}
