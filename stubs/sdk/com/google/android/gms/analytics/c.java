// Stand-in for the analytics SDK's c: records nothing and hands out trackers that record nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class c {
    public static c a(Context context) {
        return new c();
    }

    public void a(int seconds) {
    }

    public g a(String trackingId) {
        return new g();
    }
}
