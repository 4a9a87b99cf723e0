// Stand-in for the analytics SDK's tracker g: its switches do nothing.
package com.google.android.gms.analytics;

public class g {
    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }

    public void c(boolean enabled) {
    }
}
