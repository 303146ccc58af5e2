/*
 * Ties the head pager layout to typed fields: a bottom navigation bar, a view pager and the
 * constraint-layout root. inflate creates the tree from the layout resource and calls bind, which
 * finds the bar and the pager by id and throws, naming the id, if either is absent. The root is
 * exposed twice, through getRoot and through headCoordinator.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalbetro.fourguest2.R;

public final class ActivityHeadPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView headBottomNavigation;

  /**
   * The same object as rootView, assigned in bind without a lookup.
   */
  @NonNull
  public final ConstraintLayout headCoordinator;

  @NonNull
  public final ViewPager headViewPager;

  private ActivityHeadPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView headBottomNavigation,
      @NonNull ConstraintLayout headCoordinator, @NonNull ViewPager headViewPager) {
    this.rootView = rootView;
    this.headBottomNavigation = headBottomNavigation;
    this.headCoordinator = headCoordinator;
    this.headViewPager = headViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent argument only supplies layout params during inflation; attaching is a separate step
   * that needs a non-null parent.
   */
  @NonNull
  public static ActivityHeadPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_head_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.head_bottom_navigation;
      BottomNavigationView headBottomNavigation = rootView.findViewById(id);
      if (headBottomNavigation == null) {
        break missingId;
      }

      // The root itself is this view, so no lookup is needed and this step cannot break out; only
      // a root of another class fails, here with ClassCastException.
      ConstraintLayout headCoordinator = (ConstraintLayout) rootView;

      id = R.id.head_view_pager;
      ViewPager headViewPager = rootView.findViewById(id);
      if (headViewPager == null) {
        break missingId;
      }

      return new ActivityHeadPagerBinding((ConstraintLayout) rootView, headBottomNavigation,
          headCoordinator, headViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
