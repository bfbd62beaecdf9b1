package com.prinotix.homeplus.activity.main.fragment.section

import com.google.gson.reflect.TypeToken

/**
 * Same type as BooleanTypeToken, kept as a separate class.
 */
class BooleanTypeToken2 : TypeToken<Boolean>()
