/*
 * Binds the fifteen keys of the converter keyboard: ten digit buttons plus the clear, delete, dot,
 * hide and sign keys. Because the layout is a merge, inflate adds the keys directly into the
 * caller's parent, and bind then searches that parent, which becomes this binding's root. The root
 * is kept as a plain View and is never cast. bind checks the keys in order and stops at the first
 * absent one, throwing a NullPointerException that carries that key's resource name.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;

/**
 * Binding for the converter_keyboard layout, whose root is a merge tag: its keys are inflated
 * straight into the given parent (the CustomKeyboard), which is also this binding's root.
 */
public final class ConverterKeyboardBinding implements ViewBinding {
  /**
   * Holds the parent the keys were merged into, not a view of the keyboard layout itself. getRoot
   * returns this same view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button button0;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  @NonNull
  public final Button buttonClear;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonDot;

  @NonNull
  public final Button buttonHide;

  @NonNull
  public final Button buttonPositiveNegative;

  private ConverterKeyboardBinding(@NonNull View rootView, @NonNull Button button0, @NonNull Button button1, @NonNull Button button2, @NonNull Button button3, @NonNull Button button4, @NonNull Button button5, @NonNull Button button6, @NonNull Button button7, @NonNull Button button8, @NonNull Button button9, @NonNull Button buttonClear, @NonNull Button buttonDelete, @NonNull Button buttonDot, @NonNull Button buttonHide, @NonNull Button buttonPositiveNegative) {
    this.rootView = rootView;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.buttonClear = buttonClear;
    this.buttonDelete = buttonDelete;
    this.buttonDot = buttonDot;
    this.buttonHide = buttonHide;
    this.buttonPositiveNegative = buttonPositiveNegative;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A merge layout has no root of its own, so a parent is required and the keys are always attached
   * to it.
   */
  @NonNull
  public static ConverterKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the non-null annotation at run time. A merge layout cannot be inflated without a
    // parent, so a null parent fails here with the message "parent" rather than inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the merged keys as children of
    // parent, which is why bind(parent) can find them among parent's descendants.
    inflater.inflate(R.layout.converter_keyboard, parent);
    return bind(parent);
  }

  /**
   * bind also accepts any view that already holds the merged keys. findChildViewById searches only
   * the root's children and their descendants, so an id on the root itself never matches.
   */
  @NonNull
  public static ConverterKeyboardBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so after a break it names the key that was absent.
    int id;
    missingId: {
      // The digit keys are checked first, 0 to 9, then clear, delete, dot, hide and the sign key.
      // For example, if button3 and buttonDot are both missing, the message names button3.
      id = R.id.button0;
      Button button0 = ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      Button button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button8;
      Button button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button9;
      Button button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.buttonClear;
      Button buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonDot;
      Button buttonDot = ViewBindings.findChildViewById(rootView, id);
      if (buttonDot == null) {
        break missingId;
      }

      id = R.id.buttonHide;
      Button buttonHide = ViewBindings.findChildViewById(rootView, id);
      if (buttonHide == null) {
        break missingId;
      }

      id = R.id.buttonPositiveNegative;
      Button buttonPositiveNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositiveNegative == null) {
        break missingId;
      }

      // Every key has passed its null check by this point, so the binding is built with all
      // fifteen buttons present.
      return new ConverterKeyboardBinding(rootView, button0, button1, button2, button3, button4, button5, button6, button7, button8, button9, buttonClear, buttonDelete, buttonDot, buttonHide, buttonPositiveNegative);
    }
    // The id still holds the R.id constant of the key that failed, and getResourceName expands it
    // to the full entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
