/*
 * Binds the ui_id_number_field layout to typed fields: a ConstraintLayout with a label, an
 * EditText and a visibility Button. inflate builds the tree and then calls bind. bind resolves the
 * children by id in order and throws with the first id not found, so the returned binding never
 * holds a null field.
 */
package com.jalrador.sdk.inquiry.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrador.sdk.inquiry.ui.R;

public final class UiIdNumberFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText identificationNumberField;

  /**
   * The same object as rootView, not a separate child container.
   */
  @NonNull
  public final ConstraintLayout identificationNumberFields;

  @NonNull
  public final TextView identificationNumberLabel;

  @NonNull
  public final Button visibilityButton;

  private UiIdNumberFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText identificationNumberField,
      @NonNull ConstraintLayout identificationNumberFields,
      @NonNull TextView identificationNumberLabel, @NonNull Button visibilityButton) {
    this.rootView = rootView;
    this.identificationNumberField = identificationNumberField;
    this.identificationNumberFields = identificationNumberFields;
    this.identificationNumberLabel = identificationNumberLabel;
    this.visibilityButton = visibilityButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiIdNumberFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiIdNumberFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself; attaching happens next and
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.ui_id_number_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiIdNumberFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if every child is absent the message names identification_number_field.
      id = R.id.identification_number_field;
      EditText identificationNumberField = rootView.findViewById(id);
      if (identificationNumberField == null) {
        break missingId;
      }

      // Reuses the root, so this step adds no lookup and no missing-view case; it fails only if
      // the root is not a ConstraintLayout.
      ConstraintLayout identificationNumberFields = (ConstraintLayout) rootView;

      id = R.id.identification_number_label;
      TextView identificationNumberLabel = rootView.findViewById(id);
      if (identificationNumberLabel == null) {
        break missingId;
      }

      id = R.id.visibility_button;
      Button visibilityButton = rootView.findViewById(id);
      if (visibilityButton == null) {
        break missingId;
      }

      return new UiIdNumberFieldBinding((ConstraintLayout) rootView, identificationNumberField,
          identificationNumberFields, identificationNumberLabel, visibilityButton);
    }
    // Here id holds whichever lookup broke out, e.g. R.id.visibility_button when only the button
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
