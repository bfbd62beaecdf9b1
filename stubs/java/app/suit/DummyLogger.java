// Stand-in for the app-protection runtime's logger (not served, part of the protected build): it
// writes to the Android log.
package app.suit;

import android.util.Log;

public final class DummyLogger {
    private DummyLogger() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
