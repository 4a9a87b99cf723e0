// Stand-in for the ads SDK's AdRequest: holds the extras and test device it was built with.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private final Bundle extras;
    private final String testDevice;

    private AdRequest(Bundle extras, String testDevice) {
        this.extras = extras;
        this.testDevice = testDevice;
    }

    public static class Builder {
        private Bundle extras;
        private String testDevice;

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder addTestDevice(String testDevice) {
            this.testDevice = testDevice;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(extras, testDevice);
        }
    }
}
