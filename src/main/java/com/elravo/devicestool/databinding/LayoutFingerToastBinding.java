/*
 * Binds layout_finger_toast to typed fields: a FrameLayout root holding an ImageView and a
 * LottieAnimationView. Both inflate overloads end in bind. bind looks up the two children by id,
 * throws on the first one missing, and otherwise returns an immutable binding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.elravo.devicestool.R;

import unnamed.StringDecoder;

public final class LayoutFingerToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClick;

  /**
   * Refers to the same FrameLayout object as rootView; root is a public field, while rootView
   * backs getRoot.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LottieAnimationView wallpaperLayoutGesture;

  private LayoutFingerToastBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClick,
      @NonNull FrameLayout root, @NonNull LottieAnimationView wallpaperLayoutGesture) {
    this.rootView = rootView;
    this.ivClick = ivClick;
    this.root = root;
    this.wallpaperLayoutGesture = wallpaperLayoutGesture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFingerToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFingerToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attach set to false gives the root the parent's layout params without
    // attaching it. The optional addView then attaches it, and the layout root itself is what gets
    // bound.
    View root = inflater.inflate(R.layout.layout_finger_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFingerToastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // iv_click is searched first, so if both children are missing, the exception names iv_click.
    missingId: {
      id = R.id.iv_click;
      ImageView ivClick = rootView.findViewById(id);
      if (ivClick == null) {
        break missingId;
      }

      // The root needs no lookup because it is the view passed in; the cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.wallpaper_layout_gesture;
      LottieAnimationView wallpaperLayoutGesture = rootView.findViewById(id);
      if (wallpaperLayoutGesture == null) {
        break missingId;
      }

      return new LayoutFingerToastBinding((FrameLayout) rootView, ivClick, root,
          wallpaperLayoutGesture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the full resource name of the missing id.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
