// Stand-in for Google's Mobile Ads SDK, which no registry here serves: it serves no ads.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * The device id is ignored here; the SDK's builder records it so that device gets test
         * ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
