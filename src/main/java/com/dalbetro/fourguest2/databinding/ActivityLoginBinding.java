/*
 * Exposes the login screen's views as typed fields: two text inputs, two input layouts, two
 * guidelines, a progress bar and five buttons. All sit under a coordinator-layout root that is
 * also published as coordinatorLayout. inflate turns the layout resource into a tree and passes it
 * to bind, which looks up twelve ids in a fixed order. The holder is constructed only if every
 * lookup returns a view; the first missing id in that order is reported in the exception and the
 * rest are not searched.
 */
package com.dalbetro.fourguest2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalbetro.fourguest2.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextInputEditText emailEditTxt;

  @NonNull
  public final TextInputLayout etPasswordLayout;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ProgressBar loginProgressBar;

  @NonNull
  public final TextInputEditText passwordEditTxt;

  @NonNull
  public final MaterialButton passwordRecoveryBtn;

  @NonNull
  public final MaterialButton signInBtn;

  @NonNull
  public final MaterialButton signInFacebookBtn;

  @NonNull
  public final MaterialButton signInGoogleBtn;

  @NonNull
  public final MaterialButton signUpBtn;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Private, so holders come only from bind, after each argument has been checked non-null.
   */
  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextInputEditText emailEditTxt,
      @NonNull TextInputLayout etPasswordLayout, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ProgressBar loginProgressBar,
      @NonNull TextInputEditText passwordEditTxt, @NonNull MaterialButton passwordRecoveryBtn,
      @NonNull MaterialButton signInBtn, @NonNull MaterialButton signInFacebookBtn,
      @NonNull MaterialButton signInGoogleBtn, @NonNull MaterialButton signUpBtn,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.emailEditTxt = emailEditTxt;
    this.etPasswordLayout = etPasswordLayout;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.loginProgressBar = loginProgressBar;
    this.passwordEditTxt = passwordEditTxt;
    this.passwordRecoveryBtn = passwordRecoveryBtn;
    this.signInBtn = signInBtn;
    this.signInFacebookBtn = signInFacebookBtn;
    this.signInGoogleBtn = signInGoogleBtn;
    this.signUpBtn = signUpBtn;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built detached and its layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Adding happens in the next step,
    // which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The first step takes the root as the coordinator without a lookup, before id is set; no
      // break can occur here, so id is always assigned before any break below. A root of another
      // class throws ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.email_editTxt;
      // findViewById searches the root and its descendants; a view of another class under this id
      // throws ClassCastException on assignment.
      TextInputEditText emailEditTxt = rootView.findViewById(id);
      if (emailEditTxt == null) {
        break missingId;
      }

      id = R.id.etPasswordLayout;
      TextInputLayout etPasswordLayout = rootView.findViewById(id);
      if (etPasswordLayout == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.login_progressBar;
      ProgressBar loginProgressBar = rootView.findViewById(id);
      if (loginProgressBar == null) {
        break missingId;
      }

      id = R.id.password_editTxt;
      TextInputEditText passwordEditTxt = rootView.findViewById(id);
      if (passwordEditTxt == null) {
        break missingId;
      }

      id = R.id.password_recovery_btn;
      MaterialButton passwordRecoveryBtn = rootView.findViewById(id);
      if (passwordRecoveryBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      MaterialButton signInBtn = rootView.findViewById(id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_facebook_btn;
      MaterialButton signInFacebookBtn = rootView.findViewById(id);
      if (signInFacebookBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_google_btn;
      MaterialButton signInGoogleBtn = rootView.findViewById(id);
      if (signInGoogleBtn == null) {
        break missingId;
      }

      id = R.id.sign_up_btn;
      MaterialButton signUpBtn = rootView.findViewById(id);
      if (signUpBtn == null) {
        break missingId;
      }

      // Last lookup: when only this view is absent, the eleven before it succeed and the message
      // names the textInputLayout id.
      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = rootView.findViewById(id);
      if (textInputLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views, so every field is non-null.
      return new ActivityLoginBinding((CoordinatorLayout) rootView, coordinatorLayout, emailEditTxt,
          etPasswordLayout, guidelineLeft, guidelineRight, loginProgressBar, passwordEditTxt,
          passwordRecoveryBtn, signInBtn, signInFacebookBtn, signInGoogleBtn, signUpBtn,
          textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name from getResourceName, so it names
    // the missing id rather than its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
