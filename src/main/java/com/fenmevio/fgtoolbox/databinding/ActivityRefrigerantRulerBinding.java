/*
 * Holds typed references to the views of the activity_refrigerant_ruler layout so callers can
 * reach them without their own lookups. Both inflate overloads inflate that layout and pass its
 * root to bind. bind looks up each required child by id, wraps the included action bar in its own
 * ActionbarCustomBinding, and hands everything to the private constructor. Instances come only
 * through inflate or bind. If any required view is absent, bind throws instead of returning a
 * partly filled binding, so every public field is set on any binding that exists.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;
import com.fenmevio.fgtoolbox.util.CustomKeyboard;
import com.fenmevio.fgtoolbox.util.RulerView;

/**
 * Every field is final and assigned once in the constructor, so a binding stays tied to the single
 * view tree it was built from; inflating again yields a new binding over new views rather than
 * refreshing this one.
 */
public final class ActivityRefrigerantRulerBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the passed view to ConstraintLayout,
   * so this is the same object as refrigerantRulerRootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomRulerSpacing;

  @NonNull
  public final ImageView buttonLess;

  @NonNull
  public final ImageView buttonPlus;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final EditText etPressure;

  @NonNull
  public final EditText etTemperature;

  /**
   * Holds a binding for the included action bar layout rather than a plain View: bind finds the
   * include's root by id and passes it to ActionbarCustomBinding.bind, and the action bar's own
   * views are reached through this field.
   */
  @NonNull
  public final ActionbarCustomBinding includeLayoutActionbar;

  /**
   * CustomKeyboard and RulerView are the app's own view classes; the lookup in bind requires the
   * view with this id to be an instance of that class.
   */
  @NonNull
  public final CustomKeyboard keyboard;

  @NonNull
  public final LinearLayout llPressure;

  @NonNull
  public final LinearLayout llPressureType;

  @NonNull
  public final LinearLayout llRefriType;

  @NonNull
  public final LinearLayout llTemperature;

  @NonNull
  public final LinearLayout llTemperaturePoint;

  @NonNull
  public final TextView pressureTitle;

  @NonNull
  public final TextView pressureTitleCritical;

  /**
   * Not looked up by id: bind assigns the root itself here, because the child lookup searches only
   * beneath the root and would not find it.
   */
  @NonNull
  public final ConstraintLayout refrigerantRulerRootLayout;

  @NonNull
  public final ConstraintLayout rulerMiddleView;

  @NonNull
  public final ProgressBar rulerProgress;

  @NonNull
  public final RulerView rulerView;

  @NonNull
  public final NestedScrollView rulerViewContainer;

  @NonNull
  public final TextView temperatureTitle;

  @NonNull
  public final TextView temperatureTitleCritical;

  @NonNull
  public final View topRulerSpacing;

  @NonNull
  public final TextView txPresType;

  @NonNull
  public final TextView txtBoiling;

  @NonNull
  public final TextView txtCriticalPressure;

  @NonNull
  public final TextView txtGWP;

  @NonNull
  public final TextView txtOPD;

  @NonNull
  public final TextView txtPressure;

  @NonNull
  public final TextView txtPressureAbrevv;

  @NonNull
  public final TextView txtPressureTypeAbrevv;

  @NonNull
  public final TextView txtPressureUnit;

  @NonNull
  public final TextView txtRefType;

  @NonNull
  public final TextView txtResulBoiling;

  @NonNull
  public final TextView txtResulCriticalPressure;

  @NonNull
  public final TextView txtResulGWP;

  @NonNull
  public final TextView txtResulSecurityGroup;

  @NonNull
  public final TextView txtResultOPD;

  @NonNull
  public final TextView txtRulerPressureAbrevv;

  @NonNull
  public final TextView txtRulerPressureTypeAbrevv;

  @NonNull
  public final TextView txtRulerTemperature;

  @NonNull
  public final TextView txtSecurityGroup;

  @NonNull
  public final TextView txtTempPoint;

  @NonNull
  public final TextView txtTemperature;

  @NonNull
  public final TextView txtTemperatureAbrevv;

  @NonNull
  public final TextView txtTemperatureUnit;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument; the
   * constructor itself only stores the references and does no checking.
   */
  private ActivityRefrigerantRulerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomRulerSpacing, @NonNull ImageView buttonLess,
      @NonNull ImageView buttonPlus, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout constraintLayout4, @NonNull EditText etPressure,
      @NonNull EditText etTemperature, @NonNull ActionbarCustomBinding includeLayoutActionbar,
      @NonNull CustomKeyboard keyboard, @NonNull LinearLayout llPressure,
      @NonNull LinearLayout llPressureType, @NonNull LinearLayout llRefriType,
      @NonNull LinearLayout llTemperature, @NonNull LinearLayout llTemperaturePoint,
      @NonNull TextView pressureTitle, @NonNull TextView pressureTitleCritical,
      @NonNull ConstraintLayout refrigerantRulerRootLayout,
      @NonNull ConstraintLayout rulerMiddleView, @NonNull ProgressBar rulerProgress,
      @NonNull RulerView rulerView, @NonNull NestedScrollView rulerViewContainer,
      @NonNull TextView temperatureTitle, @NonNull TextView temperatureTitleCritical,
      @NonNull View topRulerSpacing, @NonNull TextView txPresType, @NonNull TextView txtBoiling,
      @NonNull TextView txtCriticalPressure, @NonNull TextView txtGWP, @NonNull TextView txtOPD,
      @NonNull TextView txtPressure, @NonNull TextView txtPressureAbrevv,
      @NonNull TextView txtPressureTypeAbrevv, @NonNull TextView txtPressureUnit,
      @NonNull TextView txtRefType, @NonNull TextView txtResulBoiling,
      @NonNull TextView txtResulCriticalPressure, @NonNull TextView txtResulGWP,
      @NonNull TextView txtResulSecurityGroup, @NonNull TextView txtResultOPD,
      @NonNull TextView txtRulerPressureAbrevv, @NonNull TextView txtRulerPressureTypeAbrevv,
      @NonNull TextView txtRulerTemperature, @NonNull TextView txtSecurityGroup,
      @NonNull TextView txtTempPoint, @NonNull TextView txtTemperature,
      @NonNull TextView txtTemperatureAbrevv, @NonNull TextView txtTemperatureUnit) {
    this.rootView = rootView;
    this.bottomRulerSpacing = bottomRulerSpacing;
    this.buttonLess = buttonLess;
    this.buttonPlus = buttonPlus;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.etPressure = etPressure;
    this.etTemperature = etTemperature;
    this.includeLayoutActionbar = includeLayoutActionbar;
    this.keyboard = keyboard;
    this.llPressure = llPressure;
    this.llPressureType = llPressureType;
    this.llRefriType = llRefriType;
    this.llTemperature = llTemperature;
    this.llTemperaturePoint = llTemperaturePoint;
    this.pressureTitle = pressureTitle;
    this.pressureTitleCritical = pressureTitleCritical;
    this.refrigerantRulerRootLayout = refrigerantRulerRootLayout;
    this.rulerMiddleView = rulerMiddleView;
    this.rulerProgress = rulerProgress;
    this.rulerView = rulerView;
    this.rulerViewContainer = rulerViewContainer;
    this.temperatureTitle = temperatureTitle;
    this.temperatureTitleCritical = temperatureTitleCritical;
    this.topRulerSpacing = topRulerSpacing;
    this.txPresType = txPresType;
    this.txtBoiling = txtBoiling;
    this.txtCriticalPressure = txtCriticalPressure;
    this.txtGWP = txtGWP;
    this.txtOPD = txtOPD;
    this.txtPressure = txtPressure;
    this.txtPressureAbrevv = txtPressureAbrevv;
    this.txtPressureTypeAbrevv = txtPressureTypeAbrevv;
    this.txtPressureUnit = txtPressureUnit;
    this.txtRefType = txtRefType;
    this.txtResulBoiling = txtResulBoiling;
    this.txtResulCriticalPressure = txtResulCriticalPressure;
    this.txtResulGWP = txtResulGWP;
    this.txtResulSecurityGroup = txtResulSecurityGroup;
    this.txtResultOPD = txtResultOPD;
    this.txtRulerPressureAbrevv = txtRulerPressureAbrevv;
    this.txtRulerPressureTypeAbrevv = txtRulerPressureTypeAbrevv;
    this.txtRulerTemperature = txtRulerTemperature;
    this.txtSecurityGroup = txtSecurityGroup;
    this.txtTempPoint = txtTempPoint;
    this.txtTemperature = txtTemperature;
    this.txtTemperatureAbrevv = txtTemperatureAbrevv;
    this.txtTemperatureUnit = txtTemperatureUnit;
  }

  /**
   * Satisfies ViewBinding by returning the ConstraintLayout held since construction, the same
   * instance as refrigerantRulerRootLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: passes null and false, so the root is inflated without parent
   * layout params and is not attached anywhere; the caller attaches getRoot itself.
   */
  @NonNull
  public static ActivityRefrigerantRulerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_refrigerant_ruler and binds it; parent, when given, supplies layout params
   * during inflation, and attachToParent decides whether the root is then added to it.
   */
  @NonNull
  public static ActivityRefrigerantRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that LayoutInflater.inflate returns this layout's root
    // rather than the parent, which is what bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_refrigerant_ruler, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after addView, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in the order the fields are declared, and
   * constructs the binding only when all are present. Each step stores the resource id in id
   * before searching, so when a lookup returns null and the block is left, id still holds the id
   * of the view that was missing. Only the first missing view in this order is reported, even if
   * several are absent.
   */
  @NonNull
  public static ActivityRefrigerantRulerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error path below.
    int id;
    // The block ends in a return and cannot complete normally, so the statements after it run only
    // after a break.
    missingId: {
      id = R.id.bottomRulerSpacing;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id; its result is generic, so assigning it to a typed local casts it, and a view of
      // another class under this id throws ClassCastException rather than the missing-view error.
      View bottomRulerSpacing = ViewBindings.findChildViewById(rootView, id);
      if (bottomRulerSpacing == null) {
        break missingId;
      }

      id = R.id.buttonLess;
      ImageView buttonLess = ViewBindings.findChildViewById(rootView, id);
      if (buttonLess == null) {
        break missingId;
      }

      id = R.id.buttonPlus;
      ImageView buttonPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlus == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.etPressure;
      EditText etPressure = ViewBindings.findChildViewById(rootView, id);
      if (etPressure == null) {
        break missingId;
      }

      id = R.id.etTemperature;
      EditText etTemperature = ViewBindings.findChildViewById(rootView, id);
      if (etTemperature == null) {
        break missingId;
      }

      id = R.id.includeLayoutActionbar;
      View includeLayoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutActionbar == null) {
        break missingId;
      }
      // The include's root is found as a plain View and then wrapped by
      // ActionbarCustomBinding.bind; this happens before the later lookups, so anything that call
      // throws surfaces ahead of a view missing further down.
      ActionbarCustomBinding binding_includeLayoutActionbar = ActionbarCustomBinding.bind(includeLayoutActionbar);

      id = R.id.keyboard;
      CustomKeyboard keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.llPressure;
      LinearLayout llPressure = ViewBindings.findChildViewById(rootView, id);
      if (llPressure == null) {
        break missingId;
      }

      id = R.id.llPressureType;
      LinearLayout llPressureType = ViewBindings.findChildViewById(rootView, id);
      if (llPressureType == null) {
        break missingId;
      }

      id = R.id.llRefriType;
      LinearLayout llRefriType = ViewBindings.findChildViewById(rootView, id);
      if (llRefriType == null) {
        break missingId;
      }

      id = R.id.llTemperature;
      LinearLayout llTemperature = ViewBindings.findChildViewById(rootView, id);
      if (llTemperature == null) {
        break missingId;
      }

      id = R.id.llTemperaturePoint;
      LinearLayout llTemperaturePoint = ViewBindings.findChildViewById(rootView, id);
      if (llTemperaturePoint == null) {
        break missingId;
      }

      id = R.id.pressureTitle;
      TextView pressureTitle = ViewBindings.findChildViewById(rootView, id);
      if (pressureTitle == null) {
        break missingId;
      }

      id = R.id.pressureTitleCritical;
      TextView pressureTitleCritical = ViewBindings.findChildViewById(rootView, id);
      if (pressureTitleCritical == null) {
        break missingId;
      }

      // No id check: the root is cast directly, and this cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout, before any later lookup runs.
      ConstraintLayout refrigerantRulerRootLayout = (ConstraintLayout) rootView;

      id = R.id.rulerMiddleView;
      ConstraintLayout rulerMiddleView = ViewBindings.findChildViewById(rootView, id);
      if (rulerMiddleView == null) {
        break missingId;
      }

      id = R.id.rulerProgress;
      ProgressBar rulerProgress = ViewBindings.findChildViewById(rootView, id);
      if (rulerProgress == null) {
        break missingId;
      }

      id = R.id.rulerView;
      // The view found under this id must be a RulerView; an element with the same id but another
      // view class fails at this assignment.
      RulerView rulerView = ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      id = R.id.rulerViewContainer;
      NestedScrollView rulerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (rulerViewContainer == null) {
        break missingId;
      }

      id = R.id.temperatureTitle;
      TextView temperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTitle == null) {
        break missingId;
      }

      id = R.id.temperatureTitleCritical;
      TextView temperatureTitleCritical = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTitleCritical == null) {
        break missingId;
      }

      id = R.id.topRulerSpacing;
      View topRulerSpacing = ViewBindings.findChildViewById(rootView, id);
      if (topRulerSpacing == null) {
        break missingId;
      }

      id = R.id.txPresType;
      TextView txPresType = ViewBindings.findChildViewById(rootView, id);
      if (txPresType == null) {
        break missingId;
      }

      id = R.id.txtBoiling;
      TextView txtBoiling = ViewBindings.findChildViewById(rootView, id);
      if (txtBoiling == null) {
        break missingId;
      }

      id = R.id.txtCriticalPressure;
      TextView txtCriticalPressure = ViewBindings.findChildViewById(rootView, id);
      if (txtCriticalPressure == null) {
        break missingId;
      }

      id = R.id.txtGWP;
      TextView txtGWP = ViewBindings.findChildViewById(rootView, id);
      if (txtGWP == null) {
        break missingId;
      }

      id = R.id.txtOPD;
      TextView txtOPD = ViewBindings.findChildViewById(rootView, id);
      if (txtOPD == null) {
        break missingId;
      }

      id = R.id.txtPressure;
      TextView txtPressure = ViewBindings.findChildViewById(rootView, id);
      if (txtPressure == null) {
        break missingId;
      }

      id = R.id.txtPressureAbrevv;
      TextView txtPressureAbrevv = ViewBindings.findChildViewById(rootView, id);
      if (txtPressureAbrevv == null) {
        break missingId;
      }

      id = R.id.txtPressureTypeAbrevv;
      TextView txtPressureTypeAbrevv = ViewBindings.findChildViewById(rootView, id);
      if (txtPressureTypeAbrevv == null) {
        break missingId;
      }

      id = R.id.txtPressureUnit;
      TextView txtPressureUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtPressureUnit == null) {
        break missingId;
      }

      id = R.id.txtRefType;
      TextView txtRefType = ViewBindings.findChildViewById(rootView, id);
      if (txtRefType == null) {
        break missingId;
      }

      id = R.id.txtResulBoiling;
      TextView txtResulBoiling = ViewBindings.findChildViewById(rootView, id);
      if (txtResulBoiling == null) {
        break missingId;
      }

      id = R.id.txtResulCriticalPressure;
      TextView txtResulCriticalPressure = ViewBindings.findChildViewById(rootView, id);
      if (txtResulCriticalPressure == null) {
        break missingId;
      }

      id = R.id.txtResulGWP;
      TextView txtResulGWP = ViewBindings.findChildViewById(rootView, id);
      if (txtResulGWP == null) {
        break missingId;
      }

      id = R.id.txtResulSecurityGroup;
      TextView txtResulSecurityGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtResulSecurityGroup == null) {
        break missingId;
      }

      id = R.id.txtResultOPD;
      TextView txtResultOPD = ViewBindings.findChildViewById(rootView, id);
      if (txtResultOPD == null) {
        break missingId;
      }

      id = R.id.txtRulerPressureAbrevv;
      TextView txtRulerPressureAbrevv = ViewBindings.findChildViewById(rootView, id);
      if (txtRulerPressureAbrevv == null) {
        break missingId;
      }

      id = R.id.txtRulerPressureTypeAbrevv;
      TextView txtRulerPressureTypeAbrevv = ViewBindings.findChildViewById(rootView, id);
      if (txtRulerPressureTypeAbrevv == null) {
        break missingId;
      }

      id = R.id.txtRulerTemperature;
      TextView txtRulerTemperature = ViewBindings.findChildViewById(rootView, id);
      if (txtRulerTemperature == null) {
        break missingId;
      }

      id = R.id.txtSecurityGroup;
      TextView txtSecurityGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtSecurityGroup == null) {
        break missingId;
      }

      id = R.id.txtTempPoint;
      TextView txtTempPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtTempPoint == null) {
        break missingId;
      }

      id = R.id.txtTemperature;
      TextView txtTemperature = ViewBindings.findChildViewById(rootView, id);
      if (txtTemperature == null) {
        break missingId;
      }

      id = R.id.txtTemperatureAbrevv;
      TextView txtTemperatureAbrevv = ViewBindings.findChildViewById(rootView, id);
      if (txtTemperatureAbrevv == null) {
        break missingId;
      }

      // Last required view; reaching the return below means every lookup in the block found a
      // non-null view.
      id = R.id.txtTemperatureUnit;
      TextView txtTemperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtTemperatureUnit == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and
      // refrigerantRulerRootLayout refer to the same object.
      return new ActivityRefrigerantRulerBinding((ConstraintLayout) rootView, bottomRulerSpacing,
          buttonLess, buttonPlus, constraintLayout3, constraintLayout4, etPressure, etTemperature,
          binding_includeLayoutActionbar, keyboard, llPressure, llPressureType, llRefriType,
          llTemperature, llTemperaturePoint, pressureTitle, pressureTitleCritical,
          refrigerantRulerRootLayout, rulerMiddleView, rulerProgress, rulerView, rulerViewContainer,
          temperatureTitle, temperatureTitleCritical, topRulerSpacing, txPresType, txtBoiling,
          txtCriticalPressure, txtGWP, txtOPD, txtPressure, txtPressureAbrevv,
          txtPressureTypeAbrevv, txtPressureUnit, txtRefType, txtResulBoiling,
          txtResulCriticalPressure, txtResulGWP, txtResulSecurityGroup, txtResultOPD,
          txtRulerPressureAbrevv, txtRulerPressureTypeAbrevv, txtRulerTemperature,
          txtSecurityGroup, txtTempPoint, txtTemperature, txtTemperatureAbrevv,
          txtTemperatureUnit);
    }
    // Reached only through a break; getResourceName turns the failing id into a package:type/entry
    // name, so a missing keyboard, for example, gives a message ending in id/keyboard instead of a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, matching the @NonNull return type of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
