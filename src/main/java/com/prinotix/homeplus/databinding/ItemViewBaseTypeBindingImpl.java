/*
 * Binds the base-type item row, a layout of more than sixty views, by having mapBindings fill a
 * 64-slot array from the id table and the root. Every slot is then cast into the long argument
 * list of the base constructor. The item and user setters only store their value in inherited
 * fields, no method here reads them, and the binding overrides do nothing, so all view content
 * comes from code that holds this binding and uses its view fields.
 */
package com.prinotix.homeplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.codesgood.views.JustifiedTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonObject;
import com.prinotix.homeplus.R;
import com.prinotix.homeplus.model.info.User;

public class ItemViewBaseTypeBindingImpl extends ItemViewBaseTypeBinding {
    /**
     * Keys are view ids and values are array slots 1 to 63, except that no id maps to slot 7, and
     * bindings[7] is never read in the constructor below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.b_tooltip_close, 1);
        sViewsWithIds.put(R.id.bubble_layout, 2);
        sViewsWithIds.put(R.id.cl_cart, 3);
        sViewsWithIds.put(R.id.cl_container, 4);
        sViewsWithIds.put(R.id.cl_discount, 5);
        sViewsWithIds.put(R.id.cl_flag_container, 6);
        sViewsWithIds.put(R.id.cl_item_container, 8);
        sViewsWithIds.put(R.id.cl_sold_out, 9);
        sViewsWithIds.put(R.id.cl_tooltip_container, 10);
        sViewsWithIds.put(R.id.cl_view_replace, 11);
        sViewsWithIds.put(R.id.fl_basic_label_container, 12);
        sViewsWithIds.put(R.id.info_text, 13);
        sViewsWithIds.put(R.id.iv_ad, 14);
        sViewsWithIds.put(R.id.iv_adult, 15);
        sViewsWithIds.put(R.id.iv_cart, 16);
        sViewsWithIds.put(R.id.iv_discount, 17);
        sViewsWithIds.put(R.id.iv_event_show_img, 18);
        sViewsWithIds.put(R.id.iv_img, 19);
        sViewsWithIds.put(R.id.iv_img_default, 20);
        sViewsWithIds.put(R.id.iv_star, 21);
        sViewsWithIds.put(R.id.iv_video, 22);
        sViewsWithIds.put(R.id.iv_view_replace_img, 23);
        sViewsWithIds.put(R.id.ll_click_layout, 24);
        sViewsWithIds.put(R.id.ll_event_related, 25);
        sViewsWithIds.put(R.id.ll_event_show, 26);
        sViewsWithIds.put(R.id.ll_item, 27);
        sViewsWithIds.put(R.id.ll_item_1, 28);
        sViewsWithIds.put(R.id.ll_item_2, 29);
        sViewsWithIds.put(R.id.ll_item_3, 30);
        sViewsWithIds.put(R.id.ll_related, 31);
        sViewsWithIds.put(R.id.ll_star, 32);
        sViewsWithIds.put(R.id.ll_sticker_event_container, 33);
        sViewsWithIds.put(R.id.ll_tooltip_container, 34);
        sViewsWithIds.put(R.id.tooltip_container, 35);
        sViewsWithIds.put(R.id.tv_cart_cnt, 36);
        sViewsWithIds.put(R.id.tv_dc_card_text, 37);
        sViewsWithIds.put(R.id.tv_dc_price, 38);
        sViewsWithIds.put(R.id.tv_dc_rate, 39);
        sViewsWithIds.put(R.id.tv_direct, 40);
        sViewsWithIds.put(R.id.tv_discount, 41);
        sViewsWithIds.put(R.id.tv_event_show, 42);
        sViewsWithIds.put(R.id.tv_item_1_price, 43);
        sViewsWithIds.put(R.id.tv_item_1_txt, 44);
        sViewsWithIds.put(R.id.tv_item_2_price, 45);
        sViewsWithIds.put(R.id.tv_item_2_txt, 46);
        sViewsWithIds.put(R.id.tv_item_3_price, 47);
        sViewsWithIds.put(R.id.tv_item_3_txt, 48);
        sViewsWithIds.put(R.id.tv_price, 49);
        sViewsWithIds.put(R.id.tv_price_right, 50);
        sViewsWithIds.put(R.id.tv_price_suffix, 51);
        sViewsWithIds.put(R.id.tv_recom_msg, 52);
        sViewsWithIds.put(R.id.tv_rental, 53);
        sViewsWithIds.put(R.id.tv_star_1, 54);
        sViewsWithIds.put(R.id.tv_star_2, 55);
        sViewsWithIds.put(R.id.tv_title, 56);
        sViewsWithIds.put(R.id.tv_tooltip_txt_container, 57);
        sViewsWithIds.put(R.id.tv_unit_display, 58);
        sViewsWithIds.put(R.id.tv_view_replace, 59);
        sViewsWithIds.put(R.id.v_division, 60);
        sViewsWithIds.put(R.id.view_replace, 61);
        sViewsWithIds.put(R.id.view_tooltip, 62);
        sViewsWithIds.put(R.id.wine_element_layout, 63);
    }

    public ItemViewBaseTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 64 covers slots 0 through 63, so the highest mapped slot, 63, still fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, null, sViewsWithIds));
    }

    private ItemViewBaseTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: the seventh view argument
        // is bindings[0], the root ConstraintLayout, placed between cl_flag_container at slot 6
        // and cl_item_container at slot 8. bindings[9] (cl_sold_out) is cast to FrameLayout, and
        // bindings[13] and [56] to JustifiedTextView, so the layout must use those classes at
        // those ids or the cast throws ClassCastException; an id missing from the inflated tree
        // leaves a null slot, which casts to null.
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (LinearLayout) bindings[2], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[8], (FrameLayout) bindings[9], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[11], (FlexboxLayout) bindings[12], (JustifiedTextView) bindings[13], (ImageView) bindings[14], (ImageView) bindings[15], (ImageView) bindings[16], (ImageView) bindings[17], (ImageView) bindings[18], (ImageView) bindings[19], (ImageView) bindings[20], (ImageView) bindings[21], (ImageView) bindings[22], (ImageView) bindings[23], (LinearLayout) bindings[24], (LinearLayout) bindings[25], (ConstraintLayout) bindings[26], (LinearLayout) bindings[27], (LinearLayout) bindings[28], (LinearLayout) bindings[29], (LinearLayout) bindings[30], (LinearLayout) bindings[31], (LinearLayout) bindings[32], (LinearLayout) bindings[33], (LinearLayout) bindings[34], (ConstraintLayout) bindings[35], (TextView) bindings[36], (TextView) bindings[37], (TextView) bindings[38], (TextView) bindings[39], (TextView) bindings[40], (TextView) bindings[41], (TextView) bindings[42], (TextView) bindings[43], (TextView) bindings[44], (TextView) bindings[45], (TextView) bindings[46], (TextView) bindings[47], (TextView) bindings[48], (TextView) bindings[49], (TextView) bindings[50], (TextView) bindings[51], (TextView) bindings[52], (TextView) bindings[53], (TextView) bindings[54], (TextView) bindings[55], (JustifiedTextView) bindings[56], (TextView) bindings[57], (TextView) bindings[58], (TextView) bindings[59], (View) bindings[60], (LinearLayout) bindings[61], (View) bindings[62], (LinearLayout) bindings[63]);
        // Stores this binding as a tag on the root, so the binding can later be fetched from the
        // view.
        setRootTag(root);
        // invalidateAll is empty here, so this call does not schedule any rebinding.
        invalidateAll();
    }

    /**
     * Only assigns mItem: there is no notifyPropertyChanged call and no rebind, so the views show
     * nothing of the item until other code writes to them.
     */
    @Override
    public void setItem(@Nullable JsonObject item) {
        this.mItem = item;
    }

    /**
     * Like setItem, this only stores the user; a null is kept as given.
     */
    @Override
    public void setUser(@Nullable User user) {
        this.mUser = user;
    }

    // The layout has no binding expressions: there is nothing to execute.
    @Override
    public void invalidateAll() {
    }

    /**
     * Always false: nothing is ever marked dirty in this binding.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    /**
     * Returns false for every id, so a variable set through this generic path is rejected; setItem
     * and setUser are the only ways to store values.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * With zero local fields registered in the constructor, no observable ever reports here, and
     * the result is always false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
