/*
 * Binds the dialog_valve_info layout to typed fields: a nested action-bar binding, a LinearLayout,
 * a Toolbar, a LineChart, a VerticalTextView and eighteen TextViews. The inflate overloads create
 * the tree and hand its root to bind. bind fetches all twenty-three children by id in a fixed
 * order and aborts with a named error on the first one absent. Only a complete set reaches the
 * private constructor, which stores each reference in a final field, so every field of a returned
 * binding points into the same root's subtree.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;
import com.fenmevio.fgtoolbox.mylibrary.LineChart;
import com.fenmevio.fgtoolbox.util.VerticalTextView;

/**
 * Instances come only from bind, either directly or through inflate. All fields are final and set
 * in one constructor call, so a binding never changes which views it refers to.
 */
@SuppressWarnings("ALL")
public final class DialogValveInfoBinding implements ViewBinding {
  /**
   * This is the root that bind received, cast to CoordinatorLayout. It is kept private and reached
   * through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This holds a binding object rather than a View. It is made by ActionbarCustomBinding.bind from
   * the included layout's root, which is found under this dialog's includeLayoutActionbar id.
   */
  @NonNull
  public final ActionbarCustomBinding includeLayoutActionbar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textViewValveChartTitleX;

  /**
   * This field is typed as VerticalTextView, not TextView. The view under this id must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VerticalTextView textViewValveChartTitleY;

  /**
   * The seventeen TextViews from here through textViewValveInfoVoltage share one type. bind tells
   * them apart only by resource id, so a mismatch between an id and its field would go unnoticed
   * at compile time.
   */
  @NonNull
  public final TextView textViewValveInfoCode;

  @NonNull
  public final TextView textViewValveInfoCompatible;

  @NonNull
  public final TextView textViewValveInfoFilter;

  @NonNull
  public final TextView textViewValveInfoInlet;

  @NonNull
  public final TextView textViewValveInfoMOPDdirect;

  @NonNull
  public final TextView textViewValveInfoMaxAmbTemp;

  @NonNull
  public final TextView textViewValveInfoMaxSteps;

  @NonNull
  public final TextView textViewValveInfoMinAmbTemp;

  @NonNull
  public final TextView textViewValveInfoMinSteps;

  @NonNull
  public final TextView textViewValveInfoModel;

  @NonNull
  public final TextView textViewValveInfoOperatePressure;

  @NonNull
  public final TextView textViewValveInfoOrifice;

  @NonNull
  public final TextView textViewValveInfoOutlet;

  @NonNull
  public final TextView textViewValveInfoSteps;

  @NonNull
  public final TextView textViewValveInfoType;

  @NonNull
  public final TextView textViewValveInfoValveLeakage;

  @NonNull
  public final TextView textViewValveInfoVoltage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This chart is typed as LineChart from com.fenmevio.fgtoolbox.mylibrary. The view under
   * valveChart must be that class for bind to succeed.
   */
  @NonNull
  public final LineChart valveChart;

  /**
   * The parameters must line up with the argument list at the end of bind. With seventeen TextView
   * parameters in a row, swapping two still compiles but silently wires each field to the other's
   * view.
   */
  private DialogValveInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActionbarCustomBinding includeLayoutActionbar, @NonNull LinearLayout linearLayout,
      @NonNull TextView textViewValveChartTitleX,
      @NonNull VerticalTextView textViewValveChartTitleY,
      @NonNull TextView textViewValveInfoCode, @NonNull TextView textViewValveInfoCompatible,
      @NonNull TextView textViewValveInfoFilter, @NonNull TextView textViewValveInfoInlet,
      @NonNull TextView textViewValveInfoMOPDdirect, @NonNull TextView textViewValveInfoMaxAmbTemp,
      @NonNull TextView textViewValveInfoMaxSteps, @NonNull TextView textViewValveInfoMinAmbTemp,
      @NonNull TextView textViewValveInfoMinSteps, @NonNull TextView textViewValveInfoModel,
      @NonNull TextView textViewValveInfoOperatePressure,
      @NonNull TextView textViewValveInfoOrifice, @NonNull TextView textViewValveInfoOutlet,
      @NonNull TextView textViewValveInfoSteps, @NonNull TextView textViewValveInfoType,
      @NonNull TextView textViewValveInfoValveLeakage,
      @NonNull TextView textViewValveInfoVoltage, @NonNull Toolbar toolbar,
      @NonNull LineChart valveChart) {
    this.rootView = rootView;
    this.includeLayoutActionbar = includeLayoutActionbar;
    this.linearLayout = linearLayout;
    this.textViewValveChartTitleX = textViewValveChartTitleX;
    this.textViewValveChartTitleY = textViewValveChartTitleY;
    this.textViewValveInfoCode = textViewValveInfoCode;
    this.textViewValveInfoCompatible = textViewValveInfoCompatible;
    this.textViewValveInfoFilter = textViewValveInfoFilter;
    this.textViewValveInfoInlet = textViewValveInfoInlet;
    this.textViewValveInfoMOPDdirect = textViewValveInfoMOPDdirect;
    this.textViewValveInfoMaxAmbTemp = textViewValveInfoMaxAmbTemp;
    this.textViewValveInfoMaxSteps = textViewValveInfoMaxSteps;
    this.textViewValveInfoMinAmbTemp = textViewValveInfoMinAmbTemp;
    this.textViewValveInfoMinSteps = textViewValveInfoMinSteps;
    this.textViewValveInfoModel = textViewValveInfoModel;
    this.textViewValveInfoOperatePressure = textViewValveInfoOperatePressure;
    this.textViewValveInfoOrifice = textViewValveInfoOrifice;
    this.textViewValveInfoOutlet = textViewValveInfoOutlet;
    this.textViewValveInfoSteps = textViewValveInfoSteps;
    this.textViewValveInfoType = textViewValveInfoType;
    this.textViewValveInfoValveLeakage = textViewValveInfoValveLeakage;
    this.textViewValveInfoVoltage = textViewValveInfoVoltage;
    this.toolbar = toolbar;
    this.valveChart = valveChart;
  }

  /**
   * Returns the root that bind was given, the view whose subtree every public field points into.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * This passes a null parent and false. The root's layout_ attributes then get no parent to build
   * layout params from, and the caller must add the root to a parent itself.
   */
  @NonNull
  public static DialogValveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogValveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent. A non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_valve_info, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogValveInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block gives every lookup one shared failure exit. id is set before each search,
    // so a break leaves it naming the absent view. For example, if textViewValveInfoFilter and
    // valveChart are both missing, the break after the Filter lookup fires first and only that id
    // appears in the exception.
    missingId: {
      id = R.id.includeLayoutActionbar;
      View includeLayoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutActionbar == null) {
        break missingId;
      }
      // The nested binding is created immediately after its view is found, before the remaining
      // lookups. A failure inside ActionbarCustomBinding.bind propagates from here and is not
      // reported through id.
      ActionbarCustomBinding binding_includeLayoutActionbar = ActionbarCustomBinding.bind(includeLayoutActionbar);

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textViewValveChartTitleX;
      TextView textViewValveChartTitleX = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveChartTitleX == null) {
        break missingId;
      }

      id = R.id.textViewValveChartTitleY;
      // findChildViewById returns whatever type the assignment asks for. The cast to
      // VerticalTextView is therefore checked here, and a plain TextView under this id would throw
      // ClassCastException rather than the missing-view error.
      VerticalTextView textViewValveChartTitleY = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveChartTitleY == null) {
        break missingId;
      }

      id = R.id.textViewValveInfoCode;
      TextView textViewValveInfoCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveInfoCode == null) {
        break missingId;
      }

      id = R.id.textViewValveInfoCompatible;
      TextView textViewValveInfoCompatible = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveInfoCompatible == null) {
        break missingId;
      }

      id = R.id.textViewValveInfoFilter;
      TextView textViewValveInfoFilter = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveInfoFilter == null) {
        break missingId;
      }

      id = R.id.textViewValveInfoInlet;
      TextView textViewValveInfoInlet = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveInfoInlet == null) {
        break missingId;
      }

      id = R.id.textViewValveInfoMOPDdirect;
      TextView textViewValveInfoMOPDdirect = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveInfoMOPDdirect == null) {
        break missingId;
      }

      id = R.id.textViewValveInfoMaxAmbTemp;
      TextView textViewValveInfoMaxAmbTemp = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveInfoMaxAmbTemp == null) {
        break missingId;
      }

      id = R.id.textViewValveInfoMaxSteps;
      TextView textViewValveInfoMaxSteps = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveInfoMaxSteps == null) {
        break missingId;
      }

      id = R.id.textViewValveInfoMinAmbTemp;
      TextView textViewValveInfoMinAmbTemp = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveInfoMinAmbTemp == null) {
        break missingId;
      }

      id = R.id.textViewValveInfoMinSteps;
      TextView textViewValveInfoMinSteps = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveInfoMinSteps == null) {
        break missingId;
      }

      id = R.id.textViewValveInfoModel;
      TextView textViewValveInfoModel = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveInfoModel == null) {
        break missingId;
      }

      id = R.id.textViewValveInfoOperatePressure;
      TextView textViewValveInfoOperatePressure = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveInfoOperatePressure == null) {
        break missingId;
      }

      id = R.id.textViewValveInfoOrifice;
      TextView textViewValveInfoOrifice = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveInfoOrifice == null) {
        break missingId;
      }

      id = R.id.textViewValveInfoOutlet;
      TextView textViewValveInfoOutlet = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveInfoOutlet == null) {
        break missingId;
      }

      id = R.id.textViewValveInfoSteps;
      TextView textViewValveInfoSteps = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveInfoSteps == null) {
        break missingId;
      }

      id = R.id.textViewValveInfoType;
      TextView textViewValveInfoType = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveInfoType == null) {
        break missingId;
      }

      id = R.id.textViewValveInfoValveLeakage;
      TextView textViewValveInfoValveLeakage = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveInfoValveLeakage == null) {
        break missingId;
      }

      id = R.id.textViewValveInfoVoltage;
      TextView textViewValveInfoVoltage = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveInfoVoltage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.valveChart;
      LineChart valveChart = ViewBindings.findChildViewById(rootView, id);
      if (valveChart == null) {
        break missingId;
      }

      // This line is reached only when all twenty-three lookups found a view. The cast means the
      // root must be a CoordinatorLayout.
      return new DialogValveInfoBinding((CoordinatorLayout) rootView, binding_includeLayoutActionbar,
          linearLayout, textViewValveChartTitleX, textViewValveChartTitleY, textViewValveInfoCode,
          textViewValveInfoCompatible, textViewValveInfoFilter, textViewValveInfoInlet,
          textViewValveInfoMOPDdirect, textViewValveInfoMaxAmbTemp, textViewValveInfoMaxSteps,
          textViewValveInfoMinAmbTemp, textViewValveInfoMinSteps, textViewValveInfoModel,
          textViewValveInfoOperatePressure, textViewValveInfoOrifice, textViewValveInfoOutlet,
          textViewValveInfoSteps, textViewValveInfoType, textViewValveInfoValveLeakage,
          textViewValveInfoVoltage, toolbar, valveChart);
    }
    // getResourceName converts the integer id into its package:type/entry name, so the message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
