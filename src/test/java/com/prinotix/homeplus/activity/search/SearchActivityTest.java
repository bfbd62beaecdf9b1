/*
 * Robolectric tests of SearchActivity as opened from the home's search button, each logged in as
 * the Gangseo user unless a test changes the token. Searches answer asynchronously, so helpers
 * wait: next() for a started activity, noResult() for the no-result view, and confirm() for a
 * dialog, whose confirm button it taps. Before opening SearchResultActivity, the search writes its
 * keyword, type, delivery code and result into EncPrefs, and the tests read these raw values.
 * Adding to the cart is driven both through list rows and by calling ReqAddCartAction directly.
 * One test also starts an AdServer and publishes its URL as a property it clears afterwards.
 */
package com.prinotix.homeplus.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.prinotix.homeplus.activity.main.MainActivityTest.texts;
import static org.robolectric.Shadows.shadowOf;
import static testing.Await.await;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.prinotix.homeplus.R;
import com.prinotix.homeplus.activity.common.WebViewActivity;
import com.prinotix.homeplus.activity.main.MainActivity;
import com.prinotix.homeplus.activity.main.MainActivityTest;
import com.prinotix.homeplus.activity.search.result.SearchResultActivity;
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

import standin.moloco.AdServer;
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
    public static SearchActivity start() throws InterruptedException {
        // The search screen is built from the intent the home really started, so any extras the
        // home passes reach it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView homeList = home.findViewById(R.id.rv_list);
        await(() -> homeList.getChildCount() > 0);
        home.findViewById(R.id.ib_main_search).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        // The keyword "우유" appears only once the popular lists have loaded, so the screen is ready
        // when it shows.
        await(() -> texts(search.getWindow().getDecorView()).contains("우유"));
        idle();
        return search;
    }

    static void idle() {
        // Advances the main looper by 100ms so posted layout and callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The shown text view that reads [text]. */
    static TextView shown(View view, String text) {
        ArrayList<View> all = new ArrayList<>();
        // findViewsWithText matches parts of the text, so the loop keeps only a shown view whose
        // whole text equals the one asked for.
        view.findViewsWithText(all, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : all) {
            if (v.isShown() && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        }
        // The failure message includes the full screen text, to show what was there instead.
        throw new AssertionError("not shown: " + text + " in\n" + texts(view));
    }

    /** The screen [search] opened next (waiting for the answer that opens it). */
    static Intent next(SearchActivity search) throws InterruptedException {
        // peek leaves the intent in place while waiting; get then removes it, so the next call
        // waits for a newer one.
        await(() -> shadowOf(search).peekNextStartedActivity() != null);
        return shadowOf(search).getNextStartedActivity();
    }

    /** Types [keyword] and submits it with the search button. */
    static void submit(SearchActivity search, String keyword) {
        search.binding.etSearch.setText(keyword);
        search.binding.bSearchResult.performClick();
    }

    static String stored(String key) {
        // String.valueOf makes a missing key read as "null" instead of failing.
        return String.valueOf(EncPrefs.INSTANCE.raw(key));
    }

    /** Waits for the no-result view and its offered items. */
    static View noResult(SearchActivity search, String title) throws InterruptedException {
        View screen = search.getWindow().getDecorView();
        try {
            // Waits for both the title and the first suggested item, since they load separately.
            await(() -> texts(screen).contains(title) && texts(screen).contains("이런 상품은 어떠세요?\n\n서울 우유 2700ml\n"));
        } catch (AssertionError e) {
            // A timeout is rethrown with the screen text so the failure shows what appeared.
            throw new AssertionError(texts(screen), e);
        }
        idle();
        return screen;
    }

    /** The last dialog's message, after tapping its confirm button. */
    static String confirm() {
        idle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // Tapping the positive button runs the dialog's follow-up, such as opening a page; the
        // idle lets it finish.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return message;
    }

    private static String opened(SearchActivity search) {
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertNotNull(intent);
        // Class name and URL are joined with a space so one equality check covers both.
        return intent.getComponent().getClassName() + " " + intent.getStringExtra("url");
    }

    @Test
    public void typingShowsSuggestionsWithTheTypedPartInColour() throws Exception {
        SearchActivity search = start();
        search.binding.etSearch.setText("목장");
        RecyclerView suggestions = search.binding.rcSuggestSearch;
        // Six rows: each suggestion shows its text and a type line, one keyword row followed by
        // product rows.
        await(() -> suggestions.isShown() && suggestions.getChildCount() == 6);
        String shown = texts(suggestions);
        assertTrue(shown, shown.startsWith("목장 우유\n검색어\n목장 우유 1팩\n상품\n목장 우유 2팩\n상품\n"));
        Spanned name = (Spanned) shown(suggestions, "목장 우유 2팩").getText();
        ForegroundColorSpan[] colour = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        // Exactly one colour span, covering characters 0 to 2, which is the typed "목장" part of "목장
        // 우유 2팩".
        assertEquals(1, colour.length);
        assertEquals(0, name.getSpanStart(colour[0]));
        assertEquals(2, name.getSpanEnd(colour[0]));

        ((View) shown(suggestions, "목장 우유 2팩").getParent()).performClick();
        // Tapping a suggestion stores it as the keyword and hides the suggestion list.
        assertEquals("목장 우유 2팩", EncPrefs.INSTANCE.raw("search_keyword"));
        assertFalse(suggestions.isShown());
    }

    @Test
    public void popularKeywordsAndTagsShowBeforeSearchingAndReportTheirTap() throws Exception {
        SearchActivity search = start();
        await(() -> texts(search.getWindow().getDecorView()).contains("인기 검색어\n1\n") && texts(search.getWindow().getDecorView()).contains("인기 태그\n#\n"));
        String screen = texts(search.getWindow().getDecorView());
        assertTrue(screen, screen.contains("인기 검색어\n1\n우유\n2\n두부\n3\n맥주\n4\n계란\n5\n목장 우유\n"));
        assertTrue(screen, screen.contains("인기 태그\n#\n캠핑\n#\n간식\n#\n제철과일\n"));

        ((View) shown(search.getWindow().getDecorView(), "두부").getParent()).performClick();
        // A popular keyword is stored with search type 2, while a tag gets type 4 and keeps its
        // "#" in the keyword.
        assertEquals(2, EncPrefs.INSTANCE.raw("search_type"));
        assertEquals("두부", EncPrefs.INSTANCE.raw("search_keyword"));
        List<String> ga = FirebaseAnalytics.getInstance(search).events;
        assertTrue(ga.toString(), ga.stream().anyMatch(e -> e.contains("best_search_term") && e.contains("click_value=두부")));
        // Removes the page opened by the keyword tap, so the check below sees only what the tag
        // tap opens.
        next(search);

        ((View) shown(search.getWindow().getDecorView(), "간식").getParent()).performClick();
        assertEquals(4, EncPrefs.INSTANCE.raw("search_type"));
        assertEquals("#간식", EncPrefs.INSTANCE.raw("search_keyword"));
        assertEquals(SearchResultActivity.class.getName(), next(search).getComponent().getClassName());
        assertTrue(stored("search_result_extra"), stored("search_result_extra").contains("목장 우유 1팩"));
    }

    @Test
    public void hotAndRecentKeywordsAreListedAndSearchedOnTap() throws Exception {
        SearchActivity search = start();
        String screen = texts(search.getWindow().getDecorView());
        assertTrue(screen, screen.contains("급상승 검색어\n#우유\n#맥주\n"));
        // Before any search there is no recent-keyword section.
        assertFalse(screen, screen.contains("최근 검색어"));

        shown(search.getWindow().getDecorView(), "#맥주").performClick();
        // A hot keyword is shown with "#" but stored without it.
        assertEquals("맥주", EncPrefs.INSTANCE.raw("search_keyword"));
        search.binding.etSearch.setText("두부");
        search.binding.bSearchResult.performClick();

        search = start();
        screen = texts(search.getWindow().getDecorView());
        // Recent keywords show their date as MM.dd, for example "03.05" for March 5, newest first:
        // "두부" before "맥주".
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
        // The first item is about twice as wide as the second (within 60px) and about square
        // (within 30px).
        assertEquals(2 * items.getChildAt(1).getWidth(), first.getWidth(), 2 * 10 * 3);
        assertEquals(first.getWidth(), first.getHeight(), 10 * 3);

        first.performClick();
        // The item page gets the item number and store type, with an empty option number.
        assertEquals(WebViewActivity.class.getName() + " " + server.url() + "/m/item?itemNo=M027&storeType=HYPER&optNo=", opened(search));
    }

    @Test
    public void adBannersOfTheUsersStoreShowAndOpenTheirLink() throws Exception {
        SearchActivity search = start();
        RecyclerView banners = search.findViewById(R.id.rv_ad_banner);
        await(() -> banners.getChildCount() == 2);
        banners.getChildAt(1).performClick();
        // The second ad banner opens its own event page.
        assertEquals(WebViewActivity.class.getName() + " " + server.url() + "/m/event/search-ad-2", opened(search));
    }

    @Test
    public void barcodeButtonOpensTheScanner() throws Exception {
        SearchActivity search = start();
        search.binding.bSearchBarcode.performClick();
        Intent scan = shadowOf(search).getNextStartedActivity();
        assertEquals(CustomZxingActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner screen is built from the intent the search started, to check it lays out its
        // scanner view.
        CustomZxingActivity scanner = Robolectric.buildActivity(CustomZxingActivity.class, scan).setup().get();
        assertTrue(scanner.findViewById(R.id.zxing_barcode_scanner).isShown());
    }

    @Test
    public void submitOpensTheResultsOrTriesTheOtherDeliveryOrShowsNoResult() throws Exception {
        SearchActivity search = start();
        submit(search, "우유");
        assertEquals(SearchResultActivity.class.getName(), next(search).getComponent().getClassName());
        // A keyword with results opens the results and finishes the search screen.
        assertTrue(search.isFinishing());
        // The stored delivery code and the "N" original-search flag show this search was answered
        // with the TD_DS delivery.
        assertEquals("우유 TD_DS N", stored("search_keyword") + " " + stored("search_delivery_code") + " " + stored("search_original_search_yn"));
        assertTrue(stored("search_result_extra"), stored("search_result_extra").contains("서울 우유 300ml"));

        search = start();
        search.binding.etSearch.setText("목장");
        // Submitting through the keyboard's search action works like the button.
        search.binding.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals(SearchResultActivity.class.getName(), next(search).getComponent().getClassName());
        // This keyword is answered under the other delivery, DS, and that is the code stored.
        assertEquals("DS", stored("search_delivery_code"));
        assertTrue(stored("search_result_extra"), stored("search_result_extra").contains("목장 우유 1팩"));

        search = start();
        submit(search, "계란");
        View screen = noResult(search, "‘계란’ 검색결과가 없습니다.\n검색어를 다시 한번 확인 후 검색해주세요.\n");
        assertTrue(texts(screen).contains("인기 검색어\n1\n우유\n"));
        // With no result in either delivery, the search screen stays open and starts nothing.
        assertFalse(search.isFinishing());
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void emptyKeywordShowsTheNoResultView() throws Exception {
        SearchActivity search = start();
        submit(search, "");
        // An empty keyword still goes to the no-result view, with empty quotes in its title.
        noResult(search, "‘’ 검색결과가 없습니다.\n");
    }

    @Test
    public void noResultViewShowsTheKeywordsPromotionAndAdsThatAreReported() throws Exception {
        try (AdServer adServer = new AdServer()) {
            // The property is set before start() so the ad requests go to this server; finally
            // clears it for later tests.
            System.setProperty("homeplus.moloco.url", adServer.url());
            SearchActivity search = start();
            submit(search, "바나나 우유");
            View screen = noResult(search, "‘바나나 우유’ 검색결과가 없습니다.\n");
            await(() -> texts(screen).contains("추천 상품\n\n광고 바나나 우유\n1,700원\n"));
            assertTrue(((androidx.viewpager.widget.ViewPager) search.findViewById(R.id.vp_promotion)).getAdapter().getCount() > 0);
            // Waits until the server has recorded an impression for the shown ad item A002.
            await(() -> adServer.impressions.stream().anyMatch(e -> "A002".equals(e.get("itemNo"))));

            View row = shown(screen, "광고 바나나 우유");
            while (row.getId() != R.id.cl_item) row = (View) row.getParent();
            row.performClick();
            // The ad item opens its page with empty store type and store id.
            assertEquals(WebViewActivity.class.getName() + " " + server.url() + "/m/item?itemNo=A002&storeType=&storeId=&optNo=", opened(search));
            await(() -> adServer.clicks.size() == 1);
            assertEquals("A002", adServer.clicks.get(0).get("itemNo"));
            List<String> mixpanel = MixpanelAPI.getInstance(search).events;
            assertTrue(mixpanel.toString(), MainActivityTest.has(mixpanel, "click_item", "\"item_no\":\"A002\"", "\"label\":\"지금주목할광고상품_ad_rmn\"", "\"category1\":\"메인\""));
            // The impression was reported only once, even after the screen laid out again.
            assertEquals(1, adServer.impressions.stream().filter(e -> "A002".equals(e.get("itemNo"))).count());
        } finally {
            System.clearProperty("homeplus.moloco.url");
        }
    }

    @Test
    public void addToCartFollowsTheUsersDeliveryAndTheServersAnswer() throws Exception {
        SearchActivity search = start();
        submit(search, "계란");
        noResult(search, "‘계란’");
        // The first add to cart shows a count of 1 on the row and a toast.
        cart(search, "서울 우유 2700ml").performClick();
        // the row is looked up each time: a late answer may lay the list out again in new rows
        SearchActivity shown = search;
        await(() -> {
            TextView count = ((View) cart(shown, "서울 우유 2700ml").getParent()).findViewById(R.id.tv_cart_cnt);
            return count.isShown() && count.getText().toString().equals("1");
        });
        assertEquals("장바구니에 담았습니다.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        cart(search, "매일 우유 400ml").performClick();
        // This item opens the purchase drawer in a TransparentWebViewActivity instead of adding it
        // directly.
        Intent drawer = shadowOf(search).getNextStartedActivity();
        assertEquals(com.prinotix.homeplus.activity.common.TransparentWebViewActivity.class.getName(), drawer.getComponent().getClassName());
        assertTrue(drawer.getStringExtra("url"), drawer.getStringExtra("url").startsWith(server.url() + "/m/forApp?component=purchase_drawer&eventKind=PURCHASEDRAWER&itemNo=M004&storeId=1001&storeType=HYPER"));

        // A user with no default delivery address gets a dialog, and confirming it opens the
        // address page.
        EncPrefs.INSTANCE.put("user_token", "token-new");
        search = start();
        submit(search, "계란");
        noResult(search, "‘계란’");
        cart(search, "서울 우유 2700ml").performClick();
        assertEquals("기본 배송지가 없습니다. 기본 배송지를 설정해주세요.", confirm());
        assertEquals(WebViewActivity.class.getName() + " " + server.url() + "/m/mypage/shipacc", opened(search));

        EncPrefs.INSTANCE.delete("user_token");
        search = start();
        submit(search, "계란");
        noResult(search, "‘계란’");
        // Clearing dialogs first means the wait below only ends on a dialog from this tap.
        org.robolectric.shadows.ShadowAlertDialog.reset();
        cart(search, "서울 우유 2700ml").performClick();
        await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("회원만 이용 가능한 서비스 입니다.\n로그인하시겠습니까?", confirm());
        assertEquals(WebViewActivity.class.getName() + " " + server.url() + "/m/login", opened(search));
    }

    @Test
    public void aSellersParcelItemWithOptionsOpensNoPurchaseDrawer() throws Exception {
        SearchActivity search = start();
        com.google.gson.JsonObject item = com.google.gson.JsonParser.parseString("{\"itemNo\": \"D001\", \"storeType\": \"DS\", \"storeId\": \"3001\", "
                + "\"storeKind\": \"DS\", \"addCartType\": \"01\", \"optYn\": \"Y\", \"stock\": 9}").getAsJsonObject();
        org.robolectric.shadows.ShadowAlertDialog.reset();
        // An item from a DS seller that has options opens no page and shows a dialog instead.
        new ReqAddCartAction(item, 76, search, new TextView(search)).invoke();
        idle();
        assertEquals(null, shadowOf(search).peekNextStartedActivity());
        assertNotNull(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void anItemWithoutASaleUnitGoesToTheCartAtItsMinimumQuantity() throws Exception {
        SearchActivity search = start();
        com.google.gson.JsonObject item = com.google.gson.JsonParser.parseString("{\"itemNo\": \"M027\", \"storeType\": \"HYPER\", \"storeId\": \"1001\", "
                + "\"storeKind\": \"NOR\", \"purchaseMinQty\": 2, \"stock\": 5}").getAsJsonObject();
        TextView count = new TextView(search);
        // With no sale unit given, the item goes in at its minimum of 2, and the counter view
        // shows that number.
        new ReqAddCartAction(item, 76, search, count).invoke();
        await(() -> count.getText().toString().equals("2"));
    }

    /** The cart button of the shown item [name]. */
    static View cart(SearchActivity search, String name) {
        View row = shown(search.binding.rvList, name);
        while (row.findViewById(R.id.cl_cart) == null) row = (View) row.getParent();
        return row.findViewById(R.id.cl_cart);
    }

    @Test
    public void eventButtonChecksTheEventAndAnEndedOneReloadsTheSearch() throws Exception {
        SearchActivity search = start();
        submit(search, "계란");
        noResult(search, "‘계란’");
        View row = cart(search, "서울 우유 2700ml");
        ((View) row.getParent()).findViewById(R.id.tv_event_show).performClick();
        // opened2 waits for the event drawer, because it opens only after the server answers the
        // event check.
        String page = opened2(search);
        assertTrue(page, page.contains("/m/forApp?component=event_drawer&itemNo=M027&storeId=1001&storeType=HYPER&storeKind=NOR&eventNo=E27&eventKind=pick"));

        // The keyword is deleted so the check below proves the reload stores it again.
        EncPrefs.INSTANCE.delete("search_keyword");
        ((View) cart(search, "매일 우유 400ml").getParent()).findViewById(R.id.tv_event_show).performClick();
        await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        // An ended event shows a dialog, and confirming it runs the search for "계란" again.
        assertEquals("행사가 종료되었습니다.", confirm());
        assertEquals("계란", stored("search_keyword"));
        noResult(search, "‘계란’");
    }

    private static String opened2(SearchActivity search) throws InterruptedException {
        Intent intent = next(search);
        return intent.getComponent().getClassName() + " " + intent.getStringExtra("url");
    }

    /** The scanner opened from the barcode button answers [barcode], as the zxing library does. */
    private static void scan(SearchActivity search, String barcode) {
        search.binding.bSearchBarcode.performClick();
        Intent scanner = shadowOf(search).getNextStartedActivity();
        // Feeds the scanner's result back as the scanner would return it: RESULT_OK with the code
        // and its format.
        shadowOf(search).receiveResult(scanner, android.app.Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", barcode).putExtra("SCAN_RESULT_FORMAT", "EAN_13"));
    }

    @Test
    public void scannedBarcodeOpensItsResultsOrTheNoResultView() throws Exception {
        SearchActivity search = start();
        scan(search, "8801234500017");
        assertEquals(SearchResultActivity.class.getName(), next(search).getComponent().getClassName());
        // A known barcode is stored as the barcode search and opens its results.
        assertEquals("8801234500017", stored("search_barcode_str"));
        assertTrue(stored("search_result_extra"), stored("search_result_extra").contains("국산콩 두부 300g"));

        search = start();
        scan(search, "8800000000000");
        // An unknown barcode shows the no-result view, with the code cut to its first eight digits
        // and "..." in the title.
        noResult(search, "‘88000000...’ 검색결과가 없습니다.\n");
        // The full barcode is put into the search box, while the suggestion list stays hidden.
        assertEquals("8800000000000", search.binding.etSearch.getText().toString());
        assertFalse(search.binding.rcSuggestSearch.isShown());
    }
}
