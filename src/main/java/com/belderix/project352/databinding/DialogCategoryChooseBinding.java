package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;

/**
 * A data binding class for the layout {@code layout/dialog_category_choose.xml}.
 * */
@SuppressWarnings("deprecation")
public abstract class DialogCategoryChooseBinding extends ViewDataBinding {
	/**
	 * These fields are set once by the constructor with views resolved by the subclass, and are
	 * never reassigned.
	 */
	public final ImageView ivClose;

	public final RecyclerView rvCategory;

	public final TextView tvCategoryChoose;

	public final TextView tvEnsure;

	public final View vLine1;

	public final View vLine2;

	/**
	 * _localFieldCount is passed to the base class to size the slots for observed fields. The
	 * subclass must pass the count its bindings use.
	 */
	protected DialogCategoryChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView ivClose, RecyclerView rvCategory, TextView tvCategoryChoose, TextView tvEnsure,
			View vLine1, View vLine2) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ivClose = ivClose;
		this.rvCategory = rvCategory;
		this.tvCategoryChoose = tvCategoryChoose;
		this.tvEnsure = tvEnsure;
		this.vLine1 = vLine1;
		this.vLine2 = vLine2;
	}

	/**
	 * Inflates a new instance of this view binding from the given LayoutInflater. The root view of
	 * this binding will be inflated but not attached to a parent. The other views from the layout,
	 * this root view, and ID references to those views bound to them will be entered into
	 * this binding.
	 * <p>
	 * This is <b>not</b> a standard <code>LayoutInflater</code>. Instead, it is a special
	 * inflation procedure tailored specifically for a class that binds to a single view.
	 *
	 * @param inflater The LayoutInflater with which to inflate the binding.
	 * @return A new instance of the binding class with views populated.
	 */
	@NonNull
	public static DialogCategoryChooseBinding inflate(@NonNull LayoutInflater inflater) {
		// Uses the default component from DataBindingUtil, which is null unless one has been set.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Inflates a new instance of this view binding from the given LayoutInflater. The root view of
	 * this binding will be inflated but not attached to a parent. The other views from the layout,
	 * this root view, and ID references to those views bound to them will be ente<wbr>red into
	 * this binding.
	 * <p>
	 * This is <b>not</b> a standard <code>LayoutInflater</code>. Instead, it is a special
	 * inflation procedure tailored specifically for a class that binds to a single view.
	 *
	 * @param inflater The LayoutInflater with which to inflate the binding.
	 * @param component The DataBindingComponent to use.
	 * @return A new instance of the binding class with views populated.
	 */
	@NonNull
	@Deprecated
	public static DialogCategoryChooseBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// With a null parent and attachToParent false, the root is returned unattached. The
		// concrete binding for this layout is created by inflateInternal.
		return ViewDataBinding.<DialogCategoryChooseBinding>inflateInternal(inflater, R.layout.dialog_category_choose, null, false, component);
	}

	/**
	 * Inflates a new instance of this view binding from the given LayoutInflater. The root view of
	 * this binding is attached to the parent only when attachToParent is true. The other views from the layout,
	 * this root view, and ID references to those views bound to them will be ente<wbr>red into
	 * this binding.
	 * <p>
	 * This is <b>not</b> a standard <code>LayoutInflater</code>. Instead, it is a special
	 * inflation procedure tailored specifically for a class that binds to a single view.
	 *
	 * @param inflater The LayoutInflater with which to inflate the binding.
	 * @param parent The parent to pass to inflate, or null for no parent.
	 * @param attachToParent Whether to attach the inflated root view to <code>parent</code>.
	 * @return A new instance of the binding class with views populated.
	 */
	@NonNull
	public static DialogCategoryChooseBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Same as the four-argument form, using the default component.
		return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Inflates a new instance of this view binding from the given LayoutInflater. The root view of
	 * this binding is attached to the parent only when attachToParent is true. The other views from the layout,
	 * this root view, and ID references to those views bound to them will be ente<wbr>red into
	 * this binding.
	 * <p>
	 * This is <b>not</b> a standard <code>LayoutInflater</code>. Instead, it is a special
	 * inflation procedure tailored specifically for a class that binds to a single view.
	 *
	 * @param inflater The LayoutInflater with which to inflate the binding.
	 * @param parent The parent to pass to inflate, or null for no parent.
	 * @param attachToParent Whether to attach the inflated root view to <code>parent</code>.
	 * @param component The DataBindingComponent to use.
	 * @return A new instance of the binding class with views populated.
	 */
	@NonNull
	@Deprecated
	public static DialogCategoryChooseBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
		// The result is cast to this abstract type. The instance is the concrete binding
		// registered for R.layout.dialog_category_choose.
		return ViewDataBinding.<DialogCategoryChooseBinding>inflateInternal(inflater, R.layout.dialog_category_choose, parent, attachToParent, component);
	}

	/**
	 * Binds the given root view to a new instance of this binding.
	 *
	 * @param root Root for view binding.
	 * @return A new instance of the binding class for the given view.
	 */
	@NonNull
	public static DialogCategoryChooseBinding bind(@NonNull View root) {
		// Binds an existing view tree with the default component instead of inflating a new one.
		return bind(root, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Binds the given root view to a new instance of this binding.
	 *
	 * @param root Root for view binding.
	 * @param component The DataBindingComponent to use.
	 * @return A new instance of the binding class for the given view.
	 */
	@NonNull
	@Deprecated
	public static DialogCategoryChooseBinding bind(@NonNull View root,
			@Nullable Object component) {
		// The layout id tells ViewDataBinding which concrete binding to create for root.
		return (DialogCategoryChooseBinding) ViewDataBinding.bind(component, root, R.layout.dialog_category_choose);
	}
}
