/*
 * Abstract data-binding holder for a product item layout with fifteen views: three ImageViews, six
 * TextViews, four ConstraintLayouts and two LinearLayouts. It also carries two bindable values, a
 * Gson JsonObject item and a User. A subclass supplies the views through the constructor and
 * implements the setters; the getters return the last stored value, or null before any set.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.gson.JsonObject;
import com.prinotix.homeplus.model.info.User;

/** Binding of R.layout.product_item_new. */
public abstract class ProductItemNewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final ImageView ivSticker;

    @NonNull
    public final TextView tvDirect;

    @NonNull
    public final TextView tvOrderCnt;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final ConstraintLayout clItem;

    /**
     * Typed as a LinearLayout despite its name, so child views can be added to it.
     */
    @NonNull
    public final LinearLayout viewReplace;

    @NonNull
    public final ConstraintLayout clCart;

    @NonNull
    public final TextView tvCartCnt;

    @NonNull
    public final LinearLayout llStickerEventContainer;

    @NonNull
    public final ConstraintLayout clFlagContainer;

    @NonNull
    public final TextView tvDcRate;

    @NonNull
    public final ImageView ivCart;

    @NonNull
    public final ConstraintLayout clContainer;

    /**
     * A raw Gson JsonObject, so its fields are read by key with no compile-time check;
     * JsonObject.get returns null for a key that is absent.
     */
    @Bindable
    protected JsonObject mItem;

    /**
     * Null until setUser runs; getUser returns it unchanged.
     */
    @Bindable
    protected User mUser;

    /**
     * Parameters arrive in the subclass's slot order. Six share the TextView type and four the
     * ConstraintLayout type, so a reordering would compile but bind the wrong views.
     */
    protected ProductItemNewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImg, ImageView ivSticker, TextView tvDirect, TextView tvOrderCnt, TextView tvTitle, TextView tvPrice, ConstraintLayout clItem, LinearLayout viewReplace, ConstraintLayout clCart, TextView tvCartCnt, LinearLayout llStickerEventContainer, ConstraintLayout clFlagContainer, TextView tvDcRate, ImageView ivCart, ConstraintLayout clContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImg = ivImg;
        this.ivSticker = ivSticker;
        this.tvDirect = tvDirect;
        this.tvOrderCnt = tvOrderCnt;
        this.tvTitle = tvTitle;
        this.tvPrice = tvPrice;
        this.clItem = clItem;
        this.viewReplace = viewReplace;
        this.clCart = clCart;
        this.tvCartCnt = tvCartCnt;
        this.llStickerEventContainer = llStickerEventContainer;
        this.clFlagContainer = clFlagContainer;
        this.tvDcRate = tvDcRate;
        this.ivCart = ivCart;
        this.clContainer = clContainer;
    }

    /**
     * Implemented by a subclass, which decides whether setting the item refreshes any view.
     */
    public abstract void setItem(@Nullable JsonObject item);

    @Nullable
    public JsonObject getItem() {
        return mItem;
    }

    /**
     * Abstract like setItem; the stored User is read back through getUser.
     */
    public abstract void setUser(@Nullable User user);

    @Nullable
    public User getUser() {
        return mUser;
    }
}
