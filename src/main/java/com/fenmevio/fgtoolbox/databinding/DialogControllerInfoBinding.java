/*
 * Binds the controller info dialog: its LinearLayout root, the included action bar and twelve text
 * views. inflate creates the layout unattached and hands the root to bind. bind first finds the
 * include by id and wraps it in an ActionbarCustomBinding, then looks up each text view in turn.
 * The first absent id ends the search and is reported by its resource name in a
 * NullPointerException. The root is cast only after every lookup has succeeded.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;

/**
 * Binding for dialog_controller_info: the action bar binding and the controller's text views.
 */
public final class DialogControllerInfoBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included action bar layout. Its inner views are reached through this object, not as
   * fields of this class.
   */
  @NonNull
  public final ActionbarCustomBinding includeLayoutActionbar;

  @NonNull
  public final TextView textViewControllerDriverVeeFunction;

  @NonNull
  public final TextView textViewControllerEnergyBackup;

  @NonNull
  public final TextView textViewControllerExternalSource;

  @NonNull
  public final TextView textViewControllerIHM;

  @NonNull
  public final TextView textViewControllerInfoCode;

  @NonNull
  public final TextView textViewControllerInfoDescription;

  @NonNull
  public final TextView textViewControllerPressureSensor;

  @NonNull
  public final TextView textViewControllerRtcClock;

  @NonNull
  public final TextView textViewControllerSitrad;

  @NonNull
  public final TextView textViewControllerTempController;

  @NonNull
  public final TextView textViewControllerTempSensor;

  @NonNull
  public final TextView textViewOutletForVee;

  private DialogControllerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarCustomBinding includeLayoutActionbar,
      @NonNull TextView textViewControllerDriverVeeFunction,
      @NonNull TextView textViewControllerEnergyBackup,
      @NonNull TextView textViewControllerExternalSource, @NonNull TextView textViewControllerIHM,
      @NonNull TextView textViewControllerInfoCode,
      @NonNull TextView textViewControllerInfoDescription,
      @NonNull TextView textViewControllerPressureSensor,
      @NonNull TextView textViewControllerRtcClock, @NonNull TextView textViewControllerSitrad,
      @NonNull TextView textViewControllerTempController,
      @NonNull TextView textViewControllerTempSensor, @NonNull TextView textViewOutletForVee) {
    this.rootView = rootView;
    this.includeLayoutActionbar = includeLayoutActionbar;
    this.textViewControllerDriverVeeFunction = textViewControllerDriverVeeFunction;
    this.textViewControllerEnergyBackup = textViewControllerEnergyBackup;
    this.textViewControllerExternalSource = textViewControllerExternalSource;
    this.textViewControllerIHM = textViewControllerIHM;
    this.textViewControllerInfoCode = textViewControllerInfoCode;
    this.textViewControllerInfoDescription = textViewControllerInfoDescription;
    this.textViewControllerPressureSensor = textViewControllerPressureSensor;
    this.textViewControllerRtcClock = textViewControllerRtcClock;
    this.textViewControllerSitrad = textViewControllerSitrad;
    this.textViewControllerTempController = textViewControllerTempController;
    this.textViewControllerTempSensor = textViewControllerTempSensor;
    this.textViewOutletForVee = textViewOutletForVee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogControllerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached, and its layout size attributes get no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogControllerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the view is added by hand when asked to.
    View root = inflater.inflate(R.layout.dialog_controller_info, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added to it by
    // hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogControllerInfoBinding bind(@NonNull View rootView) {
    // The first child not found stops the lookups; its id names it in the exception.
    int id;
    missingId: {
      // An include tag's id replaces the id of the included layout's root, so this lookup returns
      // that root, which then gets its own binding.
      id = R.id.includeLayoutActionbar;
      View includeLayoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutActionbar == null) {
        break missingId;
      }
      // Bound right after the include is found and before any text view is looked up, so anything
      // this call raises comes before a missing-text-view message.
      ActionbarCustomBinding binding_includeLayoutActionbar = ActionbarCustomBinding.bind(includeLayoutActionbar);

      // The text views are checked in alphabetical order of their ids. For example, if both
      // textViewControllerIHM and textViewOutletForVee are missing, the message names
      // textViewControllerIHM.
      id = R.id.textViewControllerDriverVeeFunction;
      TextView textViewControllerDriverVeeFunction = ViewBindings.findChildViewById(rootView, id);
      if (textViewControllerDriverVeeFunction == null) {
        break missingId;
      }

      id = R.id.textViewControllerEnergyBackup;
      TextView textViewControllerEnergyBackup = ViewBindings.findChildViewById(rootView, id);
      if (textViewControllerEnergyBackup == null) {
        break missingId;
      }

      id = R.id.textViewControllerExternalSource;
      TextView textViewControllerExternalSource = ViewBindings.findChildViewById(rootView, id);
      if (textViewControllerExternalSource == null) {
        break missingId;
      }

      id = R.id.textViewControllerIHM;
      TextView textViewControllerIHM = ViewBindings.findChildViewById(rootView, id);
      if (textViewControllerIHM == null) {
        break missingId;
      }

      id = R.id.textViewControllerInfoCode;
      TextView textViewControllerInfoCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewControllerInfoCode == null) {
        break missingId;
      }

      id = R.id.textViewControllerInfoDescription;
      TextView textViewControllerInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewControllerInfoDescription == null) {
        break missingId;
      }

      id = R.id.textViewControllerPressureSensor;
      TextView textViewControllerPressureSensor = ViewBindings.findChildViewById(rootView, id);
      if (textViewControllerPressureSensor == null) {
        break missingId;
      }

      id = R.id.textViewControllerRtcClock;
      TextView textViewControllerRtcClock = ViewBindings.findChildViewById(rootView, id);
      if (textViewControllerRtcClock == null) {
        break missingId;
      }

      id = R.id.textViewControllerSitrad;
      TextView textViewControllerSitrad = ViewBindings.findChildViewById(rootView, id);
      if (textViewControllerSitrad == null) {
        break missingId;
      }

      id = R.id.textViewControllerTempController;
      TextView textViewControllerTempController = ViewBindings.findChildViewById(rootView, id);
      if (textViewControllerTempController == null) {
        break missingId;
      }

      id = R.id.textViewControllerTempSensor;
      TextView textViewControllerTempSensor = ViewBindings.findChildViewById(rootView, id);
      if (textViewControllerTempSensor == null) {
        break missingId;
      }

      id = R.id.textViewOutletForVee;
      TextView textViewOutletForVee = ViewBindings.findChildViewById(rootView, id);
      if (textViewOutletForVee == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a root of the wrong type surfaces
      // as a ClassCastException rather than as the missing-view message.
      return new DialogControllerInfoBinding((LinearLayout) rootView,
          binding_includeLayoutActionbar, textViewControllerDriverVeeFunction,
          textViewControllerEnergyBackup, textViewControllerExternalSource, textViewControllerIHM,
          textViewControllerInfoCode, textViewControllerInfoDescription,
          textViewControllerPressureSensor, textViewControllerRtcClock, textViewControllerSitrad,
          textViewControllerTempController, textViewControllerTempSensor, textViewOutletForVee);
    }
    // The root view's resources expand the numeric id into its full package, type and entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
