/*
 * Holds the single RecyclerView of a search result list as a final field set once by the
 * constructor; the binding carries no data variables, so its rows come from whatever fills rvList.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of R.layout.search_result_order_product. */
public abstract class SearchResultOrderProductBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvList;

    protected SearchResultOrderProductBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
    }
}
