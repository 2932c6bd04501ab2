/*
 * Binds the activity_login layout to its three children: a View under back, a
 * FragmentContainerView under fragment and an image under img_back. The layout's root is a
 * SafeConstraintLayout rather than a plain ConstraintLayout. Both inflate overloads end in bind,
 * which resolves the ids in that order and throws on the first that is missing.
 */
package com.xm.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.xm.common.ui.view.SafeConstraintLayout;
import com.xm.shared.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Typed as SafeConstraintLayout, so getRoot returns that type and bind's cast fails for a root
   * of any other class.
   */
  @NonNull
  public final SafeConstraintLayout rootView;

  @NonNull public final View back;

  /**
   * Holds only the reference; nothing in this binding performs fragment transactions on it.
   */
  @NonNull public final FragmentContainerView fragment;

  @NonNull public final AppCompatImageView imgBack;

  public ActivityLoginBinding(@NonNull SafeConstraintLayout rootView, @NonNull View back,
      @NonNull FragmentContainerView fragment, @NonNull AppCompatImageView imgBack) {
    this.rootView = rootView;
    this.back = back;
    this.fragment = fragment;
    this.imgBack = imgBack;
  }

  @Override
  @NonNull
  public SafeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.back;
      View back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fragment;
      FragmentContainerView fragment = rootView.findViewById(id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      // All three children were found; only now is the root cast and the instance built.
      return new ActivityLoginBinding((SafeConstraintLayout) rootView, back, fragment, imgBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
