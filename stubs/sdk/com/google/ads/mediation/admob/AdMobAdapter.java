// Stand-in for the ads SDK's AdMobAdapter: an empty class used only as a key for extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
