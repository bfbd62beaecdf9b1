/*
 * Exposes a fixed-item section's LinearLayout as a final field, set once by the Impl subclass. The
 * layout binds no variables.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MainHomeFirstFixItemSectionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llFixItem;

    protected MainHomeFirstFixItemSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llFixItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llFixItem = llFixItem;
    }
}
