package com.prinotix.homeplus.activity.search

import com.google.gson.reflect.TypeToken

/**
 * Search Ad Banner String Token 1
 */
class SearchAdBannerStringToken1 : TypeToken<String>()
