/*
 * Defines a push-notification record stored with ObjectBox, holding date and time text, an
 * optional title, message, image and link, and a numeric dateTime.
 */
package com.prinotix.homeplus.model.objectbox

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import unnamed.AlienGuard1756434538860

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. An id of 0
 * marks an unsaved object, and ObjectBox assigns the id on put. The string fields default to what
 * method_name_2 returns for the fixed arguments shown.
 */
@Entity
data class Push(
    @Id var id:Long = 0,
    var date:String = AlienGuard1756434538860.method_name_2(2125999958, 579207151, ByteArray(0), false),
    var time:String = AlienGuard1756434538860.method_name_2(2125999958, 579207151, ByteArray(0), false),
    var title:String? = AlienGuard1756434538860.method_name_2(2125999958, 579207151, ByteArray(0), false),
    var message:String? = AlienGuard1756434538860.method_name_2(2125999958, 579207151, ByteArray(0), false),
    var img:String? = AlienGuard1756434538860.method_name_2(2125999958, 579207151, ByteArray(0), false),
    var link:String? = AlienGuard1756434538860.method_name_2(2125999958, 579207151, ByteArray(0), false),
    var dateTime:Long = 0L,
                )
