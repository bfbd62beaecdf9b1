/*
 * Gson type token that keeps the List<Map<String, String>> generic arguments available at runtime
 * for deserialization.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.reflect.TypeToken

class StringMapListTypeToken2 : TypeToken<List<Map<String, String>>>()
