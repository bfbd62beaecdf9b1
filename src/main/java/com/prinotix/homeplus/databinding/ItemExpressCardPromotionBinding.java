/*
 * Gives typed, final access to the five views of an express promotion card: a background image, a
 * LinearLayout, title and subtitle TextViews, and a second image. The binding has no bindable
 * variables, so callers fill these views directly after inflate.
 */
package com.prinotix.homeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinotix.homeplus.R;

public abstract class ItemExpressCardPromotionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivItemExpCardPromotionBg;

    @NonNull
    public final LinearLayout llItemExpCardPromotionLayout;

    @NonNull
    public final TextView tvItemExpCardPromotionTitle;

    @NonNull
    public final TextView tvItemExpCardPromotionSubTitle;

    @NonNull
    public final ImageView ivItemExpCardPromotionImg;

    /**
     * Stores the views in the order the subclass passes them; the fields are final, so a binding
     * keeps the same views for its whole life.
     */
    protected ItemExpressCardPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivItemExpCardPromotionBg, LinearLayout llItemExpCardPromotionLayout, TextView tvItemExpCardPromotionTitle, TextView tvItemExpCardPromotionSubTitle, ImageView ivItemExpCardPromotionImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivItemExpCardPromotionBg = ivItemExpCardPromotionBg;
        this.llItemExpCardPromotionLayout = llItemExpCardPromotionLayout;
        this.tvItemExpCardPromotionTitle = tvItemExpCardPromotionTitle;
        this.tvItemExpCardPromotionSubTitle = tvItemExpCardPromotionSubTitle;
        this.ivItemExpCardPromotionImg = ivItemExpCardPromotionImg;
    }

    @NonNull
    public static ItemExpressCardPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_express_card_promotion, root, attachToRoot);
    }
}
