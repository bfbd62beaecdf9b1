/*
 * Maps a layout resource id to the binding class made for that layout, so data binding can wrap an
 * inflated root view in its typed binding object. getDataBinder checks the id against one layout
 * after another and hands any id it doesn't know to searchBinder, which returns null when nothing
 * matches. getLayoutId goes the other way, from a root view's tag string to a layout id, by
 * reflection on R.layout. The class keeps no state, so every call stands alone and each match
 * builds a new binding object.
 */
package androidx.databinding;

import android.view.View;

import com.prinotix.homeplus.R;
import com.prinotix.homeplus.databinding.MolocoMainHeaderBindingImpl;
import com.prinotix.homeplus.databinding.SimplusItemBindingImpl;
import com.prinotix.homeplus.databinding.MainHomeFirstSimplusItemSectionBindingImpl;
import com.prinotix.homeplus.databinding.MainHomeFirstSimplusViewPagerItemSectionBindingImpl;
import com.prinotix.homeplus.databinding.MainHomeFirstSimplusSectionBindingImpl;
import com.prinotix.homeplus.databinding.MainHomeFirstLionItemSectionBindingImpl;
import com.prinotix.homeplus.databinding.MainCustomLionTabBindingImpl;
import com.prinotix.homeplus.databinding.MainHomeFirstLionStickyBindingImpl;
import com.prinotix.homeplus.databinding.MainCustomTabBindingImpl;
import com.prinotix.homeplus.databinding.MainHomeFirstStickyHeaderBindingImpl;
import com.prinotix.homeplus.databinding.MainHomeFirstFixItemSectionBindingImpl;
import com.prinotix.homeplus.databinding.MainCustomFixTabBindingImpl;
import com.prinotix.homeplus.databinding.MainHomeFirstFixSectionBindingImpl;
import com.prinotix.homeplus.databinding.ItemViewBaseTypeBindingImpl;
import com.prinotix.homeplus.databinding.ActivityMainBindingImpl;
import com.prinotix.homeplus.databinding.CommonEmptyLineBindingImpl;
import com.prinotix.homeplus.databinding.CommonNodataBindingImpl;
import com.prinotix.homeplus.databinding.FragmentMainHomeFirstBindingImpl;
import com.prinotix.homeplus.databinding.ItemCardPromotionBindingImpl;
import com.prinotix.homeplus.databinding.MainHomeCardPromotionSectionBindingImpl;
import com.prinotix.homeplus.databinding.MainHomeFirstBannerHeaderBindingImpl;
import com.prinotix.homeplus.databinding.MainHomeFirstQuickBannerHeaderBindingImpl;
import com.prinotix.homeplus.databinding.MainHomeStoreInfoHeaderItemBindingImpl;
import com.prinotix.homeplus.databinding.MainHomeExpressCardPromotionSectionBindingImpl;
import com.prinotix.homeplus.databinding.ItemExpressCardPromotionBindingImpl;
import com.prinotix.homeplus.databinding.ItemViewExTypeBindingImpl;
import com.prinotix.homeplus.databinding.MainHomeExpressCategorySectionBindingImpl;
import com.prinotix.homeplus.databinding.ItemExpressCategoryBindingImpl;
import com.prinotix.homeplus.databinding.MainHomeExpressLowerThemeHeaderBindingImpl;
import com.prinotix.homeplus.databinding.MainHomeExpressLowerThemeTabHeaderBindingImpl;
import com.prinotix.homeplus.databinding.ActivitySearchResultBindingImpl;
import com.prinotix.homeplus.databinding.ItemSearchResultRecommendHeaderBindingImpl;
import com.prinotix.homeplus.databinding.ItemSearchResultRecommendMoreLayoutBindingImpl;
import com.prinotix.homeplus.databinding.SearchResultOrderProductBindingImpl;
import com.prinotix.homeplus.databinding.CommonUnitStickerEventBindingImpl;
import com.prinotix.homeplus.databinding.ItemSearchItemFilterListBindingImpl;
import com.prinotix.homeplus.databinding.ItemSearchResultPromotionBindingImpl;
import com.prinotix.homeplus.databinding.ItemSearchResultRelationBindingImpl;
import com.prinotix.homeplus.databinding.ItemViewMultipleTypeBindingImpl;
import com.prinotix.homeplus.databinding.ProductSingleItemNewBindingImpl;
import com.prinotix.homeplus.databinding.ProductItemNewBindingImpl;

/**
 * The app's layouts that have bindings (a Gradle build generates this class; DataBindingUtil loads
 * it by name).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Each check compares the id with one R.layout constant and returns on the first match.
     * Distinct layouts have distinct resource ids, so the order of the checks changes nothing but
     * how many comparisons run. The view is the root inflated from that layout, and it is passed
     * with the component straight to the binding's constructor.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout that uses data binding needs one line here or in searchBinder. A layout without
        // one falls through both methods and ends as null.
        if (layoutId == R.layout.activity_main) return new ActivityMainBindingImpl(component, view);
        if (layoutId == R.layout.fragment_main_home_first) return new FragmentMainHomeFirstBindingImpl(component, view);
        if (layoutId == R.layout.main_home_store_info_header_item) return new MainHomeStoreInfoHeaderItemBindingImpl(component, view);
        if (layoutId == R.layout.main_home_first_quick_banner_header) return new MainHomeFirstQuickBannerHeaderBindingImpl(component, view);
        if (layoutId == R.layout.main_home_first_banner_header) return new MainHomeFirstBannerHeaderBindingImpl(component, view);
        if (layoutId == R.layout.main_home_card_promotion_section) return new MainHomeCardPromotionSectionBindingImpl(component, view);
        if (layoutId == R.layout.item_card_promotion) return new ItemCardPromotionBindingImpl(component, view);
        if (layoutId == R.layout.common_empty_line) return new CommonEmptyLineBindingImpl(component, view);
        if (layoutId == R.layout.common_nodata) return new CommonNodataBindingImpl(component, view);
        // express home
        if (layoutId == R.layout.item_view_ex_type) return new ItemViewExTypeBindingImpl(component, view);
        // Every binding class below takes the same two arguments, component and root view, so a
        // new row keeps this exact form.
        if (layoutId == R.layout.main_home_express_card_promotion_section) return new MainHomeExpressCardPromotionSectionBindingImpl(component, view);
        if (layoutId == R.layout.item_express_card_promotion) return new ItemExpressCardPromotionBindingImpl(component, view);
        if (layoutId == R.layout.main_home_express_category_section) return new MainHomeExpressCategorySectionBindingImpl(component, view);
        if (layoutId == R.layout.item_express_category) return new ItemExpressCategoryBindingImpl(component, view);
        if (layoutId == R.layout.main_home_express_lower_theme_header) return new MainHomeExpressLowerThemeHeaderBindingImpl(component, view);
        if (layoutId == R.layout.main_home_express_lower_theme_tab_header) return new MainHomeExpressLowerThemeTabHeaderBindingImpl(component, view);
        // The fixed, sticky, tab and item-section layouts of the first home page come next, each
        // paired with its own binding class.
        if (layoutId == R.layout.item_view_base_type) return new ItemViewBaseTypeBindingImpl(component, view);
        if (layoutId == R.layout.main_home_first_fix_section) return new MainHomeFirstFixSectionBindingImpl(component, view);
        if (layoutId == R.layout.main_custom_fix_tab) return new MainCustomFixTabBindingImpl(component, view);
        if (layoutId == R.layout.main_home_first_fix_item_section) return new MainHomeFirstFixItemSectionBindingImpl(component, view);
        if (layoutId == R.layout.main_home_first_sticky_header) return new MainHomeFirstStickyHeaderBindingImpl(component, view);
        if (layoutId == R.layout.main_custom_tab) return new MainCustomTabBindingImpl(component, view);
        if (layoutId == R.layout.main_home_first_lion_sticky) return new MainHomeFirstLionStickyBindingImpl(component, view);
        if (layoutId == R.layout.main_custom_lion_tab) return new MainCustomLionTabBindingImpl(component, view);
        if (layoutId == R.layout.main_home_first_lion_item_section) return new MainHomeFirstLionItemSectionBindingImpl(component, view);
        if (layoutId == R.layout.main_home_first_simplus_section) return new MainHomeFirstSimplusSectionBindingImpl(component, view);
        if (layoutId == R.layout.main_home_first_simplus_view_pager_item_section) return new MainHomeFirstSimplusViewPagerItemSectionBindingImpl(component, view);
        if (layoutId == R.layout.main_home_first_simplus_item_section) return new MainHomeFirstSimplusItemSectionBindingImpl(component, view);
        if (layoutId == R.layout.simplus_item) return new SimplusItemBindingImpl(component, view);
        // The search result screen and the rows and product cells it shows.
        if (layoutId == R.layout.activity_search_result) return new ActivitySearchResultBindingImpl(component, view);
        if (layoutId == R.layout.item_search_result_recommend_header) return new ItemSearchResultRecommendHeaderBindingImpl(component, view);
        if (layoutId == R.layout.item_search_result_recommend_more_layout) return new ItemSearchResultRecommendMoreLayoutBindingImpl(component, view);
        if (layoutId == R.layout.search_result_order_product) return new SearchResultOrderProductBindingImpl(component, view);
        if (layoutId == R.layout.common_unit_sticker_event) return new CommonUnitStickerEventBindingImpl(component, view);
        if (layoutId == R.layout.item_search_item_filter_list) return new ItemSearchItemFilterListBindingImpl(component, view);
        if (layoutId == R.layout.item_search_result_promotion) return new ItemSearchResultPromotionBindingImpl(component, view);
        if (layoutId == R.layout.item_search_result_relation) return new ItemSearchResultRelationBindingImpl(component, view);
        if (layoutId == R.layout.item_view_multiple_type) return new ItemViewMultipleTypeBindingImpl(component, view);
        if (layoutId == R.layout.product_single_item_new) return new ProductSingleItemNewBindingImpl(component, view);
        if (layoutId == R.layout.product_item_new) return new ProductItemNewBindingImpl(component, view);
        // Ids not matched above continue here. The result is null for any id that neither method
        // lists.
        return searchBinder(component, view, layoutId);
    }

    /** The search screen's layouts. */
    private static ViewDataBinding searchBinder(DataBindingComponent component, View view, int layoutId) {
        // Like getDataBinder, this is a plain chain of equality checks. These bindings are named
        // by full class name instead of being imported, which makes no difference at run time.
        if (layoutId == R.layout.activity_search) return new com.prinotix.homeplus.databinding.ActivitySearchBindingImpl(component, view);
        if (layoutId == R.layout.activity_custom_zxing) return new com.prinotix.homeplus.databinding.ActivityCustomZxingBindingImpl(component, view);
        if (layoutId == R.layout.search_ad_banner) return new com.prinotix.homeplus.databinding.SearchAdBannerBindingImpl(component, view);
        if (layoutId == R.layout.item_search_ad_banner) return new com.prinotix.homeplus.databinding.ItemSearchAdBannerBindingImpl(component, view);
        if (layoutId == R.layout.search_popular_item) return new com.prinotix.homeplus.databinding.SearchPopularItemBindingImpl(component, view);
        if (layoutId == R.layout.item_search_popular_item) return new com.prinotix.homeplus.databinding.ItemSearchPopularItemBindingImpl(component, view);
        if (layoutId == R.layout.search_no_result_header) return new com.prinotix.homeplus.databinding.SearchNoResultHeaderBindingImpl(component, view);
        if (layoutId == R.layout.search_promotion_header) return new com.prinotix.homeplus.databinding.SearchPromotionHeaderBindingImpl(component, view);
        if (layoutId == R.layout.item_search_suggest) return new com.prinotix.homeplus.databinding.ItemSearchSuggestBindingImpl(component, view);
        if (layoutId == R.layout.item_search_popular) return new com.prinotix.homeplus.databinding.ItemSearchPopularBindingImpl(component, view);
        if (layoutId == R.layout.item_search_hot_keyword) return new com.prinotix.homeplus.databinding.ItemSearchHotKeywordBindingImpl(component, view);
        if (layoutId == R.layout.moloco_main_header) return new MolocoMainHeaderBindingImpl(component, view);
        // Null is the only sign that this id has no binding; nothing is thrown, so callers must
        // check the result.
        return null;
    }

    /**
     * This is the form for content with several root views. It returns null for any layout id, so
     * none of these layouts can be bound through this mapper that way.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /** The layout of a bound root view's tag "layout/<name>_0". */
    @Override
    public int getLayoutId(String tag) {
        // A null tag, or one without the "layout/" prefix, does not mark a binding root. The
        // method then returns 0, which no real resource id equals.
        if (tag == null || !tag.startsWith("layout/")) return 0;
        // The name ends at the last underscore, so underscores inside it are kept:
        // "layout/main_custom_tab_0" gives "main_custom_tab".
        String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
        try {
            // The static int field of that name is read from R.layout. getInt(null) works because
            // the field is static, and the value is the same id that getDataBinder compares
            // against.
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            // A name with no matching R.layout field (NoSuchFieldException is a
            // ReflectiveOperationException) also gives 0, the same result as a bad prefix.
            return 0;
        }
    }

    /**
     * No BR ids are mapped back to names; every id gives null.
     */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
