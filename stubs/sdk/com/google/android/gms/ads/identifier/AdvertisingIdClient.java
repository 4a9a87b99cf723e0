// Stand-in for the ads SDK's AdvertisingIdClient: there is no advertising id, so the lookup gives null.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, IllegalStateException, GooglePlayServicesRepairableException,
            GooglePlayServicesNotAvailableException {
        return null;
    }

    public static class Info {
        public String getId() {
            return null;
        }
    }
}
