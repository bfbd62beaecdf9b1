package com.prinotix.homeplus.activity.main.fragment.section

import android.annotation.SuppressLint
import android.view.View

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.prinotix.homeplus.activity.main.MainActivity
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.databinding.MainHomeStoreInfoHeaderItemBinding
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.path

import java.util.Locale

@Keep
class MainHomeFirstHyperStoreInfoSection : BaseSection<MainActivity, String>() {

    companion object

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: MainHomeStoreInfoHeaderItemBinding = itemView.bind()
        val mainActivity: MainActivity = this@MainHomeFirstHyperStoreInfoSection.handler as MainActivity

        @SuppressLint("ClickableViewAccessibility")
        fun bind() {
            // Binding runs once per section; later rebinds of a recycled holder return early, so
            // changes to C.user after the first bind are not re-applied here.
            if (isHeaderBind) return

            binding.run {
                handler = this@MainHomeFirstHyperStoreInfoSection.handler
                user = C.user
                sectionId = 28

                // Comparing to false lets a null login value take the logged-in branch.
                if (C.user.login.get() == false) {
                    uiStoreInfo(false, this)
                } else {
                    val storeIds = C.user.storeIds
                    // Missing or unreadable values fall back to an empty state
                    val orderState = try {
                        storeIds.path("exp/orderState")?.asString ?: ""
                    } catch (e: Exception) {
                        ""
                    }.uppercase(Locale.ROOT)

                    // Only "Y" or "X" (after uppercasing) turn the flag off; an empty, missing or
                    // any other state counts as first, so a failed read shows the first-visit
                    // layout.
                    val isFirstAttV = !(orderState == "Y" || orderState == "X")

                    uiStoreInfo(isFirstAttV, this)
                }
            }
            // Set only after the binding completes, so an exception above leaves the header
            // unbound and retried next time.
            isHeaderBind = true
        }
    }
}
