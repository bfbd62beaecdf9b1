/*
 * Robolectric tests that launch MainActivity against a ShopServer. Each test publishes the
 * server's URL as a system property before any activity starts. The tests then read the screen
 * back as newline-joined text by walking the view tree. Login state comes from a user token
 * written into EncPrefs before the next start(), which always builds a fresh activity and waits
 * for the home list. The tests cover the sections each login shows, the pages taps open through
 * WebViewActivity intents, the analytics events those taps record, and the one-time move of Hawk
 * values into EncPrefs. start, texts and has are public static so other test classes share them.
 */
package com.prinotix.homeplus.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Await.await;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.orhanobut.hawk.Hawk;
import com.prinotix.homeplus.R;
import com.prinotix.homeplus.activity.common.WebViewActivity;
import com.prinotix.homeplus.utils.preference.EncPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.shop.ShopServer;

/**
 * A 2000dp tall screen gives the home list room to lay out many rows, so sections further down
 * exist as child views without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MainActivityTest {

    /**
     * The application context used to initialise EncPrefs before a token is written.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, and the property is set before any start() so the app
        // reads this server's URL when it loads.
        server = new ShopServer();
        System.setProperty("homeplus.shop.url", server.url());
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Starts the app and waits until its home screen shows rows. */
    public static MainActivity start() throws InterruptedException {
        // setup() takes the activity through create, start, resume and visible, but the home data
        // arrives later, hence the wait below.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_list);
        // Loading is asynchronous, so this blocks until the list has bound at least one row.
        await(() -> list.getChildCount() > 0);
        // Runs another 100ms of main-looper time so layout and follow-up work posted after the
        // first rows have run before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return home;
    }

    private void login(String token) {
        // EncPrefs must be initialised before put; the token only takes effect on the next
        // start(), which reads it while loading the home.
        EncPrefs.INSTANCE.init(app);
        EncPrefs.INSTANCE.put("user_token", token);
    }

    /** The texts shown on the screen, one a line. */
    public static String texts(View view) {
        // Hidden views add nothing, so gone sections never appear in the text; a group holding
        // TextViews "a" and "b" yields "a\nb\n", in child order.
        if (!view.isShown()) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder texts = new StringBuilder();
        // The instanceof test in the loop condition makes a non-TextView leaf such as an ImageView
        // add an empty string instead of failing the cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    private static int banners(View view, String label) {
        // Counts every view whose content description equals label, including the root and views
        // that are not shown; String.valueOf turns a missing description into "null", so such
        // views do not match.
        int count = label.equals(String.valueOf(view.getContentDescription())) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += banners(((ViewGroup) view).getChildAt(i), label);
        }
        return count;
    }

    private View banner(MainActivity home, String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Searches the whole window by content description and returns the first match; if nothing
        // matches, get(0) throws and the test fails.
        home.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    private String opened(MainActivity home) {
        // getNextStartedActivity removes the intent it returns, so each call sees only activities
        // started since the previous one.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    /** Whether one of the events holds all the parts. */
    public static boolean has(java.util.List<String> events, String... parts) {
        // True when at least one event string contains every part; for example the parts
        // "select_promotion" and "creative_slot=2" must both occur in the same event.
        return events.stream().anyMatch(e -> java.util.Arrays.stream(parts).allMatch(e::contains));
    }

    @Test
    public void homeShowsTheServersSections() throws Exception {
        View screen = start().getWindow().getDecorView();
        // The screen text is the failure message, so a wrong header prints everything that was
        // shown; logged out, the two header rows both read as the login prompt.
        assertTrue(texts(screen), texts(screen).startsWith("로그인해 주세요>\n로그인해 주세요>\n"));
        // Each pair is a banner label and its expected count; labels carry a position prefix from
        // 1 to 4, so "홈테마 상단배너" must match three of the four prefixed descriptions.
        for (String[] banner : new String[][]{{"퀵메뉴 하단배너", "2"}, {"홈테마 상단배너", "3"}, {"사자고하단 배너", "1"}}) {
            int shown = 0;
            for (int i = 1; i <= 4; i++) shown += banners(screen, i + "번째 " + banner[0]);
            assertEquals(banner[0], Integer.parseInt(banner[1]), shown);
        }
        RecyclerView cards = screen.findViewById(R.id.rv_card_promotion);
        assertEquals(2, cards.getChildCount());
        // The first card shows three text lines, while the second shows only its background image
        // and no text at all.
        assertTrue(texts(cards.getChildAt(0)).equals("제휴카드 청구할인\n최대 10% 할인\n5만원 이상 결제 시\n"));
        assertTrue(cards.getChildAt(1).findViewById(R.id.iv_item_card_promotion_bg).isShown());
        assertEquals("", texts(cards.getChildAt(1)).trim());
        assertTrue(screen.findViewById(R.id.common_empty_line).isShown());

        // A token the server knows but without a delivery address makes the header ask for an
        // address instead of a login.
        login("token-new");
        screen = start().getWindow().getDecorView();
        assertTrue(texts(screen), texts(screen).startsWith(" 배송지 설정>\n 배송지 설정>\n"));

        login("token-gangseo");
        screen = start().getWindow().getDecorView();
        // This token's store offers both the mart and the express delivery, so two header blocks
        // show.
        assertTrue(texts(screen), texts(screen).startsWith("강서점 \n지금 주문하면 오늘 18시 도착\n익스프레스 등촌점 \n1시간 내 즉시배송\n"));

        login("token-yeouido");
        screen = start().getWindow().getDecorView();
        assertTrue(texts(screen), texts(screen).startsWith("영등포점 \n매장 픽업 오늘 20시부터\n"));
        // This token's store has no express option, so the express title stays hidden.
        assertFalse(screen.findViewById(R.id.exp_store_title).isShown());

        // With the server closed the home cannot load, so the next launch shows only the
        // empty-state message.
        server.close();
        screen = start().getWindow().getDecorView();
        assertEquals("상품이 없습니다.\n", texts(screen));
    }

    @Test
    public void tapsOpenTheirLinksAndAreReported() throws Exception {
        MainActivity home = start();
        // When logged out the header tap opens the login page; the same tap opens the address page
        // once a token without an address is stored.
        home.findViewById(R.id.hyper_layout).performClick();
        assertEquals(server.url() + "/m/login", opened(home));

        login("token-new");
        home = start();
        home.findViewById(R.id.hyper_layout).performClick();
        assertEquals(server.url() + "/m/mypage/shipacc", opened(home));

        login("token-gangseo");
        home = start();
        banner(home, "2번째 홈테마 상단배너").performClick();
        assertEquals(server.url() + "/m/theme/2", opened(home));
        home.findViewById(R.id.hyper_store_banner_layout).performClick();
        assertEquals(server.url() + "/m/event/hyper-delivery", opened(home));
        RecyclerView cards = home.findViewById(R.id.rv_card_promotion);
        cards.getChildAt(1).findViewById(R.id.ll_item_card_promotion_layout).performClick();
        assertEquals(server.url() + "/m/event/card-2", opened(home));
        // The analytics instances keep their recorded events as string lists, which has()
        // searches.
        java.util.List<String> ga = FirebaseAnalytics.getInstance(home).events;
        assertTrue(ga.toString(), has(ga, "select_promotion", "promotion_name=테마배너", "creative_slot=2"));
        assertTrue(ga.toString(), has(ga, "select_promotion", "promotion_name=마트직송배너", "creative_slot=1"));
        java.util.List<String> mixpanel = MixpanelAPI.getInstance(home).events;
        assertTrue(mixpanel.toString(), has(mixpanel, "click_banner", "\"banner_title\":\"제휴배너\",\"banner_position\":2"));

        home.findViewById(R.id.exp_layout).performClick();
        // getBoolean defaults to true here, so only a stored false passes, proving the tap wrote
        // the express choice.
        assertFalse(EncPrefs.INSTANCE.getMgr().getPrefs().getBoolean("is_main_hyper", true));
        assertTrue(ga.toString(), has(ga, "delivery_time_check", "click_value=즉시배송"));
        assertTrue(mixpanel.toString(), has(mixpanel, "click_shipping_time", "\"ship_method\":\"TD_QUICK\",\"store_id\":\"2001\""));
    }

    @Test
    public void startMovesLegacyHawkValuesOnce() throws Exception {
        // Values written through Hawk before the first start() stand for data saved under the old
        // storage.
        Hawk.init(app).build();
        Hawk.put("user_token", "token-gangseo");
        Hawk.put("is_main_hyper", false);
        assertTrue(texts(start().getWindow().getDecorView()).startsWith("강서점 \n"));
        // The first launch copied both the token (the Gangseo header shows) and is_main_hyper into
        // EncPrefs.
        assertFalse(EncPrefs.INSTANCE.getMgr().getPrefs().getBoolean("is_main_hyper", true));

        // Changing the Hawk values after the first move has no effect: is_main_hyper stays false
        // and search_keyword is never copied, so the move runs only once.
        Hawk.put("is_main_hyper", true);
        Hawk.put("search_keyword", "우유");
        start();
        assertFalse(EncPrefs.INSTANCE.getMgr().getPrefs().getBoolean("is_main_hyper", true));
        assertFalse(EncPrefs.INSTANCE.contains("search_keyword"));
    }
}
