/*
 * Success callback that reads the array under "data/dataList" from a response object and stores it
 * in a shared reference, which the completion callback reads later. The target type is fixed to
 * JsonArray, so only the JsonArray branch decides the stored value. If the path yields null or a
 * value that is not an array, an empty JsonArray is stored instead of null, so readers of the
 * reference always get an array.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinotix.homeplus.utils.getAsList
import com.prinotix.homeplus.utils.path
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass

class JsonDataExtractor(private val jsonData: Ref.ObjectRef<JsonArray>) : Function1<JsonObject, Unit> {

    override fun invoke(jsonObject: JsonObject) {
        val pathStr = "data/dataList"
        // Reads the value at pathStr as the requested type, falling back to an empty value on failure
        val type: KClass<*> = JsonArray::class
        // Each call overwrites the reference, so if the callback runs more than once, the most
        // recent response is the one that is kept.
        jsonData.element = when (type) {
            String::class, CharSequence::class -> try { jsonObject.path(pathStr)?.asString ?: "" } catch (e: Exception) { "" }
            Boolean::class -> try { jsonObject.path(pathStr)?.asBoolean ?: false } catch (e: Exception) { false }
            Int::class -> try { jsonObject.path(pathStr)?.asInt ?: 0 } catch (e: Exception) { 0 }
            Long::class -> try { jsonObject.path(pathStr)?.asLong ?: 0L } catch (e: Exception) { 0L }
            Float::class -> try { jsonObject.path(pathStr)?.asFloat ?: 0F } catch (e: Exception) { 0F }
            Double::class -> try { jsonObject.path(pathStr)?.asDouble ?: 0.0 } catch (e: Exception) { 0.0 }
            JsonObject::class -> try { jsonObject.path(pathStr)?.asJsonObject ?: JsonObject() } catch (e: Exception) { JsonObject() }
            // Gson's asJsonArray throws on a non-array element, and the catch turns that into an
            // empty array; for example, a dataList holding an object becomes [].
            JsonArray::class -> try { jsonObject.path(pathStr)?.asJsonArray ?: JsonArray() } catch (e: Exception) { JsonArray() }
            List::class -> try { jsonObject.path(pathStr)?.asJsonArray?.getAsList() ?: ArrayList<Any>() } catch (e: Exception) { ArrayList<Any>() }
            List::class -> try { jsonObject.path(pathStr)?.asJsonArray?.getAsList() ?: emptyList<Any>() } catch (e: Exception) { emptyList<Any>() }
            else -> throw TypeCastException("지원하지 않는 타입입니다.")
        } as JsonArray
    }

}
