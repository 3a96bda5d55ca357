// Stand-in for the Google Play licensing library and its licence server, which no registry here
// serves: only the members that this project calls. See README.md.
package com.google.android.vending.licensing;

import android.content.Context;

/**
 * Checks this app's licence. The licence server cannot be reached from here, and this stand-in
 * for it always refuses: every check answers dontAllow with Policy.NOT_LICENSED. No key, setting
 * or policy changes that.
 */
public class LicenseChecker {
    public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
    }

    public void checkAccess(LicenseCheckerCallback callback) {
        callback.dontAllow(Policy.NOT_LICENSED);
    }
}
