// Stand-in for the Google Play licensing library, which no registry here serves: only the members
// that this project calls. See README.md.
package com.google.android.vending.licensing;

import android.content.Context;

/**
 * The policy that follows the licence server's answers. With the server stand-in in
 * LicenseChecker, which always refuses, there is nothing for it to keep.
 */
public class ServerManagedPolicy implements Policy {
    public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
    }
}
