/*
 * Binds the itinerary layout to final typed fields: a constraint-layout root with a guideline, a
 * frame layout, a tab strip and a view pager. inflate produces the tree from the layout resource
 * and calls bind. bind looks up the four ids in declaration order and builds the holder only when
 * each lookup succeeds. The first id found missing is named in the thrown exception, and views
 * after it are not looked up.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalbetro.fourguest2.R;

public final class ActivityItineraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are views in the tree, so this one must be present under its id for binding to
   * succeed.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final FrameLayout itineraryFrameLayout;

  @NonNull
  public final TabLayout itineraryTabLayout;

  @NonNull
  public final ViewPager itineraryViewPager;

  private ActivityItineraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline4, @NonNull FrameLayout itineraryFrameLayout,
      @NonNull TabLayout itineraryTabLayout, @NonNull ViewPager itineraryViewPager) {
    this.rootView = rootView;
    this.guideline4 = guideline4;
    this.itineraryFrameLayout = itineraryFrameLayout;
    this.itineraryTabLayout = itineraryTabLayout;
    this.itineraryViewPager = itineraryViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout params are not applied from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_itinerary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItineraryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks here with id holding the lookup just tried. If the guideline and
    // frame are present but the tab strip is not, id ends as itinerary_tab_layout and the pager is
    // never searched.
    missingId: {
      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.itinerary_frame_layout;
      FrameLayout itineraryFrameLayout = rootView.findViewById(id);
      if (itineraryFrameLayout == null) {
        break missingId;
      }

      id = R.id.itinerary_tab_layout;
      TabLayout itineraryTabLayout = rootView.findViewById(id);
      if (itineraryTabLayout == null) {
        break missingId;
      }

      id = R.id.itinerary_view_pager;
      ViewPager itineraryViewPager = rootView.findViewById(id);
      if (itineraryViewPager == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of another class throws ClassCastException
      // here.
      return new ActivityItineraryBinding((ConstraintLayout) rootView, guideline4,
          itineraryFrameLayout, itineraryTabLayout, itineraryViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
