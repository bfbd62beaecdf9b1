/*
 * Holds a single final reference, ivItemAdBanner, to the ad banner item's ImageView. With no
 * bindable variables, the image is set on that view directly.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchAdBannerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivItemAdBanner;

    protected ItemSearchAdBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivItemAdBanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivItemAdBanner = ivItemAdBanner;
    }
}
