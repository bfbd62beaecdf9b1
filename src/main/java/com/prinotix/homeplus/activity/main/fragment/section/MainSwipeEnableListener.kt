/*
 * Receives swipe enable flags as a function and ignores them.
 */
package com.prinotix.homeplus.activity.main.fragment.section

object MainSwipeEnableListener: (Boolean) -> Unit
{
    override fun invoke(enable: Boolean)
    {

    }
}
