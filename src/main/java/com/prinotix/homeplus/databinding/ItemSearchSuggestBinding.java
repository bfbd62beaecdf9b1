/*
 * Abstract base for the search suggestion row, holding the container and two text views
 * (suggestion and date) as final fields set by the protected constructor.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchSuggestBinding extends ViewDataBinding {
    /**
     * Typed as LinearLayout; the subclass fills it from slot 0 of the mapped array, which holds
     * the root view.
     */
    @NonNull
    public final LinearLayout clContainer;

    @NonNull
    public final TextView tvSearchSuggest;

    @NonNull
    public final TextView tvSearchSuggestDate;

    protected ItemSearchSuggestBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout clContainer, TextView tvSearchSuggest, TextView tvSearchSuggestDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContainer = clContainer;
        this.tvSearchSuggest = tvSearchSuggest;
        this.tvSearchSuggestDate = tvSearchSuggestDate;
    }
}
