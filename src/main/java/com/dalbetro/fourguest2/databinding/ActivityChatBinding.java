/*
 * Collects the chat screen's views as typed fields over a constraint-layout root: a send button, a
 * photo button, a text box, its surrounding row, the message list and a plain view. inflate reads
 * the layout resource and hands the tree to bind. bind looks the six ids up one after another and
 * builds the holder only when all are found. The first absent view in that order stops the chain,
 * and its id is named in the thrown exception.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.dalbetro.fourguest2.R;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonChatboxSend;

  @NonNull
  public final ImageButton chatAddPhotoImageButton;

  @NonNull
  public final EditText edittextChatbox;

  @NonNull
  public final LinearLayout layoutChatbox;

  @NonNull
  public final RecyclerView recyclerviewChat;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View view;

  private ActivityChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonChatboxSend, @NonNull ImageButton chatAddPhotoImageButton,
      @NonNull EditText edittextChatbox, @NonNull LinearLayout layoutChatbox,
      @NonNull RecyclerView recyclerviewChat, @NonNull View view) {
    this.rootView = rootView;
    this.buttonChatboxSend = buttonChatboxSend;
    this.chatAddPhotoImageButton = chatAddPhotoImageButton;
    this.edittextChatbox = edittextChatbox;
    this.layoutChatbox = layoutChatbox;
    this.recyclerviewChat = recyclerviewChat;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break anywhere in this block skips the return and lands on the error path with id still
    // set to the lookup that failed. For example, if only the text box is absent, the send and
    // photo buttons are found, id is set to edittext_chatbox, that lookup returns null and the
    // message names that id.
    missingId: {
      id = R.id.button_chatbox_send;
      // findViewById is generic, so a view of a different class under this id fails with
      // ClassCastException at this assignment rather than returning null.
      MaterialButton buttonChatboxSend = rootView.findViewById(id);
      if (buttonChatboxSend == null) {
        break missingId;
      }

      id = R.id.chat_add_photo_image_button;
      ImageButton chatAddPhotoImageButton = rootView.findViewById(id);
      if (chatAddPhotoImageButton == null) {
        break missingId;
      }

      id = R.id.edittext_chatbox;
      EditText edittextChatbox = rootView.findViewById(id);
      if (edittextChatbox == null) {
        break missingId;
      }

      id = R.id.layout_chatbox;
      LinearLayout layoutChatbox = rootView.findViewById(id);
      if (layoutChatbox == null) {
        break missingId;
      }

      id = R.id.recyclerview_chat;
      RecyclerView recyclerviewChat = rootView.findViewById(id);
      if (recyclerviewChat == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ActivityChatBinding((ConstraintLayout) rootView, buttonChatboxSend,
          chatAddPhotoImageButton, edittextChatbox, layoutChatbox, recyclerviewChat, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
