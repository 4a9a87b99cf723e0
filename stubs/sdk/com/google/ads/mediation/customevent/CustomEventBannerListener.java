// Stand-in for the mediation SDK's CustomEventBannerListener: the callbacks a custom banner reports to.
package com.google.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {
    void onReceivedAd(View view);

    void onClick();

    void onPresentScreen();

    void onLeaveApplication();
}
