/*
 * Exposes the RecyclerView of an express card promotion section as a final field, passed in once
 * by the Impl subclass. The layout binds no variables.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MainHomeExpressCardPromotionSectionBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvExpCardPromotion;

    protected MainHomeExpressCardPromotionSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvExpCardPromotion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvExpCardPromotion = rvExpCardPromotion;
    }
}
