/*
 * STAND-IN for the attribution SDK's event (its internals are not served).
 */
package co.ab180.airbridge.event

import org.json.JSONObject

class Event(
    val category: String,
    val action: String?,
    val label: String?,
    val value: Number?,
    val customAttributes: Map<String, Any>?,
    val semanticAttributes: Map<String, Any>?,
) {
    constructor(
        category: StandardEventCategory,
        action: String?,
        label: String?,
        value: Number?,
        customAttributes: Map<String, Any>?,
        semanticAttributes: Map<String, Any>?,
    ) : this(category.value, action, label, value, customAttributes, semanticAttributes)

    fun toJson(): JSONObject = JSONObject()
        .put("category", category)
        .put("action", action)
        .put("label", label)
        .put("value", value)
        .put("customAttributes", customAttributes?.let { JSONObject(it) })
        .put("semanticAttributes", semanticAttributes?.let { JSONObject(it) })
}
