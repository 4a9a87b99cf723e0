// Stand-in for the mediation SDK's AdSize: an empty class that is only passed through.
package com.google.ads;

public class AdSize {
}
