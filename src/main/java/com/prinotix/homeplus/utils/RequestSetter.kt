/*
 * Mutable holder for a request's url, params and headers; url starts from an
 * AlienGuard1756434538860 value and both maps start empty.
 */
package com.prinotix.homeplus.utils

import unnamed.AlienGuard1756434538860

class RequestSetter {
    var url: String = AlienGuard1756434538860.method_name_4(-953291624, 137199828, byteArrayOf(), -1178379018,
        2130022308, false)
    var params:Map<String, Any> = mapOf()
    var headers:Map<String,Any> = mapOf()
}
