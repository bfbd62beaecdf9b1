/*
 * Turns each RecyclerView scroll event into an empty-string signal on the section's scroll
 * subject, discarding the event's details.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent

class ScrollSubjectCallback(private val section: MolocoMainSection) : Function1<RecyclerViewScrollEvent, Unit> {
    override fun invoke(event: RecyclerViewScrollEvent) {
        section.scrollSubject.onNext("")
    }

}
