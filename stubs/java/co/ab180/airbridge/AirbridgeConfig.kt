/*
 * STAND-IN for the attribution SDK's config (its internals are not served): the app's name and
 * token at the attribution service. The service's address is a setting, the system property
 * airbridge.server_url (its base URL, ending in "/"), read on each report.
 */
package co.ab180.airbridge

class AirbridgeConfig(val appName: String, val appToken: String) {
    val serverUrl: String
        get() = System.getProperty("airbridge.server_url") ?: ""
}
