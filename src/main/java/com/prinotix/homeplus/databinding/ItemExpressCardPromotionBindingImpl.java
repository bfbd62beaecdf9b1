/*
 * Looks up the express card's five views by id during construction and forwards them to the base
 * class. The layout holds no expressions or variables, so the binding never has pending work and
 * every refresh hook does nothing.
 */
package com.prinotix.homeplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prinotix.homeplus.R;

public class ItemExpressCardPromotionBindingImpl extends ItemExpressCardPromotionBinding {
    /**
     * Each id maps to the slot its view lands in, and these slot numbers must agree with the
     * indexes read in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_item_exp_card_promotion_bg, 1);
        sViewsWithIds.put(R.id.ll_item_exp_card_promotion_layout, 2);
        sViewsWithIds.put(R.id.tv_item_exp_card_promotion_title, 3);
        sViewsWithIds.put(R.id.tv_item_exp_card_promotion_sub_title, 4);
        sViewsWithIds.put(R.id.iv_item_exp_card_promotion_img, 5);
    }

    public ItemExpressCardPromotionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemExpressCardPromotionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast fails with ClassCastException if a view with one of these ids has another type;
        // for example, slot 2 must be a LinearLayout.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (ImageView) bindings[5]);
        setRootTag(root);
        // invalidateAll is overridden as empty here, so this call schedules no rebind.
        invalidateAll();
    }

    // The layout has no binding expressions: there is nothing to execute.
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
