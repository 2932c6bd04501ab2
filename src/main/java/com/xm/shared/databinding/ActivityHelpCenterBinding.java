/*
 * Binds the activity_help_center layout: its ConstraintLayout root, the action bar view and, for
 * the smart_refresh view, a nested LayoutSmartRefreshBinding rather than a plain view reference.
 * inflate always funnels into bind, so every instance passes bind's checks.
 */
package com.xm.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.xm.shared.R;
import com.xm.shared.util.ActionBar;

public final class ActivityHelpCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull public final ActionBar actionBar;

  /**
   * A binding object built by passing the view found under smart_refresh to
   * LayoutSmartRefreshBinding.bind, so the included layout is reached through that object instead
   * of through a View field.
   */
  @NonNull public final LayoutSmartRefreshBinding smartRefresh;

  public ActivityHelpCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBar actionBar, @NonNull LayoutSmartRefreshBinding smartRefresh) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.action_bar;
      ActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      // Looked up as a plain View first, so its absence is reported here with this method's
      // message before the nested binding is built.
      View smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }
      // Whatever LayoutSmartRefreshBinding.bind needs from the found view is decided in that
      // method, not in this one.
      LayoutSmartRefreshBinding binding_smartRefresh = LayoutSmartRefreshBinding.bind(smartRefresh);

      return new ActivityHelpCenterBinding((ConstraintLayout) rootView, actionBar,
          binding_smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
