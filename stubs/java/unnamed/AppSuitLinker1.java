// Stand-in for the app-protection runtime's call linker (not served, part of the protected build).
// The real one resolves hidden calls by number; this one resolves none and answers null (the
// bindings' inflate and bind then use no data-binding component). Only the names that the built
// code uses are here.
package unnamed;

public final class AppSuitLinker1 {
    public static final int UDIRLTBGIDPBSOFMHMQLWRPUUGZRJFNP = 0;

    private AppSuitLinker1() {
    }

    public static Object djsflxlftm1(Object target, int call, Object[] args) {
        return null;
    }
}
