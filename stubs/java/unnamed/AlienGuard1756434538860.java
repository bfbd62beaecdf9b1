// Stand-in for the app-protection runtime's string guard (not served, part of the protected
// build). The real one decodes the app's hidden strings; this one decodes nothing: every call
// answers "0". Only the overloads that the built code calls are here.
package unnamed;

public final class AlienGuard1756434538860 {
    private static final String NOTHING_DECODED = "0";

    private AlienGuard1756434538860() {
    }

    public static String method_name_2(int a, int b, byte[] c, boolean d) {
        return NOTHING_DECODED;
    }

    public static String method_name_2(int a, byte[] b, int c, boolean d) {
        return NOTHING_DECODED;
    }

    public static String method_name_2(byte[] a, int b, int c, boolean d) {
        return NOTHING_DECODED;
    }

    public static String method_name_3(int a, byte[] b, int c, int d, boolean e) {
        return NOTHING_DECODED;
    }

    public static String method_name_3(int a, int b, byte[] c, int d, boolean e) {
        return NOTHING_DECODED;
    }

    public static String method_name_3(byte[] a, int b, int c, int d, boolean e) {
        return NOTHING_DECODED;
    }

    public static String method_name_4(int a, int b, int c, byte[] d, int e, boolean f) {
        return NOTHING_DECODED;
    }

    public static String method_name_4(int a, int b, byte[] c, int d, int e, boolean f) {
        return NOTHING_DECODED;
    }

    public static String method_name_4(byte[] a, int b, int c, int d, int e, boolean f) {
        return NOTHING_DECODED;
    }
}
