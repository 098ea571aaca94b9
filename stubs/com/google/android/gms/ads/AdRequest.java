// Stand-in for Google's ads library, which no registry here serves: an ad request that carries
// nothing, built the way the app builds it. The ad service itself is not rebuilt.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
