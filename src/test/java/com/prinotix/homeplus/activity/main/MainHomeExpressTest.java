/*
 * Robolectric tests of the home's express form, each logged in through EncPrefs as a user whose
 * store offers express delivery. express() reaches that form by tapping the express header.
 * Several tests replace the main-page data through C.INSTANCE.setMain and redraw with
 * home.goMain("SSM") to check edge cases: affiliate cards without links, lower-theme title types,
 * empty category lists. The helpers start and texts come from MainActivityTest, and section,
 * select, count, styles, drawn and scrollAbove from HomeSectionsTest. Because the chosen form is
 * stored, later start() calls in the same test open in the last form picked.
 */
package com.prinotix.homeplus.activity.main;

import static com.prinotix.homeplus.activity.main.MainActivityTest.start;
import static com.prinotix.homeplus.activity.main.MainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Await.await;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.prinotix.homeplus.R;
import com.prinotix.homeplus.activity.common.WebViewActivity;
import com.prinotix.homeplus.activity.main.fragment.MainHomeFirstFragment;
import com.prinotix.homeplus.config.C;
import com.prinotix.homeplus.utils.preference.EncPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.shop.ShopServer;

/** The express (즉시배송) form of the home, run from the app's start against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MainHomeExpressTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh server and the same logged-in user, whose header offers
        // the express store.
        server = new ShopServer();
        System.setProperty("homeplus.shop.url", server.url());
        EncPrefs.INSTANCE.init(RuntimeEnvironment.getApplication());
        EncPrefs.INSTANCE.put("user_token", "token-gangseo");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Starts the app and switches its home to the express form with the store header. */
    private static MainActivity express() throws Exception {
        MainActivity home = start();
        // The switch redraws asynchronously, so the express category list is awaited rather than
        // read at once.
        home.findViewById(R.id.exp_layout).performClick();
        await(() -> home.findViewById(R.id.rv_exp_category) != null);
        return home;
    }

    private String opened(MainActivity home) {
        // Pops the next started activity, asserts it is a WebViewActivity and returns the page URL
        // it was given.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    @Test
    public void storeHeaderSwitchesTheFormKeptAcrossRestarts() throws Exception {
        MainActivity picked = start();
        // Picks the second tab of the curation section and waits until the server has seen the
        // matching theme request, so the count below includes it.
        HomeSectionsTest.select(HomeSectionsTest.section(picked, "놓치면 후회할 쇼핑 큐레이션"), 1);
        await(() -> server.themes.toString().contains("T-brunch"));
        ((RecyclerView) picked.findViewById(R.id.rv_list)).scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int themes = server.themes.size();
        long additions = HomeSectionsTest.count(MixpanelAPI.getInstance(picked).events, "click_addition");
        picked.findViewById(R.id.exp_layout).performClick();
        await(() -> picked.findViewById(R.id.rv_exp_category) != null);
        // The pause lets any late request or event from the switch arrive before the counts are
        // compared.
        Thread.sleep(300);
        // Switching form must neither re-request the picked theme nor report the tab tap again.
        assertEquals(server.themes.toString(), themes, server.themes.size());
        assertEquals(additions, HomeSectionsTest.count(MixpanelAPI.getInstance(picked).events, "click_addition"));

        // express() starts a fresh activity and taps the express header again; the mart card row
        // must then be absent.
        MainActivity home = express();
        assertNull(home.findViewById(R.id.rv_card_promotion));
        // A final copy so the lambda can use it.
        MainActivity express = home;
        await(() -> texts(express.findViewById(R.id.rv_list)).contains("즉시배송 상품\n"));
        assertTrue(texts(home.findViewById(R.id.rv_list)).startsWith("강서점 \n지금 주문하면 오늘 18시 도착\n익스프레스 등촌점 \n"));

        home = start();
        // A new start() opens in the express form, because the last choice was stored.
        assertTrue(home.findViewById(R.id.rv_exp_category).isShown());
        MainActivity mart = home;
        mart.findViewById(R.id.hyper_layout).performClick();
        // In the express form the mart header switches form in place and opens no page.
        assertNull(shadowOf(mart).getNextStartedActivity());
        await(() -> mart.findViewById(R.id.rv_card_promotion) != null);
        assertNull(home.findViewById(R.id.rv_exp_category));

        home = start();
        // The mart choice is also kept, so the next launch shows the mart card row.
        assertTrue(home.findViewById(R.id.rv_card_promotion).isShown());
    }

    @Test
    public void affiliateCardsShowAndOpenTheirLinks() throws Exception {
        MainActivity home = express();
        RecyclerView cards = home.findViewById(R.id.rv_exp_card_promotion);
        // Two affiliate cards: the first has text lines, the second only a background image.
        assertEquals(2, cards.getChildCount());
        assertEquals("즉시배송 카드할인\n2만원 이상 결제 시\n", texts(cards.getChildAt(0)));
        assertTrue(cards.getChildAt(1).findViewById(R.id.iv_item_exp_card_promotion_bg).isShown());

        cards.getChildAt(1).findViewById(R.id.ll_item_exp_card_promotion_layout).performClick();
        // The second card opens its own event page and reports its position 2 to Mixpanel.
        assertEquals(server.url() + "/m/event/exp-card-2", opened(home));
        assertTrue(MixpanelAPI.getInstance(home).events.stream()
                .anyMatch(e -> e.contains("click_banner") && e.contains("\"banner_title\":\"제휴배너\",\"banner_position\":2")));

        // a card bound again (a recycled holder) keeps its own subtitle
        cards.getAdapter().notifyDataSetChanged();
        // notifyDataSetChanged rebinds every card; waiting until no layout is requested ensures
        // the rebound views are the ones read.
        await(() -> !cards.isLayoutRequested());
        assertEquals("즉시배송 카드할인\n2만원 이상 결제 시\n", texts(cards.getChildAt(0)));
    }

    @Test
    public void anAffiliateCardWithoutLinksShowsAndOpensNothing() throws Exception {
        MainActivity home = express();
        JsonObject main = new JsonObject();
        // A main page whose only express banner is one affiliate entry with a subType and no link
        // fields.
        main.add("expBanner", com.google.gson.JsonParser.parseString("{affiliate: [{subType: 'CTB'}]}"));
        C.INSTANCE.setMain(new C.Main(main));
        // goMain redraws the home from the data just set in C.INSTANCE.
        home.goMain("SSM");
        // A one-element array lets the lambda store the view it finds.
        RecyclerView[] cards = new RecyclerView[1];
        // The card list is replaced by the redraw, so the lookup is repeated until the new list
        // holds exactly the one card.
        await(() -> (cards[0] = home.findViewById(R.id.rv_exp_card_promotion)) != null && cards[0].getAdapter().getItemCount() == 1);
        await(() -> cards[0].getChildCount() == 1);
        cards[0].getChildAt(0).findViewById(R.id.ll_item_exp_card_promotion_layout).performClick();
        // Tapping a card without links starts no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void categoriesShowWithIconsAndOpenTheirPage() throws Exception {
        MainActivity home = express();
        RecyclerView categories = home.findViewById(R.id.rv_exp_category);
        // Six category rows are laid out; their first three texts are checked below.
        assertEquals(6, categories.getChildCount());
        assertTrue(texts(categories).startsWith("과일\n채소\n우유·유제품\n"));
        ImageView icon = categories.getChildAt(5).findViewById(R.id.iv_item_exp_category_img);
        // Icons load asynchronously, so the last one is awaited until its drawable is set.
        await(() -> icon.getDrawable() != null);

        categories.getChildAt(1).performClick();
        // The second category opens the category page with depth 1 and its category id.
        assertEquals(server.url() + "/m/express/category?categoryDepth=1&categoryId=E20", opened(home));
    }

    static MainHomeFirstFragment fragment(MainActivity home) {
        // The home fragment hosted in fl_container, which exposes the lower-theme section and the
        // sticky tab rows.
        return (MainHomeFirstFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void lowerThemeItemsLoadTheirNextPageOnScroll() throws Exception {
        MainActivity home = express();
        RecyclerView list = home.findViewById(R.id.rv_list);
        java.util.List<JsonObject> items = fragment(home).getMainHomeExpressLowerThemeSection().getItems();
        // The first page of the lower-theme list holds ten items.
        await(() -> items.size() == 10);
        // the lower-theme row above the top: its sticky row shows
        TabLayout row = HomeSectionsTest.scrollAbove(list, "아침 간편식", fragment(home).getStickyTab());
        assertEquals("오늘의 과일\n아침 간편식\n곧 입고\n", texts(fragment(home).getStickyTab()));
        assertEquals(texts(row), texts(fragment(home).getStickyTab()));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Reaching the end loads one more page, bringing the list to twelve items.
        await(() -> items.size() == 12);
        // A second scroll to the end adds nothing: the last item shows, the count stays twelve,
        // and no request names themeId=T100.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> texts(list).endsWith("참외 3입\n10%\n9,900원\n11,000원\n"));
        assertEquals(12, items.size());
        assertTrue(server.themes.toString(), server.themes.stream().noneMatch(q -> q.contains("themeId=T100")));

        // back at the top in the mart form, no sticky row shows
        list.scrollToPosition(0);
        HomeSectionsTest.drawn(list);
        home.findViewById(R.id.hyper_layout).performClick();
        HomeSectionsTest.drawn(list);
        assertNull(home.findViewById(R.id.rv_exp_category));
        list.scrollBy(0, 40);
        HomeSectionsTest.drawn(list);
        assertFalse(fragment(home).getLionStickyTab().isShown() || fragment(home).getStickyTab().isShown());
    }

    @Test
    public void aLowerThemeTabLoadsItsItemsAndIsReported() throws Exception {
        MainActivity home = express();
        RecyclerView list = home.findViewById(R.id.rv_list);
        java.util.List<JsonObject> items = fragment(home).getMainHomeExpressLowerThemeSection().getItems();
        await(() -> items.size() == 10);
        // the lower-theme tab row: a TabLayout that is a row of the list
        TabLayout tabs = null;
        // Looks for a tab row among the list's children; the last TabLayout found is used.
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i) instanceof TabLayout) tabs = (TabLayout) list.getChildAt(i);
        assertEquals("오늘의 과일\n아침 간편식\n곧 입고\n", texts(tabs));
        // Tapping the second tab replaces the items with that theme's two and reports the tap to
        // both analytics libraries.
        tabs.getTabAt(1).view.performClick();
        await(() -> texts(list).endsWith("그릭요거트\n4,500원\n통밀 식빵\n10%\n3,510원\n3,900원\n"));
        assertEquals(2, items.size());
        assertTrue(FirebaseAnalytics.getInstance(home).events.stream().anyMatch(e -> e.contains("item_section_btn")
                && e.contains("item_section=하단테마 탭") && e.contains("click_value=아침 간편식")));
        assertTrue(MixpanelAPI.getInstance(home).events.stream().anyMatch(e -> e.contains("click_addition")
                && e.contains("\"click_value\":\"아침 간편식\"")));

        // a theme without items leaves the list empty
        tabs.getTabAt(2).view.performClick();
        // The third theme has no items, so the list ends at the tab row.
        await(items::isEmpty);
        assertTrue(texts(list).endsWith("곧 입고\n"));
    }

    @Test
    public void aLowerThemeTabRowMadeAgainStylesItsOwnTabsAndReportsNoTap() throws Exception {
        MainActivity home = express();
        RecyclerView list = home.findViewById(R.id.rv_list);
        await(() -> fragment(home).getMainHomeExpressLowerThemeSection().getItems().size() == 10);
        View tabs = HomeSectionsTest.section(home, "아침 간편식");
        while (!(tabs instanceof TabLayout)) tabs = (View) tabs.getParent();
        HomeSectionsTest.select(tabs, 2);
        // a new adapter makes the list's rows afresh
        list.setAdapter(list.getAdapter());
        tabs = HomeSectionsTest.section(home, "아침 간편식");
        while (!(tabs instanceof TabLayout)) tabs = (View) tabs.getParent();
        // Only the one real tap is reported; rebuilding the row must not record another.
        assertEquals(1, HomeSectionsTest.count(FirebaseAnalytics.getInstance(home).events, "item_section_btn"));
        // styles gives one line per tab: unselected tabs grey, the selected one white and bold,
        // here the third tab still selected after the rebuild.
        assertEquals("#666666\n#666666\n#ffffff bold\n", HomeSectionsTest.styles((TabLayout) tabs));
        HomeSectionsTest.select(tabs, 1);
        assertEquals("#666666\n#ffffff bold\n#666666\n", HomeSectionsTest.styles((TabLayout) tabs));
    }

    /** Shows the express home again with a main page of only this lower-theme title. */
    private static View withTitle(MainActivity home, String title) throws Exception {
        JsonObject main = new JsonObject();
        // title is parsed as lenient JSON, so single quotes and unquoted keys are accepted.
        main.add("expLowerThemeTitle", com.google.gson.JsonParser.parseString(title));
        C.INSTANCE.setMain(new C.Main(main));
        home.goMain("SSM");
        // Waits until the redrawn title view exists and the list has finished laying out.
        await(() -> home.findViewById(R.id.top_theme_title) != null && !home.findViewById(R.id.rv_list).isLayoutRequested());
        return home.findViewById(R.id.ll_contents);
    }

    @Test
    public void lowerThemeTitleShowsByItsTypes() throws Exception {
        MainActivity home = express();
        // The default data shows a text title with two lines.
        assertEquals("지금 필요한 상품\n1시간 안에 받아보세요", texts(home.findViewById(R.id.ll_contents)).trim());

        // A title of banner type shows only its image, so no text appears once the image loads.
        View banner = withTitle(home, "{bannerType: 'TTBC', subType: 'bb', title: '배너', imgUrl: '/375x220/3366cc.png'}");
        assertEquals("", texts(banner).trim());
        ImageView image = banner.findViewById(R.id.top_title_layout_bg);
        await(() -> image.getDrawable() != null);

        // A subType the code does not handle hides the whole contents view.
        assertEquals(View.GONE, withTitle(home, "{subType: 'tb', title: '없는 형식'}").getVisibility());
    }

    @Test
    public void anEmptyCategoryListShowsNone() throws Exception {
        MainActivity home = express();
        JsonObject main = new JsonObject();
        // An empty category array: the list must have no rows, while the express header stays
        // shown.
        main.add("expCategoryList", new JsonArray());
        C.INSTANCE.setMain(new C.Main(main));
        home.goMain("SSM");
        await(() -> ((RecyclerView) home.findViewById(R.id.rv_exp_category)).getChildCount() == 0);
        assertTrue(home.findViewById(R.id.exp_layout).isShown());
    }
}
