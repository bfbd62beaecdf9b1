/*
 * Renders the app's home screen once for inspection and asserts nothing. It points the app at a
 * local ShopServer, seeds the encrypted preferences with the user token and mall choice, starts
 * MainActivity, and waits until the number of loaded images stops changing. It then draws the
 * decor view into a PNG and prints what is shown. images and shows both walk the view tree
 * recursively: the first counts ImageViews that hold a drawable, the second lists visible texts
 * and images in tree order.
 */
package com.prinotix.homeplus.activity.main;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinotix.homeplus.utils.preference.EncPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import standin.shop.ShopServer;

/**
 * Runs the app here (README): Robolectric starts MainActivity against the shop stand-in, as the
 * user of -Dhomeplus.user (a token of shop.json; none: logged out), saves the home screen to
 * target/home.png and prints what it shows (-Dhomeplus.express=true: its express form).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h3600dp-xhdpi")
public class HomeScreenRun {

    @Test
    public void run() throws Exception {
        try (ShopServer server = new ShopServer()) {
            System.setProperty("homeplus.shop.url", server.url());
            // The default token applies when the property is absent. Only an explicit empty value
            // skips storing a token, which runs the home logged out.
            String token = System.getProperty("homeplus.user", "token-gangseo");
            if (!token.isEmpty()) {
                EncPrefs.INSTANCE.init(RuntimeEnvironment.getApplication());
                EncPrefs.INSTANCE.put("user_token", token);
            }
            // init runs again here so the mall flag is stored even when the token branch was
            // skipped. With homeplus.express set to true, is_main_hyper is stored as false.
            EncPrefs.INSTANCE.init(RuntimeEnvironment.getApplication());
            EncPrefs.INSTANCE.put("is_main_hyper", !Boolean.getBoolean("homeplus.express"));
            View screen = MainActivityTest.start().getWindow().getDecorView();
            // the images come in on Glide's threads: wait until no more arrive
            for (int loaded = -1, stable = 0; stable < 50; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
                int now = images(screen);
                // A poll is stable only when the count equals the previous one, and any change
                // resets the streak. Starting loaded at -1 keeps the first poll from counting, so
                // the loop ends after 50 unchanged polls, at least 500 ms of real sleep.
                stable = now == loaded ? stable + 1 : 0;
                loaded = now;
            }
            // The bitmap takes the decor view's laid-out size. At xhdpi (2 px per dp), the 360dp
            // width gives 720 px.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            // the justified item names lay out their text on their first draw and show it from the next
            screen.draw(new Canvas(bitmap));
            // Idling between the two draws lets whatever the first draw posted run before the
            // second draw paints over the same bitmap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            screen.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/home.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Home screen (saved to target/home.png):\n" + shows(screen));
        }
    }

    private static int images(View view) {
        // A view counts only when it is an ImageView with a drawable set, and groups add up their
        // children, so the total rises as each image arrives.
        int count = view instanceof ImageView && ((ImageView) view).getDrawable() != null ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += images(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    private static String shows(View view) {
        // Hidden views add nothing, and a TextView or an ImageView with a drawable ends the walk
        // at itself. Blank texts are skipped, and an image appends its content description when it
        // has one.
        if (!view.isShown()) return "";
        if (view instanceof TextView) return ((TextView) view).getText().toString().trim().isEmpty() ? "" : "  " + ((TextView) view).getText() + "\n";
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return "  [image" + (view.getContentDescription() == null ? "" : ": " + view.getContentDescription()) + "]\n";
        }
        StringBuilder shows = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shows.append(shows(((ViewGroup) view).getChildAt(i)));
        }
        return shows.toString();
    }
}
