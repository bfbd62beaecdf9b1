package com.prinotix.homeplus.activity.search

import com.google.gson.reflect.TypeToken

/**
 * Search Ad Banner String Token 2
 */
class SearchAdBannerStringToken2 : TypeToken<String>()
