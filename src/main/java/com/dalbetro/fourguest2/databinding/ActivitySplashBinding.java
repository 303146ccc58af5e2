/*
 * Binds the splash layout, whose ConstraintLayout root also serves as the constraintLayoutSplash
 * field, together with the powered-by image inside it. inflate builds the tree and passes it to
 * bind, which needs only one id lookup.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalbetro.fourguest2.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutSplash;

  @NonNull
  public final ImageView poweredBySplash;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutSplash, @NonNull ImageView poweredBySplash) {
    this.rootView = rootView;
    this.constraintLayoutSplash = constraintLayoutSplash;
    this.poweredBySplash = poweredBySplash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the constraint layout field, so it needs no lookup or null check. id is
      // not set yet, but the only break follows the assignment below, so id is always set before
      // the error path.
      ConstraintLayout constraintLayoutSplash = (ConstraintLayout) rootView;

      id = R.id.powered_by_splash;
      ImageView poweredBySplash = rootView.findViewById(id);
      if (poweredBySplash == null) {
        break missingId;
      }

      // rootView and constraintLayoutSplash refer to the same object.
      return new ActivitySplashBinding((ConstraintLayout) rootView, constraintLayoutSplash,
          poweredBySplash);
    }
    // Only the image lookup can fail, so the message always names powered_by_splash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
