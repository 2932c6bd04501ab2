/*
 * Keeps final references to the nine required child views of the activity_consulting_fees layout
 * plus its ConstraintLayout root. Both inflate overloads inflate that layout and hand the root to
 * bind. bind looks up each child by id in a fixed order and throws as soon as one is absent, so a
 * returned instance has every field filled. ivIcon is typed as a RoundedImageView, so the layout's
 * iv_icon view must be of that type for the lookup in bind to succeed.
 */
package com.xm.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.xm.shared.R;
import com.xm.shared.util.ActionBar;

public final class ActivityConsultingFeesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull public final ActionBar actionBar;

  @NonNull public final AppCompatImageView bgIcon;

  @NonNull public final RoundedImageView ivIcon;

  @NonNull public final TextView tvHint;

  @NonNull public final TextView tvMoney;

  @NonNull public final TextView tvName;

  @NonNull public final TextView tvSubmit;

  @NonNull public final View view;

  @NonNull public final View viewBg;

  /**
   * Only stores the ten references and checks none of them, so callers that skip bind must ensure
   * they are non-null themselves.
   */
  public ActivityConsultingFeesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBar actionBar, @NonNull AppCompatImageView bgIcon,
      @NonNull RoundedImageView ivIcon, @NonNull TextView tvHint, @NonNull TextView tvMoney,
      @NonNull TextView tvName, @NonNull TextView tvSubmit, @NonNull View view,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bgIcon = bgIcon;
    this.ivIcon = ivIcon;
    this.tvHint = tvHint;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvSubmit = tvSubmit;
    this.view = view;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsultingFeesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultingFeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own here; attaching, if requested, happens in the next
    // step, and a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_consulting_fees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsultingFeesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.action_bar;
      ActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.bg_icon;
      AppCompatImageView bgIcon = rootView.findViewById(id);
      if (bgIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // Assigning the findViewById result to the declared type casts it, so a view with this id of
      // another class fails here with ClassCastException, not through the null check.
      RoundedImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // Every lookup has passed by this point; the root itself must be a ConstraintLayout for the
      // cast to succeed.
      return new ActivityConsultingFeesBinding((ConstraintLayout) rootView, actionBar, bgIcon,
          ivIcon, tvHint, tvMoney, tvName, tvSubmit, view, viewBg);
    }
    // The id still holds the lookup that failed, so its resource name identifies the missing view
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
