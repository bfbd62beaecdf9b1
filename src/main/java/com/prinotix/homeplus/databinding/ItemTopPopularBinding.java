/*
 * Binds the item_top_popular layout to a typed object holding its layout root and two text views,
 * so callers reach those views without looking them up. Instances come only from the static
 * inflate and bind methods, which hand the work to ViewDataBinding. The overloads that take no
 * component first get a DataBindingComponent from AppSuitLinker1.djsflxlftm1, then call the
 * overload that takes one.
 */
package com.prinotix.homeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinotix.homeplus.R;

import unnamed.AppSuitLinker1;

/**
 * The unchecked warning suppressed here comes from the (T) cast inside rethrow$.
 */
@SuppressWarnings("unchecked")
public abstract class ItemTopPopularBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clItemTopRankLayout;
    @NonNull
    public final TextView tvItemTopRank;
    @NonNull
    public final TextView tvItemTopRankTitle;

    /**
     * The three views must be the ones found in the inflated layout; _localFieldCount goes to
     * ViewDataBinding, which sizes its array of local field observers from it.
     */
    public ItemTopPopularBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clItemTopRankLayout, TextView tvItemTopRank, TextView tvItemTopRankTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clItemTopRankLayout = clItemTopRankLayout;
        this.tvItemTopRank = tvItemTopRank;
        this.tvItemTopRankTitle = tvItemTopRankTitle;
    }

    @NonNull
    public static ItemTopPopularBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        try {
            // The component comes from a static call with a null receiver and an empty argument
            // array; the cast throws ClassCastException if some other type comes back, while a
            // null result passes through as a null component.
            return inflate(inflater, root, attachToRoot, (DataBindingComponent) AppSuitLinker1.djsflxlftm1(null,
            AppSuitLinker1.UDIRLTBGIDPBSOFMHMQLWRPUUGZRJFNP, new Object[0]));
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves this method unchanged although no
            // throws clause is declared; the throw keyword only tells the compiler this path ends,
            // since rethrow$ never returns normally.
            throw rethrow$(thrown);
        }
    }

    @Deprecated
    @NonNull
    public static ItemTopPopularBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the returned binding's
        // root view is not added to it.
        return ViewDataBinding.<ItemTopPopularBinding>inflateInternal(inflater, R.layout.item_top_popular, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTopPopularBinding inflate(@NonNull LayoutInflater inflater) throws Throwable {
        // Unlike the three-argument overload, this one declares throws Throwable, so callers must
        // catch or declare whatever the component lookup throws.
        return inflate(inflater, (DataBindingComponent) AppSuitLinker1.djsflxlftm1(null,
        AppSuitLinker1.UDIRLTBGIDPBSOFMHMQLWRPUUGZRJFNP, new Object[0]));
    }

    @Deprecated
    @NonNull
    public static ItemTopPopularBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach false returns the root view detached and without parent layout
        // params.
        return ViewDataBinding.<ItemTopPopularBinding>inflateInternal(inflater, R.layout.item_top_popular, null, false, component);
    }

    public static ItemTopPopularBinding bind(@NonNull View view) throws Throwable {
        return bind(view, (DataBindingComponent) AppSuitLinker1.djsflxlftm1(null,
        AppSuitLinker1.UDIRLTBGIDPBSOFMHMQLWRPUUGZRJFNP, new Object[0]));
    }

    @Deprecated
    public static ItemTopPopularBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view is the root of an item_top_popular layout, since
        // ViewDataBinding.bind resolves the binding by that layout id.
        return (ItemTopPopularBinding) ViewDataBinding.bind(component, view, R.layout.item_top_popular);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Generics are erased, so this cast checks nothing at run time and the original throwable
        // is thrown exactly as it was caught.
        throw (T) thrown;
    }
}
