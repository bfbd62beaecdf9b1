/*
 * Shows the user's store ads in a carousel in the section header and reports which ads were seen.
 * Building the header holder wires the adapter's listeners, starts a timer that hides a bubble
 * after 3 seconds, and asks the home fragment's presenter for the ads of the current mall;
 * setDisplayItem then shows and adds them. Scroll events and each new batch of ads feed
 * scrollSubject, which is debounced before the visible positions go to impression. There, reported
 * keeps any item number from being sent twice. mainHomeFirstFragment must be set before the header
 * holder is built.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.prinotix.homeplus.activity.main.fragment.MainHomeFirstFragment
import com.prinotix.homeplus.base.BaseActivity
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.databinding.MolocoMainHeaderBinding
import com.prinotix.homeplus.moloco.MolocoManager
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.get
import com.prinotix.homeplus.utils.gson
import com.prinotix.homeplus.utils.pathString
import com.prinotix.homeplus.utils.preference.EncPrefs
import com.prinotix.homeplus.utils.show
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * The ads of the user's store on the home (from the ad endpoint, in MolocoMainAdapter): hidden
 * until ads come; a tap opens the item, the visible ads are reported as seen.
 */
class MolocoMainSection(params: SectionParameters) : BaseSection<BaseActivity<*>, String>(params) {
    val title = "지금 주목할 광고 상품"
    lateinit var mainHomeFirstFragment: MainHomeFirstFragment
    /**
     * Shared by every header holder of this section. As a PublishSubject, it passes on only the
     * signals that come after the debounce subscribes.
     */
    val scrollSubject: Subject<String> = PublishSubject.create()
    /**
     * Collects the holder's subscriptions so they can be disposed of together.
     */
    val disposables = CompositeDisposable()

    /** Whether the home shows the mart (hyper) mall, as the user last chose (default yes). */
    fun isMainHyper() = EncPrefs.raw("is_main_hyper").let { raw ->
        raw as? Boolean ?: (raw as? String)?.let { runCatching { gson.fromJson<Boolean>(it, BooleanTypeToken().type) }.getOrNull() } ?: true
    }

    /**
     * Holds the item numbers already reported; when Set.add returns false, the repeat is skipped.
     */
    private val reported = mutableSetOf<String>()

    /** Reports the ad [item] as seen, once. */
    fun impression(item: JsonObject) {
        if (reported.add(item.pathString("itemNo"))) MolocoManager.impression(item)
    }

    /** Reports each ad of [list] (a MolocoMainAdapter's) now on the screen as seen, once. */
    fun impressionVisible(list: RecyclerView) {
        val layout = list.layoutManager as LinearLayoutManager
        val first = layout.findFirstVisibleItemPosition()
        // findFirstVisibleItemPosition returns -1 when nothing is laid out, and then there is
        // nothing to report.
        if (first < 0) return
        // Both ends are inclusive: first 2 and last 4 report positions 2, 3 and 4 of the adapter's
        // molocoItems.
        for (i in first..layout.findLastVisibleItemPosition()) impression((list.adapter as MolocoMainAdapter).molocoItems[i].asJsonObject)
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder = HeaderViewHolder(view)

    /**
     * Left empty because the holder binds itself once, in its init block.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {}

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = itemView.bind<MolocoMainHeaderBinding>()
        private val adapter = MolocoMainAdapter()

        init {
            binding.tvTitle.text = title
            binding.rvList.adapter = adapter
            adapter.setItemClickListener(MolocoItemClickAction(this@MolocoMainSection))
            adapter.setReplaceClickListener(HeaderSearchAction(this@MolocoMainSection))
            adapter.setAddCartClickListener(EmptyCartClickListener)
            disposables.add(Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(BubbleHider(binding), DismissTimerErrorLogger))
            disposables.add(binding.rvList.scrollEvents().subscribe(ScrollSubjectCallback(this@MolocoMainSection)))
            // VisibleItemCallback runs only after 300 ms pass without a new signal, and it runs on
            // the main thread, so a fling is reported once it settles.
            disposables.add(scrollSubject.debounce(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(VisibleItemCallback(this)))
            // For example, a hyper home reads hyper/storeId and passes HYPER as the store code.
            val mall = if (isMainHyper()) "hyper" else "exp"
            mainHomeFirstFragment.getPresenter().get(MainDataRequestSetup(C.user.storeIds.pathString("$mall/storeId"), mall.uppercase(), null, null,
                Ref.ObjectRef<JsonArray>().apply { element = JsonArray() }, HeaderDisplayItemCallback(this)))
        }

        /** Shows the ads [items]. */
        fun setDisplayItem(items: JsonArray) {
            binding.molocoLayout.show()
            adapter.addItemList(items)
            // Signals scrollSubject so that ads already on screen are reported even if the user
            // never scrolls.
            scrollSubject.onNext("")
        }

        /** Reports each ad now on the screen as seen, once. */
        fun visibleItem() = impressionVisible(binding.rvList)
    }
}
