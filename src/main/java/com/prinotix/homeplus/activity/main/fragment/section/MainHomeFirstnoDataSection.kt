package com.prinotix.homeplus.activity.main.fragment.section

import android.view.View

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.prinotix.homeplus.activity.main.MainActivity
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.databinding.CommonNodataBinding
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.log

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

/**
 * Section whose item views show the no-data layout, tagged with SECTION_ID and wired to the
 * owner's handler.
 */
@Keep
class MainHomeFirstnoDataSection(val id: Int = 0, params: SectionParameters) : BaseSection<MainActivity, String>(params) {

  companion object {
    const val SECTION_ID = 19
  }

  /**
   * Read only when each holder is created, so setting it later leaves the nodata flag of existing
   * holders unchanged.
   */
  var visibleNodata: Boolean = false

  inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: CommonNodataBinding = bind(itemView)

    init {
      binding.handler = this@MainHomeFirstnoDataSection.handler
      binding.sectionId = SECTION_ID
      log(visibleNodata.toString())
      binding.nodata = visibleNodata
    }

    fun bind() = with(binding) {
      // Only sets isHeaderBind on the first call; later calls return without touching the binding.
      if (this@MainHomeFirstnoDataSection.isHeaderBind) return@with else this@MainHomeFirstnoDataSection.isHeaderBind = true
    }
  }

  /**
   * Every item view gets a HeaderViewHolder, so its init runs once per view created.
   */
  override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
    return HeaderViewHolder(view)
  }

  override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
    // Holders of any other type are ignored.
    if (holder is HeaderViewHolder)
      holder.bind()
  }
}
