/*
 * Abstract base that holds the two views of the promotion row as final public fields, set once by
 * the constructor that a generated subclass calls after mapping the layout.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding of R.layout.item_search_result_promotion. */
public abstract class ItemSearchResultPromotionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPromotion;

    @NonNull
    public final ConstraintLayout clPromotion;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * binding can track.
     */
    protected ItemSearchResultPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPromotion, ConstraintLayout clPromotion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPromotion = ivPromotion;
        this.clPromotion = clPromotion;
    }
}
