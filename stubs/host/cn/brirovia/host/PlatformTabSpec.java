// What the host lacks: Robolectric's TabSpec keeps the tab's screen to itself. With this empty shadow
// the platform's own TabSpec runs, so a tab starts its screen.
package cn.brirovia.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

@Implements(TabHost.TabSpec.class)
public class PlatformTabSpec {
}
