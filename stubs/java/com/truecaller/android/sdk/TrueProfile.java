// Stand-in for the Truecaller SDK: the signed profile a user shares.
package com.truecaller.android.sdk;

public class TrueProfile {
    public String payload;
    public String signature;
    public String signatureAlgorithm;
}
