/*
 * Wraps the item_dates layout, a FrameLayout with a single ChipGroup. inflate creates the layout
 * without letting the inflater attach it and passes its root to bind. bind returns a binding
 * holding the ChipGroup, or throws naming the missing id.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.dalbetro.fourguest2.R;

public final class ItemDatesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChipGroup itemDatesChipGroup;

  /**
   * Private constructor: its only caller passes views already checked by bind.
   */
  private ItemDatesBinding(@NonNull FrameLayout rootView, @NonNull ChipGroup itemDatesChipGroup) {
    this.rootView = rootView;
    this.itemDatesChipGroup = itemDatesChipGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dates, parent, false);
    if (attachToParent) {
      // The view is attached here only when asked. A null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDatesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_dates_chip_group;
      ChipGroup itemDatesChipGroup = rootView.findViewById(id);
      if (itemDatesChipGroup == null) {
        break missingId;
      }

      // The ChipGroup is stored as found; this class adds no chips and holds no other state.
      return new ItemDatesBinding((FrameLayout) rootView, itemDatesChipGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
