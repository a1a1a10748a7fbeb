/*
 * Binds the about screen layout: a ConstraintLayout root holding a CardView, five ImageViews,
 * three TextViews and an included action bar, all exposed as final fields. inflate turns the
 * layout resource into views and passes the root to bind. bind looks up each child by ID in a
 * fixed order and wraps the included action bar in its own ActionbarCustomBinding. It either
 * returns a complete binding or throws a NullPointerException naming the first ID not found, so a
 * returned binding never has an unset field.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind fills it by casting the root rather than by an ID
   * lookup, so it can never be absent.
   */
  @NonNull
  public final ConstraintLayout aboutRootLayout;

  @NonNull
  public final CardView btnRefRuler;

  @NonNull
  public final ImageView imageViewFacebook;

  @NonNull
  public final ImageView imageViewInstagram;

  @NonNull
  public final ImageView imageViewLinkedin;

  @NonNull
  public final ImageView imageViewTwitter;

  @NonNull
  public final ImageView imageViewYoutube;

  /**
   * A nested binding over the included view, giving access to that layout's own children through
   * its fields.
   */
  @NonNull
  public final ActionbarCustomBinding includeLayoutActionbar;

  @NonNull
  public final TextView linkEmailTextView;

  @NonNull
  public final TextView textViewPrivacyPolicyLink;

  @NonNull
  public final TextView textViewVersion;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboutRootLayout, @NonNull CardView btnRefRuler,
      @NonNull ImageView imageViewFacebook, @NonNull ImageView imageViewInstagram,
      @NonNull ImageView imageViewLinkedin, @NonNull ImageView imageViewTwitter,
      @NonNull ImageView imageViewYoutube, @NonNull ActionbarCustomBinding includeLayoutActionbar,
      @NonNull TextView linkEmailTextView, @NonNull TextView textViewPrivacyPolicyLink,
      @NonNull TextView textViewVersion) {
    this.rootView = rootView;
    this.aboutRootLayout = aboutRootLayout;
    this.btnRefRuler = btnRefRuler;
    this.imageViewFacebook = imageViewFacebook;
    this.imageViewInstagram = imageViewInstagram;
    this.imageViewLinkedin = imageViewLinkedin;
    this.imageViewTwitter = imageViewTwitter;
    this.imageViewYoutube = imageViewYoutube;
    this.includeLayoutActionbar = includeLayoutActionbar;
    this.linkEmailTextView = linkEmailTextView;
    this.textViewPrivacyPolicyLink = textViewPrivacyPolicyLink;
    this.textViewVersion = textViewVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here because attach true would make the inflater return the parent rather
    // than this root. The parent only supplies LayoutParams for the root. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup and throws ClassCastException if the root is not a
      // ConstraintLayout. No break can happen before id is first assigned below.
      ConstraintLayout aboutRootLayout = (ConstraintLayout) rootView;

      id = R.id.btnRefRuler;
      CardView btnRefRuler = ViewBindings.findChildViewById(rootView, id);
      if (btnRefRuler == null) {
        break missingId;
      }

      id = R.id.imageViewFacebook;
      ImageView imageViewFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFacebook == null) {
        break missingId;
      }

      id = R.id.imageViewInstagram;
      ImageView imageViewInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInstagram == null) {
        break missingId;
      }

      id = R.id.imageViewLinkedin;
      ImageView imageViewLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLinkedin == null) {
        break missingId;
      }

      id = R.id.imageViewTwitter;
      ImageView imageViewTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTwitter == null) {
        break missingId;
      }

      id = R.id.imageViewYoutube;
      ImageView imageViewYoutube = ViewBindings.findChildViewById(rootView, id);
      if (imageViewYoutube == null) {
        break missingId;
      }

      id = R.id.includeLayoutActionbar;
      // The view is found as a plain View because only the included layout's binding knows the
      // types of its inner views.
      View includeLayoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutActionbar == null) {
        break missingId;
      }
      // If the included layout lacks one of its own children, this nested bind throws its own
      // NullPointerException naming that child. It does so before the lookups that follow here
      // run.
      ActionbarCustomBinding binding_includeLayoutActionbar = ActionbarCustomBinding.bind(includeLayoutActionbar);

      id = R.id.linkEmailTextView;
      TextView linkEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (linkEmailTextView == null) {
        break missingId;
      }

      id = R.id.textViewPrivacyPolicyLink;
      TextView textViewPrivacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicyLink == null) {
        break missingId;
      }

      id = R.id.textViewVersion;
      TextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      return new ActivityAboutBinding((ConstraintLayout) rootView, aboutRootLayout, btnRefRuler,
          imageViewFacebook, imageViewInstagram, imageViewLinkedin, imageViewTwitter,
          imageViewYoutube, binding_includeLayoutActionbar, linkEmailTextView,
          textViewPrivacyPolicyLink, textViewVersion);
    }
    // This point is reached only through a break, with id still set to the lookup that returned
    // null. getResourceName turns that integer into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
