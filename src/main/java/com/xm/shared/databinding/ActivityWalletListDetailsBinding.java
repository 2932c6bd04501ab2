/*
 * Gives code for the activity_wallet_list_details screen final references to the root
 * ConstraintLayout and nine required children: the action bar view, an icon, six AppCompatTextView
 * fields and a plain View. Callers get an instance from inflate, which inflates the layout and
 * passes its root to bind, or from bind directly with a tree already inflated elsewhere. bind
 * checks the ids one after another and builds the instance only if all exist. Otherwise it throws
 * a NullPointerException carrying the resource name of the first missing id.
 */
package com.xm.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.xm.shared.R;
import com.xm.shared.util.ActionBar;

public final class ActivityWalletListDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull public final ActionBar actionBar;

  @NonNull public final AppCompatImageView ivIcon;

  @NonNull public final AppCompatTextView tvBanner;

  @NonNull public final AppCompatTextView tvContent;

  @NonNull public final AppCompatTextView tvMoney;

  @NonNull public final AppCompatTextView tvOrder;

  @NonNull public final AppCompatTextView tvTime;

  @NonNull public final AppCompatTextView tvType;

  @NonNull public final View view;

  /**
   * Assigns each argument without checks; bind is what guarantees the arguments are non-null.
   */
  public ActivityWalletListDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBar actionBar, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvBanner, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvMoney, @NonNull AppCompatTextView tvOrder,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvType, @NonNull View view) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.ivIcon = ivIcon;
    this.tvBanner = tvBanner;
    this.tvContent = tvContent;
    this.tvMoney = tvMoney;
    this.tvOrder = tvOrder;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root the instance was built with, satisfying ViewBinding.
    return rootView;
  }

  @NonNull
  public static ActivityWalletListDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wallet_list_details, parent, false);
    // Manual attach after inflating detached; a null parent with attachToParent true throws in
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletListDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.action_bar;
      ActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_banner;
      AppCompatTextView tvBanner = rootView.findViewById(id);
      if (tvBanner == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_money;
      AppCompatTextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_order;
      AppCompatTextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The last check; the view with the bare id view is looked up the same way as the typed ones
      // and only needs to be non-null.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ActivityWalletListDetailsBinding((ConstraintLayout) rootView, actionBar, ivIcon,
          tvBanner, tvContent, tvMoney, tvOrder, tvTime, tvType, view);
    }
    // If tv_order is the first absent id, the chain above stops at it and this names tv_order,
    // whatever the state of the later ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
