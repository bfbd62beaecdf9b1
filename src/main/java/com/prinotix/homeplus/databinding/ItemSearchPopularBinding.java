/*
 * Holds final references to a popular search row: a LinearLayout named clPopular plus number and
 * text TextViews. No bindable variables exist, so callers fill the two TextViews directly.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchPopularBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout clPopular;

    @NonNull
    public final TextView tvPopularNum;

    @NonNull
    public final TextView tvPopularText;

    /**
     * The fields are final, so each binding keeps the views it was built with.
     */
    protected ItemSearchPopularBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout clPopular, TextView tvPopularNum, TextView tvPopularText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clPopular = clPopular;
        this.tvPopularNum = tvPopularNum;
        this.tvPopularText = tvPopularText;
    }
}
