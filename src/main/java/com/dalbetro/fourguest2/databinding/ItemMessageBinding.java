/*
 * Binds R.layout.item_message, a FrameLayout root holding a CardView, an inner FrameLayout, an
 * image, a progress bar, a retry MaterialButton, three TextViews and a constraint Barrier. inflate
 * creates the tree, optionally adds the root to a parent, and delegates to bind. bind resolves
 * nine children in a fixed order, keeping the current id in one variable so that the first null
 * result can be named, and returns a holder only when all nine exist. rootView is the argument
 * itself, while frameMessage comes from a lookup of R.id.frame_message.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.dalbetro.fourguest2.R;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Required like every other child: if the layout no longer contains this Barrier, bind throws
   * even though the Barrier holds no content.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final CardView cardMessage;

  @NonNull
  public final FrameLayout frameMessage;

  @NonNull
  public final ImageView imageMessage;

  @NonNull
  public final ProgressBar progressMessage;

  @NonNull
  public final MaterialButton retryBtnMessage;

  @NonNull
  public final TextView textMessageBody;

  @NonNull
  public final TextView textMessageName;

  @NonNull
  public final TextView textMessageTime;

  /**
   * Private; callers obtain instances only through bind or inflate, which pass ten non-null
   * references.
   */
  private ItemMessageBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrier2,
      @NonNull CardView cardMessage, @NonNull FrameLayout frameMessage,
      @NonNull ImageView imageMessage, @NonNull ProgressBar progressMessage,
      @NonNull MaterialButton retryBtnMessage, @NonNull TextView textMessageBody,
      @NonNull TextView textMessageName, @NonNull TextView textMessageTime) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.cardMessage = cardMessage;
    this.frameMessage = frameMessage;
    this.imageMessage = imageMessage;
    this.progressMessage = progressMessage;
    this.retryBtnMessage = retryBtnMessage;
    this.textMessageBody = textMessageBody;
    this.textMessageName = textMessageName;
    this.textMessageTime = textMessageTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false and attachment is done below, so bind gets the inflated root
    // rather than the parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides the error message, because only the first missing id is named. For
      // example, if both card_message and image_message are absent, the message names
      // card_message.
      id = R.id.barrier2;
      Barrier barrier2 = rootView.findViewById(id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.card_message;
      CardView cardMessage = rootView.findViewById(id);
      if (cardMessage == null) {
        break missingId;
      }

      id = R.id.frame_message;
      FrameLayout frameMessage = rootView.findViewById(id);
      if (frameMessage == null) {
        break missingId;
      }

      id = R.id.image_message;
      ImageView imageMessage = rootView.findViewById(id);
      if (imageMessage == null) {
        break missingId;
      }

      id = R.id.progress_message;
      ProgressBar progressMessage = rootView.findViewById(id);
      if (progressMessage == null) {
        break missingId;
      }

      id = R.id.retry_btn_message;
      MaterialButton retryBtnMessage = rootView.findViewById(id);
      if (retryBtnMessage == null) {
        break missingId;
      }

      id = R.id.text_message_body;
      TextView textMessageBody = rootView.findViewById(id);
      if (textMessageBody == null) {
        break missingId;
      }

      id = R.id.text_message_name;
      TextView textMessageName = rootView.findViewById(id);
      if (textMessageName == null) {
        break missingId;
      }

      id = R.id.text_message_time;
      TextView textMessageTime = rootView.findViewById(id);
      if (textMessageTime == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's top element is a FrameLayout.
      return new ItemMessageBinding((FrameLayout) rootView, barrier2, cardMessage, frameMessage,
          imageMessage, progressMessage, retryBtnMessage, textMessageBody, textMessageName,
          textMessageTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
