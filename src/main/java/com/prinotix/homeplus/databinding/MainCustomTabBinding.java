/*
 * Keeps references to a tab's LinearLayout container and its TextView title, received once from
 * the Impl subclass. With no bound variables, the class exposes only these two final view fields.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MainCustomTabBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llTab;

    @NonNull
    public final TextView tvTitle;

    protected MainCustomTabBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llTab, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llTab = llTab;
        this.tvTitle = tvTitle;
    }
}
