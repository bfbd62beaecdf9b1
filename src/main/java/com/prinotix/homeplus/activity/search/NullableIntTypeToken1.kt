/*
 * Gson TypeToken subclass that captures the nullable Int type.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.reflect.TypeToken

class NullableIntTypeToken1 : TypeToken<Int?>()
