/*
 * Abstract holder for a header layout with an outer LinearLayout, a title TextView, a container
 * LinearLayout and a plain View. It defines no bindable variables, so these views are filled by
 * hand once the subclass has found them.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MainHomeFirstQuickBannerHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout llContainer;

    /**
     * Typed as a plain View, so only View methods such as setVisibility apply without a cast.
     */
    @NonNull
    public final View emptyLine;

    protected MainHomeFirstQuickBannerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout mainLayout, TextView title, LinearLayout llContainer, View emptyLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLayout = mainLayout;
        this.title = title;
        this.llContainer = llContainer;
        this.emptyLine = emptyLine;
    }
}
