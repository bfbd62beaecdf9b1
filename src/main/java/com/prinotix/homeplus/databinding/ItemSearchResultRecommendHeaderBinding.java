/*
 * Abstract base for the recommendation header row, keeping nine view references as final public
 * fields that a generated subclass supplies once through the protected constructor. It declares no
 * bindable variables, so these view fields are all that calling code gets from it, and every
 * change to the header goes through them directly.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of R.layout.item_search_result_recommend_header. */
public abstract class ItemSearchResultRecommendHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvSearchItemCnt;

    @NonNull
    public final TextView tvSearchNoFilterItem;

    @NonNull
    public final RecyclerView rcFilterResearch;

    @NonNull
    public final ImageButton ibRefreshFilter;

    @NonNull
    public final ConstraintLayout clFilterResearch;

    @NonNull
    public final Spinner spItemSort2;

    @NonNull
    public final TextView tvItemSort2;

    @NonNull
    public final ImageButton ibItemSort2;

    @NonNull
    public final TextView researchListTitle;

    protected ItemSearchResultRecommendHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvSearchItemCnt, TextView tvSearchNoFilterItem, RecyclerView rcFilterResearch, ImageButton ibRefreshFilter, ConstraintLayout clFilterResearch, Spinner spItemSort2, TextView tvItemSort2, ImageButton ibItemSort2, TextView researchListTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSearchItemCnt = tvSearchItemCnt;
        this.tvSearchNoFilterItem = tvSearchNoFilterItem;
        this.rcFilterResearch = rcFilterResearch;
        this.ibRefreshFilter = ibRefreshFilter;
        this.clFilterResearch = clFilterResearch;
        this.spItemSort2 = spItemSort2;
        this.tvItemSort2 = tvItemSort2;
        this.ibItemSort2 = ibItemSort2;
        this.researchListTitle = researchListTitle;
    }
}
