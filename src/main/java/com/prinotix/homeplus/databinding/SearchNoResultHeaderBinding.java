/*
 * Gives typed access to four views of a search header (a LinearLayout, two TextViews and a plain
 * View) and holds a SearchActivity handler and a boxed section id beside them. The constructor
 * stores the views once. The setters are abstract, and the getters return the last values set,
 * which are null before that.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import com.prinotix.homeplus.activity.search.SearchActivity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchNoResultHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout searchResultNullLayout;

    @NonNull
    public final TextView tvSearchResultNull;

    @NonNull
    public final TextView tvSearchResultSubNull;

    @NonNull
    public final View vSearchResultNull;

    @Bindable
    protected SearchActivity mHandler;

    /**
     * Boxed Integer so it can be null, which it is until a section id is set.
     */
    @Bindable
    protected Integer mSectionId;

    /**
     * The views must arrive in this order, as the subclass casts them.
     */
    protected SearchNoResultHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout searchResultNullLayout, TextView tvSearchResultNull, TextView tvSearchResultSubNull, View vSearchResultNull) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchResultNullLayout = searchResultNullLayout;
        this.tvSearchResultNull = tvSearchResultNull;
        this.tvSearchResultSubNull = tvSearchResultSubNull;
        this.vSearchResultNull = vSearchResultNull;
    }

    public abstract void setHandler(@Nullable SearchActivity handler);

    @Nullable
    public SearchActivity getHandler() {
        return mHandler;
    }

    public abstract void setSectionId(@Nullable Integer sectionId);

    @Nullable
    public Integer getSectionId() {
        return mSectionId;
    }
}
