// Stand-in for the cn.brirovia.ad MenueAdLayoutListener: the callbacks of MenueAdLayout.
package cn.brirovia.ad;

public interface MenueAdLayoutListener {
    void onReceiveAd(int code);

    void onFailedToReceiveAd(int code);

    void onClickAd(int code);
}
