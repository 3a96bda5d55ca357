// Stand-in for the Google Play licensing library, which no registry here serves: only the members
// that this project calls. See README.md.
package com.google.android.vending.licensing;

/**
 * Holds what the real obfuscator keys the stored licence answer with. This stand-in stores no
 * answer, so nothing is obfuscated.
 */
public class AESObfuscator {
    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
    }
}
