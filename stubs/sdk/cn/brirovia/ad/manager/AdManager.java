// Stand-in for the cn.brirovia.ad.manager AdManager: teardown that does nothing.
package cn.brirovia.ad.manager;

public class AdManager {
    public static void onDestroy() {
    }
}
