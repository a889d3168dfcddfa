/*
 * Binds layout_finger_toast_v to typed fields: a FrameLayout root with a single ImageView child.
 * The inflate overloads end in bind, which makes one lookup by id and throws if it fails.
 */
package com.elravo.devicestool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elravo.devicestool.R;

import unnamed.StringDecoder;

public final class LayoutFingerToastVBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClick;

  /**
   * Refers to the same object as rootView; it is public, while rootView backs getRoot.
   */
  @NonNull
  public final FrameLayout root;

  private LayoutFingerToastVBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClick,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.ivClick = ivClick;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFingerToastVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFingerToastVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent even though attaching is left to the addView below.
    View root = inflater.inflate(R.layout.layout_finger_toast_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFingerToastVBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Only iv_click can be missing, so id always holds R.id.iv_click when the block is left by
    // break.
    missingId: {
      id = R.id.iv_click;
      ImageView ivClick = rootView.findViewById(id);
      if (ivClick == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      return new LayoutFingerToastVBinding((FrameLayout) rootView, ivClick, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
