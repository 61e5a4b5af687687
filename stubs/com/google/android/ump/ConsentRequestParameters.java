// Stand-in for the User Messaging Platform SDK (no registry serves it): no consent to ask for. See README.md.
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            // Ignored here; the SDK keeps the flag.
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
