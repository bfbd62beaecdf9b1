/*
 * Calls the header holder's visibleItem on every signal and ignores the string's value.
 */
package com.prinotix.homeplus.activity.main.fragment.section

class VisibleItemCallback(private val holder: MolocoMainSection.HeaderViewHolder) : Function1<String, Unit> {
    override fun invoke(signal: String) {
        holder.visibleItem()
    }

}
