/*
 * Holds the one TextView of a tab layout that has no bound variables. The Impl subclass passes
 * that view in once, at construction.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MainCustomFixTabBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;

    protected MainCustomFixTabBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }
}
