/*
 * Holds the two views of the search ad banner, its outer LinearLayout and the RecyclerView, each
 * set once by the constructor; with no data variables, nothing here supplies the list's rows.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchAdBannerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout clAdBanner;

    @NonNull
    public final RecyclerView rvAdBanner;

    protected SearchAdBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout clAdBanner, RecyclerView rvAdBanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clAdBanner = clAdBanner;
        this.rvAdBanner = rvAdBanner;
    }
}
