/*
 * Exposes the RecyclerView of a card promotion section as a final field, set once by the Impl
 * subclass. There are no variables to bind.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MainHomeCardPromotionSectionBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvCardPromotion;

    protected MainHomeCardPromotionSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvCardPromotion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvCardPromotion = rvCardPromotion;
    }
}
