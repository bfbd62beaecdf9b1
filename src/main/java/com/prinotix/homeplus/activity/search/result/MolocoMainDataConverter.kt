/*
 * Turns a response object into a JsonArray and stores it in a caller-supplied reference, where a
 * later reader of that reference can pick it up. The value at data/dataList is read according to a
 * target type, and since that type is fixed to JsonArray, the JsonArray branch decides the result.
 * If the path is missing or holds a value that is not an array, an empty JsonArray is stored
 * instead of an exception being thrown.
 */
package com.prinotix.homeplus.activity.search.result

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinotix.homeplus.utils.getAsList
import com.prinotix.homeplus.utils.path
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass

class MolocoMainDataConverter(private val jsonData: Ref.ObjectRef<JsonArray>) : (JsonObject) -> Unit {
    override fun invoke(json: JsonObject) {
        // Reads "data/dataList" as the target type, falling back to an empty value on a miss or error
        val type: KClass<*> = JsonArray::class
        // Each branch leaves the labeled run block through return@convert, so only the first type
        // check that matches produces the value.
        val dataList: Any = run convert@{
            if (type == String::class || type == CharSequence::class) {
                return@convert try {
                    json.path("data/dataList")?.asString ?: ""
                } catch (e: Exception) {
                    ""
                }
            }
            if (type == Boolean::class) {
                return@convert try {
                    json.path("data/dataList")?.asBoolean ?: false
                } catch (e: Exception) {
                    false
                }
            }
            if (type == Int::class) {
                return@convert try {
                    json.path("data/dataList")?.asInt ?: 0
                } catch (e: Exception) {
                    0
                }
            }
            if (type == Long::class) {
                return@convert try {
                    json.path("data/dataList")?.asLong ?: 0L
                } catch (e: Exception) {
                    0L
                }
            }
            if (type == Float::class) {
                return@convert try {
                    json.path("data/dataList")?.asFloat ?: 0f
                } catch (e: Exception) {
                    0f
                }
            }
            if (type == Double::class) {
                return@convert try {
                    json.path("data/dataList")?.asDouble ?: 0.0
                } catch (e: Exception) {
                    0.0
                }
            }
            if (type == JsonObject::class) {
                return@convert try {
                    json.path("data/dataList")?.asJsonObject ?: JsonObject()
                } catch (e: Exception) {
                    JsonObject()
                }
            }
            // Example: if data/dataList holds an object instead of an array, Gson's asJsonArray
            // throws IllegalStateException and the catch yields an empty JsonArray; if path
            // returns null, the elvis operator gives the same empty array.
            if (type == JsonArray::class) {
                return@convert try {
                    json.path("data/dataList")?.asJsonArray ?: JsonArray()
                } catch (e: Exception) {
                    JsonArray()
                }
            }
            if (type == List::class) {
                return@convert try {
                    json.path("data/dataList")?.asJsonArray?.getAsList()
                        ?: ArrayList<Any>()
                } catch (e: Exception) {
                    ArrayList<Any>()
                }
            }
            if (type != List::class) {
                throw TypeCastException("지원하지 않는 타입입니다.")
            }
            try {
                json.path("data/dataList")?.asJsonArray?.getAsList()
                    ?: emptyList<Any>()
            } catch (e: Exception) {
                emptyList<Any>()
            }
        }
        // The cast holds because the JsonArray branch returns a JsonArray on both success and
        // failure, and each call replaces whatever the reference held before.
        jsonData.element = dataList as JsonArray
    }
}
