/*
 * Exposes the three views of an express category item as final fields: a ConstraintLayout
 * container, an image and a title TextView. inflate creates the view tree and its binding
 * together.
 */
package com.prinotix.homeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinotix.homeplus.R;

public abstract class ItemExpressCategoryBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clItemExpCategoryLayout;

    @NonNull
    public final ImageView ivItemExpCategoryImg;

    @NonNull
    public final TextView tvItemExpCategoryTitle;

    /**
     * Receives the container from slot 0 and the image and title from slots 1 and 2, as the
     * subclass maps them.
     */
    protected ItemExpressCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clItemExpCategoryLayout, ImageView ivItemExpCategoryImg, TextView tvItemExpCategoryTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clItemExpCategoryLayout = clItemExpCategoryLayout;
        this.ivItemExpCategoryImg = ivItemExpCategoryImg;
        this.tvItemExpCategoryTitle = tvItemExpCategoryTitle;
    }

    @NonNull
    public static ItemExpressCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_express_category, root, attachToRoot);
    }
}
