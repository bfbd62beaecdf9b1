/*
 * Exposes a banner header's LinearLayout container and a plain View, both set once by the Impl
 * subclass. No variables are bound.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MainHomeFirstBannerHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llContainer;

    /**
     * Typed only as View, so the layout may use any view class at this id.
     */
    @NonNull
    public final View vPrivate;

    protected MainHomeFirstBannerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llContainer, View vPrivate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContainer = llContainer;
        this.vPrivate = vPrivate;
    }
}
