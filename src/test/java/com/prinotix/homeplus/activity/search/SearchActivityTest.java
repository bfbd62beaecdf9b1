package com.prinotix.homeplus.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Await.await;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.prinotix.homeplus.R;
import com.prinotix.homeplus.activity.common.WebViewActivity;
import com.prinotix.homeplus.activity.main.MainActivity;
import com.prinotix.homeplus.custom.zxing.CustomZxingActivity;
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
import java.util.ArrayList;
import java.util.List;

import standin.shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SearchActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        System.setProperty("homeplus.shop.url", server.url());
        EncPrefs.INSTANCE.init(RuntimeEnvironment.getApplication());
        EncPrefs.INSTANCE.put("user_token", "token-gangseo");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** The app's start: the home screen, then its search button. */
    static SearchActivity start() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView homeList = home.findViewById(R.id.rv_list);
        await(() -> homeList.getChildCount() > 0);
        home.findViewById(R.id.ib_main_search).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        await(() -> texts(search.getWindow().getDecorView()).contains("우유"));
        idle();
        return search;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The texts shown on the screen, one a line. */
    static String texts(View view) {
        if (!view.isShown()) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** The shown text view that reads [text]. */
    static TextView shown(View view, String text) {
        ArrayList<View> all = new ArrayList<>();
        view.findViewsWithText(all, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : all) {
            if (v.isShown() && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        }
        throw new AssertionError("not shown: " + text + " in\n" + texts(view));
    }

    private static String opened(SearchActivity search) {
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertNotNull(intent);
        return intent.getComponent().getClassName() + " " + intent.getStringExtra("url");
    }

    @Test
    public void typingShowsSuggestionsWithTheTypedPartInColour() throws Exception {
        SearchActivity search = start();
        search.binding.etSearch.setText("목장");
        RecyclerView suggestions = search.binding.rcSuggestSearch;
        await(() -> suggestions.isShown() && suggestions.getChildCount() == 6);
        String shown = texts(suggestions);
        assertTrue(shown, shown.startsWith("목장 우유\n검색어\n목장 우유 1팩\n상품\n목장 우유 2팩\n상품\n"));
        Spanned name = (Spanned) shown(suggestions, "목장 우유 2팩").getText();
        ForegroundColorSpan[] colour = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        assertEquals(1, colour.length);
        assertEquals(0, name.getSpanStart(colour[0]));
        assertEquals(2, name.getSpanEnd(colour[0]));

        search.binding.etSearch.setText("");
        await(() -> !suggestions.isShown());
    }

    @Test
    public void popularKeywordsAndTagsShowBeforeSearchingAndReportTheirTap() throws Exception {
        SearchActivity search = start();
        String screen = texts(search.getWindow().getDecorView());
        assertTrue(screen, screen.contains("인기 검색어\n1\n우유\n2\n두부\n3\n맥주\n4\n계란\n5\n목장 우유\n"));
        assertTrue(screen, screen.contains("인기 태그\n#\n캠핑\n#\n간식\n#\n제철과일\n"));

        ((View) shown(search.getWindow().getDecorView(), "두부").getParent()).performClick();
        assertEquals(2, EncPrefs.INSTANCE.raw("search_type"));
        assertEquals("두부", EncPrefs.INSTANCE.raw("search_keyword"));
        List<String> ga = FirebaseAnalytics.getInstance(search).events;
        assertTrue(ga.toString(), ga.stream().anyMatch(e -> e.contains("best_search_term") && e.contains("click_value=두부")));

        ((View) shown(search.getWindow().getDecorView(), "간식").getParent()).performClick();
        assertEquals(4, EncPrefs.INSTANCE.raw("search_type"));
        assertEquals("#간식", EncPrefs.INSTANCE.raw("search_keyword"));
    }

    @Test
    public void hotAndRecentKeywordsAreListedAndSearchedOnTap() throws Exception {
        SearchActivity search = start();
        String screen = texts(search.getWindow().getDecorView());
        assertTrue(screen, screen.contains("급상승 검색어\n#우유\n#맥주\n"));
        assertFalse(screen, screen.contains("최근 검색어"));

        shown(search.getWindow().getDecorView(), "#맥주").performClick();
        assertEquals("맥주", EncPrefs.INSTANCE.raw("search_keyword"));
        search.binding.etSearch.setText("두부");
        search.binding.bSearchResult.performClick();

        search = start();
        screen = texts(search.getWindow().getDecorView());
        String today = new java.text.SimpleDateFormat("MM.dd", java.util.Locale.KOREA).format(new java.util.Date());
        assertTrue(screen, screen.contains("최근 검색어\n두부\n" + today + "\n맥주\n" + today + "\n"));
        ((View) shown(search.getWindow().getDecorView(), "맥주").getParent()).performClick();
        assertEquals("맥주", EncPrefs.INSTANCE.raw("search_keyword"));
    }

    @Test
    public void popularItemsShowTheFirstLargeAndOpenTheItemPage() throws Exception {
        SearchActivity search = start();
        RecyclerView items = search.findViewById(R.id.rv_popular_item);
        await(() -> items.getChildCount() == 6);
        idle();
        assertEquals("서울 우유 1200ml\n2,200\n", texts(items.getChildAt(5)));
        View first = items.getChildAt(0);
        assertEquals("서울 우유 2700ml\n3,700\n", texts(first));
        assertEquals(2 * items.getChildAt(1).getWidth(), first.getWidth(), 2 * 10 * 3);
        assertEquals(first.getWidth(), first.getHeight(), 10 * 3);

        first.performClick();
        assertEquals(WebViewActivity.class.getName() + " " + server.url() + "/m/item?itemNo=M027&storeType=HYPER&optNo=", opened(search));
    }

    @Test
    public void adBannersOfTheUsersStoreShowAndOpenTheirLink() throws Exception {
        SearchActivity search = start();
        RecyclerView banners = search.findViewById(R.id.rv_ad_banner);
        await(() -> banners.getChildCount() == 2);
        banners.getChildAt(1).performClick();
        assertEquals(WebViewActivity.class.getName() + " " + server.url() + "/m/event/search-ad-2", opened(search));
    }

    @Test
    public void barcodeButtonOpensTheScanner() throws Exception {
        SearchActivity search = start();
        search.binding.bSearchBarcode.performClick();
        Intent scan = shadowOf(search).getNextStartedActivity();
        assertEquals(CustomZxingActivity.class.getName(), scan.getComponent().getClassName());
        CustomZxingActivity scanner = Robolectric.buildActivity(CustomZxingActivity.class, scan).setup().get();
        assertTrue(scanner.findViewById(R.id.zxing_barcode_scanner).isShown());
    }
}
