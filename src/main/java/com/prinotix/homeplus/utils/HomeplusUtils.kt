package com.prinotix.homeplus.utils

object HomeplusUtils {
    private val topThemeBannerTypes = listOf("TTBB", "TTBC")

    /** The view type of a theme title's banner type: 1, 2 for TTBB, TTBC; 0 (no title) for none or another. */
    fun getTopThemeViewType(bannerType: String) = topThemeBannerTypes.indexOf(bannerType.uppercase()) + 1
}
