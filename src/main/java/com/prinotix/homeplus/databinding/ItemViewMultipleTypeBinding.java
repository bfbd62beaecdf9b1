/*
 * Abstract base for the multiple-type item row. It keeps nine view references as final fields set
 * once by the protected constructor, plus two @Bindable variables, item and user. Subclasses store
 * those variables through the abstract setters, and callers read them back through the getters.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.gson.JsonObject;
import com.prinotix.homeplus.model.info.User;

/** Binding of R.layout.item_view_multiple_type. */
public abstract class ItemViewMultipleTypeBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clItem;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvDirect;

    @NonNull
    public final ConstraintLayout clCart;

    @NonNull
    public final ImageView ivCart;

    @NonNull
    public final TextView tvCartCnt;

    @NonNull
    public final TextView tvEventShow;

    /**
     * Protected so the generated subclass's setItem can assign it; getItem returns this field as
     * is, and it is null until set.
     */
    @Bindable
    protected JsonObject mItem;

    @Bindable
    protected User mUser;

    protected ItemViewMultipleTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clItem, ImageView ivImg, TextView tvTitle, TextView tvPrice, TextView tvDirect, ConstraintLayout clCart, ImageView ivCart, TextView tvCartCnt, TextView tvEventShow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clItem = clItem;
        this.ivImg = ivImg;
        this.tvTitle = tvTitle;
        this.tvPrice = tvPrice;
        this.tvDirect = tvDirect;
        this.clCart = clCart;
        this.ivCart = ivCart;
        this.tvCartCnt = tvCartCnt;
        this.tvEventShow = tvEventShow;
    }

    /**
     * Subclasses decide what storing an item does; the getter only reflects what they put in
     * mItem.
     */
    public abstract void setItem(@Nullable JsonObject item);

    @Nullable
    public JsonObject getItem() {
        return mItem;
    }

    public abstract void setUser(@Nullable User user);

    /**
     * Returns mUser unchanged, which is null until setUser has stored a value.
     */
    @Nullable
    public User getUser() {
        return mUser;
    }
}
