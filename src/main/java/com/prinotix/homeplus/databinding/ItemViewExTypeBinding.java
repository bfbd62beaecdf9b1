/*
 * Holds typed references to the views of the item_view_ex_type layout and five bindable values for
 * one list entry: a handler activity, a JSON item, a position, a section id and a user. Callers
 * get an instance from an inflate or bind factory. The overloads without a component obtain one
 * from AppSuitLinker1 and pass it to the overloads that take it, which call the ViewDataBinding
 * helpers. Setters for the bindable values are abstract, so a concrete subclass decides how each
 * value is stored and shown in the views. The getters here only read the matching m-prefixed
 * fields.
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
import com.prinotix.homeplus.base.BaseActivity;
import com.prinotix.homeplus.model.info.User;

import unnamed.AppSuitLinker1;

/**
 * Abstract because the five setters have no body here, so every instance is of a concrete
 * subclass, which the inflate and bind factories return through the ViewDataBinding helpers.
 */
public abstract class ItemViewExTypeBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned exactly once in the constructor. A layout change that
   * adds, removes or retypes a view therefore needs the field list and the constructor signature
   * changed in step.
   */
  @NonNull
  public final ImageButton bTooltipClose;

  @NonNull
  public final ConstraintLayout clCart;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clFlagContainer;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final FrameLayout clSoldOut;

  @NonNull
  public final ConstraintLayout clTooltipContainer;

  @NonNull
  public final ConstraintLayout clViewReplace;

  @NonNull
  public final FlexboxLayout flBasicLabelContainer;

  @NonNull
  public final FlexboxLayout flBenefitLabelContainer;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FlexboxLayout flTagLayout;

  @NonNull
  public final ImageView ivAdult;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivDiscount;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivViewReplaceImg;

  @NonNull
  public final LinearLayout llClickLayout;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llEventShow;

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
  public final LinearLayout llReview;

  @NonNull
  public final LinearLayout llSalesCnt;

  @NonNull
  public final LinearLayout llStar;

  @NonNull
  public final LinearLayout llStickerEventContainer;

  @NonNull
  public final LinearLayout llTooltipContainer;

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
  public final TextView tvSalesCnt;

  @NonNull
  public final TextView tvStar1;

  @NonNull
  public final TextView tvStar2;

  /**
   * tvTitle alone is typed as JustifiedTextView rather than TextView, so swapping that widget in
   * the layout changes this field's type and the matching constructor parameter.
   */
  @NonNull
  public final JustifiedTextView tvTitle;

  @NonNull
  public final TextView tvTooltipTxtContainer;

  @NonNull
  public final TextView tvUnitDisplay;

  @NonNull
  public final TextView tvViewReplace;

  @NonNull
  public final View vFlag;

  @NonNull
  public final LinearLayout viewReplace;

  @NonNull
  public final View viewTooltip;

  @NonNull
  public final LinearLayout wineElementLayout;

  /**
   * The bindable fields are public and not final, so code can write them directly. Doing so
   * bypasses the subclass setter and whatever view update that setter performs.
   */
  @Bindable
  public BaseActivity mHandler;

  @Bindable
  public JsonObject mItem;

  /**
   * mPosition and mSectionId are primitive ints and read 0 until assigned, while the three object
   * fields read null.
   */
  @Bindable
  public int mPosition;

  @Bindable
  public int mSectionId;

  @Bindable
  public User mUser;

  public ItemViewExTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton bTooltipClose, ConstraintLayout clCart, ConstraintLayout clContainer,
      ConstraintLayout clFlagContainer, ConstraintLayout clItem, FrameLayout clSoldOut,
      ConstraintLayout clTooltipContainer, ConstraintLayout clViewReplace,
      FlexboxLayout flBasicLabelContainer, FlexboxLayout flBenefitLabelContainer,
      FrameLayout flContainer, FlexboxLayout flTagLayout, ImageView ivAdult, ImageView ivBanner,
      ImageView ivCart, ImageView ivDefault, ImageView ivDiscount, ImageView ivItem,
      ImageView ivStar, ImageView ivVideo, ImageView ivViewReplaceImg, LinearLayout llClickLayout,
      LinearLayout llDiscount, LinearLayout llEventShow, LinearLayout llItem, LinearLayout llItem1,
      LinearLayout llItem2, LinearLayout llItem3, LinearLayout llRelated, LinearLayout llReview,
      LinearLayout llSalesCnt, LinearLayout llStar, LinearLayout llStickerEventContainer,
      LinearLayout llTooltipContainer, ConstraintLayout tooltipContainer, TextView tvCartCnt,
      TextView tvDcCardText, TextView tvDcPrice, TextView tvDcRate, TextView tvDirect,
      TextView tvDiscount, TextView tvEventShow, TextView tvItem1Price, TextView tvItem1Txt,
      TextView tvItem2Price, TextView tvItem2Txt, TextView tvItem3Price, TextView tvItem3Txt,
      TextView tvPrice, TextView tvPriceRight, TextView tvPriceSuffix, TextView tvRecomMsg,
      TextView tvRental, TextView tvSalesCnt, TextView tvStar1, TextView tvStar2,
      JustifiedTextView tvTitle, TextView tvTooltipTxtContainer, TextView tvUnitDisplay,
      TextView tvViewReplace, View vFlag, LinearLayout viewReplace, View viewTooltip,
      LinearLayout wineElementLayout) {
    // _localFieldCount tells ViewDataBinding how many observable local fields this binding tracks,
    // alongside the component and root view it keeps.
    super(_bindingComponent, _root, _localFieldCount);
    this.bTooltipClose = bTooltipClose;
    this.clCart = clCart;
    this.clContainer = clContainer;
    this.clFlagContainer = clFlagContainer;
    this.clItem = clItem;
    this.clSoldOut = clSoldOut;
    this.clTooltipContainer = clTooltipContainer;
    this.clViewReplace = clViewReplace;
    this.flBasicLabelContainer = flBasicLabelContainer;
    this.flBenefitLabelContainer = flBenefitLabelContainer;
    this.flContainer = flContainer;
    this.flTagLayout = flTagLayout;
    this.ivAdult = ivAdult;
    this.ivBanner = ivBanner;
    this.ivCart = ivCart;
    this.ivDefault = ivDefault;
    this.ivDiscount = ivDiscount;
    this.ivItem = ivItem;
    this.ivStar = ivStar;
    this.ivVideo = ivVideo;
    this.ivViewReplaceImg = ivViewReplaceImg;
    this.llClickLayout = llClickLayout;
    this.llDiscount = llDiscount;
    this.llEventShow = llEventShow;
    this.llItem = llItem;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.llRelated = llRelated;
    this.llReview = llReview;
    this.llSalesCnt = llSalesCnt;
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
    this.tvSalesCnt = tvSalesCnt;
    this.tvStar1 = tvStar1;
    this.tvStar2 = tvStar2;
    this.tvTitle = tvTitle;
    this.tvTooltipTxtContainer = tvTooltipTxtContainer;
    this.tvUnitDisplay = tvUnitDisplay;
    this.tvViewReplace = tvViewReplace;
    this.vFlag = vFlag;
    this.viewReplace = viewReplace;
    this.viewTooltip = viewTooltip;
    this.wineElementLayout = wineElementLayout;
  }

  @NonNull
  public static ItemViewExTypeBinding inflate(@NonNull LayoutInflater inflater) throws Throwable {
    // Integer.parseInt("0") gives 0, and since 0 <= 1 the argument array has length 0. The
    // component is whatever AppSuitLinker1.djsflxlftm1 returns for that empty array, cast to
    // DataBindingComponent, and a result of another type makes the cast throw ClassCastException.
    // Any throwable from the call passes out through the declared throws Throwable.
    return inflate(inflater, (DataBindingComponent) AppSuitLinker1.djsflxlftm1(null, AppSuitLinker1.UDIRLTBGIDPBSOFMHMQLWRPUUGZRJFNP, new Object[Integer.parseInt("0") <= 1 ? 0 : 1]));
  }

  @NonNull
  public static ItemViewExTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) throws Throwable {
    // Uses the same component lookup as the one-argument inflate, then inflates with the caller's
    // root and attach flag. With a non-null root and attachToRoot false, the inflated view takes
    // layout parameters from root without being added to it.
    return inflate(inflater, root, attachToRoot, (DataBindingComponent) AppSuitLinker1.djsflxlftm1(null, AppSuitLinker1.UDIRLTBGIDPBSOFMHMQLWRPUUGZRJFNP, new Object[Integer.parseInt("0") <= 1 ? 0 : 1]));
  }

  @NonNull
  @Deprecated
  public static ItemViewExTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding creation happen in ViewDataBinding.inflateInternal with the fixed
    // layout id, so this overload only forwards its arguments.
    return ViewDataBinding.<ItemViewExTypeBinding>inflateInternal(inflater, R.layout.item_view_ex_type, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemViewExTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Integer.parseInt("0") > 1 evaluates to false and the root is null, so this overload never
    // attaches and returns a detached view tree.
    return ViewDataBinding.<ItemViewExTypeBinding>inflateInternal(inflater, R.layout.item_view_ex_type, null, Integer.parseInt("0") > 1, component);
  }

  public static ItemViewExTypeBinding bind(@NonNull View view) throws Throwable {
    // Same component lookup as the inflate overloads, with the same empty argument array. The
    // result goes to the two-argument bind.
    return bind(view, (DataBindingComponent) AppSuitLinker1.djsflxlftm1(null, AppSuitLinker1.UDIRLTBGIDPBSOFMHMQLWRPUUGZRJFNP, new Object[Integer.parseInt("0") <= 1 ? 0 : 1]));
  }

  @Deprecated
  public static ItemViewExTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against the fixed layout id through the static
    // ViewDataBinding bind helper, then casts that result to this type.
    return (ItemViewExTypeBinding)bind(component, view, R.layout.item_view_ex_type);
  }

  /**
   * Has no body here, so the concrete subclass decides whether mHandler is assigned and which
   * views refresh.
   */
  public abstract void setHandler(@Nullable BaseActivity handler);

  @Nullable
  public BaseActivity getHandler() {
    // Returns the field as it stands. Nothing in this class writes mHandler, so it stays null
    // until a subclass setter or a direct field write sets it.
    return mHandler;
  }

  public abstract void setItem(@Nullable JsonObject item);

  @Nullable
  public JsonObject getItem() {
    // Returns the stored reference itself, so changes made to the returned JsonObject are seen by
    // every holder of that same object.
    return mItem;
  }

  /**
   * Has no body here; the subclass decides how the position is kept and used.
   */
  public abstract void setPosition(int position);

  public int getPosition() {
    // Returns 0 until mPosition is written by a subclass setter or directly.
    return mPosition;
  }

  /**
   * Has no body here; the subclass decides how the section id is kept and used.
   */
  public abstract void setSectionId(int sectionId);

  public int getSectionId() {
    // Returns 0 until mSectionId is written, so 0 cannot be told apart from an unset id by this
    // getter alone.
    return mSectionId;
  }

  /**
   * Has no body here; the subclass decides whether mUser is assigned and which views change.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    // Returns mUser as currently held, null until a subclass setter or a direct field write sets
    // it.
    return mUser;
  }
}
