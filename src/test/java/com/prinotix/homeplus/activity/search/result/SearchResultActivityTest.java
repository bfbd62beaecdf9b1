package com.prinotix.homeplus.activity.search.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Await.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinotix.homeplus.R;
import com.prinotix.homeplus.activity.main.MainActivityTest;
import com.prinotix.homeplus.utils.preference.EncPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SearchResultActivityTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        System.setProperty("homeplus.shop.url", server.url());
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * The app starts (home screen), then does what the search screen does for a hit: it stores the
     * first page of the search (or barcode) and the search values, and opens the result screen.
     */
    private SearchResultActivity search(String token, String keyword, String barcode, boolean mainHyper) throws Exception {
        EncPrefs.INSTANCE.init(RuntimeEnvironment.getApplication());
        if (token != null) EncPrefs.INSTANCE.put("user_token", token);
        MainActivityTest.start();
        String query = barcode == null
                ? "/api/search/items?device=ANDROID&page=1&perPage=20&sort=RANK&originalSearchYn=N&inputKeyword=" + enc(keyword) + "&searchKeyword=" + enc(keyword)
                + (mainHyper ? "&delivery=HYPER_DRCT" : "")
                : "/api/search/barcode?device=ANDROID&page=1&perPage=20&sort=RANK&barcode=" + barcode;
        JsonObject first;
        try (InputStream in = new URL(server.url() + query).openStream()) {
            first = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        EncPrefs.INSTANCE.put("search_result_extra", first.toString());
        if (barcode == null) {
            EncPrefs.INSTANCE.put("search_keyword", keyword);
            EncPrefs.INSTANCE.put("search_delivery_code", "TD_DS");
            EncPrefs.INSTANCE.put("search_original_search_yn", "N");
        } else {
            EncPrefs.INSTANCE.put("search_barcode_str", barcode);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("isMainHyper", mainHyper);
        SearchResultActivity screen = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    private static RecyclerView list(SearchResultActivity screen) {
        return screen.findViewById(R.id.rc_search_result);
    }

    /** The names of the result rows on the screen, one a line. */
    private static String shown(SearchResultActivity screen) {
        StringBuilder names = new StringBuilder();
        RecyclerView list = list(screen);
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && list.getChildAt(i).findViewById(R.id.cl_cart) != null && list.getChildAt(i).findViewById(R.id.tv_order_cnt) == null) {
                names.append(((TextView) title).getText()).append('\n');
            }
        }
        return names.toString();
    }

    @Test
    public void firstPageShowsWhatTheSearchScreenStored() throws Exception {
        SearchResultActivity screen = search(null, "두부", null, false);
        String texts = MainActivityTest.texts(screen.getWindow().getDecorView());
        System.out.println(texts);
        assertEquals("국산콩 두부 300g\n", shown(screen));
    }
}
