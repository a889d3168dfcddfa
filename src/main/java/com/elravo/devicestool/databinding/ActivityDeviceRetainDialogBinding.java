/*
 * Binds the views of the activity_device_retain_dialog layout to typed fields, so callers reach
 * them without repeated lookups. A caller either uses an inflate overload or passes an already
 * inflated root to bind, and both inflate overloads end in bind. bind looks up the five child
 * views by id and builds an immutable binding. It throws if any of them is absent.
 */
package com.elravo.devicestool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elravo.devicestool.R;

import unnamed.StringDecoder;

public final class ActivityDeviceRetainDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGotoCancel;

  @NonNull
  public final TextView tvGotoUninstall;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityDeviceRetainDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView, @NonNull TextView tvContent, @NonNull TextView tvGotoCancel,
      @NonNull TextView tvGotoUninstall, @NonNull View view) {
    this.rootView = rootView;
    this.textView = textView;
    this.tvContent = tvContent;
    this.tvGotoCancel = tvGotoCancel;
    this.tvGotoUninstall = tvGotoUninstall;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceRetainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceRetainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView still applies the parent's
    // layout params. It also returns the layout's own root rather than the parent, which is what
    // inflate would return with attach set to true.
    View root = inflater.inflate(R.layout.activity_device_retain_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceRetainDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Lookups run in the order textView, tv_content, tv_goto_cancel, tv_goto_uninstall, view, and
    // id is reassigned before each one. On a break, id therefore names the first missing view; for
    // example, if tv_content is absent, the last three are never searched.
    missingId: {
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_goto_cancel;
      TextView tvGotoCancel = rootView.findViewById(id);
      if (tvGotoCancel == null) {
        break missingId;
      }

      id = R.id.tv_goto_uninstall;
      TextView tvGotoUninstall = rootView.findViewById(id);
      if (tvGotoUninstall == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDeviceRetainDialogBinding((ConstraintLayout) rootView, textView, tvContent,
          tvGotoCancel, tvGotoUninstall, view);
    }
    // getResourceName turns the int id into its full resource name, which is appended to the
    // decoded prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
