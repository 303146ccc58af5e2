/*
 * Wraps the item_attachments layout, a FrameLayout holding one RecyclerView. bind finds that
 * RecyclerView by id and returns a binding with it, or throws naming the id if it is absent.
 * inflate creates the layout and passes its root to bind.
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

public final class ItemAttachmentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView itemAttachmentRecycler;

  private ItemAttachmentsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView itemAttachmentRecycler) {
    this.rootView = rootView;
    this.itemAttachmentRecycler = itemAttachmentRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This works on any view with this structure, not only on one returned by inflate.
   */
  @NonNull
  public static ItemAttachmentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_attachment_recycler;
      // findViewById searches the root and its descendants, so the RecyclerView may sit at any
      // depth under the FrameLayout.
      RecyclerView itemAttachmentRecycler = rootView.findViewById(id);
      if (itemAttachmentRecycler == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemAttachmentsBinding((FrameLayout) rootView, itemAttachmentRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
