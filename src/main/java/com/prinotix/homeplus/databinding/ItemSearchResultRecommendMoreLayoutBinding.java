/*
 * Abstract base for the 'more' row, holding a button, a plain View used as a line, and a title
 * text as final fields set by the protected constructor.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding of R.layout.item_search_result_recommend_more_layout. */
public abstract class ItemSearchResultRecommendMoreLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button searchMoreBtn;

    @NonNull
    public final View searchDsLine;

    @NonNull
    public final TextView searchDsTitleTxt;

    /**
     * searchDsLine is typed as View, so any view class placed at that id is accepted.
     */
    protected ItemSearchResultRecommendMoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Button searchMoreBtn, View searchDsLine, TextView searchDsTitleTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchMoreBtn = searchMoreBtn;
        this.searchDsLine = searchDsLine;
        this.searchDsTitleTxt = searchDsTitleTxt;
    }
}
