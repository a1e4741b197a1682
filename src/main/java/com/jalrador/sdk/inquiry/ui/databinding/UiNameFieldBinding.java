/*
 * Binds the ui_name_field layout to typed fields: a ConstraintLayout with a label, two EditTexts
 * and a Guideline. inflate builds the tree and calls bind. bind looks up each child by id and
 * throws on the first absent one, so a returned binding has every field set.
 */
package com.jalrador.sdk.inquiry.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalrador.sdk.inquiry.ui.R;

public final class UiNameFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final EditText lastName;

  /**
   * A Guideline is a layout-only helper view; holding a reference lets code read or change its
   * position.
   */
  @NonNull
  public final Guideline nameCenterGuide;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final ConstraintLayout nameFields;

  @NonNull
  public final TextView nameLabel;

  private UiNameFieldBinding(@NonNull ConstraintLayout rootView, @NonNull EditText firstName,
      @NonNull EditText lastName, @NonNull Guideline nameCenterGuide,
      @NonNull ConstraintLayout nameFields, @NonNull TextView nameLabel) {
    this.rootView = rootView;
    this.firstName = firstName;
    this.lastName = lastName;
    this.nameCenterGuide = nameCenterGuide;
    this.nameFields = nameFields;
    this.nameLabel = nameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiNameFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiNameFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root for bind; when attachToParent is
    // true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.ui_name_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiNameFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is written before each lookup so the break path reports the view that failed, e.g.
      // R.id.last_name when first_name is found and last_name is not.
      id = R.id.first_name;
      EditText firstName = rootView.findViewById(id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditText lastName = rootView.findViewById(id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.name_center_guide;
      Guideline nameCenterGuide = rootView.findViewById(id);
      if (nameCenterGuide == null) {
        break missingId;
      }

      // The root is reused directly with no lookup, after the three lookups above have passed.
      ConstraintLayout nameFields = (ConstraintLayout) rootView;

      id = R.id.name_label;
      TextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      return new UiNameFieldBinding((ConstraintLayout) rootView, firstName, lastName,
          nameCenterGuide, nameFields, nameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
