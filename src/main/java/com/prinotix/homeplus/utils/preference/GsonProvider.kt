/*
 * Each call builds a new Gson that serializes maps with complex keys as JSON arrays.
 */
package com.prinotix.homeplus.utils.preference

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonProvider : () -> Gson {
    override fun invoke(): Gson {
        return GsonBuilder()
            .enableComplexMapKeySerialization()
            .create()
    }
}
