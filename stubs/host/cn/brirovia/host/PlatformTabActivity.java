// What the host lacks: Robolectric's TabActivity hands out a TabHost apart from the screen. With this
// empty shadow the platform's own TabActivity runs, and getTabHost() is the one in the layout.
package cn.brirovia.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(TabActivity.class)
public class PlatformTabActivity extends ShadowActivity {
}
