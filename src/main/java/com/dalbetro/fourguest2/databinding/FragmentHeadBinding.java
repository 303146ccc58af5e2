/*
 * Binds the head fragment layout under a CoordinatorLayout root: a recycler, a bottom delete bar,
 * and two floating action buttons, one of which is for deleting. inflate builds the tree,
 * optionally adds it to a parent, and passes it to bind. bind resolves the four ids in order and
 * returns the binding only when each one is found. Otherwise it throws, naming the first missing
 * id.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalbetro.fourguest2.R;

public final class FragmentHeadBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Held as a plain View, so any widget class under this id satisfies bind.
   */
  @NonNull
  public final View headBottomDeleteBar;

  @NonNull
  public final FloatingActionButton headFloatingActionButton;

  @NonNull
  public final FloatingActionButton headFloatingActionDeleteButton;

  @NonNull
  public final RecyclerView headRecyclerView;

  private FragmentHeadBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View headBottomDeleteBar, @NonNull FloatingActionButton headFloatingActionButton,
      @NonNull FloatingActionButton headFloatingActionDeleteButton,
      @NonNull RecyclerView headRecyclerView) {
    this.rootView = rootView;
    this.headBottomDeleteBar = headBottomDeleteBar;
    this.headFloatingActionButton = headFloatingActionButton;
    this.headFloatingActionDeleteButton = headFloatingActionDeleteButton;
    this.headRecyclerView = headRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. When attachToParent is true, the root is added by addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head_bottom_delete_bar;
      View headBottomDeleteBar = rootView.findViewById(id);
      if (headBottomDeleteBar == null) {
        break missingId;
      }

      id = R.id.head_floating_action_button;
      FloatingActionButton headFloatingActionButton = rootView.findViewById(id);
      if (headFloatingActionButton == null) {
        break missingId;
      }

      // Both buttons share the FloatingActionButton type but have separate ids. Each is checked on
      // its own, so a missing delete button is reported under its own name.
      id = R.id.head_floating_action_delete_button;
      FloatingActionButton headFloatingActionDeleteButton = rootView.findViewById(id);
      if (headFloatingActionDeleteButton == null) {
        break missingId;
      }

      id = R.id.head_recycler_view;
      RecyclerView headRecyclerView = rootView.findViewById(id);
      if (headRecyclerView == null) {
        break missingId;
      }

      // Reached only after all four views are found. The root cast requires a CoordinatorLayout
      // top element.
      return new FragmentHeadBinding((CoordinatorLayout) rootView, headBottomDeleteBar,
          headFloatingActionButton, headFloatingActionDeleteButton, headRecyclerView);
    }
    // For example, if only the recycler is missing, the first three lookups pass. id then ends on
    // head_recycler_view, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
