// Stand-in for the mediation SDK's MediationAdRequest: an empty class that is only passed through.
package com.google.ads.mediation;

public class MediationAdRequest {
}
