/*
 * Gives typed access to the proposal detail screen's views under a CoordinatorLayout root: an app
 * bar, a toolbar, a tab strip, a view pager, a recycler and an extended action button. Callers
 * either inflate the layout, which passes the new tree to bind, or call bind on a tree they
 * already have. bind looks up each required view by id in a fixed order and stops at the first one
 * missing, reporting its resource name in an exception. Otherwise it stores every reference in a
 * final field of the new binding.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dalbetro.fourguest2.R;

public final class ActivityProposalDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout proposalDetailAppbarLayout;

  @NonNull
  public final CoordinatorLayout proposalDetailCoordinator;

  @NonNull
  public final RecyclerView proposalDetailRecycler;

  @NonNull
  public final ExtendedFloatingActionButton proposalDetailRequestInformation;

  @NonNull
  public final TabLayout proposalDetailTabLayout;

  @NonNull
  public final Toolbar proposalDetailToolbar;

  @NonNull
  public final ViewPager proposalDetailViewpager;

  private ActivityProposalDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout proposalDetailAppbarLayout,
      @NonNull CoordinatorLayout proposalDetailCoordinator,
      @NonNull RecyclerView proposalDetailRecycler,
      @NonNull ExtendedFloatingActionButton proposalDetailRequestInformation,
      @NonNull TabLayout proposalDetailTabLayout, @NonNull Toolbar proposalDetailToolbar,
      @NonNull ViewPager proposalDetailViewpager) {
    this.rootView = rootView;
    this.proposalDetailAppbarLayout = proposalDetailAppbarLayout;
    this.proposalDetailCoordinator = proposalDetailCoordinator;
    this.proposalDetailRecycler = proposalDetailRecycler;
    this.proposalDetailRequestInformation = proposalDetailRequestInformation;
    this.proposalDetailTabLayout = proposalDetailTabLayout;
    this.proposalDetailToolbar = proposalDetailToolbar;
    this.proposalDetailViewpager = proposalDetailViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProposalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProposalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to supply layout params. Attaching is done by the addView below, so the
    // root is never added twice.
    View root = inflater.inflate(R.layout.activity_proposal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProposalDetailBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so after a break it names exactly the view that was
    // not found.
    int id;
    // The labelled block is a single failure exit: every failed lookup breaks out to the shared
    // error path below. Only the success path returns from inside the block.
    missingId: {
      id = R.id.proposal_detail_appbar_layout;
      AppBarLayout proposalDetailAppbarLayout = rootView.findViewById(id);
      if (proposalDetailAppbarLayout == null) {
        break missingId;
      }

      // The coordinator is the root itself, so it needs no lookup and no null check. A root of
      // another type fails this cast with ClassCastException.
      CoordinatorLayout proposalDetailCoordinator = (CoordinatorLayout) rootView;

      id = R.id.proposal_detail_recycler;
      RecyclerView proposalDetailRecycler = rootView.findViewById(id);
      if (proposalDetailRecycler == null) {
        break missingId;
      }

      id = R.id.proposal_detail_request_information;
      ExtendedFloatingActionButton proposalDetailRequestInformation = rootView.findViewById(id);
      if (proposalDetailRequestInformation == null) {
        break missingId;
      }

      id = R.id.proposal_detail_tab_layout;
      TabLayout proposalDetailTabLayout = rootView.findViewById(id);
      if (proposalDetailTabLayout == null) {
        break missingId;
      }

      id = R.id.proposal_detail_toolbar;
      Toolbar proposalDetailToolbar = rootView.findViewById(id);
      if (proposalDetailToolbar == null) {
        break missingId;
      }

      id = R.id.proposal_detail_viewpager;
      ViewPager proposalDetailViewpager = rootView.findViewById(id);
      if (proposalDetailViewpager == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, which keeps the @NonNull contract on
      // every field.
      return new ActivityProposalDetailBinding((CoordinatorLayout) rootView,
          proposalDetailAppbarLayout, proposalDetailCoordinator, proposalDetailRecycler,
          proposalDetailRequestInformation, proposalDetailTabLayout, proposalDetailToolbar,
          proposalDetailViewpager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing toolbar makes the message end with the proposal_detail_toolbar entry.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning a partial binding. A layout change that drops or
    // renames one of these ids therefore fails at bind time rather than later, when the field is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
