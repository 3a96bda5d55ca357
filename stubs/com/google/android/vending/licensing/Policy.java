// Stand-in for the Google Play licensing library, which no registry here serves: only the members
// that this project calls. See README.md.
package com.google.android.vending.licensing;

/**
 * The answers a licence check can give to LicenseCheckerCallback.dontAllow.
 */
public interface Policy {
    /** The server could not be reached; the check may be tried again. */
    int RETRY = 1;
    /** The server answered that this user holds no licence. */
    int NOT_LICENSED = 2;
}
