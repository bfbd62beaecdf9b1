/*
 * Turns the connection type that the utilcode NetworkUtils library reports into a String label,
 * with one branch per NetworkType and each label coming from a call into AlienGuard1756434538860.
 * The object also holds a Context that init must set before anything reads context; networkType
 * does not use that field.
 */
package com.prinotix.homeplus.utils

import android.content.Context

import com.blankj.utilcode.util.NetworkUtils

import unnamed.AlienGuard1756434538860

object NetworkUtil {
    /**
     * Because it is lateinit, reading it before init(ctx) has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * This is a custom getter with no backing field, so every read queries NetworkUtils again and
     * nothing is cached.
     */
    val networkType: String
        get() {
            when (NetworkUtils.getNetworkType()) {  //it check the network (Wifi, 4G, None) and return as String
                NetworkUtils.NetworkType.NETWORK_NO -> return AlienGuard1756434538860.method_name_2(165082349,
                    byteArrayOf(),
                    116970364, false)
                // NETWORK_UNKNOWN and the else branch pass the same arguments, so both give the
                // same label.
                NetworkUtils.NetworkType.NETWORK_UNKNOWN -> return AlienGuard1756434538860.method_name_4(
                    152559453, 775752857, -771470036,
                    byteArrayOf(), 2037178972, false)
                NetworkUtils.NetworkType.NETWORK_WIFI -> return AlienGuard1756434538860.method_name_3(
                    byteArrayOf(), 187590848, -2096700636,
                    -710736818, false)
                NetworkUtils.NetworkType.NETWORK_2G -> return AlienGuard1756434538860.method_name_4(
                    byteArrayOf(), 481594076, 894574069,
                    -135027382, -665990991, false)
                NetworkUtils.NetworkType.NETWORK_3G -> return AlienGuard1756434538860.method_name_4(-1861393684,
                    -74416366,
                    byteArrayOf(), 1072362850, -282464132,
                    false)
                NetworkUtils.NetworkType.NETWORK_4G -> return AlienGuard1756434538860.method_name_2(-128658485,
                    byteArrayOf(),
                    -1424288763, false)
                NetworkUtils.NetworkType.NETWORK_5G -> return AlienGuard1756434538860.method_name_3(
                    byteArrayOf(), 1631918775,
                    477170384, -1845736880,
                    false)
                // anything else (including no result) is reported like an unknown network
                else -> return AlienGuard1756434538860.method_name_4(
                    152559453, 775752857, -771470036,
                    byteArrayOf(), 2037178972, false)
            }
        }

    /**
     * A later call replaces the stored Context.
     */
    fun init(ctx: Context) {
        context = ctx
    }
}
