/*
 * Callback that hides the header's bubble layout each time it is invoked, ignoring the Long value
 * passed in.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import com.prinotix.homeplus.databinding.MolocoMainHeaderBinding
import com.prinotix.homeplus.utils.gone

class BubbleHider(private val binding: MolocoMainHeaderBinding) : Function1<Long, Unit> {
    override fun invoke(tick: Long) {
        binding.bubbleLayout.gone()
    }

}
