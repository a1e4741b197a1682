/*
 * Binds the ui_entry layout to typed fields: a NestedScrollView root holding a header, a
 * subheader, a LinearLayout for form content, a continue Button and two Guidelines. inflate builds
 * the tree and calls bind. bind finds each child by id and throws with the name of the first
 * absent id, so an instance always has every field filled.
 */
package com.jalrador.sdk.inquiry.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.jalrador.sdk.inquiry.ui.R;

public final class UiEntryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextView header;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * The same object as rootView and as getRoot's result, offered under a second name.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subheader;

  private UiEntryBinding(@NonNull NestedScrollView rootView, @NonNull Button continueButton,
      @NonNull LinearLayout formContainer, @NonNull TextView header,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull NestedScrollView scrollView, @NonNull TextView subheader) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.formContainer = formContainer;
    this.header = header;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.scrollView = scrollView;
    this.subheader = subheader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the NestedScrollView root that bind expects; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the error: with continue_button and header both absent, the message
      // names continue_button.
      id = R.id.continue_button;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.form_container;
      LinearLayout formContainer = rootView.findViewById(id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      // Uses the root directly, so there is no id to look up or to report; a root of another type
      // throws ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.subheader;
      TextView subheader = rootView.findViewById(id);
      if (subheader == null) {
        break missingId;
      }

      // rootView and scrollView are passed as the same reference.
      return new UiEntryBinding((NestedScrollView) rootView, continueButton, formContainer, header,
          leftGuideline, rightGuideline, scrollView, subheader);
    }
    // Resolves the id kept at the break into its full resource name, e.g. R.id.subheader when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
