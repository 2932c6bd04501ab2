/*
 * Holds direct references to the views of the activity_cancellation_account layout, so callers can
 * reach them without repeated lookups. A caller either inflates the layout through one of the
 * inflate overloads or passes an already inflated root to bind. Both paths end in bind, which
 * finds each of the ten required child views by id and builds the instance only when every one is
 * present. The fields are final and set once, so an instance stays tied to the one view tree it
 * was bound to.
 */
package com.xm.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.xm.shared.R;
import com.xm.shared.util.ActionBar;

public final class ActivityCancellationAccountBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the passed root to ConstraintLayout, so a root of another
   * type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull public final ActionBar actionBar;

  @NonNull public final CheckBox check;

  @NonNull public final AppCompatImageView ivIcon;

  @NonNull public final TextView tvAgreement;

  @NonNull public final AppCompatTextView tvDesc;

  @NonNull public final AppCompatTextView tvHint1;

  @NonNull public final AppCompatTextView tvHint2;

  @NonNull public final AppCompatTextView tvHint3;

  @NonNull public final AppCompatTextView tvSubmit;

  @NonNull public final View view;

  /**
   * Stores the references as given without checking them; the presence checks happen in bind,
   * which is the usual way to get an instance.
   */
  public ActivityCancellationAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBar actionBar, @NonNull CheckBox check, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView tvAgreement, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvHint1, @NonNull AppCompatTextView tvHint2,
      @NonNull AppCompatTextView tvHint3, @NonNull AppCompatTextView tvSubmit,
      @NonNull View view) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.check = check;
    this.ivIcon = ivIcon;
    this.tvAgreement = tvAgreement;
    this.tvDesc = tvDesc;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvHint3 = tvHint3;
    this.tvSubmit = tvSubmit;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below; passing parent still lets
    // the inflater derive the root's layout params from it. If attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_cancellation_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellationAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.action_bar;
      ActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_hint_1;
      AppCompatTextView tvHint1 = rootView.findViewById(id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tv_hint_2;
      AppCompatTextView tvHint2 = rootView.findViewById(id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tv_hint_3;
      AppCompatTextView tvHint3 = rootView.findViewById(id);
      if (tvHint3 == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The order of the checks above only decides
      // which id is reported when several are missing: with tv_hint_2 and view both absent, the
      // message names tv_hint_2.
      return new ActivityCancellationAccountBinding((ConstraintLayout) rootView, actionBar, check,
          ivIcon, tvAgreement, tvDesc, tvHint1, tvHint2, tvHint3, tvSubmit, view);
    }
    // Turns the numeric id into its resource name so the exception text says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
