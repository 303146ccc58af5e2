/*
 * Binds the service screen layout: a gradient view, a recycler, a title text and a view pager
 * inside a ConstraintLayout root. inflate creates the tree and hands it to bind. bind resolves the
 * four ids in order and either builds the binding or throws with the name of the first missing
 * one.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalbetro.fourguest2.R;

public final class ActivityServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers need no cast but get no subclass methods.
   */
  @NonNull
  public final View serviceGradientView;

  @NonNull
  public final RecyclerView serviceRecycler;

  @NonNull
  public final TextView serviceTitleTxt;

  @NonNull
  public final ViewPager serviceViewPager;

  private ActivityServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View serviceGradientView, @NonNull RecyclerView serviceRecycler,
      @NonNull TextView serviceTitleTxt, @NonNull ViewPager serviceViewPager) {
    this.rootView = rootView;
    this.serviceGradientView = serviceGradientView;
    this.serviceRecycler = serviceRecycler;
    this.serviceTitleTxt = serviceTitleTxt;
    this.serviceViewPager = serviceViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.service_gradient_view;
      // A plain View lookup accepts any widget class under this id. The typed lookups below cast
      // their results on assignment, so an id bound to a different widget class fails with
      // ClassCastException rather than with the missing-id exception.
      View serviceGradientView = rootView.findViewById(id);
      if (serviceGradientView == null) {
        break missingId;
      }

      id = R.id.service_recycler;
      RecyclerView serviceRecycler = rootView.findViewById(id);
      if (serviceRecycler == null) {
        break missingId;
      }

      id = R.id.service_title_txt;
      TextView serviceTitleTxt = rootView.findViewById(id);
      if (serviceTitleTxt == null) {
        break missingId;
      }

      id = R.id.service_view_pager;
      ViewPager serviceViewPager = rootView.findViewById(id);
      if (serviceViewPager == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root cast requires a ConstraintLayout top
      // element.
      return new ActivityServiceBinding((ConstraintLayout) rootView, serviceGradientView,
          serviceRecycler, serviceTitleTxt, serviceViewPager);
    }
    // The numeric id is turned into its resource name for the message. For example, a missing
    // title text reports the service_title_txt entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
