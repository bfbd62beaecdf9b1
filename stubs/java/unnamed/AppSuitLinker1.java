// Stand-in for the app-protection runtime's call linker (not served, part of the protected build).
// The real one dispatches a call by its id to hidden code; this one runs nothing and answers null
// for every id. Only the ids that the built code names are here.
package unnamed;

public final class AppSuitLinker1 {
    public static final int KSMQNUTWOQWUSUJHVDTSFNIVOIYOOPTV = 1;
    public static final int PUPSFKWWWEPMQCLIQPLDONDGVBMRMMZY = 2;
    public static final int SHGBJFMAVCJOUPUESRWLMPXPNCNLEQSX = 3;
    public static final int IFLPWDPLOKXJCWYYOLLDCUJMDLJMPDIB = 4;
    public static final int UDIRLTBGIDPBSOFMHMQLWRPUUGZRJFNP = 5;

    private AppSuitLinker1() {
    }

    public static Object djsflxlftm1(Object target, int id, Object[] args) {
        return null;
    }
}
