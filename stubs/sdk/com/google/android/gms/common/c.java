// Stand-in for the services SDK's checked exception c, declared by the advertising id lookup.
package com.google.android.gms.common;

public class c extends Exception {
}
