/*
 * Binds the four views of the activity_launch layout, a check box, two buttons and a text view, to
 * typed final fields under a RelativeLayout root, so callers reach them without their own lookups.
 * Both inflate overloads end in bind, so every binding, however made, passes the same id checks.
 */
package com.velrazo.solitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrazo.solitaire.R;

public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView textTip;

  private ActivityLaunchBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull Button closeBtn, @NonNull Button okBtn, @NonNull TextView textTip) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.closeBtn = closeBtn;
    this.okBtn = okBtn;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachment left false, so it only supplies layout params;
    // attaching is done by hand below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // A break skips the return, leaving id on the first view not found; with closeBtn and textTip
    // both absent, the error names closeBtn.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = (CheckBox) rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      Button closeBtn = (Button) rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = (Button) rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.textTip;
      TextView textTip = (TextView) rootView.findViewById(id);
      if (textTip == null) {
        break missingId;
      }

      // The root itself is cast, so a root of another type throws ClassCastException instead of
      // the error below.
      return new ActivityLaunchBinding((RelativeLayout) rootView, checkbox, closeBtn, okBtn,
          textTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
