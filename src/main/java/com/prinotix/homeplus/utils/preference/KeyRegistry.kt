package com.prinotix.homeplus.utils.preference

/**
 * Every key that the app keeps in its store, so legacy values can be moved over.
 */
object KeyRegistry {
    /**
     * A key stored by the app but missing here is not moved over.
     */
    val ALL_KEYS = listOf(
        "user_token", "is_main_hyper", "mixpanel_lion_refresh", "search_keyword", "search_type",
        "search_result_extra", "search_original_search_yn", "search_delivery_code", "search_barcode_str"
    )
}
