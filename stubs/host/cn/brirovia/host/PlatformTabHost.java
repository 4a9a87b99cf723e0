// What the host lacks: Robolectric's TabHost shows no tab views. With this empty shadow the platform's
// own TabHost runs, so tab screens get their tabs.
package cn.brirovia.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class PlatformTabHost extends ShadowViewGroup {
}
