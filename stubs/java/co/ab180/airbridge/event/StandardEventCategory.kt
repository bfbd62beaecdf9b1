/*
 * STAND-IN for the attribution SDK's standard event categories (its internals are not served):
 * those a shopping app reports.
 */
package co.ab180.airbridge.event

enum class StandardEventCategory(val value: String) {
    SIGN_UP("sign_up"),
    SIGN_IN("sign_in"),
    HOME_VIEW("home_view"),
    SEARCH_RESULTS_VIEW("search_results_view"),
    PRODUCT_VIEW("product_view"),
    ADD_TO_CART("add_to_cart"),
    ORDER_COMPLETE("order_complete"),
}
