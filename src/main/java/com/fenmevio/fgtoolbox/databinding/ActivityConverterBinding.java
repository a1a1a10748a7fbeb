/*
 * Binds the converter screen layout. Its ConstraintLayout root holds paired from-unit and to-unit
 * controls, each pair being a View, an EditText and a TextView, along with the invertButton
 * ImageView, two further ImageViews, a LinearLayout, a CustomKeyboard and an included action bar.
 * inflate produces the view tree, and bind resolves twelve children by ID in field order, wrapping
 * the include in an ActionbarCustomBinding. A binding is returned only when every lookup succeeds.
 * Otherwise a NullPointerException names the first ID that was not found.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;
import com.fenmevio.fgtoolbox.util.CustomKeyboard;

public final class ActivityConverterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is held as a plain View, so only View methods are available on it without a cast.
   * toUnitButton is typed the same way.
   */
  @NonNull
  public final View fromUnitButton;

  @NonNull
  public final EditText fromUnitEditText;

  @NonNull
  public final TextView fromUnitTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ActionbarCustomBinding includeLayoutActionbar;

  @NonNull
  public final ImageView invertButton;

  /**
   * The lookup's result is assigned straight into this type, so a view with this ID of another
   * class fails with ClassCastException inside bind rather than later.
   */
  @NonNull
  public final CustomKeyboard keyboard;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final View toUnitButton;

  @NonNull
  public final EditText toUnitEditText;

  @NonNull
  public final TextView toUnitTextView;

  private ActivityConverterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fromUnitButton, @NonNull EditText fromUnitEditText,
      @NonNull TextView fromUnitTextView, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ActionbarCustomBinding includeLayoutActionbar,
      @NonNull ImageView invertButton, @NonNull CustomKeyboard keyboard,
      @NonNull LinearLayout linearLayout7, @NonNull View toUnitButton,
      @NonNull EditText toUnitEditText, @NonNull TextView toUnitTextView) {
    this.rootView = rootView;
    this.fromUnitButton = fromUnitButton;
    this.fromUnitEditText = fromUnitEditText;
    this.fromUnitTextView = fromUnitTextView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.includeLayoutActionbar = includeLayoutActionbar;
    this.invertButton = invertButton;
    this.keyboard = keyboard;
    this.linearLayout7 = linearLayout7;
    this.toUnitButton = toUnitButton;
    this.toUnitEditText = toUnitEditText;
    this.toUnitTextView = toUnitTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConverterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching goes through addView because inflating with attach true would return the parent,
    // not this root. The parent, when given, only supplies LayoutParams, and a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_converter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConverterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the absent view. Because
    // the order follows the fields, only the first absent view in that order is reported.
    missingId: {
      id = R.id.fromUnitButton;
      View fromUnitButton = ViewBindings.findChildViewById(rootView, id);
      if (fromUnitButton == null) {
        break missingId;
      }

      id = R.id.fromUnitEditText;
      EditText fromUnitEditText = ViewBindings.findChildViewById(rootView, id);
      if (fromUnitEditText == null) {
        break missingId;
      }

      id = R.id.fromUnitTextView;
      TextView fromUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (fromUnitTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.includeLayoutActionbar;
      // The include is looked up as a View and then wrapped by ActionbarCustomBinding.bind. That
      // call checks the include's own children and throws its own NullPointerException if one of
      // them is absent.
      View includeLayoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutActionbar == null) {
        break missingId;
      }
      ActionbarCustomBinding binding_includeLayoutActionbar = ActionbarCustomBinding.bind(includeLayoutActionbar);

      id = R.id.invertButton;
      ImageView invertButton = ViewBindings.findChildViewById(rootView, id);
      if (invertButton == null) {
        break missingId;
      }

      id = R.id.keyboard;
      CustomKeyboard keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.toUnitButton;
      View toUnitButton = ViewBindings.findChildViewById(rootView, id);
      if (toUnitButton == null) {
        break missingId;
      }

      id = R.id.toUnitEditText;
      EditText toUnitEditText = ViewBindings.findChildViewById(rootView, id);
      if (toUnitEditText == null) {
        break missingId;
      }

      id = R.id.toUnitTextView;
      TextView toUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (toUnitTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a view that is not a
      // ConstraintLayout, even after all twelve children were found.
      return new ActivityConverterBinding((ConstraintLayout) rootView, fromUnitButton,
          fromUnitEditText, fromUnitTextView, imageView, imageView2, binding_includeLayoutActionbar,
          invertButton, keyboard, linearLayout7, toUnitButton, toUnitEditText, toUnitTextView);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
