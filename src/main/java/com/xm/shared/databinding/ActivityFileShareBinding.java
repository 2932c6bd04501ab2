/*
 * Binds the activity_file_share layout to four final fields: the action bar view, the iv_add
 * image, an ExpandableListView and a MyEditText search field, alongside the ConstraintLayout root.
 * Inflation goes through inflate, which always delegates to bind. bind resolves the children by id
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.xm.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.xm.shared.R;
import com.xm.shared.util.ActionBar;
import com.xm.shared.util.MyEditText;

public final class ActivityFileShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull public final ActionBar actionBar;

  @NonNull public final AppCompatImageView ivAdd;

  @NonNull public final ExpandableListView listView;

  @NonNull public final MyEditText myEtSearch;

  public ActivityFileShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBar actionBar, @NonNull AppCompatImageView ivAdd,
      @NonNull ExpandableListView listView, @NonNull MyEditText myEtSearch) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.ivAdd = ivAdd;
    this.listView = listView;
    this.myEtSearch = myEtSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_file_share, parent, false);
    // Attaching is done here instead of by the inflater; with attachToParent true the parent must
    // not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.action_bar;
      ActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      // The id is listView in camel case, unlike the snake-case ids around it, so the lookup
      // depends on that exact resource name.
      id = R.id.listView;
      ExpandableListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.my_et_Search;
      MyEditText myEtSearch = rootView.findViewById(id);
      if (myEtSearch == null) {
        break missingId;
      }

      // Reached only after all four lookups returned a view; the cast requires the bound root to
      // be a ConstraintLayout.
      return new ActivityFileShareBinding((ConstraintLayout) rootView, actionBar, ivAdd, listView,
          myEtSearch);
    }
    // id holds the first failed lookup. If both iv_add and my_et_Search are absent, iv_add is
    // reported because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
