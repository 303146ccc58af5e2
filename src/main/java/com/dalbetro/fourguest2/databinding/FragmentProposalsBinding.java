/*
 * Binds the fragment_proposals layout: a CoordinatorLayout root with a search toolbar, a list, a
 * switch and an included empty-state view. bind looks up each child by id and wraps the included
 * view in a LayoutEmptyViewBinding. It throws naming the first missing id. getRoot returns the
 * CoordinatorLayout.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dalbetro.fourguest2.R;

public final class FragmentProposalsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar proposalSearchToolbar;

  /**
   * This is a nested binding rather than a plain view, so its text is reached as
   * proposalsEmptyView.emptyTextView and its root through getRoot.
   */
  @NonNull
  public final LayoutEmptyViewBinding proposalsEmptyView;

  @NonNull
  public final RecyclerView proposalsRecycler;

  @NonNull
  public final SwitchMaterial proposalsSwitch;

  private FragmentProposalsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar proposalSearchToolbar, @NonNull LayoutEmptyViewBinding proposalsEmptyView,
      @NonNull RecyclerView proposalsRecycler, @NonNull SwitchMaterial proposalsSwitch) {
    this.rootView = rootView;
    this.proposalSearchToolbar = proposalSearchToolbar;
    this.proposalsEmptyView = proposalsEmptyView;
    this.proposalsRecycler = proposalsRecycler;
    this.proposalsSwitch = proposalsSwitch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProposalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProposalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so bind receives the CoordinatorLayout root.
    View root = inflater.inflate(R.layout.fragment_proposals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProposalsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.proposal_search_toolbar;
      Toolbar proposalSearchToolbar = rootView.findViewById(id);
      if (proposalSearchToolbar == null) {
        break missingId;
      }

      id = R.id.proposals_empty_view;
      View proposalsEmptyView = rootView.findViewById(id);
      if (proposalsEmptyView == null) {
        break missingId;
      }
      // The nested bind does its own checks. If the included view lacks empty_text_view, it throws
      // with that id, not proposals_empty_view, and its root must be a FrameLayout or the cast
      // there fails. A failure here stops the outer bind before the recycler and the switch are
      // looked up.
      LayoutEmptyViewBinding binding_proposalsEmptyView =
          LayoutEmptyViewBinding.bind(proposalsEmptyView);

      id = R.id.proposals_recycler;
      RecyclerView proposalsRecycler = rootView.findViewById(id);
      if (proposalsRecycler == null) {
        break missingId;
      }

      id = R.id.proposals_switch;
      SwitchMaterial proposalsSwitch = rootView.findViewById(id);
      if (proposalsSwitch == null) {
        break missingId;
      }

      return new FragmentProposalsBinding((CoordinatorLayout) rootView, proposalSearchToolbar,
          binding_proposalsEmptyView, proposalsRecycler, proposalsSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
