/*
 * Gives typed access to the six required children of the alert_type_application layout: two
 * buttons, two image views and two ConstraintLayout containers. inflate builds the layout and
 * passes the root to bind. bind finds each child by id in order and constructs the binding only
 * when all six exist; otherwise it throws a NullPointerException with the first missing id. Unlike
 * the selector bindings, nothing but getRoot exposes the root, and there is no included layout.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;

/**
 * Created only through bind, since the constructor is private.
 */
public final class AlertTypeApplicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBackTypeApplication;

  @NonNull
  public final Button buttonConfirmTypeApplication;

  @NonNull
  public final ImageView checkClimateControl;

  @NonNull
  public final ImageView checkRefrigeration;

  /**
   * Both containers are typed ConstraintLayout, so the views with these ids must be
   * ConstraintLayouts or bind throws ClassCastException when assigning them.
   */
  @NonNull
  public final ConstraintLayout selectClimateControl;

  @NonNull
  public final ConstraintLayout selectRefrigeration;

  /**
   * Stores the six checked children and the root without further checks.
   */
  private AlertTypeApplicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBackTypeApplication, @NonNull Button buttonConfirmTypeApplication,
      @NonNull ImageView checkClimateControl, @NonNull ImageView checkRefrigeration,
      @NonNull ConstraintLayout selectClimateControl,
      @NonNull ConstraintLayout selectRefrigeration) {
    this.rootView = rootView;
    this.buttonBackTypeApplication = buttonBackTypeApplication;
    this.buttonConfirmTypeApplication = buttonConfirmTypeApplication;
    this.checkClimateControl = checkClimateControl;
    this.checkRefrigeration = checkRefrigeration;
    this.selectClimateControl = selectClimateControl;
    this.selectRefrigeration = selectRefrigeration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertTypeApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertTypeApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root layout params from parent without attaching
    // it; attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.alert_type_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertTypeApplicationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups go in field order and stop at the first miss; with selectClimateControl and
      // selectRefrigeration both absent, only selectClimateControl is reported.
      id = R.id.buttonBackTypeApplication;
      Button buttonBackTypeApplication = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackTypeApplication == null) {
        break missingId;
      }

      id = R.id.buttonConfirmTypeApplication;
      Button buttonConfirmTypeApplication = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmTypeApplication == null) {
        break missingId;
      }

      id = R.id.checkClimateControl;
      ImageView checkClimateControl = ViewBindings.findChildViewById(rootView, id);
      if (checkClimateControl == null) {
        break missingId;
      }

      id = R.id.checkRefrigeration;
      ImageView checkRefrigeration = ViewBindings.findChildViewById(rootView, id);
      if (checkRefrigeration == null) {
        break missingId;
      }

      id = R.id.selectClimateControl;
      ConstraintLayout selectClimateControl = ViewBindings.findChildViewById(rootView, id);
      if (selectClimateControl == null) {
        break missingId;
      }

      id = R.id.selectRefrigeration;
      ConstraintLayout selectRefrigeration = ViewBindings.findChildViewById(rootView, id);
      if (selectRefrigeration == null) {
        break missingId;
      }

      // Reached only when all six were found; the cast requires the root to be a ConstraintLayout
      // or ClassCastException is thrown here.
      return new AlertTypeApplicationBinding((ConstraintLayout) rootView,
          buttonBackTypeApplication, buttonConfirmTypeApplication, checkClimateControl,
          checkRefrigeration, selectClimateControl, selectRefrigeration);
    }
    // Turns the id into its full name for the message, e.g.
    // "com.fenmevio.fgtoolbox:id/selectRefrigeration".
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing child surfaces as this exception rather than as a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
