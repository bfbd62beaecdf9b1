/*
 * Holds the five views of a popular item card: a FrameLayout container, an image, a content
 * LinearLayout, and name and price TextViews. It also declares two bindable variables, a Gson
 * JsonObject item and a User. Subclasses implement the setters, and the getters return the stored
 * fields.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.google.gson.JsonObject;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prinotix.homeplus.model.info.User;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchPopularItemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout clPopularItemLayout;

    @NonNull
    public final ImageView ivPopularItem;

    @NonNull
    public final LinearLayout llPopularItemContentLayout;

    @NonNull
    public final TextView tvPopularItemName;

    @NonNull
    public final TextView tvPopularItemPrice;

    /**
     * Null until setItem stores a value; getItem returns the same reference that was last stored.
     */
    @Bindable
    protected JsonObject mItem;

    /**
     * Starts null; getUser returns the reference the subclass's setUser most recently stored.
     */
    @Bindable
    protected User mUser;

    /**
     * Only views go through this constructor; item and user are supplied later through their
     * setters.
     */
    protected ItemSearchPopularItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout clPopularItemLayout, ImageView ivPopularItem, LinearLayout llPopularItemContentLayout, TextView tvPopularItemName, TextView tvPopularItemPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clPopularItemLayout = clPopularItemLayout;
        this.ivPopularItem = ivPopularItem;
        this.llPopularItemContentLayout = llPopularItemContentLayout;
        this.tvPopularItemName = tvPopularItemName;
        this.tvPopularItemPrice = tvPopularItemPrice;
    }

    public abstract void setItem(@Nullable JsonObject item);

    @Nullable
    public JsonObject getItem() {
        return mItem;
    }

    public abstract void setUser(@Nullable User user);

    @Nullable
    public User getUser() {
        return mUser;
    }
}
