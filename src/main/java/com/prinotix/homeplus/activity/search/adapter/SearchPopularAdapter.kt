/*
 * Shows search terms in one of two modes chosen by isPopularTag: "#" tags or ranked popular terms.
 * In both modes a tap saves a search type under "search_type" before asking SearchActivity to open
 * the results. In ranked mode the tap also logs a "best_search_term" event with the term and the
 * activity's screen location and title. The mode flag does not redraw anything by itself, so it
 * should be set before the list is added.
 */
package com.prinotix.homeplus.activity.search.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.search.SearchActivity
import com.prinotix.homeplus.databinding.ItemSearchPopularBinding
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.getAsColor
import com.prinotix.homeplus.utils.save

class SearchPopularAdapter(val activity: SearchActivity) :
    RecyclerView.Adapter<SearchPopularAdapter.PopularViewHolder>() {
    /**
     * Changing this does not call notifyDataSetChanged, so rows that are already bound keep their
     * old mode until they are bound again.
     */
    private var isTag: Boolean = false
    /**
     * Read once when the adapter is built; later changes to the activity's flag do not reach this
     * adapter.
     */
    private val isMainHyper = activity.isMainHyper
    private var popularList = mutableListOf<String>()
    /**
     * Copies the items into this adapter's own list, so later changes to the caller's list have no
     * effect until this is called again.
     */
    fun addPopularItemList(list: List<String>) {
        popularList.clear()
        for (d in list) popularList.add(d)
        notifyDataSetChanged()
    }

    override fun getItemCount() = popularList.size

    fun isPopularTag(isPTag: Boolean) {
        isTag = isPTag
    }

    override fun onBindViewHolder(holder: PopularViewHolder, position: Int) {
        holder.bindViewHolder(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularViewHolder {
        return PopularViewHolder(parent.bind(R.layout.item_search_popular))
    }

    inner class PopularViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindViewHolder(pos: Int) {
            val data = popularList[pos]
            if (data !== null) {
                binding.run {
                    (this as ItemSearchPopularBinding).run {
                        // Tag mode shows a fixed "#" in the number slot and uses the same text
                        // colour on every row.
                        if (isTag) {
                            tvPopularText.setText(data)
                            tvPopularText.setTextColor("#555555".getAsColor())
                            tvPopularNum.setText("#")
                            tvPopularNum.setTextColor("#0091ff".getAsColor())
                            // The text is read from the view at tap time and given a "#" prefix,
                            // so a bound "sale" opens a search for "#sale" with type 4.
                            clPopular.setOnClickListener {
                                save(4, "search_type")
                                activity.moveSearchResult(
                                    "#${tvPopularText.text}",
                                    4
                                )
                            }
                        } else {
                            // The listener is set before setText, but it reads the text only when
                            // tapped, so it still sees this row's term.
                            clPopular.setOnClickListener {
                                save(2, "search_type")
                                activity.moveSearchResult(tvPopularText.text.toString(), 2)
                                val bundle = Bundle()
                                bundle.putString("click_value", tvPopularText.text.toString())
                                bundle.putString("page_location", activity.gaScreenLocation)
                                bundle.putString("page_title", activity.gaScreenTitle)
                                activity.logEvent("best_search_term", bundle)
                            }
                            // Colours the rank number differently depending on the activity's
                            // isMainHyper flag.
                            tvPopularNum.setTextColor((if (isMainHyper) "#df0011" else "#3fb266").getAsColor())
                            tvPopularText.setText(data)
                            // Only the top row gets the darker colour; the others get the row's own.
                            tvPopularText.setTextColor((if (pos == 0) "#333333" else "#555555").getAsColor())
                            // The rank is 1-based, so the row at pos 0 shows "1".
                            tvPopularNum.setText("${pos + 1}")
                        }
                    }
                }
            }
        }
    }
}
