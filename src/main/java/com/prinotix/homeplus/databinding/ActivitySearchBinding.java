/*
 * Holds typed references to seven views of one layout: two RecyclerViews, an EditText, a hint
 * TextView and three Buttons. All are final and set once by the constructor, so screens reach them
 * without lookups.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySearchBinding extends ViewDataBinding {
    @NonNull
    public final Button bSearchResult;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final TextView tvSearchHint;

    @NonNull
    public final RecyclerView rcSuggestSearch;

    @NonNull
    public final Button bSearchClear;

    @NonNull
    public final Button bSearchBarcode;

    @NonNull
    public final RecyclerView rvList;

    /**
     * The view arguments come in the order in which the subclass casts its slots; swapping two of
     * the same type would still compile but wire the wrong view.
     */
    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, Button bSearchResult, EditText etSearch, TextView tvSearchHint, RecyclerView rcSuggestSearch, Button bSearchClear, Button bSearchBarcode, RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bSearchResult = bSearchResult;
        this.etSearch = etSearch;
        this.tvSearchHint = tvSearchHint;
        this.rcSuggestSearch = rcSuggestSearch;
        this.bSearchClear = bSearchClear;
        this.bSearchBarcode = bSearchBarcode;
        this.rvList = rvList;
    }
}
