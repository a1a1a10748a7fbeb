/*
 * Gives typed, null-checked access to the views of the activity_vee_selector layout. Either
 * inflate overload creates the view tree and hands its root to bind. bind looks up each required
 * child by id in a fixed order and constructs the binding only when every one is found; the first
 * absent child ends the search and raises a NullPointerException naming its id. The included
 * action bar is wrapped in its own ActionbarCustomBinding, and the root is exposed both through
 * getRoot and as veeSelectorRootLayout. Every field is final and set once in the private
 * constructor, so a binding never changes after bind returns.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;
import com.fenmevio.fgtoolbox.util.CustomKeyboard;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class ActivityVeeSelectorBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as veeSelectorRootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCalculate;

  @NonNull
  public final Button buttonCelcius;

  @NonNull
  public final Button buttonFahrenheit;

  @NonNull
  public final EditText editTextCondensationTemp;

  @NonNull
  public final EditText editTextEvaporationTemp;

  @NonNull
  public final EditText editTextEvaporatorCapacity;

  @NonNull
  public final EditText editTextEvaporatorCapacityUnit;

  @NonNull
  public final EditText editTextInputApplication;

  @NonNull
  public final EditText editTextOverheating;

  @NonNull
  public final EditText editTextRefType;

  @NonNull
  public final EditText editTextSubcooling;

  @NonNull
  public final EditText editTextTypeApplication;

  /**
   * Holds the binding of the included action bar layout rather than a plain View, so that layout's
   * children are reached through this field.
   */
  @NonNull
  public final ActionbarCustomBinding includeLayoutActionbarVee;

  @NonNull
  public final CustomKeyboard keyboard;

  @NonNull
  public final SwitchMaterial switchAdvanced;

  /**
   * Same object as the root, not a child; bind takes it by casting rootView instead of searching
   * by id.
   */
  @NonNull
  public final ConstraintLayout veeSelectorRootLayout;

  @NonNull
  public final View viewBottom;

  /**
   * Only stores what bind has already found and null-checked; it performs no lookups or checks of
   * its own.
   */
  private ActivityVeeSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCalculate, @NonNull Button buttonCelcius,
      @NonNull Button buttonFahrenheit, @NonNull EditText editTextCondensationTemp,
      @NonNull EditText editTextEvaporationTemp, @NonNull EditText editTextEvaporatorCapacity,
      @NonNull EditText editTextEvaporatorCapacityUnit, @NonNull EditText editTextInputApplication,
      @NonNull EditText editTextOverheating, @NonNull EditText editTextRefType,
      @NonNull EditText editTextSubcooling, @NonNull EditText editTextTypeApplication,
      @NonNull ActionbarCustomBinding includeLayoutActionbarVee, @NonNull CustomKeyboard keyboard,
      @NonNull SwitchMaterial switchAdvanced, @NonNull ConstraintLayout veeSelectorRootLayout,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.buttonCalculate = buttonCalculate;
    this.buttonCelcius = buttonCelcius;
    this.buttonFahrenheit = buttonFahrenheit;
    this.editTextCondensationTemp = editTextCondensationTemp;
    this.editTextEvaporationTemp = editTextEvaporationTemp;
    this.editTextEvaporatorCapacity = editTextEvaporatorCapacity;
    this.editTextEvaporatorCapacityUnit = editTextEvaporatorCapacityUnit;
    this.editTextInputApplication = editTextInputApplication;
    this.editTextOverheating = editTextOverheating;
    this.editTextRefType = editTextRefType;
    this.editTextSubcooling = editTextSubcooling;
    this.editTextTypeApplication = editTextTypeApplication;
    this.includeLayoutActionbarVee = includeLayoutActionbarVee;
    this.keyboard = keyboard;
    this.switchAdvanced = switchAdvanced;
    this.veeSelectorRootLayout = veeSelectorRootLayout;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVeeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVeeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params;
    // attaching happens by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vee_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated trees go through the same lookup as trees supplied by callers, so a layout lacking
    // any required id fails here as well.
    return bind(root);
  }

  /**
   * Expects a tree whose root is a ConstraintLayout; any other root type makes the cast further
   * down throw ClassCastException once the children looked up before it are found.
   */
  @NonNull
  public static ActivityVeeSelectorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so with both buttonCelcius and
      // viewBottom absent the break after buttonCelcius leaves id at R.id.buttonCelcius and only
      // that id is reported.
      id = R.id.buttonCalculate;
      Button buttonCalculate = ViewBindings.findChildViewById(rootView, id);
      if (buttonCalculate == null) {
        break missingId;
      }

      id = R.id.buttonCelcius;
      Button buttonCelcius = ViewBindings.findChildViewById(rootView, id);
      if (buttonCelcius == null) {
        break missingId;
      }

      id = R.id.buttonFahrenheit;
      Button buttonFahrenheit = ViewBindings.findChildViewById(rootView, id);
      if (buttonFahrenheit == null) {
        break missingId;
      }

      id = R.id.editTextCondensationTemp;
      EditText editTextCondensationTemp = ViewBindings.findChildViewById(rootView, id);
      if (editTextCondensationTemp == null) {
        break missingId;
      }

      id = R.id.editTextEvaporationTemp;
      EditText editTextEvaporationTemp = ViewBindings.findChildViewById(rootView, id);
      if (editTextEvaporationTemp == null) {
        break missingId;
      }

      id = R.id.editTextEvaporatorCapacity;
      EditText editTextEvaporatorCapacity = ViewBindings.findChildViewById(rootView, id);
      if (editTextEvaporatorCapacity == null) {
        break missingId;
      }

      id = R.id.editTextEvaporatorCapacityUnit;
      EditText editTextEvaporatorCapacityUnit = ViewBindings.findChildViewById(rootView, id);
      if (editTextEvaporatorCapacityUnit == null) {
        break missingId;
      }

      id = R.id.editTextInputApplication;
      EditText editTextInputApplication = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputApplication == null) {
        break missingId;
      }

      id = R.id.editTextOverheating;
      EditText editTextOverheating = ViewBindings.findChildViewById(rootView, id);
      if (editTextOverheating == null) {
        break missingId;
      }

      id = R.id.editTextRefType;
      EditText editTextRefType = ViewBindings.findChildViewById(rootView, id);
      if (editTextRefType == null) {
        break missingId;
      }

      id = R.id.editTextSubcooling;
      EditText editTextSubcooling = ViewBindings.findChildViewById(rootView, id);
      if (editTextSubcooling == null) {
        break missingId;
      }

      id = R.id.editTextTypeApplication;
      EditText editTextTypeApplication = ViewBindings.findChildViewById(rootView, id);
      if (editTextTypeApplication == null) {
        break missingId;
      }

      id = R.id.includeLayoutActionbarVee;
      // Found as a plain View because only the included layout's root is needed; its own children
      // are resolved by ActionbarCustomBinding.bind.
      View includeLayoutActionbarVee = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutActionbarVee == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a failure inside the included layout comes from that
      // call before keyboard or any later view is checked.
      ActionbarCustomBinding binding_includeLayoutActionbarVee = ActionbarCustomBinding.bind(includeLayoutActionbarVee);

      id = R.id.keyboard;
      CustomKeyboard keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.switchAdvanced;
      SwitchMaterial switchAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (switchAdvanced == null) {
        break missingId;
      }

      // No lookup and no null check here; id keeps R.id.switchAdvanced until the next assignment,
      // and nothing in between can break out.
      ConstraintLayout veeSelectorRootLayout = (ConstraintLayout) rootView;

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView fills both the private root and
      // veeSelectorRootLayout.
      return new ActivityVeeSelectorBinding((ConstraintLayout) rootView, buttonCalculate,
          buttonCelcius, buttonFahrenheit, editTextCondensationTemp, editTextEvaporationTemp,
          editTextEvaporatorCapacity, editTextEvaporatorCapacityUnit, editTextInputApplication,
          editTextOverheating, editTextRefType, editTextSubcooling, editTextTypeApplication,
          binding_includeLayoutActionbarVee, keyboard, switchAdvanced, veeSelectorRootLayout,
          viewBottom);
    }
    // getResourceName throws Resources.NotFoundException for an unknown id. For a known one it
    // gives e.g. "com.fenmevio.fgtoolbox:id/buttonCalculate", which is appended to the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for any absent child rather than a binding holding a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
