package com.prinotix.homeplus.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.JsonObject
import com.prinotix.homeplus.R

object HomeplusUtils {
    /**
     * Position + 1 is the view type: "ttbc" is 2 after uppercasing, and a type not listed gives -1
     * + 1 = 0.
     */
    private val topThemeBannerTypes = listOf("TTBB", "TTBC")

    /** The view type of a theme title's banner type: 1, 2 for TTBB, TTBC; 0 (no title) for none or another. */
    fun getTopThemeViewType(bannerType: String) = topThemeBannerTypes.indexOf(bannerType.uppercase()) + 1

    /** Whether the item shows the quick-delivery flag on its picture, and the flag's text. */
    fun getLabelShowInfo(item: JsonObject) = Pair(item.pathString("shipMethod") == "TD_QUICK", "매직배송")

    /** Tells the user the cart took the item (the answer's message, if any). */
    fun showCartToast(context: Context, json: JsonObject) {
        Toast.makeText(context, json.pathString("returnMessage").ifEmpty { "장바구니에 담았습니다." }, Toast.LENGTH_SHORT).show()
    }

    /** The badge behind a cart count: a wider one from 10 on. */
    fun setCartCntImage(count: Int) = if (count >= 10) R.drawable.ic_bg_cart_df0011 else R.drawable.ic_cart_circle

    /** Rows of the list change without the blink of change animations. */
    fun recyclerViewAnimationClear(list: RecyclerView) {
        (list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    /** [spaceH] between the items of a row, [spaceV] between rows. */
    class HorizontalSpaceItemDecoration(private val spaceH: Int, private val spaceV: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // The first item gets no left space; a view being removed, at NO_POSITION, gets none
            // either.
            if (parent.getChildAdapterPosition(view) > 0) outRect.left = spaceH
            // Every item, the last row included, gets the bottom space.
            outRect.bottom = spaceV
        }
    }
}
