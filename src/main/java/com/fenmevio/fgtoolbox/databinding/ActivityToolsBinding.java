/*
 * Maps the activity_tools layout onto typed fields: an about image, four card views, each with an
 * icon and a label, a background image and the root layout. The inflate overloads build the tree
 * and pass its root to bind. bind looks up the required views in order and throws, naming the
 * first missing one. Three views, constraintLayout2, imageView3 and scrollView2, are looked up
 * without a check, so the binding still succeeds when they are absent and their fields are then
 * null.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;

public final class ActivityToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAbout;

  @NonNull
  public final CardView btnConverter;

  @NonNull
  public final CardView btnRefRuler;

  @NonNull
  public final CardView btnSuperheatingSubcooling;

  @NonNull
  public final CardView btnVeeSelector;

  /**
   * Looked up without a null check, so this is null, rather than failing the bind, when the tree
   * has no view with this id.
   */
  @Nullable
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView iconImageViewConverter;

  @NonNull
  public final ImageView iconImageViewOverheatingSubcooling;

  @NonNull
  public final ImageView iconImageViewRuler;

  @NonNull
  public final ImageView iconImageViewVeeSelector;

  /**
   * Optional like constraintLayout2: null when the tree has no such view.
   */
  @Nullable
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageViewToolsBg;

  /**
   * Optional, and null when absent. Callers that scroll must check it first.
   */
  @Nullable
  public final ScrollView scrollView2;

  @NonNull
  public final TextView textViewConverter;

  @NonNull
  public final TextView textViewOverheatingSubcooling;

  @NonNull
  public final TextView textViewRuler;

  @NonNull
  public final TextView textViewVeeSelector;

  /**
   * Same object as rootView, assigned from the one cast in bind.
   */
  @NonNull
  public final ConstraintLayout toolsRootLayout;

  /**
   * Unlike the other parameters, constraintLayout2, imageView3 and scrollView2 may be null here.
   */
  private ActivityToolsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAbout,
      @NonNull CardView btnConverter, @NonNull CardView btnRefRuler,
      @NonNull CardView btnSuperheatingSubcooling, @NonNull CardView btnVeeSelector,
      @Nullable ConstraintLayout constraintLayout2, @NonNull ImageView iconImageViewConverter,
      @NonNull ImageView iconImageViewOverheatingSubcooling,
      @NonNull ImageView iconImageViewRuler, @NonNull ImageView iconImageViewVeeSelector,
      @Nullable ImageView imageView3, @NonNull ImageView imageViewToolsBg,
      @Nullable ScrollView scrollView2, @NonNull TextView textViewConverter,
      @NonNull TextView textViewOverheatingSubcooling, @NonNull TextView textViewRuler,
      @NonNull TextView textViewVeeSelector, @NonNull ConstraintLayout toolsRootLayout) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnConverter = btnConverter;
    this.btnRefRuler = btnRefRuler;
    this.btnSuperheatingSubcooling = btnSuperheatingSubcooling;
    this.btnVeeSelector = btnVeeSelector;
    this.constraintLayout2 = constraintLayout2;
    this.iconImageViewConverter = iconImageViewConverter;
    this.iconImageViewOverheatingSubcooling = iconImageViewOverheatingSubcooling;
    this.iconImageViewRuler = iconImageViewRuler;
    this.iconImageViewVeeSelector = iconImageViewVeeSelector;
    this.imageView3 = imageView3;
    this.imageViewToolsBg = imageViewToolsBg;
    this.scrollView2 = scrollView2;
    this.textViewConverter = textViewConverter;
    this.textViewOverheatingSubcooling = textViewOverheatingSubcooling;
    this.textViewRuler = textViewRuler;
    this.textViewVeeSelector = textViewVeeSelector;
    this.toolsRootLayout = toolsRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater derive the root's layout params from parent without
    // attaching it. Attaching is done below only on request.
    View root = inflater.inflate(R.layout.activity_tools, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup writes its id to id before searching, so a break leaves id on the first
    // missing view. For example, if btnConverter and textViewRuler were both missing, the error
    // would name btnConverter.
    missingId: {
      id = R.id.btnAbout;
      ImageView btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btnConverter;
      CardView btnConverter = ViewBindings.findChildViewById(rootView, id);
      if (btnConverter == null) {
        break missingId;
      }

      id = R.id.btnRefRuler;
      CardView btnRefRuler = ViewBindings.findChildViewById(rootView, id);
      if (btnRefRuler == null) {
        break missingId;
      }

      id = R.id.btnSuperheatingSubcooling;
      CardView btnSuperheatingSubcooling = ViewBindings.findChildViewById(rootView, id);
      if (btnSuperheatingSubcooling == null) {
        break missingId;
      }

      id = R.id.btnVeeSelector;
      CardView btnVeeSelector = ViewBindings.findChildViewById(rootView, id);
      if (btnVeeSelector == null) {
        break missingId;
      }

      // Uses the constant directly instead of id, so a null result neither breaks out nor changes
      // which id a later error reports.
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, R.id.constraintLayout2);

      id = R.id.iconImageViewConverter;
      ImageView iconImageViewConverter = ViewBindings.findChildViewById(rootView, id);
      if (iconImageViewConverter == null) {
        break missingId;
      }

      id = R.id.iconImageViewOverheatingSubcooling;
      ImageView iconImageViewOverheatingSubcooling = ViewBindings.findChildViewById(rootView, id);
      if (iconImageViewOverheatingSubcooling == null) {
        break missingId;
      }

      id = R.id.iconImageViewRuler;
      ImageView iconImageViewRuler = ViewBindings.findChildViewById(rootView, id);
      if (iconImageViewRuler == null) {
        break missingId;
      }

      id = R.id.iconImageViewVeeSelector;
      ImageView iconImageViewVeeSelector = ViewBindings.findChildViewById(rootView, id);
      if (iconImageViewVeeSelector == null) {
        break missingId;
      }

      // Optional lookup: a missing imageView3 leaves this null and the bind goes on.
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, R.id.imageView3);

      id = R.id.imageViewToolsBg;
      ImageView imageViewToolsBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolsBg == null) {
        break missingId;
      }

      // Optional lookup, same as the two above. It also leaves id unchanged.
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, R.id.scrollView2);

      id = R.id.textViewConverter;
      TextView textViewConverter = ViewBindings.findChildViewById(rootView, id);
      if (textViewConverter == null) {
        break missingId;
      }

      id = R.id.textViewOverheatingSubcooling;
      TextView textViewOverheatingSubcooling = ViewBindings.findChildViewById(rootView, id);
      if (textViewOverheatingSubcooling == null) {
        break missingId;
      }

      id = R.id.textViewRuler;
      TextView textViewRuler = ViewBindings.findChildViewById(rootView, id);
      if (textViewRuler == null) {
        break missingId;
      }

      id = R.id.textViewVeeSelector;
      TextView textViewVeeSelector = ViewBindings.findChildViewById(rootView, id);
      if (textViewVeeSelector == null) {
        break missingId;
      }

      // The root is taken by casting rootView, not by searching, so it needs no null check.
      ConstraintLayout toolsRootLayout = (ConstraintLayout) rootView;

      // Reached only when every required view was found; the three optional ones are passed
      // through, possibly null.
      return new ActivityToolsBinding((ConstraintLayout) rootView, btnAbout, btnConverter,
          btnRefRuler, btnSuperheatingSubcooling, btnVeeSelector, constraintLayout2,
          iconImageViewConverter, iconImageViewOverheatingSubcooling, iconImageViewRuler,
          iconImageViewVeeSelector, imageView3, imageViewToolsBg, scrollView2, textViewConverter,
          textViewOverheatingSubcooling, textViewRuler, textViewVeeSelector, toolsRootLayout);
    }
    // Reached only through a break. For example, a missing textViewRuler produces "Missing
    // required view with ID: com.fenmevio.fgtoolbox:id/textViewRuler".
    String missingId = rootView.getResources().getResourceName(id);
    // Optional views never reach this throw, because they never set id or break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
