// Stand-in for the app-protection runtime's call linker (not served, part of the protected build).
// The real one dispatches a call by its id to hidden code: the bindings ask it for their default
// DataBindingComponent, the barcode scanner for its title, view ids and checks. This one runs
// nothing and answers null for every id.
package unnamed;

public final class AppSuitLinker1 {
    public static final int UDIRLTBGIDPBSOFMHMQLWRPUUGZRJFNP = 0;
    public static final int KSMQNUTWOQWUSUJHVDTSFNIVOIYOOPTV = 1;
    public static final int PUPSFKWWWEPMQCLIQPLDONDGVBMRMMZY = 2;
    public static final int SHGBJFMAVCJOUPUESRWLMPXPNCNLEQSX = 3;
    public static final int IFLPWDPLOKXJCWYYOLLDCUJMDLJMPDIB = 4;

    private AppSuitLinker1() {
    }

    public static Object djsflxlftm1(Object receiver, int linkId, Object[] args) {
        return null;
    }
}
