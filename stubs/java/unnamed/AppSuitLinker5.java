// Stand-in for the app-protection runtime's call linker (not served, part of the protected build)
// that the barcode scanner's lifecycle goes through. The real one dispatches a call by its id to
// hidden code; this one runs nothing and answers null for every id.
package unnamed;

public final class AppSuitLinker5 {
    public static final int MFRYNGCWCJPLOYJXWYFGPTIGLZTXSNLZ = 1;
    public static final int AAZUBGHMFUMFEOAVNFNAQADMOUUAKJLR = 2;
    public static final int UTAQSFCNEFDSGJPCCWEMESLLGOLZRLHX = 3;
    public static final int NZOIGTBDLAYNPAMNTUMWPRHWPBWPFUJC = 4;
    public static final int ZNMWGTLVWXYIBXOOCTIKLKRIGHPZUFEK = 5;
    public static final int HLPQZKXSVKXZUQOYXCGXMPQXREHTYPNM = 6;

    private AppSuitLinker5() {
    }

    public static Object djsflxlftm1(Object target, int id, Object[] args) {
        return null;
    }
}
