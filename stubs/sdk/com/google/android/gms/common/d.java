// Stand-in for the services SDK's checked exception d, declared by the advertising id lookup.
package com.google.android.gms.common;

public class d extends Exception {
}
