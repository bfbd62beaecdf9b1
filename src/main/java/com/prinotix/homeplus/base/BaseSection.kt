package com.prinotix.homeplus.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

/**
 * A home section shown by the host [H]; its content rows are [items].
 */
abstract class BaseSection<H, T>(params: SectionParameters) : Section(params) {
    /**
     * This is null until the host assigns it.
     */
    var handler: H? = null
    var items: MutableList<T> = mutableListOf()
    // Set by a section once its header is bound, so later binds can skip the work.
    var isHeaderBind = false

    /** The header layout of a section that names its own instead of taking it from its parameters. */
    open fun layout(): Int? = null

    /**
     * A layout() of the section's own wins over the header from the parameters.
     */
    override fun getHeaderResourceId(): Int? = layout() ?: super.getHeaderResourceId()

    /**
     * There is one content row per loaded item.
     */
    override fun getContentItemsTotal() = items.size

    /** All the rows the server has for this section, of which [items] are loaded so far. */
    open fun getTotalCount() = items.size

    /**
     * This holder is plain and its bind is empty. A section whose items should show must override
     * both.
     */
    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(view) {}

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
