/*
 * Gson TypeToken subclass that captures the plain String type.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.reflect.TypeToken

class StringTypeToken2 : TypeToken<String>()
