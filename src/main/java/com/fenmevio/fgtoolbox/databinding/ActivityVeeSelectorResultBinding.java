/*
 * Gives typed, null-checked access to the views of the activity_vee_selector_result layout: a
 * share button, a result card, two RecyclerViews, a SwitchCompat and a set of result TextViews.
 * Either inflate overload creates the tree and hands its root to bind. bind finds each required
 * child by id in a fixed order and constructs the binding only after all are found; the first
 * absent child stops the search and raises a NullPointerException naming its id. The included
 * action bar gets its own ActionbarCustomBinding, and the root appears both through getRoot and as
 * veeSelectorResultRootLayout. All fields are final and set once.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;

/**
 * Built only by bind, directly or via inflate; the private constructor allows no other path.
 */
public final class ActivityVeeSelectorResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonShare;

  /**
   * Its layout id is card_view_result in snake case while the field is camel case; bind searches
   * by the layout id, so renaming only the field changes nothing in the lookup.
   */
  @NonNull
  public final CardView cardViewResult;

  /**
   * Binding of the included action bar layout, not a plain View; the action bar's own views are
   * reached through it.
   */
  @NonNull
  public final ActionbarCustomBinding includeLayoutActionbarVee;

  /**
   * Typed ConstraintLayout, so the view carrying this id must be one; any other type makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout progressBarResult;

  /**
   * Neither list gets an adapter or layout manager in bind; this class only hands out the
   * references.
   */
  @NonNull
  public final RecyclerView recyclerViewControllerOptions;

  @NonNull
  public final RecyclerView recyclerViewValveModels;

  /**
   * Typed SwitchCompat here, whereas the input screen's binding types its switch as
   * SwitchMaterial.
   */
  @NonNull
  public final SwitchCompat switchAllValves;

  @NonNull
  public final TextView textViewControllerOptions;

  @NonNull
  public final TextView textViewResultCondensationTemp;

  @NonNull
  public final TextView textViewResultEvaporationTemp;

  @NonNull
  public final TextView textViewResultEvaporatorCap;

  @NonNull
  public final TextView textViewResultOverheating;

  @NonNull
  public final TextView textViewResultRefFluid;

  @NonNull
  public final TextView textViewResultSubcooling;

  @NonNull
  public final TextView textViewResultTypeApplication;

  @NonNull
  public final TextView textViewValveModels;

  /**
   * Same object as the root; bind casts rootView for it instead of searching by id.
   */
  @NonNull
  public final ConstraintLayout veeSelectorResultRootLayout;

  /**
   * A child whose id is literally view, looked up like the others; it is not the root.
   */
  @NonNull
  public final View view;

  private ActivityVeeSelectorResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonShare, @NonNull CardView cardViewResult,
      @NonNull ActionbarCustomBinding includeLayoutActionbarVee,
      @NonNull ConstraintLayout progressBarResult,
      @NonNull RecyclerView recyclerViewControllerOptions,
      @NonNull RecyclerView recyclerViewValveModels, @NonNull SwitchCompat switchAllValves,
      @NonNull TextView textViewControllerOptions,
      @NonNull TextView textViewResultCondensationTemp,
      @NonNull TextView textViewResultEvaporationTemp,
      @NonNull TextView textViewResultEvaporatorCap, @NonNull TextView textViewResultOverheating,
      @NonNull TextView textViewResultRefFluid, @NonNull TextView textViewResultSubcooling,
      @NonNull TextView textViewResultTypeApplication, @NonNull TextView textViewValveModels,
      @NonNull ConstraintLayout veeSelectorResultRootLayout, @NonNull View view) {
    this.rootView = rootView;
    this.buttonShare = buttonShare;
    this.cardViewResult = cardViewResult;
    this.includeLayoutActionbarVee = includeLayoutActionbarVee;
    this.progressBarResult = progressBarResult;
    this.recyclerViewControllerOptions = recyclerViewControllerOptions;
    this.recyclerViewValveModels = recyclerViewValveModels;
    this.switchAllValves = switchAllValves;
    this.textViewControllerOptions = textViewControllerOptions;
    this.textViewResultCondensationTemp = textViewResultCondensationTemp;
    this.textViewResultEvaporationTemp = textViewResultEvaporationTemp;
    this.textViewResultEvaporatorCap = textViewResultEvaporatorCap;
    this.textViewResultOverheating = textViewResultOverheating;
    this.textViewResultRefFluid = textViewResultRefFluid;
    this.textViewResultSubcooling = textViewResultSubcooling;
    this.textViewResultTypeApplication = textViewResultTypeApplication;
    this.textViewValveModels = textViewValveModels;
    this.veeSelectorResultRootLayout = veeSelectorResultRootLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVeeSelectorResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVeeSelectorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from it without
    // attaching; the addView below does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vee_selector_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout root; another root type throws ClassCastException at the first cast,
   * after the children looked up before it are found.
   */
  @NonNull
  public static ActivityVeeSelectorResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks follow field order and stop at the first miss, so if both buttonShare and view are
      // absent, id still equals R.id.buttonShare at the break and only that id is named.
      id = R.id.buttonShare;
      Button buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.card_view_result;
      CardView cardViewResult = ViewBindings.findChildViewById(rootView, id);
      if (cardViewResult == null) {
        break missingId;
      }

      id = R.id.includeLayoutActionbarVee;
      // Only the included layout's root is fetched here; ActionbarCustomBinding.bind then resolves
      // that layout's own children.
      View includeLayoutActionbarVee = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutActionbarVee == null) {
        break missingId;
      }
      // Called before progressBarResult and every later lookup, so a failure inside the included
      // layout is raised by that call first.
      ActionbarCustomBinding binding_includeLayoutActionbarVee = ActionbarCustomBinding.bind(includeLayoutActionbarVee);

      id = R.id.progressBarResult;
      ConstraintLayout progressBarResult = ViewBindings.findChildViewById(rootView, id);
      if (progressBarResult == null) {
        break missingId;
      }

      id = R.id.recyclerViewControllerOptions;
      RecyclerView recyclerViewControllerOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewControllerOptions == null) {
        break missingId;
      }

      id = R.id.recyclerViewValveModels;
      RecyclerView recyclerViewValveModels = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewValveModels == null) {
        break missingId;
      }

      id = R.id.switchAllValves;
      SwitchCompat switchAllValves = ViewBindings.findChildViewById(rootView, id);
      if (switchAllValves == null) {
        break missingId;
      }

      id = R.id.textViewControllerOptions;
      TextView textViewControllerOptions = ViewBindings.findChildViewById(rootView, id);
      if (textViewControllerOptions == null) {
        break missingId;
      }

      id = R.id.textViewResultCondensationTemp;
      TextView textViewResultCondensationTemp = ViewBindings.findChildViewById(rootView, id);
      if (textViewResultCondensationTemp == null) {
        break missingId;
      }

      id = R.id.textViewResultEvaporationTemp;
      TextView textViewResultEvaporationTemp = ViewBindings.findChildViewById(rootView, id);
      if (textViewResultEvaporationTemp == null) {
        break missingId;
      }

      id = R.id.textViewResultEvaporatorCap;
      TextView textViewResultEvaporatorCap = ViewBindings.findChildViewById(rootView, id);
      if (textViewResultEvaporatorCap == null) {
        break missingId;
      }

      id = R.id.textViewResultOverheating;
      TextView textViewResultOverheating = ViewBindings.findChildViewById(rootView, id);
      if (textViewResultOverheating == null) {
        break missingId;
      }

      id = R.id.textViewResultRefFluid;
      TextView textViewResultRefFluid = ViewBindings.findChildViewById(rootView, id);
      if (textViewResultRefFluid == null) {
        break missingId;
      }

      id = R.id.textViewResultSubcooling;
      TextView textViewResultSubcooling = ViewBindings.findChildViewById(rootView, id);
      if (textViewResultSubcooling == null) {
        break missingId;
      }

      id = R.id.textViewResultTypeApplication;
      TextView textViewResultTypeApplication = ViewBindings.findChildViewById(rootView, id);
      if (textViewResultTypeApplication == null) {
        break missingId;
      }

      id = R.id.textViewValveModels;
      TextView textViewValveModels = ViewBindings.findChildViewById(rootView, id);
      if (textViewValveModels == null) {
        break missingId;
      }

      // Cast rather than looked up, so there is no null check and id keeps
      // R.id.textViewValveModels until the next assignment.
      ConstraintLayout veeSelectorResultRootLayout = (ConstraintLayout) rootView;

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is passed both as the private root and
      // as veeSelectorResultRootLayout.
      return new ActivityVeeSelectorResultBinding((ConstraintLayout) rootView, buttonShare,
          cardViewResult, binding_includeLayoutActionbarVee, progressBarResult,
          recyclerViewControllerOptions, recyclerViewValveModels, switchAllValves,
          textViewControllerOptions, textViewResultCondensationTemp, textViewResultEvaporationTemp,
          textViewResultEvaporatorCap, textViewResultOverheating, textViewResultRefFluid,
          textViewResultSubcooling, textViewResultTypeApplication, textViewValveModels,
          veeSelectorResultRootLayout, view);
    }
    // For an id the resources know, this yields e.g. "com.fenmevio.fgtoolbox:id/buttonShare". An
    // unknown id throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception for any absent child instead of a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
