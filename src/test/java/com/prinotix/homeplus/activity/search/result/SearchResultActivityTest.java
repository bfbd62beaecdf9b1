/*
 * Robolectric tests that run SearchResultActivity against a local ShopServer and check what the
 * screen shows and what it asks the server for. Each test gets a fresh server from setUp, and its
 * URL goes into the "homeplus.shop.url" system property. The search helper then fetches a first
 * page, stores it in EncPrefs the way the search screen would, and launches the activity. Tests
 * click views and call idle() to let the app's work settle. They then compare header texts, row
 * names, adapter counts, the server's recorded requests (through lastSearch) and the recorded
 * analytics events.
 */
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

/**
 * The 2000dp-tall screen lets the RecyclerView lay out many rows at once. This matters because
 * shown() and row() only see rows that are laid out as children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SearchResultActivityTest {
    /**
     * A new server is made before each test and closed after it. Its searches list keeps every
     * request path in arrival order, and lastSearch reads the newest of these.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        // The property is set before any screen starts. Tests expect opened links to begin with
        // this same base, e.g. server.url() + "/m/login".
        System.setProperty("homeplus.shop.url", server.url());
    }

    @After
    public void tearDown() {
        // Closing here frees the server even when a test fails.
        server.close();
    }

    /**
     * The app starts (home screen), then does what the search screen does for a hit: it stores the
     * first page of the search (or barcode) and the search values, and opens the result screen.
     */
    private SearchResultActivity search(String token, String keyword, String barcode, boolean mainHyper) throws Exception {
        // The prefs are initialized before any put below, and again on each call, so one test can
        // open several screens in a row.
        EncPrefs.INSTANCE.init(RuntimeEnvironment.getApplication());
        // A null token writes nothing, so a token stored by an earlier search in the same test
        // stays set. That is why the cart test removes "user_token" by hand.
        if (token != null) EncPrefs.INSTANCE.put("user_token", token);
        MainActivityTest.start();
        // A keyword search sends the keyword percent-encoded twice, as inputKeyword and
        // searchKeyword, and adds delivery=HYPER_DRCT only for the main-store form. A barcode
        // search sends the barcode as is, and the flag changes nothing in its query.
        String query = barcode == null
                ? "/api/search/items?device=ANDROID&page=1&perPage=20&sort=RANK&originalSearchYn=N&inputKeyword=" + enc(keyword) + "&searchKeyword=" + enc(keyword)
                + (mainHyper ? "&delivery=HYPER_DRCT" : "")
                : "/api/search/barcode?device=ANDROID&page=1&perPage=20&sort=RANK&barcode=" + barcode;
        JsonObject first;
        // The whole body is read and parsed as one JSON object; a body that is not a JSON object
        // throws here.
        try (InputStream in = new URL(server.url() + query).openStream()) {
            first = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // The first page is stored as a JSON string, so the screen can show it without making that
        // request again.
        EncPrefs.INSTANCE.put("search_result_extra", first.toString());
        // Keyword searches also store the keyword, the delivery code "TD_DS" and originalSearchYn
        // "N"; barcode searches store only the barcode.
        if (barcode == null) {
            EncPrefs.INSTANCE.put("search_keyword", keyword);
            EncPrefs.INSTANCE.put("search_delivery_code", "TD_DS");
            EncPrefs.INSTANCE.put("search_original_search_yn", "N");
        } else {
            EncPrefs.INSTANCE.put("search_barcode_str", barcode);
        }
        // The isMainHyper extra carries the same flag that chose the query above, so the stored
        // page and the screen's later requests agree.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("isMainHyper", mainHyper);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist before idle() runs.
        SearchResultActivity screen = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    /**
     * Form encoding as UTF-8, so a space becomes '+'.
     */
    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /**
     * Thirty rounds each advance the main looper by 20ms of fake time and sleep 10ms of real time.
     * The sleeps give background requests time to post their results, which the next round then
     * runs. That adds up to about 600ms on the looper clock.
     */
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
            // A result row has both a title and a cart button. Rows with an order count (the
            // purchased-items strip), the header and rows without a title are skipped.
            if (title != null && list.getChildAt(i).findViewById(R.id.cl_cart) != null && list.getChildAt(i).findViewById(R.id.tv_order_cnt) == null) {
                names.append(((TextView) title).getText()).append('\n');
            }
        }
        return names.toString();
    }

    /** The view with this text on the screen. */
    private static View withText(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Fails with the sought text as its message when no view matches. Otherwise the first
        // match in tree order is returned.
        assertFalse(text, found.isEmpty());
        return found.get(0);
    }

    private static View header(SearchResultActivity screen) {
        // Child 0 is the header only while adapter position 0 is laid out, so tests scroll back to
        // the top before reading it.
        return list(screen).getChildAt(0);
    }

    private static String headerTexts(SearchResultActivity screen) {
        // Tests check these texts by prefix: filter tags first, then "검색결과 N개".
        return MainActivityTest.texts(header(screen));
    }

    /** Scrolls the list to its end, where the next page loads. */
    private static void scrollToEnd(SearchResultActivity screen) throws InterruptedException {
        RecyclerView list = list(screen);
        // Scrolling to the last adapter position is what triggers the next page; idle() then waits
        // for it to arrive.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    /** The last result or filter request the screen made. */
    private String lastSearch() {
        // Ad and recent-keyword requests are dropped. reduce keeps the newest of the rest, such as
        // "items?..." or "barcode?...", and "" comes back when there are none.
        return server.searches.stream().filter(q -> !q.startsWith("ads") && !q.startsWith("recent")).reduce((a, b) -> b).orElse("");
    }

    @Test
    public void firstPageShowsAndScrollingLoadsTheNextPages() throws Exception {
        SearchResultActivity screen = search(null, "우유", null, false);
        assertTrue(headerTexts(screen).startsWith("검색결과 50개"));
        assertTrue(shown(screen).startsWith("매일 우유 100ml\n남양 우유 200ml\n"));
        // The adapter holds the loaded results plus two extra items: 20 results give 22 here.
        assertEquals(22, list(screen).getAdapter().getItemCount());
        java.util.List<String> ga = com.google.firebase.analytics.FirebaseAnalytics.getInstance(screen).events;
        // Showing the first page must log a view_item_list event named 검색완료 that includes item
        // M001.
        assertTrue(ga.toString(), ga.stream().anyMatch(e -> e.startsWith("view_item_list") && e.contains("item_list_name=검색완료") && e.contains("M001")));

        scrollToEnd(screen);
        assertTrue(lastSearch(), lastSearch().contains("page=2"));
        // Page 2 adds 20 more results: 40 + 2 = 42.
        assertEquals(42, list(screen).getAdapter().getItemCount());
        scrollToEnd(screen);
        scrollToEnd(screen);
        // Two more scrolls load the last 10 of the 50 results, 50 + 2 = 52; later scrolls may not
        // send any request.
        assertEquals(52, list(screen).getAdapter().getItemCount());
        assertTrue(shown(screen).contains("목장 우유 5팩\n"));
        int asked = server.searches.size();
        scrollToEnd(screen);
        assertEquals(asked, server.searches.size());

        screen = search(null, "두부", null, false);
        asked = server.searches.size();
        scrollToEnd(screen);
        // One result plus two extra items is 3, and with every result already loaded the scroll
        // sends no request.
        assertEquals(3, list(screen).getAdapter().getItemCount());
        assertEquals(asked, server.searches.size());
    }

    @Test
    public void mainStoreSearchSplitsItsOwnDeliveryAndSellersParcels() throws Exception {
        SearchResultActivity screen = search(null, "우유", null, true);
        assertTrue(headerTexts(screen), headerTexts(screen).contains("매직배송"));
        RecyclerView list = list(screen);
        // The header, 40 own-delivery rows, one "more" row, 5 seller parcel rows and one trailing
        // item.
        assertEquals(1 + 40 + 1 + 5 + 1, list.getAdapter().getItemCount());
        // Position 46 brings the parcel rows and the "more" row at adapter position 41 (after the
        // header and the 40 rows) into the layout.
        list.scrollToPosition(46);
        idle();
        View more = list.findViewHolderForAdapterPosition(41).itemView;
        assertTrue(more.findViewById(R.id.search_more_btn).isShown());
        assertEquals("판매자택배\n", MainActivityTest.texts(more.findViewById(R.id.search_ds_title_txt)));
        assertTrue(shown(screen).contains("목장 우유 1팩\n"));

        // The "more" button reloads with mallType=TD, and the header then counts 45 results.
        more.findViewById(R.id.search_more_btn).performClick();
        idle();
        assertTrue(lastSearch(), lastSearch().contains("mallType=TD"));
        list.scrollToPosition(0);
        idle();
        assertTrue(headerTexts(screen), headerTexts(screen).startsWith("검색결과 45개"));
        scrollToEnd(screen);
        assertEquals(1 + 40 + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void eachSortReloadsInItsOrder() throws Exception {
        SearchResultActivity screen = search(null, "우유", null, false);
        String[][] sorts = {{"SALES_UP", "서울 우유 2700ml"}, {"REVIEW_UP", "서울 우유 300ml"}, {"PRICE_DOWN", "목장 우유 5팩"},
                {"PRICE_UP", "매일 우유 100ml\n남양 우유 200ml"}, {"RANK", "매일 우유 100ml\n남양 우유 200ml"}};
        // The spinner position for each sort, in the same order as sorts. The run ends on position
        // 0 (RANK) to show that going back to the default order also reloads.
        int[] index = {1, 2, 3, 4, 0};
        for (int i = 0; i < sorts.length; i++) {
            ((android.widget.Spinner) header(screen).findViewById(R.id.sp_item_sort2)).setSelection(index[i]);
            idle();
            assertTrue(lastSearch(), lastSearch().contains("sort=" + sorts[i][0]));
            assertTrue(sorts[i][0] + ": " + shown(screen), shown(screen).startsWith(sorts[i][1] + "\n"));
            // The header must show the sort's label from SORT_NAMES at the chosen position.
            assertTrue(headerTexts(screen), headerTexts(screen).contains(com.prinotix.homeplus.custom.adapter.StringSpinnerAdapter.Companion.getSORT_NAMES().get(index[i])));
        }
    }

    @Test
    public void listTypeSwitchesRowsAndKeepsTheItems() throws Exception {
        SearchResultActivity screen = search(null, "우유", null, false);
        String items = shown(screen);
        // The layout name is read from the first result row's tag to tell the two row types apart.
        assertEquals("layout/item_view_multiple_type_0", list(screen).getChildAt(1).getTag());
        header(screen).findViewById(R.id.ib_item_sort2).performClick();
        idle();
        // Toggling the list type swaps in a different adapter, not just different row views.
        assertTrue(list(screen).getAdapter() instanceof com.prinotix.homeplus.activity.search.result.adapter.SearchListRecommendAdapter);
        assertEquals("layout/item_view_base_type_0", list(screen).getChildAt(1).getTag());
        String rows = shown(screen);
        // The two layouts can fit different numbers of rows on screen. So only one name list has
        // to be a prefix of the other, and it must be longer than 40 characters so a near-empty
        // list can't pass.
        assertTrue(rows, rows.length() > 40 && (items.startsWith(rows) || rows.startsWith(items)));
        header(screen).findViewById(R.id.ib_item_sort2).performClick();
        idle();
        // Toggling back must show exactly the first names again.
        assertEquals(items, shown(screen));
    }

    /** Opens the filter panel and checks the option with this label. */
    private static void choose(SearchResultActivity screen, String option) throws InterruptedException {
        screen.findViewById(R.id.b_filter_research).performClick();
        idle();
        // The first view showing the label inside the filter panel is clicked. Labels shared by
        // two groups need the handling in the test below.
        withText(screen.findViewById(R.id.ll_filter_item), option).performClick();
        idle();
    }

    @Test
    public void filtersNarrowTheResultsAndShowAsTags() throws Exception {
        SearchResultActivity screen = search(null, "우유", null, false);
        choose(screen, "서울");
        choose(screen, "저지방");
        // Tags appear in the order they were chosen, before the count; both filters together leave
        // 8 results.
        assertTrue(headerTexts(screen), headerTexts(screen).startsWith("서울\n저지방\n검색결과 8개"));
        assertTrue(lastSearch(), lastSearch().contains("brand=서울") && lastSearch().contains("attribute=저지방"));

        // The first tag found in the tag strip is "서울"; removing it leaves only 저지방 with 23
        // results.
        header(screen).findViewById(R.id.rc_filter_research).findViewById(R.id.cl_tag).performClick();
        idle();
        assertTrue(headerTexts(screen), headerTexts(screen).startsWith("저지방\n검색결과 23개"));

        header(screen).findViewById(R.id.ib_refresh_filter).performClick();
        idle();
        assertTrue(headerTexts(screen), headerTexts(screen).startsWith("검색결과 50개"));
        // Refresh clears every filter, so the count goes back to 50 and the tag area hides.
        assertFalse(header(screen).findViewById(R.id.cl_filter_research).isShown());
    }

    @Test
    public void removingATagKeepsTheSameNamedOptionOfAnotherGroup() throws Exception {
        SearchResultActivity screen = search(null, "원두", null, false);
        choose(screen, "로스터리하우스");
        screen.findViewById(R.id.b_filter_research).performClick();
        idle();
        // The panel must be open with its 브랜드 group before the second match is picked.
        withText(screen.findViewById(R.id.ll_filter_item), "브랜드");
        java.util.ArrayList<View> options = new java.util.ArrayList<>();
        screen.findViewById(R.id.ll_filter_item).findViewsWithText(options, "로스터리하우스", View.FIND_VIEWS_WITH_TEXT);
        // Index 1 is the same label in the other group, so both groups now hold a choice named
        // 로스터리하우스.
        options.get(1).performClick();
        idle();
        assertTrue(headerTexts(screen), headerTexts(screen).startsWith("로스터리하우스\n로스터리하우스\n검색결과 1개"));

        header(screen).findViewById(R.id.rc_filter_research).findViewById(R.id.cl_tag).performClick();
        idle();
        // After the first tag is removed, the request keeps brand= and loses partner=. This shows
        // the tag removed only its own group's choice, even though the labels match.
        assertTrue(lastSearch(), lastSearch().contains("brand=로스터리하우스") && !lastSearch().contains("partner="));
        assertTrue(headerTexts(screen), headerTexts(screen).startsWith("로스터리하우스\n검색결과 2개"));
    }

    @Test
    public void relatedKeywordTapSearchesIt() throws Exception {
        SearchResultActivity screen = search(null, "우유", null, false);
        ((View) withText(screen.findViewById(R.id.rc_relation_list), "서울 우유").getParent()).performClick();
        idle();
        assertTrue(lastSearch(), lastSearch().contains("inputKeyword=서울 우유"));
        assertTrue(headerTexts(screen), headerTexts(screen).startsWith("검색결과 15개"));
        assertTrue(shown(screen).startsWith("서울 우유 300ml\n"));

        // Two pages of "우" are loaded before the tap. The new keyword must then start its own
        // paging at page 2, not continue from the old page count.
        screen = search(null, "우", null, false);
        scrollToEnd(screen);
        scrollToEnd(screen);
        ((View) withText(screen.findViewById(R.id.rc_relation_list), "우유").getParent()).performClick();
        idle();
        scrollToEnd(screen);
        assertTrue(lastSearch(), lastSearch().contains("page=2"));
        assertEquals(42, list(screen).getAdapter().getItemCount());
        scrollToEnd(screen);
        scrollToEnd(screen);
        list(screen).scrollToPosition(0);
        idle();
        assertTrue(headerTexts(screen), headerTexts(screen).startsWith("검색결과 50개"));
        java.util.List<JsonObject> rows = ((com.prinotix.homeplus.activity.search.result.adapter.ThumbNailRecommendAdapter) list(screen).getAdapter()).getItemList();
        // After all pages, 50 rows with 50 distinct itemNo values mean no old rows were kept and
        // no page was added twice.
        assertEquals(50, rows.stream().map(i -> i.get("itemNo").getAsString()).distinct().count());
        assertEquals(50, rows.size());

        screen = search(null, "우", null, true);
        ((View) withText(screen.findViewById(R.id.rc_relation_list), "우유").getParent()).performClick();
        idle();
        scrollToEnd(screen);
        // In the main-store form the next page of the new keyword keeps mallType=TD.
        assertTrue(lastSearch(), lastSearch().contains("page=2") && lastSearch().contains("mallType=TD"));
    }

    @Test
    public void aTagInTheMartFormFindsTheTaggedStoreItems() throws Exception {
        SearchResultActivity screen = search(null, "#캠핑", null, true);
        assertTrue(headerTexts(screen), headerTexts(screen).startsWith("검색결과 2개"));
        // The exact match means the tag search shows these two rows and nothing else.
        assertEquals("라거 맥주 500ml\n흑맥주 500ml\n", shown(screen));
    }

    @Test
    public void promotionBannerTapOpensItsLink() throws Exception {
        SearchResultActivity screen = search(null, "우유", null, false);
        assertTrue(screen.findViewById(R.id.cl_promotion).isShown());
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.vp_promotion);
        pager.getChildAt(0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The banner link is opened with the server's base URL plus "/m/event/milk".
        assertEquals(server.url() + "/m/event/milk", opened.getStringExtra("url"));
        java.util.List<String> ga = com.google.firebase.analytics.FirebaseAnalytics.getInstance(screen).events;
        assertTrue(ga.toString(), ga.stream().anyMatch(e -> e.startsWith("select_promotion") && e.contains("promotion_name=상단배너")));

        // A search whose result has no banners leaves the promotion area hidden.
        screen = search(null, "두부", null, false);
        assertFalse(screen.findViewById(R.id.cl_promotion).isShown());

        // a new list in the pager (another search's banners) replaces the page and its link
        screen = search(null, "우유", null, false);
        pager = screen.findViewById(R.id.vp_promotion);
        ((com.prinotix.homeplus.activity.search.result.adapter.SearchPromotionAdapter) pager.getAdapter()).addPromotionList(
                JsonParser.parseString("[{\"imgUrl\": \"/656x200/ffcc00.png\", \"title\": \"서울 우유\", \"linkUrl\": \"/event/seoul\"}]").getAsJsonArray(), true);
        idle();
        pager.getChildAt(0).performClick();
        // The relative link "/event/seoul" is opened as server.url() + "/m/event/seoul", the same
        // base plus "/m" seen above.
        assertEquals(server.url() + "/m/event/seoul", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
    }
    /** The result row of the item with this name. */
    private static View row(SearchResultActivity screen, String name) {
        RecyclerView list = list(screen);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            // Returns the first laid-out row whose title matches exactly. Rows off screen can't be
            // found, so callers scroll first.
            if (title != null && name.equals(title.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError(name + " not shown");
    }

    private static String dialogMessage() {
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Returns "" when no dialog was made or the latest one is closed, so tests can compare the
        // message directly.
        return dialog == null || !dialog.isShowing() ? "" : shadowOf(dialog).getMessage().toString();
    }

    private static void confirmDialog() throws InterruptedException {
        // Clicks the positive button of the latest dialog; callers must have a dialog showing.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void purchasedItemsShowForALoggedInUserAndGoToTheCart() throws Exception {
        SearchResultActivity screen = search("token-gangseo", "우유", null, false);
        // For a logged-in user, adapter position 3 holds the purchased-items strip, with two items
        // laid out.
        RecyclerView orders = list(screen).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.rv_list);
        assertEquals(2, orders.getChildCount());
        // Blank lines are collapsed so the strip item reads as count, name and price, one per
        // line.
        assertEquals("3회구매\n남양 우유 200ml\n1,200원\n", MainActivityTest.texts(orders.getChildAt(0)).replace("\n\n", "\n"));
        // The strip's items are left out by shown(), so the result rows still start with the usual
        // first three names.
        assertTrue(shown(screen).startsWith("매일 우유 100ml\n남양 우유 200ml\n서울 우유 300ml\n"));

        orders.getChildAt(1).findViewById(R.id.cl_cart).performClick();
        idle();
        assertEquals("장바구니에 담았습니다.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The cart count on the strip item shows 1 after one add.
        assertEquals("1", ((TextView) orders.getChildAt(1).findViewById(R.id.tv_cart_cnt)).getText().toString());
        row(screen, "서울 우유 300ml").findViewById(R.id.cl_cart).performClick();
        idle();
        assertEquals("1", ((TextView) row(screen, "서울 우유 300ml").findViewById(R.id.tv_cart_cnt)).getText().toString());

        screen = search("token-gangseo", "두부", null, false);
        assertEquals("국산콩 두부 300g\n", shown(screen));
        // For 두부 the strip sits at position 2 and still holds two items.
        assertEquals(2, ((RecyclerView) list(screen).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rv_list)).getChildCount());
    }

    @Test
    public void addToCartShowsTheCountOrTheServersAnswer() throws Exception {
        SearchResultActivity screen = search("token-gangseo", "우유", null, false);
        row(screen, "매일 우유 100ml").findViewById(R.id.cl_cart).performClick();
        idle();
        assertEquals("장바구니에 담았습니다.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) row(screen, "매일 우유 100ml").findViewById(R.id.tv_cart_cnt)).getText().toString());

        row(screen, "서울 우유 300ml").findViewById(R.id.cl_cart).performClick();
        idle();
        // The second add of the same item gets the server's refusal, which shows as a dialog
        // instead of a toast.
        row(screen, "서울 우유 300ml").findViewById(R.id.cl_cart).performClick();
        idle();
        assertEquals("재고가 부족합니다.", dialogMessage());

        screen = search(null, "우유", null, false);
        // The token is removed after the screen opens, because search(null, ...) leaves the
        // earlier token in place.
        EncPrefs.INSTANCE.getMgr().getPrefs().edit().remove("user_token").commit();
        row(screen, "매일 우유 100ml").findViewById(R.id.cl_cart).performClick();
        idle();
        // Without a token, the cart asks the user to log in; confirming opens the login page.
        assertEquals("회원만 이용 가능한 서비스 입니다.\n로그인하시겠습니까?", dialogMessage());
        confirmDialog();
        assertEquals(server.url() + "/m/login", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void theCartCountShowsOnTheRowsUnderTheMoreRow() throws Exception {
        SearchResultActivity screen = search("token-gangseo", "우유", null, true);
        // The rows under the "more" row are laid out only after scrolling down to them.
        list(screen).scrollToPosition(46);
        idle();
        row(screen, "목장 우유 1팩").findViewById(R.id.cl_cart).performClick();
        idle();
        assertEquals("1", ((TextView) row(screen, "목장 우유 1팩").findViewById(R.id.tv_cart_cnt)).getText().toString());
    }

    /** The item numbers that the results' view_item_list events reported since [since], in order. */
    private static java.util.List<String> reported(java.util.List<String> events, int since) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (String event : events.subList(since, events.size())) {
            // The pattern is compiled per event. The ids are the comma-separated run of capitals
            // and digits after "item_ids=".
            java.util.regex.Matcher list = java.util.regex.Pattern.compile("item_ids=([A-Z0-9,]+)").matcher(event);
            // Only search-result view_item_list events count; events before index since are
            // skipped.
            if (event.startsWith("view_item_list") && event.contains("item_list_name=검색완료") && list.find()) {
                ids.addAll(java.util.Arrays.asList(list.group(1).split(",")));
            }
        }
        return ids;
    }

    @Test
    public void viewItemListReportsTheRowsUnderTheMoreRowAndAfterTheStrip() throws Exception {
        java.util.List<String> ga = com.google.firebase.analytics.FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events;
        int since = ga.size();
        // the split in list rows: the parcel items under the "more" row are reported once each
        SearchResultActivity screen = search(null, "우유", null, true);
        // The list type is switched before scrolling, so the parcel rows are reported in the other
        // row layout.
        header(screen).findViewById(R.id.ib_item_sort2).performClick();
        idle();
        list(screen).scrollToPosition(46);
        idle();
        java.util.List<String> ids = reported(ga, since);
        // A list and its set having the same size means no item was reported twice.
        assertEquals(ids.toString(), ids.size(), new java.util.HashSet<>(ids).size());
        // The five seller parcel rows must each be reported.
        assertTrue(ids.toString(), ids.containsAll(java.util.List.of("D001", "D002", "D003", "D004", "D005")));

        // the strip is in: the rows that scroll in report their own items, the last shown one last
        screen = search("token-gangseo", "우유", null, false);
        since = ga.size();
        // Scrolling 1500px past the purchased-items strip brings new result rows into view.
        list(screen).scrollBy(0, 1500);
        idle();
        ids = reported(ga, since);
        String[] rows = shown(screen).split("\n");
        // The id is the last shown row name's digits divided by 100. For example, "서울 우유 2700ml"
        // keeps "2700", and 2700 / 100 = 27 gives "M027".
        int ml = Integer.parseInt(rows[rows.length - 1].replaceAll("\\D", "")) / 100;
        // The last reported id must be the last row on screen, so rows are reported in the order
        // they appear.
        assertEquals(ids.toString(), String.format("M%03d", ml), ids.get(ids.size() - 1));
        assertEquals(ids.toString(), ids.size(), new java.util.HashSet<>(ids).size());
    }

    @Test
    public void eventButtonChecksTheEventAndReloadsWhenItEnded() throws Exception {
        SearchResultActivity screen = search(null, "우유", null, false);
        // Rows without an event keep the event button hidden.
        assertFalse(row(screen, "서울 우유 300ml").findViewById(R.id.tv_event_show).isShown());
        row(screen, "남양 우유 200ml").findViewById(R.id.tv_event_show).performClick();
        idle();
        // A live event opens the item page with its itemNo and storeType=HYPER.
        assertEquals(server.url() + "/m/item?itemNo=M002&storeType=HYPER", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));

        row(screen, "매일 우유 100ml").findViewById(R.id.tv_event_show).performClick();
        idle();
        // An ended event shows a dialog instead of opening a page.
        assertEquals("행사가 종료되었습니다.", dialogMessage());
        int asked = server.searches.size();
        confirmDialog();
        // Confirming sends a new items request from page 1, which reloads the results.
        assertTrue(lastSearch(), server.searches.size() > asked && lastSearch().startsWith("items?") && lastSearch().contains("page=1"));
    }

    @Test
    public void adsShowAmongTheResultsOrTheirListGoes() throws Exception {
        SearchResultActivity screen;
        try (standin.moloco.AdServer ads = new standin.moloco.AdServer()) {
            // The property is cleared in finally, so it does not carry over to the 두부 search
            // below, even when an assert fails.
            System.setProperty("homeplus.moloco.url", ads.url());
            screen = search(null, "우유", null, false);
            String shown = MainActivityTest.texts(screen.findViewById(R.id.moloco_search_layout));
            assertTrue(shown, shown.startsWith("관련 광고 상품\n") && shown.contains("광고 우유 1L") && shown.contains("광고 바나나 우유"));
            assertTrue(MainActivityTest.texts(screen.findViewById(R.id.moloco_layout)).startsWith("지금 주목할 광고 상품\n"));
            // Counts only impressions whose itemNo starts with "A"; four must arrive.
            java.util.function.LongSupplier seen = () -> ads.impressions.stream().filter(e -> e.get("itemNo").startsWith("A")).count();
            await(() -> seen.getAsLong() == 4);

            RecyclerView list = screen.findViewById(R.id.moloco_search_layout).findViewById(R.id.rv_list);
            list.getChildAt(0).findViewById(R.id.cl_item).performClick();
            // The ad opens its item page with an empty storeType.
            assertEquals(server.url() + "/m/item?itemNo=A001&storeType=", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
            await(() -> ads.clicks.size() == 1);
            assertEquals("A001", ads.clicks.get(0).get("itemNo"));
            // The click must not add any impressions.
            assertEquals(4, seen.getAsLong());
        } finally {
            System.clearProperty("homeplus.moloco.url");
        }

        screen = search(null, "두부", null, false);
        // With no ads, the ad block is gone and the search-ad area shows no text.
        assertEquals(View.GONE, screen.findViewById(R.id.moloco_layout).getVisibility());
        assertEquals("", MainActivityTest.texts(screen.findViewById(R.id.moloco_search_layout)));
    }

    /** A user's swipe up on the view: a touch down low on its shown part, moves of 30px, a touch up. */
    private static void swipeUp(SearchResultActivity screen, View view, int by) throws InterruptedException {
        android.graphics.Rect shown = new android.graphics.Rect();
        view.getGlobalVisibleRect(shown);
        // The touch starts 10px above the visible bottom edge and centered, so it lands inside the
        // view even when the view is partly off screen.
        float x = shown.centerX(), y = shown.bottom - 10;
        long down = android.os.SystemClock.uptimeMillis();
        View window = screen.getWindow().getDecorView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // One move per 30px, each 1ms later per pixel moved. A by under 30 sends no moves, only a
        // down and an up.
        for (int moved = 30; moved <= by; moved += 30) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + moved, android.view.MotionEvent.ACTION_MOVE, x, y - moved, 0));
        }
        // The release comes 500ms after the last move, at the full distance.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + by + 500, android.view.MotionEvent.ACTION_UP, x, y - by, 0));
        idle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void onAPhoneTheListHasTheScreenAndASwipeMovesTheAdsAway() throws Exception {
        java.util.List<String> ga = com.google.firebase.analytics.FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events;
        try (standin.moloco.AdServer ads = new standin.moloco.AdServer()) {
            System.setProperty("homeplus.moloco.url", ads.url());
            SearchResultActivity screen = search(null, "우유", null, false);
            String before = shown(screen);
            assertTrue(before, before.startsWith("매일 우유 100ml\n"));
            View adsHeader = screen.findViewById(R.id.moloco_search_layout);
            int[] top = new int[2];
            adsHeader.getLocationInWindow(top);
            int since = ga.size();

            // the ads come first; a swipe on them moves the block up, and then one on the list
            swipeUp(screen, screen.findViewById(R.id.moloco_layout), 900);
            swipeUp(screen, list(screen), 900);
            int[] now = new int[2];
            adsHeader.getLocationInWindow(now);
            assertTrue(top[1] + " " + now[1], now[1] < top[1]);
            String[] rows = shown(screen).split("\n");
            String last = rows[rows.length - 1];
            // The last row now shown must be one that was not in the first set of names, so the
            // list itself scrolled.
            assertFalse(before + "|" + last, before.contains(last + "\n"));
            // The same rule as above: the name's digits divided by 100 give the id, so "매일 우유
            // 100ml" gives "M001".
            String id = String.format("M%03d", Integer.parseInt(last.replaceAll("\\D", "")) / 100);
            assertTrue(id + " " + reported(ga, since), reported(ga, since).contains(id));
        } finally {
            System.clearProperty("homeplus.moloco.url");
        }
    }

    @Test
    public void barcodeResultsShowAndReloadByBarcode() throws Exception {
        SearchResultActivity screen = search(null, null, "8801234500017", true);
        // The search box shows the barcode, not a keyword.
        assertEquals("8801234500017", ((TextView) screen.findViewById(R.id.tv_search)).getText().toString());
        assertEquals("국산콩 두부 300g\n", shown(screen));
        ((android.widget.Spinner) header(screen).findViewById(R.id.sp_item_sort2)).setSelection(4);
        idle();
        // Sorting a barcode result asks the barcode path again, with the same barcode and the new
        // sort.
        assertTrue(lastSearch(), lastSearch().startsWith("barcode?") && lastSearch().contains("barcode=8801234500017") && lastSearch().contains("sort=PRICE_UP"));
        assertEquals("국산콩 두부 300g\n", shown(screen));
    }

    @Test
    public void filterRulesDeliveryPriceAndNothingLeft() throws Exception {
        SearchResultActivity screen = search(null, "우유", null, false);
        choose(screen, "판매자택배");
        // Choosing the delivery type sends mallType=DS and keeps the keyword.
        assertTrue(lastSearch(), lastSearch().contains("mallType=DS") && lastSearch().contains("searchKeyword=우유"));
        assertTrue(headerTexts(screen), headerTexts(screen).startsWith("검색결과 5개"));
        // This delivery choice adds no tag, so the tag area stays hidden.
        assertFalse(header(screen).findViewById(R.id.cl_filter_research).isShown());

        header(screen).findViewById(R.id.ib_refresh_filter).performClick();
        idle();
        choose(screen, "10,000원~14,999원");
        // The price range label turns into minPrice=10000 and maxPrice=14999.
        assertTrue(lastSearch(), lastSearch().contains("minPrice=10000") && lastSearch().contains("maxPrice=14999"));
        assertEquals("목장 우유 2팩\n목장 우유 3팩\n목장 우유 4팩\n목장 우유 5팩\n", shown(screen));

        choose(screen, "서울");
        assertEquals("", shown(screen));
        // When no rows are left, the header shows the no-results message and keeps both tags with
        // a count of 0.
        assertTrue(header(screen).findViewById(R.id.tv_search_no_filter_item).isShown());
        assertTrue(headerTexts(screen), headerTexts(screen).startsWith("10,000원~14,999원\n서울\n검색결과 0개"));
    }

    @Test
    public void searchScreenOpensTheResultsWithWhatItStored() throws Exception {
        EncPrefs.INSTANCE.init(RuntimeEnvironment.getApplication());
        // This test goes through the real search screen instead of the search helper, so the
        // result screen runs on whatever that screen stored.
        com.prinotix.homeplus.activity.search.SearchActivity search = com.prinotix.homeplus.activity.search.SearchActivityTest.start();
        search.binding.etSearch.setText("두부");
        search.binding.bSearchResult.performClick();
        // Waits until the search screen has started an activity, because the search runs in the
        // background.
        await(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), opened.getComponent().getClassName());
        // The result screen is built from the exact intent the search screen sent.
        SearchResultActivity screen = Robolectric.buildActivity(SearchResultActivity.class, opened).setup().get();
        idle();
        assertEquals("두부", ((TextView) screen.findViewById(R.id.tv_search)).getText().toString());
        assertEquals("국산콩 두부 300g\n", shown(screen));
    }
}
