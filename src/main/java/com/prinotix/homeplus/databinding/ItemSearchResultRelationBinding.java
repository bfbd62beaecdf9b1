/*
 * Abstract base for the relation row that keeps its text view and its container as final fields
 * assigned once by the protected constructor.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding of R.layout.item_search_result_relation. */
public abstract class ItemSearchResultRelationBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvSearchDetailRelation;

    @NonNull
    public final ConstraintLayout clRelationContainer;

    /**
     * Java requires the super call first, so the ViewDataBinding state is set up before the two
     * view fields are assigned.
     */
    protected ItemSearchResultRelationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvSearchDetailRelation, ConstraintLayout clRelationContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSearchDetailRelation = tvSearchDetailRelation;
        this.clRelationContainer = clRelationContainer;
    }
}
