// Stand-in for rxbinding's viewpager2 module (not served): the pager's selected page, the current
// one first, then each newly selected one.
@file:JvmName("RxViewPager2")
package com.jakewharton.rxbinding3.viewpager2

import androidx.viewpager2.widget.ViewPager2
import io.reactivex.Observable

/**
 * No main-thread check here, unlike rxbinding.
 */
fun ViewPager2.pageSelections(): Observable<Int> = Observable.create { emitter ->
    val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = emitter.onNext(position)
    }
    emitter.setCancellable { unregisterOnPageChangeCallback(callback) }
    emitter.onNext(currentItem)
    registerOnPageChangeCallback(callback)
}
