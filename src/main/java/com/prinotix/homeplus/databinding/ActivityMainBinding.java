/*
 * Holds typed references to a FrameLayout container and an ImageButton of one layout, set once by
 * the constructor so screens use them without lookups.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageButton ibMainSearch;

    /**
     * The counter goes to ViewDataBinding unchanged.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContainer, ImageButton ibMainSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.ibMainSearch = ibMainSearch;
    }
}
