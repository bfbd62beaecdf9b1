/*
 * Gson TypeToken subclass that captures Map<String, String> for map deserialization.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.reflect.TypeToken

class StringMapTypeToken1 : TypeToken<Map<String, String>>()
