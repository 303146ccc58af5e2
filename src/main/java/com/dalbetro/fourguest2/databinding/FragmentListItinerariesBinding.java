/*
 * Wraps the itineraries list layout, a FrameLayout root holding one RecyclerView, and exposes the
 * recycler as a typed field. inflate builds the layout from its resource and passes it to bind.
 * bind can also be given an existing tree, and it throws if the recycler id is missing from that
 * tree.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalbetro.fourguest2.R;

public final class FragmentListItinerariesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listItinerariesRecycler;

  private FragmentListItinerariesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listItinerariesRecycler) {
    this.rootView = rootView;
    this.listItinerariesRecycler = listItinerariesRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListItinerariesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListItinerariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent. The addView below
    // performs the attach instead.
    View root = inflater.inflate(R.layout.fragment_list_itineraries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListItinerariesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_itineraries_recycler;
      RecyclerView listItinerariesRecycler = rootView.findViewById(id);
      if (listItinerariesRecycler == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentListItinerariesBinding((FrameLayout) rootView, listItinerariesRecycler);
    }
    // Only one lookup exists, so this always names list_itineraries_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
