/*
 * Gives typed access to the views of the item_view_base_type layout and to two bindable values: a
 * Gson JsonObject for the item and a User. The constructor receives views that have already been
 * found and stores each one in a final field. The static inflate and bind methods create instances
 * through ViewDataBinding. The overloads with no component fetch one from
 * AppSuitLinker1.djsflxlftm1 before calling the overloads that take one. setItem and setUser have
 * no body here, while getItem and getUser read their fields directly.
 */
package com.prinotix.homeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.codesgood.views.JustifiedTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonObject;
import com.prinotix.homeplus.R;
import com.prinotix.homeplus.model.info.User;

import unnamed.AppSuitLinker1;

/**
 * Abstract because setItem and setUser have no body here, so any instance must be a subclass that
 * implements both.
 */
public abstract class ItemViewBaseTypeBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton bTooltipClose;
    @NonNull
    public final LinearLayout bubbleLayout;
    @NonNull
    public final ConstraintLayout clCart;
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final ConstraintLayout clDiscount;
    @NonNull
    public final ConstraintLayout clFlagContainer;
    @NonNull
    public final ConstraintLayout clItem;
    @NonNull
    public final ConstraintLayout clItemContainer;
    /**
     * Typed as FrameLayout, unlike the ConstraintLayout fields next to it, so
     * ConstraintLayout-specific calls cannot be made on it.
     */
    @NonNull
    public final FrameLayout clSoldOut;
    @NonNull
    public final ConstraintLayout clTooltipContainer;
    @NonNull
    public final ConstraintLayout clViewReplace;
    /**
     * A FlexboxLayout from the Google flexbox library, so children added here wrap onto new lines
     * instead of being laid out in a single row.
     */
    @NonNull
    public final FlexboxLayout flBasicLabelContainer;
    /**
     * A JustifiedTextView from the codesgood views library, not a plain TextView; tvTitle has the
     * same type.
     */
    @NonNull
    public final JustifiedTextView infoText;
    @NonNull
    public final ImageView ivAd;
    @NonNull
    public final ImageView ivAdult;
    @NonNull
    public final ImageView ivCart;
    @NonNull
    public final ImageView ivDiscount;
    @NonNull
    public final ImageView ivEventShowImg;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final ImageView ivImgDefault;
    @NonNull
    public final ImageView ivStar;
    @NonNull
    public final ImageView ivVideo;
    @NonNull
    public final ImageView ivViewReplaceImg;
    @NonNull
    public final LinearLayout llClickLayout;
    @NonNull
    public final LinearLayout llEventRelated;
    /**
     * Typed as ConstraintLayout although the LinearLayout fields around it share its prefix, so
     * code must not cast it to LinearLayout.
     */
    @NonNull
    public final ConstraintLayout llEventShow;
    @NonNull
    public final LinearLayout llItem;
    @NonNull
    public final LinearLayout llItem1;
    @NonNull
    public final LinearLayout llItem2;
    @NonNull
    public final LinearLayout llItem3;
    @NonNull
    public final LinearLayout llRelated;
    @NonNull
    public final LinearLayout llStar;
    @NonNull
    public final LinearLayout llStickerEventContainer;
    @NonNull
    public final LinearLayout llTooltipContainer;
    /**
     * A ConstraintLayout, distinct from both clTooltipContainer and llTooltipContainer, which are
     * separate views of this layout.
     */
    @NonNull
    public final ConstraintLayout tooltipContainer;
    @NonNull
    public final TextView tvCartCnt;
    @NonNull
    public final TextView tvDcCardText;
    @NonNull
    public final TextView tvDcPrice;
    @NonNull
    public final TextView tvDcRate;
    @NonNull
    public final TextView tvDirect;
    @NonNull
    public final TextView tvDiscount;
    @NonNull
    public final TextView tvEventShow;
    @NonNull
    public final TextView tvItem1Price;
    @NonNull
    public final TextView tvItem1Txt;
    @NonNull
    public final TextView tvItem2Price;
    @NonNull
    public final TextView tvItem2Txt;
    @NonNull
    public final TextView tvItem3Price;
    @NonNull
    public final TextView tvItem3Txt;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvPriceRight;
    @NonNull
    public final TextView tvPriceSuffix;
    @NonNull
    public final TextView tvRecomMsg;
    @NonNull
    public final TextView tvRental;
    @NonNull
    public final TextView tvStar1;
    @NonNull
    public final TextView tvStar2;
    @NonNull
    public final JustifiedTextView tvTitle;
    @NonNull
    public final TextView tvTooltipTxtContainer;
    @NonNull
    public final TextView tvUnitDisplay;
    @NonNull
    public final TextView tvViewReplace;
    /**
     * A plain View, so only base View operations such as visibility and background are available;
     * viewTooltip is the same.
     */
    @NonNull
    public final View vDivision;
    @NonNull
    public final LinearLayout viewReplace;
    @NonNull
    public final View viewTooltip;
    @NonNull
    public final LinearLayout wineElementLayout;
    /**
     * Public and not final, so code can assign it without going through setItem; it is null until
     * something assigns it.
     */
    @Bindable
    public JsonObject mItem;
    /**
     * Like mItem, public and mutable, and null until assigned.
     */
    @Bindable
    public User mUser;

    /**
     * Arguments must arrive in exactly this order; many neighbours share a type, such as the runs
     * of LinearLayout and TextView, so a swapped pair still compiles but binds the wrong views.
     */
    public ItemViewBaseTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton bTooltipClose, LinearLayout bubbleLayout, ConstraintLayout clCart,
        ConstraintLayout clContainer, ConstraintLayout clDiscount, ConstraintLayout clFlagContainer,
        ConstraintLayout clItem, ConstraintLayout clItemContainer, FrameLayout clSoldOut,
        ConstraintLayout clTooltipContainer, ConstraintLayout clViewReplace,
        FlexboxLayout flBasicLabelContainer, JustifiedTextView infoText, ImageView ivAd,
        ImageView ivAdult, ImageView ivCart, ImageView ivDiscount, ImageView ivEventShowImg,
        ImageView ivImg, ImageView ivImgDefault, ImageView ivStar, ImageView ivVideo,
        ImageView ivViewReplaceImg, LinearLayout llClickLayout, LinearLayout llEventRelated,
        ConstraintLayout llEventShow, LinearLayout llItem, LinearLayout llItem1,
        LinearLayout llItem2, LinearLayout llItem3, LinearLayout llRelated, LinearLayout llStar,
        LinearLayout llStickerEventContainer, LinearLayout llTooltipContainer,
        ConstraintLayout tooltipContainer, TextView tvCartCnt, TextView tvDcCardText,
        TextView tvDcPrice, TextView tvDcRate, TextView tvDirect, TextView tvDiscount,
        TextView tvEventShow, TextView tvItem1Price, TextView tvItem1Txt, TextView tvItem2Price,
        TextView tvItem2Txt, TextView tvItem3Price, TextView tvItem3Txt, TextView tvPrice,
        TextView tvPriceRight, TextView tvPriceSuffix, TextView tvRecomMsg, TextView tvRental,
        TextView tvStar1, TextView tvStar2, JustifiedTextView tvTitle,
        TextView tvTooltipTxtContainer, TextView tvUnitDisplay, TextView tvViewReplace, View vDivision,
        LinearLayout viewReplace, View viewTooltip, LinearLayout wineElementLayout) {
        // The superclass is set up first, as Java requires, before any view field is stored; every
        // field is final, so each is assigned exactly once here.
        super(_bindingComponent, _root, _localFieldCount);
        this.bTooltipClose = bTooltipClose;
        this.bubbleLayout = bubbleLayout;
        this.clCart = clCart;
        this.clContainer = clContainer;
        this.clDiscount = clDiscount;
        this.clFlagContainer = clFlagContainer;
        this.clItem = clItem;
        this.clItemContainer = clItemContainer;
        this.clSoldOut = clSoldOut;
        this.clTooltipContainer = clTooltipContainer;
        this.clViewReplace = clViewReplace;
        this.flBasicLabelContainer = flBasicLabelContainer;
        this.infoText = infoText;
        this.ivAd = ivAd;
        this.ivAdult = ivAdult;
        this.ivCart = ivCart;
        this.ivDiscount = ivDiscount;
        this.ivEventShowImg = ivEventShowImg;
        this.ivImg = ivImg;
        this.ivImgDefault = ivImgDefault;
        this.ivStar = ivStar;
        this.ivVideo = ivVideo;
        this.ivViewReplaceImg = ivViewReplaceImg;
        this.llClickLayout = llClickLayout;
        this.llEventRelated = llEventRelated;
        this.llEventShow = llEventShow;
        this.llItem = llItem;
        this.llItem1 = llItem1;
        this.llItem2 = llItem2;
        this.llItem3 = llItem3;
        this.llRelated = llRelated;
        this.llStar = llStar;
        this.llStickerEventContainer = llStickerEventContainer;
        this.llTooltipContainer = llTooltipContainer;
        this.tooltipContainer = tooltipContainer;
        this.tvCartCnt = tvCartCnt;
        this.tvDcCardText = tvDcCardText;
        this.tvDcPrice = tvDcPrice;
        this.tvDcRate = tvDcRate;
        this.tvDirect = tvDirect;
        this.tvDiscount = tvDiscount;
        this.tvEventShow = tvEventShow;
        this.tvItem1Price = tvItem1Price;
        this.tvItem1Txt = tvItem1Txt;
        this.tvItem2Price = tvItem2Price;
        this.tvItem2Txt = tvItem2Txt;
        this.tvItem3Price = tvItem3Price;
        this.tvItem3Txt = tvItem3Txt;
        this.tvPrice = tvPrice;
        this.tvPriceRight = tvPriceRight;
        this.tvPriceSuffix = tvPriceSuffix;
        this.tvRecomMsg = tvRecomMsg;
        this.tvRental = tvRental;
        this.tvStar1 = tvStar1;
        this.tvStar2 = tvStar2;
        this.tvTitle = tvTitle;
        this.tvTooltipTxtContainer = tvTooltipTxtContainer;
        this.tvUnitDisplay = tvUnitDisplay;
        this.tvViewReplace = tvViewReplace;
        this.vDivision = vDivision;
        this.viewReplace = viewReplace;
        this.viewTooltip = viewTooltip;
        this.wineElementLayout = wineElementLayout;
    }

    @NonNull
    public static ItemViewBaseTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) throws Throwable {
        // Declares throws Throwable, unlike the matching overload in ItemTopPopularBinding, which
        // rethrows through rethrow$ instead; callers here must catch or declare it, including the
        // ClassCastException a non-component result would cause.
        return inflate(inflater, root, attachToRoot, (DataBindingComponent) AppSuitLinker1.djsflxlftm1(null,
        AppSuitLinker1.UDIRLTBGIDPBSOFMHMQLWRPUUGZRJFNP, new Object[0]));
    }

    @Deprecated
    @NonNull
    public static ItemViewBaseTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is passed on as a plain Object; null is allowed by the annotation, and the
        // root and attach flag behave as in LayoutInflater.
        return ViewDataBinding.<ItemViewBaseTypeBinding>inflateInternal(inflater, R.layout.item_view_base_type, root, attachToRoot, component);
    }

    @NonNull
    public static ItemViewBaseTypeBinding inflate(@NonNull LayoutInflater inflater) throws Throwable {
        // Same lookup and cast as the three-argument overload, then delegates to the two-argument
        // one, which inflates with no parent.
        return inflate(inflater, (DataBindingComponent) AppSuitLinker1.djsflxlftm1(null,
        AppSuitLinker1.UDIRLTBGIDPBSOFMHMQLWRPUUGZRJFNP, new Object[0]));
    }

    @Deprecated
    @NonNull
    public static ItemViewBaseTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attach false returns the root view detached and without parent layout
        // params.
        return ViewDataBinding.<ItemViewBaseTypeBinding>inflateInternal(inflater, R.layout.item_view_base_type, null, false, component);
    }

    public static ItemViewBaseTypeBinding bind(@NonNull View view) throws Throwable {
        // Uses the same component lookup as the inflate overloads, so it can throw for the same
        // reasons before any binding happens.
        return bind(view, (DataBindingComponent) AppSuitLinker1.djsflxlftm1(null,
        AppSuitLinker1.UDIRLTBGIDPBSOFMHMQLWRPUUGZRJFNP, new Object[0]));
    }

    @Deprecated
    public static ItemViewBaseTypeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when the view is the root of an item_view_base_type layout, the
        // id ViewDataBinding.bind uses to resolve the binding.
        return (ItemViewBaseTypeBinding) ViewDataBinding.bind(component, view, R.layout.item_view_base_type);
    }

    /**
     * getItem returns mItem, so a value passed here is visible through getItem only if the
     * implementing subclass assigns mItem.
     */
    public abstract void setItem(@Nullable JsonObject item);

    @Nullable
    public JsonObject getItem() {
        // Returns the field reference as it is, or null if never assigned; JsonObject is mutable,
        // so changes made through the result affect the object this binding holds.
        return mItem;
    }

    /**
     * As with setItem, getUser reflects the value only if the implementing subclass stores it in
     * mUser.
     */
    public abstract void setUser(@Nullable User user);

    @Nullable
    public User getUser() {
        // Returns the current reference, or null if nothing has set mUser.
        return mUser;
    }
}
