/*
 * Binds the fragment_water layout to typed, final references for its child views, with a
 * ConstraintLayout at the root. Either inflate method builds the view tree and passes it to bind.
 * bind finds each required child by id, stops at the first one that is absent, and otherwise hands
 * all the views to the private constructor. Three included sub-layouts are exposed through their
 * own ItemWaterTitleBinding and ItemWaterRankBinding objects rather than as raw views. A binding
 * holds only final references, so it stays tied to the one tree it was built from, and a newly
 * inflated tree needs a new binding.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class FragmentWaterBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and read through getRoot so the ViewBinding interface
   * sees it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView clLayout1;

  @NonNull
  public final CardView clLayout2;

  /**
   * includeAllTitle and includeMineTitle are two separate ItemWaterTitleBinding instances over two
   * different include ids, so each title's views are reached on their own even though both use the
   * same binding class.
   */
  @NonNull
  public final ItemWaterTitleBinding includeAllTitle;

  @NonNull
  public final ItemWaterTitleBinding includeMineTitle;

  /**
   * Nested binding over the include_mine_value view, built once in bind; reading this field does
   * no further lookup.
   */
  @NonNull
  public final ItemWaterRankBinding includeMineValue;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final ImageView ivLine2;

  @NonNull
  public final ImageView ivWaterQuality;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llCityWater;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final TextView tvDataFrom;

  @NonNull
  public final TextView tvDes1;

  @NonNull
  public final TextView tvDes2;

  @NonNull
  public final TextView tvPure;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTds;

  @NonNull
  public final TextView tvUnit1;

  @NonNull
  public final TextView tvUnit2;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue21;

  @NonNull
  public final TextView tvWaterKeyword;

  @NonNull
  public final TextView tvWaterMap;

  @NonNull
  public final TextView tvWaterRecommend;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field of a
   * constructed instance is null.
   */
  private FragmentWaterBinding(@NonNull ConstraintLayout rootView, @NonNull CardView clLayout1,
      @NonNull CardView clLayout2, @NonNull ItemWaterTitleBinding includeAllTitle,
      @NonNull ItemWaterTitleBinding includeMineTitle, @NonNull ItemWaterRankBinding includeMineValue,
      @NonNull ImageView ivLine1, @NonNull ImageView ivLine2, @NonNull ImageView ivWaterQuality,
      @NonNull LinearLayout llAll, @NonNull LinearLayout llCityWater, @NonNull LinearLayout llMine,
      @NonNull RecyclerView rvRank, @NonNull TextView tvDataFrom, @NonNull TextView tvDes1,
      @NonNull TextView tvDes2, @NonNull TextView tvPure, @NonNull TextView tvRank,
      @NonNull TextView tvTds, @NonNull TextView tvUnit1, @NonNull TextView tvUnit2,
      @NonNull TextView tvValue1, @NonNull TextView tvValue2, @NonNull TextView tvValue21,
      @NonNull TextView tvWaterKeyword, @NonNull TextView tvWaterMap,
      @NonNull TextView tvWaterRecommend) {
    this.rootView = rootView;
    this.clLayout1 = clLayout1;
    this.clLayout2 = clLayout2;
    this.includeAllTitle = includeAllTitle;
    this.includeMineTitle = includeMineTitle;
    this.includeMineValue = includeMineValue;
    this.ivLine1 = ivLine1;
    this.ivLine2 = ivLine2;
    this.ivWaterQuality = ivWaterQuality;
    this.llAll = llAll;
    this.llCityWater = llCityWater;
    this.llMine = llMine;
    this.rvRank = rvRank;
    this.tvDataFrom = tvDataFrom;
    this.tvDes1 = tvDes1;
    this.tvDes2 = tvDes2;
    this.tvPure = tvPure;
    this.tvRank = tvRank;
    this.tvTds = tvTds;
    this.tvUnit1 = tvUnit1;
    this.tvUnit2 = tvUnit2;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue21 = tvValue21;
    this.tvWaterKeyword = tvWaterKeyword;
    this.tvWaterMap = tvWaterMap;
    this.tvWaterRecommend = tvWaterRecommend;
  }

  /**
   * Returns the same ConstraintLayout passed to the constructor; the narrower return type spares
   * callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent ViewGroup, so LayoutInflater cannot resolve the root's layout_
   * attributes against a parent, and the result is left detached.
   */
  @NonNull
  public static FragmentWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater only so the root gets LayoutParams from it. attachToRoot is
   * always false, and attaching is done separately with addView. When attachToParent is true,
   * parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static FragmentWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so if a child is missing, bind throws while the new root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView in declaration order and stops at the first one not
   * found. Each id is stored in the shared id variable before its lookup, so after a break, id
   * still names the view that failed. Example: if tv_rank is absent, every earlier lookup
   * succeeds, id holds R.id.tv_rank at the break, and the exception message carries that id's
   * resource name.
   */
  @NonNull
  public static FragmentWaterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every successful path returns from inside this labeled block; only a break reaches the error
    // code after it.
    missingId: {
      id = R.id.cl_layout1;
      // findChildViewById searches beneath rootView and infers its return type from the variable.
      // A view that has this id but a different class therefore fails with a ClassCastException,
      // not with this method's NullPointerException.
      CardView clLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (clLayout1 == null) {
        break missingId;
      }

      id = R.id.cl_layout2;
      CardView clLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (clLayout2 == null) {
        break missingId;
      }

      id = R.id.include_all_title;
      // An included layout is found as a plain View and handed to the sub-binding's own bind;
      // anything that call throws passes out of this method unchanged.
      View includeAllTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeAllTitle == null) {
        break missingId;
      }
      ItemWaterTitleBinding binding_includeAllTitle = ItemWaterTitleBinding.bind(includeAllTitle);

      id = R.id.include_mine_title;
      View includeMineTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeMineTitle == null) {
        break missingId;
      }
      ItemWaterTitleBinding binding_includeMineTitle = ItemWaterTitleBinding.bind(includeMineTitle);

      id = R.id.include_mine_value;
      View includeMineValue = ViewBindings.findChildViewById(rootView, id);
      if (includeMineValue == null) {
        break missingId;
      }
      ItemWaterRankBinding binding_includeMineValue = ItemWaterRankBinding.bind(includeMineValue);

      id = R.id.iv_line1;
      ImageView ivLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine1 == null) {
        break missingId;
      }

      id = R.id.iv_line2;
      ImageView ivLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine2 == null) {
        break missingId;
      }

      id = R.id.iv_water_quality;
      ImageView ivWaterQuality = ViewBindings.findChildViewById(rootView, id);
      if (ivWaterQuality == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.ll_city_water;
      LinearLayout llCityWater = ViewBindings.findChildViewById(rootView, id);
      if (llCityWater == null) {
        break missingId;
      }

      id = R.id.ll_mine;
      LinearLayout llMine = ViewBindings.findChildViewById(rootView, id);
      if (llMine == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tv_data_from;
      TextView tvDataFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvDataFrom == null) {
        break missingId;
      }

      id = R.id.tv_des1;
      TextView tvDes1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes1 == null) {
        break missingId;
      }

      id = R.id.tv_des2;
      TextView tvDes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes2 == null) {
        break missingId;
      }

      id = R.id.tv_pure;
      TextView tvPure = ViewBindings.findChildViewById(rootView, id);
      if (tvPure == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_tds;
      TextView tvTds = ViewBindings.findChildViewById(rootView, id);
      if (tvTds == null) {
        break missingId;
      }

      id = R.id.tv_unit1;
      TextView tvUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit1 == null) {
        break missingId;
      }

      id = R.id.tv_unit2;
      TextView tvUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit2 == null) {
        break missingId;
      }

      id = R.id.tv_value1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tv_value2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.tv_value21;
      TextView tvValue21 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue21 == null) {
        break missingId;
      }

      id = R.id.tv_water_keyword;
      TextView tvWaterKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterKeyword == null) {
        break missingId;
      }

      id = R.id.tv_water_map;
      TextView tvWaterMap = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterMap == null) {
        break missingId;
      }

      id = R.id.tv_water_recommend;
      TextView tvWaterRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterRecommend == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A root of another type fails
      // here with a ClassCastException, after all the child lookups have passed.
      return new FragmentWaterBinding((ConstraintLayout) rootView, clLayout1, clLayout2,
          binding_includeAllTitle, binding_includeMineTitle, binding_includeMineValue, ivLine1,
          ivLine2, ivWaterQuality, llAll, llCityWater, llMine, rvRank, tvDataFrom, tvDes1, tvDes2,
          tvPure, tvRank, tvTds, tvUnit1, tvUnit2, tvValue1, tvValue2, tvValue21, tvWaterKeyword,
          tvWaterMap, tvWaterRecommend);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, and its message is the only place the
    // missing view's name appears.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
