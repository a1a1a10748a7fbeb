/*
 * Holds typed references to the eleven views of the fragment_converter layout, which are found
 * once under a ConstraintLayout root. Callers either inflate the layout through inflate, which
 * always ends in bind, or pass an already inflated view to bind directly. bind looks up each
 * required id in a fixed order and builds the instance only when every lookup succeeds. The first
 * missing id stops the lookup with a NullPointerException that carries that id's resource name.
 * All fields are final, so a binding stays tied to the view tree it was built from.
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

public final class FragmentConverterBinding implements ViewBinding {
  /**
   * Kept private. Callers reach the root only through getRoot, which returns it typed as a
   * ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class under this id satisfies bind without a cast failure.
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
  public final ImageView invertButton;

  /**
   * Typed as the app's CustomKeyboard. The generic result of findChildViewById is cast to that
   * class on assignment, so a different view class under the keyboard id would fail in bind with
   * ClassCastException.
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

  private FragmentConverterBinding(@NonNull ConstraintLayout rootView, @NonNull View fromUnitButton,
      @NonNull EditText fromUnitEditText, @NonNull TextView fromUnitTextView,
      @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView invertButton,
      @NonNull CustomKeyboard keyboard, @NonNull LinearLayout linearLayout7,
      @NonNull View toUnitButton, @NonNull EditText toUnitEditText, @NonNull TextView toUnitTextView) {
    this.rootView = rootView;
    this.fromUnitButton = fromUnitButton;
    this.fromUnitEditText = fromUnitEditText;
    this.fromUnitTextView = fromUnitTextView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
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
  public static FragmentConverterBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no parent supplies layout params. The false flag keeps this path from
    // ever reaching parent.addView with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout root
    // rather than the parent, while the parent still supplies layout params. Attaching happens
    // afterwards through addView.
    View root = inflater.inflate(R.layout.fragment_converter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent here. Passing true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConverterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before searching. When a break leaves the block, id
    // therefore holds the one that failed.
    missingId: {
      id = R.id.fromUnitButton;
      // findChildViewById searches the descendants of rootView. A null result means the id is
      // absent and sends control past the block to the error path.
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

      // Reached only when all eleven lookups succeeded. The cast requires the inflated layout's
      // root to be a ConstraintLayout.
      return new FragmentConverterBinding((ConstraintLayout) rootView, fromUnitButton,
          fromUnitEditText, fromUnitTextView, imageView, imageView2, invertButton, keyboard,
          linearLayout7, toUnitButton, toUnitEditText, toUnitTextView);
    }
    // Turns the failing integer id into its resource name in package:type/entry form, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
