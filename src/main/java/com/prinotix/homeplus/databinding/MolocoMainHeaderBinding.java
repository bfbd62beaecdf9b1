/*
 * Abstract holder for a header layout with two LinearLayouts, a title TextView and a RecyclerView.
 * It has no bindable variables, so all content is set through these public fields once the
 * subclass has found them.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MolocoMainHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout molocoLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout bubbleLayout;

    /**
     * Nothing in this binding sets an adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvList;

    protected MolocoMainHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout molocoLayout, TextView tvTitle, LinearLayout bubbleLayout, RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.molocoLayout = molocoLayout;
        this.tvTitle = tvTitle;
        this.bubbleLayout = bubbleLayout;
        this.rvList = rvList;
    }
}
