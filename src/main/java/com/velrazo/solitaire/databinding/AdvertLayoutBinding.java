/*
 * Binds the advert_layout views, one RelativeLayout and two FrameLayout containers, to typed
 * fields on a RelativeLayout root. Callers either inflate the layout or hand an existing root to
 * bind, which resolves the three ids in a fixed order and stops at the first one absent, so a
 * returned binding has every field set.
 */
package com.velrazo.solitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrazo.solitaire.R;

public final class AdvertLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adBannerBanner;

  @NonNull
  public final FrameLayout adNativeContainer;

  @NonNull
  public final FrameLayout adSplashContainer;

  private AdvertLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adBannerBanner, @NonNull FrameLayout adNativeContainer,
      @NonNull FrameLayout adSplashContainer) {
    this.rootView = rootView;
    this.adBannerBanner = adBannerBanner;
    this.adNativeContainer = adNativeContainer;
    this.adSplashContainer = adSplashContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.advert_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // The order of lookups fixes which id the error names: if ad_native_container and
    // ad_splash_container are both missing, only ad_native_container is reported.
    missingId: {
      id = R.id.ad_banner_banner;
      RelativeLayout adBannerBanner = (RelativeLayout) rootView.findViewById(id);
      if (adBannerBanner == null) {
        break missingId;
      }

      id = R.id.ad_native_container;
      // findViewById searches the root and its descendants; a view found under this id but of
      // another class makes the cast throw ClassCastException.
      FrameLayout adNativeContainer = (FrameLayout) rootView.findViewById(id);
      if (adNativeContainer == null) {
        break missingId;
      }

      id = R.id.ad_splash_container;
      FrameLayout adSplashContainer = (FrameLayout) rootView.findViewById(id);
      if (adSplashContainer == null) {
        break missingId;
      }

      return new AdvertLayoutBinding((RelativeLayout) rootView, adBannerBanner, adNativeContainer,
          adSplashContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
