// Stand-in for Google's mobile ads SDK, which no registry here serves: the mediation adapter's
// class, used only as the key of an ad request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
