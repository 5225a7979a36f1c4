// Stand-in for the Google Mobile Ads SDK, which no package served here provides: an ad request
// that carries nothing, as the app builds it with no options.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
