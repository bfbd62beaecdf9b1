/*
 * Tests the home's sectioned list from a real MainActivity start against a local ShopServer, whose
 * URL is put in homeplus.shop.url before each test: fix deals, lion tabs, curation themes,
 * simplus, an affiliate card and an ads section. Static helpers find a section by scrolling the
 * list row by row until its title shows, reach a page of a section's ViewPager2 through its inner
 * RecyclerView, select tabs, and check that a tap started WebViewActivity. Tests assert on shown
 * texts, on the URL extras of opened pages, and on the events lists that FirebaseAnalytics and
 * MixpanelAPI expose. The server's recorded queries (themes, searches) and its nextPages latch let
 * tests count theme page requests and hold them back.
 */
package com.prinotix.homeplus.activity.main;

import static com.prinotix.homeplus.activity.main.MainActivityTest.has;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Await.await;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.prinotix.homeplus.R;
import com.prinotix.homeplus.activity.common.WebViewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinotix.homeplus.activity.main.fragment.MainHomeFirstFragment;
import com.prinotix.homeplus.activity.main.fragment.section.MolocoMainAdapter;
import com.prinotix.homeplus.config.C;
import com.prinotix.homeplus.utils.preference.EncPrefs;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.moloco.AdServer;
import standin.shop.ShopServer;

/** The home's fix deals, lion tabs and curation tabs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeSectionsTest {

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

    /** The root of the section whose title is shown, scrolled into the list. */
    static View section(MainActivity home, String title) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.rv_list);
        ArrayList<View> found = new ArrayList<>();
        // Rows exist only once they are scrolled near, so each row is brought into view before the
        // whole window is searched, stopping at the first match. The parent of the matching text
        // view is returned as the section root. If no row shows the title, found stays empty and
        // get(0) throws IndexOutOfBoundsException.
        for (int row = 0; found.isEmpty() && row < list.getAdapter().getItemCount(); row++) {
            list.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idle();
            home.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        }
        return (View) found.get(0).getParent();
    }

    /** The page [pos] of a section's pager. */
    static View page(View section, int pos) {
        ViewPager2 pager = section.findViewById(R.id.vp2_contents);
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0. findViewByPosition
        // returns null for a page that is not laid out, so callers select a tab before reading its
        // page.
        return ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pos);
    }

    static void select(View section, int tab) {
        ((TabLayout) section.findViewById(R.id.tabs)).getTabAt(tab).select();
        // 100 ms of looper time lets the pager scroll to the selected page before the caller reads
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Intent opened(MainActivity home) {
        // getNextStartedActivity consumes the intent, so each call checks the next start. If
        // nothing was started, the result is null and the next line fails with
        // NullPointerException rather than an assertion.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The home of the started app, once the first page of its curation theme has come. */
    private static MainHomeFirstFragment firstThemePage(MainActivity home) throws InterruptedException {
        MainHomeFirstFragment fragment = MainHomeExpressTest.fragment(home);
        // THEME_PAGE is the server's page size, so the first page of the curation theme is in once
        // the section holds that many items.
        await(() -> fragment.getMainHomeFirstSection().getItems().size() == ShopServer.THEME_PAGE);
        return fragment;
    }

    static long count(List<String> events, String... parts) {
        // Keeps events that contain every given part. With no parts, allMatch is true for each
        // event, so all events are counted.
        return events.stream().filter(e -> java.util.Arrays.stream(parts).allMatch(e::contains)).count();
    }

    @Test
    public void fixDealsShowEachTabsItemsAndOpenTheirPages() throws Exception {
        MainActivity home = MainActivityTest.start();
        View fix = section(home, "자주 찾게 되는 그 행사");
        String first = MainActivityTest.texts(page(fix, 0));
        assertTrue(first, first.contains("제주 감귤 2kg") && first.contains("11,610원") && first.contains("국산 콩나물 300g"));

        select(fix, 1);
        String second = MainActivityTest.texts(page(fix, 1));
        assertTrue(second, second.contains("우유 1L") && !second.contains("제주 감귤"));
        assertEquals("2+1 ", ((TextView) fix.findViewById(R.id.tv_theme_name)).getText().toString());

        // With tab 1 selected, the refresh control opens the fix event page of that tab, so the
        // URL follows the selection.
        fix.findViewById(R.id.ll_fix_refresh).performClick();
        assertEquals(server.url() + "/m/event/fix/two-plus-one", opened(home).getStringExtra("url"));

        // The event item opens the associate page with item, store and event codes. The section
        // title goes into triggerPageTitle, percent-encoded in UTF-8.
        page(fix, 1).findViewById(R.id.ll_event_show).performClick();
        Intent associate = opened(home);
        assertEquals(server.url() + "/m/associate?component=together&itemNo=103&storeId=1001&storeType=HYPER&storeKind=HYPER"
                + "&eventNo=E21&eventKind=TOGETHER&triggerPageTitle=%EC%9E%90%EC%A3%BC%20%EC%B0%BE%EA%B2%8C%20%EB%90%98%EB%8A%94%20%EA%B7%B8%20%ED%96%89%EC%82%AC",
                associate.getStringExtra("url"));
        assertEquals("행사상품 선택", associate.getStringExtra("title"));

        // Each check matches an event name plus key=value parts. The trailing comma in the first
        // check makes click_value exactly 2+1, so the longer value in the second check cannot
        // satisfy it.
        List<String> ga = FirebaseAnalytics.getInstance(home).events;
        assertTrue(ga.toString(), has(ga, "item_section_btn", "click_value=2+1,"));
        assertTrue(ga.toString(), has(ga, "item_section_btn", "click_value=2+1 더 많은 상품 보기"));
        assertTrue(ga.toString(), has(ga, "item_list_btn", "tab_name=2+1", "item_no=103", "click_value=함께담기"));
        List<String> mixpanel = MixpanelAPI.getInstance(home).events;
        assertTrue(mixpanel.toString(), has(mixpanel, "click_addition", "\"click_value\":\"2+1\""));
        assertTrue(mixpanel.toString(), has(mixpanel, "click_item_unit", "\"tab_name\":\"2+1\"", "\"item_no\":\"103\""));
    }

    @Test
    public void lionTabsShowTheirItemsAndSkipOneMixpanelAfterARefresh() throws Exception {
        MainActivity home = MainActivityTest.start();
        View lion = section(home, "사자, 어머 이건 꼭 사자");
        assertTrue(MainActivityTest.texts(page(lion, 0)).contains("제주 감귤 2kg"));

        select(lion, 1);
        String dairy = MainActivityTest.texts(page(lion, 1));
        assertTrue(dairy, dairy.contains("우유 1L") && dairy.contains("그릭요거트") && !dairy.contains("제주 감귤"));
        List<String> ga = FirebaseAnalytics.getInstance(home).events;
        List<String> mixpanel = MixpanelAPI.getInstance(home).events;
        assertTrue(ga.toString(), has(ga, "item_section_btn", "click_value=유제품", "item_section=사자, 어머 이건 꼭 사자"));
        // count is used rather than has, because selecting this tab must log exactly one
        // click_addition to Mixpanel.
        assertEquals(1, count(mixpanel, "click_addition", "\"click_value\":\"유제품\""));

        // With mixpanel_lion_refresh set, the next tab change still logs to Firebase but not to
        // Mixpanel. The change after it logs again, so the flag skips a single Mixpanel event.
        EncPrefs.INSTANCE.put("mixpanel_lion_refresh", true);
        select(lion, 0);
        assertTrue(ga.toString(), has(ga, "item_section_btn", "click_value=과일"));
        assertEquals(0, count(mixpanel, "click_addition", "\"click_value\":\"과일\""));
        select(lion, 2);
        assertEquals(1, count(mixpanel, "click_addition", "\"click_value\":\"빈 탭\""));
        // The third tab's page has no items, so the price suffix seen in strings such as 11,610원
        // does not appear.
        assertFalse(MainActivityTest.texts(page(lion, 2)).contains("원"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void curationTabsLoadTheirThemePageByPage() throws Exception {
        MainActivity home = MainActivityTest.start();
        MainHomeFirstFragment fragment = firstThemePage(home);
        // The total of 6 is known from the first page, before the rest has arrived.
        assertEquals(6, fragment.getMainHomeFirstSection().getTotalCount());

        RecyclerView list = home.findViewById(R.id.rv_list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> fragment.getMainHomeFirstSection().getItems().size() == 6);
        // The arriving page lengthens the list, so it is scrolled to the end again to lay out the
        // newly added rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivityTest.texts(list).contains("국산 콩나물 300g"));

        select(section(home, "놓치면 후회할 쇼핑 큐레이션"), 1);
        // Selecting the second curation tab replaces the items with that theme's 3 and sets the
        // fragment's theme id.
        await(() -> fragment.getMainHomeFirstSection().getItems().size() == 3);
        assertEquals("크루아상 6입", fragment.getMainHomeFirstSection().getItems().get(0).get("itemNm").getAsString());
        assertEquals("T-brunch", fragment.getThemeId());
        List<String> ga = FirebaseAnalytics.getInstance(home).events;
        assertTrue(ga.toString(), has(ga, "item_section_btn", "click_value=주말 브런치"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aLatePageOfTheThemeLeftIsDropped() throws Exception {
        MainActivity home = MainActivityTest.start();
        MainHomeFirstFragment fragment = firstThemePage(home);
        // The fresh latch is released only after the switch to the other theme, so the T-camp page
        // requested at offset 4 answers late.
        server.nextPages = new java.util.concurrent.CountDownLatch(1);
        RecyclerView list = home.findViewById(R.id.rv_list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> server.themes.contains("themeId=T-camp&offset=4"));

        select(section(home, "놓치면 후회할 쇼핑 큐레이션"), 1);
        await(() -> fragment.getMainHomeFirstSection().getItems().size() == 3);
        server.nextPages.countDown();
        // Half a second of real time lets the released answer come back, and idling delivers it.
        // Items and total stay at the other theme's 3, so the late page was dropped.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, fragment.getMainHomeFirstSection().getItems().size());
        assertEquals(3, fragment.getMainHomeFirstSection().getTotalCount());

        // chosen again: the late page and the one asked again continue the list once
        server.nextPages = new java.util.concurrent.CountDownLatch(1);
        select(section(home, "놓치면 후회할 쇼핑 큐레이션"), 0);
        await(() -> fragment.getMainHomeFirstSection().getItems().size() == ShopServer.THEME_PAGE);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Each visit to the camp theme that scrolls to the end asks for offset 4 once more. Counts
        // of 2 and then 3 show one request per visit, all held by the same latch.
        await(() -> server.themes.stream().filter("themeId=T-camp&offset=4"::equals).count() == 2);
        select(section(home, "놓치면 후회할 쇼핑 큐레이션"), 1);
        await(() -> fragment.getMainHomeFirstSection().getItems().size() == 3);
        select(section(home, "놓치면 후회할 쇼핑 큐레이션"), 0);
        await(() -> fragment.getMainHomeFirstSection().getItems().size() == ShopServer.THEME_PAGE);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> server.themes.stream().filter("themeId=T-camp&offset=4"::equals).count() == 3);
        server.nextPages.countDown();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Once released, the held answers must add the second camp page only once: 6 distinct item
        // numbers and 6 items in all.
        assertEquals(6, fragment.getMainHomeFirstSection().getItems().stream().map(i -> i.get("itemNo")).distinct().count());
        assertEquals(6, fragment.getMainHomeFirstSection().getItems().size());
    }

    /**
     * Idles the main looper, then, as a frame's draw does on a device (Robolectric draws none),
     * tells the window's scroll-changed listeners if a view of [view]'s window has scrolled.
     */
    static void drawn(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // mAttachInfo is the framework's per-window state shared by attached views. Clearing its
        // mViewScrollChanged flag before dispatching keeps a later call from dispatching again for
        // the same scroll.
        Object window = ReflectionHelpers.getField(view, "mAttachInfo");
        if (ReflectionHelpers.getField(window, "mViewScrollChanged")) {
            ReflectionHelpers.setField(window, "mViewScrollChanged", false);
            ReflectionHelpers.callInstanceMethod(view.getViewTreeObserver(), "dispatchOnScrollChanged");
        }
    }

    /**
     * Scrolls the list down until the tab row of the list that holds the tab [name] is above its
     * top (waiting for the next page at the list's end), checking that the [sticky] row stays
     * hidden till then; that row.
     */
    static TabLayout scrollAbove(RecyclerView list, String name, View sticky) throws InterruptedException {
        // Each pass asserts the sticky row is still gone, waits until the list can scroll further
        // while the next page may still be loading, scrolls 40 px, and dispatches scroll
        // listeners. Every view showing the name is walked up to its enclosing TabLayout. A text
        // outside any TabLayout climbs to the list itself and is skipped.
        for (ArrayList<View> found = new ArrayList<>(); ; found.clear()) {
            assertEquals(View.GONE, sticky.getVisibility());
            await(() -> list.canScrollVertically(1));
            list.scrollBy(0, 40);
            drawn(list);
            list.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                while (view != list && !(view instanceof TabLayout)) view = (View) view.getParent();
                Rect row = new Rect();
                // The empty rect starts at the row's own origin, so after the offset its top is
                // the row's y in list coordinates, and a negative top means the row has passed
                // above the list's top.
                if (view != list) list.offsetDescendantRectToMyCoords(view, row);
                if (view != list && row.top < 0) return (TabLayout) view;
            }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void stickyTabRowsShowWhileTheirRowsAreAboveTheTop() throws Exception {
        MainActivity home = MainActivityTest.start();
        MainHomeFirstFragment fragment = firstThemePage(home);
        RecyclerView list = home.findViewById(R.id.rv_list);
        TabLayout lionSticky = fragment.getLionStickyTab();
        TabLayout sticky = fragment.getStickyTab();

        scrollAbove(list, "유제품", lionSticky);
        // Past the lion tab row, only the lion sticky row shows; the curation sticky row stays
        // hidden until its own row passes the top.
        assertTrue(lionSticky.isShown());
        assertFalse(sticky.isShown());
        TabLayout curation = scrollAbove(list, "주말 브런치", sticky);
        assertTrue(lionSticky.isShown() && sticky.isShown());
        assertEquals("캠핑\n주말 브런치\n", MainActivityTest.texts(sticky));
        assertEquals(MainActivityTest.texts(curation), MainActivityTest.texts(sticky));
        assertEquals(0, sticky.getSelectedTabPosition());
        // The selected first tab is white and bold and the other is grey, matching the row it
        // mirrors.
        assertEquals("#ffffff bold\n#666666\n", styles(sticky));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        int[] stickyStart = new int[2], rowStart = new int[2];
        sticky.getTabAt(0).getCustomView().findViewById(R.id.ll_tab).getLocationInWindow(stickyStart);
        curation.getTabAt(0).getCustomView().findViewById(R.id.ll_tab).getLocationInWindow(rowStart);
        // The sticky row's first tab starts 20dp from the window's left, converted with the
        // display density, at the same x as the tab in the list's own row.
        assertEquals(Math.round(20 * home.getResources().getDisplayMetrics().density), stickyStart[0]);
        assertEquals(rowStart[0], stickyStart[0]);

        // Tapping the sticky row's second tab selects the same tab in the list's row, swaps the
        // styles and loads the brunch theme from offset 0. Exactly one Firebase and one Mixpanel
        // event follow, so the mirrored selection does not log twice.
        sticky.getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, curation.getSelectedTabPosition());
        assertEquals("#666666\n#ffffff bold\n", styles(sticky));
        await(() -> server.themes.contains("themeId=T-brunch&offset=0"));
        assertEquals(1, count(FirebaseAnalytics.getInstance(home).events, "item_section_btn", "click_value=주말 브런치"));
        assertEquals(1, count(MixpanelAPI.getInstance(home).events, "click_addition", "\"click_value\":\"주말 브런치\""));

        list.scrollToPosition(0);
        // Back at the top, the dispatched scroll hides both sticky rows.
        drawn(list);
        assertFalse(lionSticky.isShown() || sticky.isShown());
    }

    /** Each tab's title colour, and "bold" where it is, one a line. */
    static String styles(TabLayout tabs) {
        StringBuilder styles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_title);
            // Bold is decided by identity (==) with the typeface TypefaceUtils.load returns for
            // the bold font file.
            boolean bold = title.getTypeface() == TypefaceUtils.load(tabs.getContext().getAssets(), "fonts/notosans_bold.ttf");
            // Masking keeps only the low 24 bits and drops alpha, so 0xff666666 prints as #666666.
            styles.append(String.format("#%06x", title.getCurrentTextColor() & 0xffffff)).append(bold ? " bold\n" : "\n");
        }
        return styles.toString();
    }

    @Test
    public void tabRowsMadeAgainStyleTheirOwnTabsAndReportNoTap() throws Exception {
        MainActivity home = MainActivityTest.start();
        String[] titles = {"자주 찾게 되는 그 행사", "사자, 어머 이건 꼭 사자", "놓치면 후회할 쇼핑 큐레이션", "가성비갑 simplus 상품 놓치지 마세요!"};
        for (String title : titles) section(home, title);
        RecyclerView list = home.findViewById(R.id.rv_list);
        // a new adapter makes the list's rows afresh
        list.setAdapter(list.getAdapter());
        for (String title : titles) section(home, title);
        // Rebuilding every section must not ask for the first theme page again (one offset=0
        // request in all) and must log no tab event, since no tab was tapped.
        assertEquals(1, server.themes.stream().filter(q -> q.endsWith("offset=0")).count());
        assertEquals(0, count(FirebaseAnalytics.getInstance(home).events, "item_section_btn"));
        assertEquals(0, count(MixpanelAPI.getInstance(home).events, "click_addition"));
        for (String title : titles) {
            View row = section(home, title);
            // After the rebuild, selecting tab 1 must restyle that row's own tabs: grey first,
            // then white and bold.
            select(row, 1);
            assertTrue(title, styles(row.findViewById(R.id.tabs)).startsWith("#666666\n#ffffff bold\n"));
        }
    }

    @Test
    public void anAffiliateCardWithoutLinksShowsAndKeepsItsBorderToItself() throws Exception {
        MainActivity home = MainActivityTest.start();
        // the home's CTB card, bordered #3366cc, leaves the shape's own #222222 to other views
        Drawable shape = home.getDrawable(R.drawable.bg_express_card_promotion);
        assertEquals(0xff222222, ((Paint) ReflectionHelpers.getField(shape, "mStrokePaint")).getColor());

        JsonObject main = new JsonObject();
        // The banner has one CTB affiliate entry with no link fields, and it is set as the current
        // main config before goMain.
        main.add("banner", JsonParser.parseString("{affi: [{subType: 'CTB'}]}"));
        C.INSTANCE.setMain(new C.Main(main));
        home.goMain("HYPER");
        RecyclerView[] cards = new RecyclerView[1];
        // A one-element array lets the lambda keep the view it found. The card must show, with
        // adapter count 1 and one laid-out child, and its tap must start no activity.
        await(() -> (cards[0] = home.findViewById(R.id.rv_card_promotion)) != null && cards[0].getAdapter().getItemCount() == 1);
        await(() -> cards[0].getChildCount() == 1);
        cards[0].getChildAt(0).findViewById(R.id.ll_item_card_promotion_layout).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void simplusTabsShowAtMostTwelveItemsInPagesOfFour() throws Exception {
        MainActivity home = MainActivityTest.start();
        View simplus = section(home, "가성비갑 simplus 상품 놓치지 마세요!");
        ViewPager2 pages = page(simplus, 0).findViewById(R.id.vp2_simplus);
        // Pages of four give 3 pages here, and the first page's grid holds 4 items.
        assertEquals(3, pages.getAdapter().getItemCount());
        RecyclerView grid = ((RecyclerView) pages.getChildAt(0)).getLayoutManager().findViewByPosition(0).findViewById(R.id.gl_simplus_list);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertTrue(MainActivityTest.texts(grid).contains("심플러스 두부"));

        select(simplus, 1);
        String processed = MainActivityTest.texts(page(simplus, 1));
        assertTrue(processed, processed.contains("심플러스 참치캔") && !processed.contains("심플러스 두부"));
        List<String> mixpanel = MixpanelAPI.getInstance(home).events;
        assertTrue(mixpanel.toString(), has(mixpanel, "click_addition", "\"click_value\":\"가공식품\""));
    }

    /**
     * The ads section's shown title, used both to find the section and to check that it is absent.
     */
    private static final String ADS = "지금 주목할 광고 상품";

    private static void login(String token) {
        EncPrefs.INSTANCE.init(RuntimeEnvironment.getApplication());
        EncPrefs.INSTANCE.put("user_token", token);
    }

    /** The list of the ads section, once shown. */
    private static RecyclerView ads(MainActivity home) throws InterruptedException {
        // The ads list is the rv_list under the parent of the section root, a different list from
        // the home's own rv_list.
        return ((View) section(home, ADS).getParent()).findViewById(R.id.rv_list);
    }

    private static View ad(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        // 100 ms of looper time lays out the scrolled-to row, so findViewByPosition does not
        // return null for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getLayoutManager().findViewByPosition(pos);
    }

    @Test
    public void molocoAdsOfTheStoreShowOpenTheirItemsAndAreReported() throws Exception {
        try (AdServer adServer = new AdServer()) {
            // The ads URL property is cleared in finally, so later tests in the same JVM do not
            // inherit this server's address.
            System.setProperty("homeplus.moloco.url", adServer.url());
            login("token-gangseo");
            MainActivity home = MainActivityTest.start();
            RecyclerView list = ads(home);
            // This user's store yields 4 ads, and the first takes the layout with cl_container. No
            // search query sent to the shop server may contain =null.
            assertEquals(4, list.getAdapter().getItemCount());
            assertNotNull(ad(list, 0).findViewById(R.id.cl_container));
            assertTrue(server.searches.toString(), server.searches.stream().noneMatch(s -> s.contains("=null")));
            // Impressions are reported off the main thread, so the test waits for the one that
            // names item 103.
            await(() -> adServer.impressions.stream().anyMatch(e -> "103".equals(e.get("itemNo"))));

            ad(list, 0).findViewById(R.id.cl_item).performClick();
            // Tapping the ad opens the item page, reports a click to AdServer, and logs a Mixpanel
            // click_item carrying the ad's label.
            assertEquals(server.url() + "/m/item?itemNo=103&storeType=HYPER&storeId=1001&optNo=", opened(home).getStringExtra("url"));
            await(() -> adServer.clicks.size() == 1);
            assertEquals("103", adServer.clicks.get(0).get("itemNo"));
            List<String> mixpanel = MixpanelAPI.getInstance(home).events;
            assertTrue(mixpanel.toString(), has(mixpanel, "click_item", "\"item_no\":\"103\"", "\"label\":\"지금주목할광고상품_ad_rmn\""));

            // The second ad's cart control is hidden, and its replace control opens the
            // replace-product associate page for item 104.
            View soldOut = ad(list, 1);
            assertFalse(soldOut.findViewById(R.id.cl_cart).isShown());
            soldOut.findViewById(R.id.view_replace).performClick();
            assertTrue(opened(home).getStringExtra("url").startsWith(server.url()
                    + "/m/associate?component=replace_product&scateCd=&storeType=HYPER&itemNo=104&isSearch=true&triggerPageTitle="));
        } finally {
            System.clearProperty("homeplus.moloco.url");
        }
    }

    @Test
    public void oneAdTakesTheWideLayoutAndTheListCanChangeBetweenLayouts() throws Exception {
        login("token-yeouido");
        RecyclerView list = ads(MainActivityTest.start());
        assertEquals(1, list.getAdapter().getItemCount());
        // A single ad takes the wide layout, which has no cl_container.
        assertNull(ad(list, 0).findViewById(R.id.cl_container));

        MolocoMainAdapter adapter = (MolocoMainAdapter) list.getAdapter();
        JsonArray one = adapter.getMolocoItems(), several = new JsonArray();
        // Three deep copies of the one ad switch the adapter to the several-item layout, and
        // handing back the one-item array switches it back.
        for (int i = 0; i < 3; i++) several.add(one.get(0).deepCopy());
        adapter.addItemList(several);
        assertNotNull(firstRow(list, adapter).findViewById(R.id.cl_container));
        adapter.addItemList(one);
        assertNull(firstRow(list, adapter).findViewById(R.id.cl_container));
    }

    /** The first row as the adapter makes and binds it now (late answers of other sections may lay the home out afresh). */
    private static View firstRow(RecyclerView list, MolocoMainAdapter adapter) {
        // Creating and binding a holder directly reads the adapter's current view type for row 0,
        // whatever rows the list has laid out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void anAdsAnswerWithoutAListLeavesTheSectionHidden() throws Exception {
        login("token-mapo"); // its store has no ads
        MainActivity home = MainActivityTest.start();
        RecyclerView list = home.findViewById(R.id.rv_list);
        // Every row is scrolled into view, and at no point may the list show the ads title.
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            list.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(MainActivityTest.texts(list).contains(ADS));
        }
    }

    @Test
    public void aPickOfSeveralItemsOpensTheIntervalPageAndAnEmptyTabShowsNoItems() throws Exception {
        MainActivity home = MainActivityTest.start();
        View fix = section(home, "자주 찾게 되는 그 행사");
        // An event of several items opens the interval pick page under its own title. The third
        // fix tab has no items, so its item container has no children.
        page(fix, 0).findViewById(R.id.ll_event_show).performClick();
        Intent pick = opened(home);
        assertTrue(pick.getStringExtra("url"), pick.getStringExtra("url").startsWith(server.url() + "/m/associate?component=interval&itemNo=101&"));
        assertEquals("상품 골라담기", pick.getStringExtra("title"));

        select(fix, 2);
        assertEquals(0, ((ViewGroup) page(fix, 2).findViewById(R.id.ll_fix_item)).getChildCount());
    }

    @Test
    public void simplusOfTheExpressMallAsksForItsTabs() throws Exception {
        EncPrefs.INSTANCE.init(RuntimeEnvironment.getApplication());
        // With is_main_hyper false, the express mall's simplus section asks for its tabs and shows
        // a single one.
        EncPrefs.INSTANCE.put("is_main_hyper", false);
        View simplus = section(MainActivityTest.start(), "가성비갑 simplus 상품 놓치지 마세요!");
        TabLayout tabs = simplus.findViewById(R.id.tabs);
        assertEquals(1, tabs.getTabCount());
        assertTrue(MainActivityTest.texts(page(simplus, 0)).contains("심플러스 식빵"));
    }
}
