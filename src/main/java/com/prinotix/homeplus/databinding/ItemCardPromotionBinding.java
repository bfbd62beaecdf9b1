/*
 * Holds final references to a promotion card's five views: a background image, a LinearLayout,
 * title and subtitle TextViews, and a second image. inflate builds them. No bindable variables
 * exist, so content is set through these fields.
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

public abstract class ItemCardPromotionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivItemCardPromotionBg;

    @NonNull
    public final LinearLayout llItemCardPromotionLayout;

    @NonNull
    public final TextView tvItemCardPromotionTitle;

    @NonNull
    public final TextView tvItemCardPromotionSubTitle;

    @NonNull
    public final ImageView ivItemCardPromotionImg;

    /**
     * The subclass passes the views already cast. Each field is final and marked non-null, so it
     * is set once here and never reassigned.
     */
    protected ItemCardPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivItemCardPromotionBg, LinearLayout llItemCardPromotionLayout, TextView tvItemCardPromotionTitle, TextView tvItemCardPromotionSubTitle, ImageView ivItemCardPromotionImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivItemCardPromotionBg = ivItemCardPromotionBg;
        this.llItemCardPromotionLayout = llItemCardPromotionLayout;
        this.tvItemCardPromotionTitle = tvItemCardPromotionTitle;
        this.tvItemCardPromotionSubTitle = tvItemCardPromotionSubTitle;
        this.ivItemCardPromotionImg = ivItemCardPromotionImg;
    }

    @NonNull
    public static ItemCardPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_card_promotion, root, attachToRoot);
    }
}
