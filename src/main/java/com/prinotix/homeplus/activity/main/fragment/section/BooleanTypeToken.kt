/*
 * Gson TypeToken subclass that captures the Boolean type for JSON parsing.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import com.google.gson.reflect.TypeToken

class BooleanTypeToken : TypeToken<Boolean>()
