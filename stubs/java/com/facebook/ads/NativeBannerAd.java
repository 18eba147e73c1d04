// Stand-in for the Facebook Audience Network NativeBannerAd: placeholder texts, clicks reported.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    private final List<View> clickableViews = new ArrayList<>();

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (placementId == null || placementId.isEmpty()) {
                    listener.onError(NativeBannerAd.this, new AdError());
                } else {
                    listener.onAdLoaded(NativeBannerAd.this);
                }
            }
        });
    }

    /**
     * These getters return fixed placeholder texts whatever was loaded, where the SDK returns the
     * loaded ad's own content.
     */
    public String getAdCallToAction() {
        return "Install";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdSocialContext() {
        return "Social context";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Only the listed views get click handlers. The view and icon arguments are ignored, and no
     * impression is ever reported.
     */
    public void registerViewForInteraction(View view, AdIconView adIconView, List<View> views) {
        for (View clickable : views) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(NativeBannerAd.this);
                    }
                }
            });
            clickableViews.add(clickable);
        }
    }

    public void unregisterView() {
        for (View v : clickableViews) {
            v.setOnClickListener(null);
        }
        clickableViews.clear();
    }

    public void destroy() {
        unregisterView();
        listener = null;
    }
}
