/*
 * Maps the activity_superheating_subcooling layout onto typed, final fields so callers reach its
 * buttons, text fields, keyboard and scroll view without their own findViewById calls. Both
 * inflate overloads build the view tree and then hand its root to bind. bind looks up every view
 * by id in a fixed order and stops at the first one not found, throwing with that view's resource
 * name. Only when all lookups succeed does it call the private constructor, so every field of a
 * returned binding is non-null. Nothing is shared between instances: each binding holds the views
 * of the one tree it was bound to.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;
import com.fenmevio.fgtoolbox.util.CustomKeyboard;

/**
 * The constructor is private, so instances come only from bind or the inflate methods that call
 * it. All fields are final and set once, so a binding never switches to another tree.
 */
public final class ActivitySuperheatingSubcoolingBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the root to ConstraintLayout, so a
   * layout with a different root type fails there with ClassCastException, not with the
   * missing-view message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCalculator;

  @NonNull
  public final Button buttonHowToMeasure;

  @NonNull
  public final Button buttonSubcooling;

  @NonNull
  public final Button buttonSuperheating;

  @NonNull
  public final EditText editTextResult;

  @NonNull
  public final EditText editTextResultSelectedTemperature;

  @NonNull
  public final EditText editTextSaturationTemp;

  @NonNull
  public final EditText editTextSaturationUnitTemp;

  @NonNull
  public final EditText editTextSelectFluid;

  @NonNull
  public final EditText editTextSuctionPressure;

  @NonNull
  public final EditText editTextSuctionTemp;

  @NonNull
  public final EditText editTextSuctionUnitPressure;

  @NonNull
  public final EditText editTextSuctionUnitTemp;

  @NonNull
  public final EditText editTextUnitResult;

  @NonNull
  public final EditText editTextUnitResultSelectedTemperature;

  /**
   * Holds the nested binding for the included action bar, not the included view itself. bind
   * builds it by passing the found view to ActionbarCustomBinding.bind.
   */
  @NonNull
  public final ActionbarCustomBinding includeLayoutActionbar;

  @NonNull
  public final CustomKeyboard keyboard;

  @NonNull
  public final ScrollView scrollViewSuperheatingSubcooling;

  /**
   * Same object as rootView: bind assigns the one cast root to both, so getRoot() and this field
   * refer to a single view.
   */
  @NonNull
  public final ConstraintLayout superheatingSubcoolingRootLayout;

  @NonNull
  public final TextView textViewResult;

  @NonNull
  public final TextView textViewSaturationCondensing;

  @NonNull
  public final TextView titlePressure;

  @NonNull
  public final TextView titleTemperature;

  @NonNull
  public final View viewBottom;

  /**
   * Called only from bind, and only after every required lookup returned non-null. It stores its
   * arguments without checking them.
   */
  private ActivitySuperheatingSubcoolingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCalculator, @NonNull Button buttonHowToMeasure,
      @NonNull Button buttonSubcooling, @NonNull Button buttonSuperheating,
      @NonNull EditText editTextResult, @NonNull EditText editTextResultSelectedTemperature,
      @NonNull EditText editTextSaturationTemp, @NonNull EditText editTextSaturationUnitTemp,
      @NonNull EditText editTextSelectFluid, @NonNull EditText editTextSuctionPressure,
      @NonNull EditText editTextSuctionTemp, @NonNull EditText editTextSuctionUnitPressure,
      @NonNull EditText editTextSuctionUnitTemp, @NonNull EditText editTextUnitResult,
      @NonNull EditText editTextUnitResultSelectedTemperature,
      @NonNull ActionbarCustomBinding includeLayoutActionbar, @NonNull CustomKeyboard keyboard,
      @NonNull ScrollView scrollViewSuperheatingSubcooling,
      @NonNull ConstraintLayout superheatingSubcoolingRootLayout, @NonNull TextView textViewResult,
      @NonNull TextView textViewSaturationCondensing, @NonNull TextView titlePressure,
      @NonNull TextView titleTemperature, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.buttonCalculator = buttonCalculator;
    this.buttonHowToMeasure = buttonHowToMeasure;
    this.buttonSubcooling = buttonSubcooling;
    this.buttonSuperheating = buttonSuperheating;
    this.editTextResult = editTextResult;
    this.editTextResultSelectedTemperature = editTextResultSelectedTemperature;
    this.editTextSaturationTemp = editTextSaturationTemp;
    this.editTextSaturationUnitTemp = editTextSaturationUnitTemp;
    this.editTextSelectFluid = editTextSelectFluid;
    this.editTextSuctionPressure = editTextSuctionPressure;
    this.editTextSuctionTemp = editTextSuctionTemp;
    this.editTextSuctionUnitPressure = editTextSuctionUnitPressure;
    this.editTextSuctionUnitTemp = editTextSuctionUnitTemp;
    this.editTextUnitResult = editTextUnitResult;
    this.editTextUnitResultSelectedTemperature = editTextUnitResultSelectedTemperature;
    this.includeLayoutActionbar = includeLayoutActionbar;
    this.keyboard = keyboard;
    this.scrollViewSuperheatingSubcooling = scrollViewSuperheatingSubcooling;
    this.superheatingSubcoolingRootLayout = superheatingSubcoolingRootLayout;
    this.textViewResult = textViewResult;
    this.textViewSaturationCondensing = textViewSaturationCondensing;
    this.titlePressure = titlePressure;
    this.titleTemperature = titleTemperature;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. The caller must
   * place getRoot() in the hierarchy itself, for example by passing it to setContentView.
   */
  @NonNull
  public static ActivitySuperheatingSubcoolingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuperheatingSubcoolingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater only uses parent to build the root's
    // layout params. Attaching happens below with addView, and bind runs on the same root either
    // way.
    View root = inflater.inflate(R.layout.activity_superheating_subcooling, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuperheatingSubcoolingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup the view's id is stored in id, and a null result breaks out of this
    // block. After a break, id therefore names the first view, in this order, that was not found.
    // Falling through to the return means all of them were found.
    missingId: {
      id = R.id.buttonCalculator;
      // findChildViewById searches only the descendants of rootView, so a view with the same id
      // elsewhere in the window is never picked up.
      Button buttonCalculator = ViewBindings.findChildViewById(rootView, id);
      if (buttonCalculator == null) {
        break missingId;
      }

      id = R.id.buttonHowToMeasure;
      Button buttonHowToMeasure = ViewBindings.findChildViewById(rootView, id);
      if (buttonHowToMeasure == null) {
        break missingId;
      }

      id = R.id.buttonSubcooling;
      Button buttonSubcooling = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubcooling == null) {
        break missingId;
      }

      id = R.id.buttonSuperheating;
      Button buttonSuperheating = ViewBindings.findChildViewById(rootView, id);
      if (buttonSuperheating == null) {
        break missingId;
      }

      id = R.id.editTextResult;
      EditText editTextResult = ViewBindings.findChildViewById(rootView, id);
      if (editTextResult == null) {
        break missingId;
      }

      id = R.id.editTextResultSelectedTemperature;
      EditText editTextResultSelectedTemperature = ViewBindings.findChildViewById(rootView, id);
      if (editTextResultSelectedTemperature == null) {
        break missingId;
      }

      id = R.id.editTextSaturationTemp;
      EditText editTextSaturationTemp = ViewBindings.findChildViewById(rootView, id);
      if (editTextSaturationTemp == null) {
        break missingId;
      }

      id = R.id.editTextSaturationUnitTemp;
      EditText editTextSaturationUnitTemp = ViewBindings.findChildViewById(rootView, id);
      if (editTextSaturationUnitTemp == null) {
        break missingId;
      }

      id = R.id.editTextSelectFluid;
      EditText editTextSelectFluid = ViewBindings.findChildViewById(rootView, id);
      if (editTextSelectFluid == null) {
        break missingId;
      }

      id = R.id.editTextSuctionPressure;
      EditText editTextSuctionPressure = ViewBindings.findChildViewById(rootView, id);
      if (editTextSuctionPressure == null) {
        break missingId;
      }

      id = R.id.editTextSuctionTemp;
      EditText editTextSuctionTemp = ViewBindings.findChildViewById(rootView, id);
      if (editTextSuctionTemp == null) {
        break missingId;
      }

      id = R.id.editTextSuctionUnitPressure;
      EditText editTextSuctionUnitPressure = ViewBindings.findChildViewById(rootView, id);
      if (editTextSuctionUnitPressure == null) {
        break missingId;
      }

      id = R.id.editTextSuctionUnitTemp;
      EditText editTextSuctionUnitTemp = ViewBindings.findChildViewById(rootView, id);
      if (editTextSuctionUnitTemp == null) {
        break missingId;
      }

      id = R.id.editTextUnitResult;
      EditText editTextUnitResult = ViewBindings.findChildViewById(rootView, id);
      if (editTextUnitResult == null) {
        break missingId;
      }

      id = R.id.editTextUnitResultSelectedTemperature;
      EditText editTextUnitResultSelectedTemperature = ViewBindings.findChildViewById(rootView, id);
      if (editTextUnitResultSelectedTemperature == null) {
        break missingId;
      }

      id = R.id.includeLayoutActionbar;
      View includeLayoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutActionbar == null) {
        break missingId;
      }
      // The included layout is bound with its own binding class before keyboard is looked up. Any
      // exception that call throws leaves bind directly and does not go through the missing-view
      // message below.
      ActionbarCustomBinding binding_includeLayoutActionbar = ActionbarCustomBinding.bind(includeLayoutActionbar);

      id = R.id.keyboard;
      CustomKeyboard keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.scrollViewSuperheatingSubcooling;
      ScrollView scrollViewSuperheatingSubcooling = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewSuperheatingSubcooling == null) {
        break missingId;
      }

      // The root layout is not searched for by id; it is rootView itself, cast. This step has no
      // break, and id keeps the previous value.
      ConstraintLayout superheatingSubcoolingRootLayout = (ConstraintLayout) rootView;

      id = R.id.textViewResult;
      TextView textViewResult = ViewBindings.findChildViewById(rootView, id);
      if (textViewResult == null) {
        break missingId;
      }

      id = R.id.textViewSaturationCondensing;
      TextView textViewSaturationCondensing = ViewBindings.findChildViewById(rootView, id);
      if (textViewSaturationCondensing == null) {
        break missingId;
      }

      id = R.id.titlePressure;
      TextView titlePressure = ViewBindings.findChildViewById(rootView, id);
      if (titlePressure == null) {
        break missingId;
      }

      id = R.id.titleTemperature;
      TextView titleTemperature = ViewBindings.findChildViewById(rootView, id);
      if (titleTemperature == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView and as superheatingSubcoolingRootLayout.
      return new ActivitySuperheatingSubcoolingBinding((ConstraintLayout) rootView,
          buttonCalculator, buttonHowToMeasure, buttonSubcooling, buttonSuperheating,
          editTextResult, editTextResultSelectedTemperature, editTextSaturationTemp,
          editTextSaturationUnitTemp, editTextSelectFluid, editTextSuctionPressure,
          editTextSuctionTemp, editTextSuctionUnitPressure, editTextSuctionUnitTemp,
          editTextUnitResult, editTextUnitResultSelectedTemperature, binding_includeLayoutActionbar,
          keyboard, scrollViewSuperheatingSubcooling, superheatingSubcoolingRootLayout,
          textViewResult, textViewSaturationCondensing, titlePressure, titleTemperature,
          viewBottom);
    }
    // Reached only through a break. getResourceName gives the full name. For example, a missing
    // keyboard produces "Missing required view with ID: com.fenmevio.fgtoolbox:id/keyboard".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so a caller that wants to catch a bad
    // layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
