// Stand-in for the cn.brirovia.ad MenueAdLayout: an empty layout that shows no ad.
package cn.brirovia.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MenueAdLayout extends LinearLayout {
    public MenueAdLayout(Context context) {
        super(context);
    }

    public MenueAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenueAdLayoutListener(MenueAdLayoutListener listener) {
    }

    public void onDestroy() {
    }
}
