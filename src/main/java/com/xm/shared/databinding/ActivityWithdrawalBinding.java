/*
 * Binds the activity_withdrawal layout to final fields for its ConstraintLayout root and ten
 * required children, among them the et_money input (an AppCompatEditText) and two background
 * views. Each inflate overload inflates that layout and passes the root to bind. bind looks up
 * every id in a fixed order and either builds the instance with all ten children or throws a
 * NullPointerException naming the first absent one. Nothing is re-checked afterwards, so the
 * fields keep pointing at the views found at bind time.
 */
package com.xm.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.xm.shared.R;
import com.xm.shared.util.ActionBar;

public final class ActivityWithdrawalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull public final ActionBar actionBar;

  /**
   * The only AppCompatEditText in this binding; the other text fields are AppCompatTextView.
   */
  @NonNull public final AppCompatEditText etMoney;

  @NonNull public final AppCompatImageView ivIcon;

  @NonNull public final AppCompatTextView tvAccountTitle;

  @NonNull public final AppCompatTextView tvAllWithdrawal;

  @NonNull public final AppCompatTextView tvBalanceMoney;

  @NonNull public final AppCompatTextView tvRmb;

  @NonNull public final AppCompatTextView tvSubmit;

  @NonNull public final View viewBg1;

  @NonNull public final View viewBg2;

  /**
   * Stores the eleven references unchecked; bind is where their presence is enforced.
   */
  public ActivityWithdrawalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBar actionBar, @NonNull AppCompatEditText etMoney,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvAccountTitle,
      @NonNull AppCompatTextView tvAllWithdrawal, @NonNull AppCompatTextView tvBalanceMoney,
      @NonNull AppCompatTextView tvRmb, @NonNull AppCompatTextView tvSubmit,
      @NonNull View viewBg1, @NonNull View viewBg2) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.etMoney = etMoney;
    this.ivIcon = ivIcon;
    this.tvAccountTitle = tvAccountTitle;
    this.tvAllWithdrawal = tvAllWithdrawal;
    this.tvBalanceMoney = tvBalanceMoney;
    this.tvRmb = tvRmb;
    this.tvSubmit = tvSubmit;
    this.viewBg1 = viewBg1;
    this.viewBg2 = viewBg2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, while a parent, when given, still supplies
    // layout params for the root. Attaching then happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.action_bar;
      ActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.et_money;
      // Assigning the findViewById result to the declared type casts it, so an et_money view that
      // is not an AppCompatEditText fails with ClassCastException here.
      AppCompatEditText etMoney = rootView.findViewById(id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      AppCompatTextView tvAccountTitle = rootView.findViewById(id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_all_withdrawal;
      AppCompatTextView tvAllWithdrawal = rootView.findViewById(id);
      if (tvAllWithdrawal == null) {
        break missingId;
      }

      id = R.id.tv_balance_money;
      AppCompatTextView tvBalanceMoney = rootView.findViewById(id);
      if (tvBalanceMoney == null) {
        break missingId;
      }

      id = R.id.tv_rmb;
      AppCompatTextView tvRmb = rootView.findViewById(id);
      if (tvRmb == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.view_bg_1;
      View viewBg1 = rootView.findViewById(id);
      if (viewBg1 == null) {
        break missingId;
      }

      // Checked last; if both view_bg_1 and view_bg_2 are missing, view_bg_1 is the one reported.
      id = R.id.view_bg_2;
      View viewBg2 = rootView.findViewById(id);
      if (viewBg2 == null) {
        break missingId;
      }

      return new ActivityWithdrawalBinding((ConstraintLayout) rootView, actionBar, etMoney, ivIcon,
          tvAccountTitle, tvAllWithdrawal, tvBalanceMoney, tvRmb, tvSubmit, viewBg1, viewBg2);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
