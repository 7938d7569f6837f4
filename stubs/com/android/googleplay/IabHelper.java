// Stand-in for Google's in-app billing helper, which is not part of this build: it holds only the
// list the game reads, and it stays empty (no purchase is ever made or reported here).
package com.android.googleplay;

import java.util.Vector;

public class IabHelper {

    /** Purchases not yet checked by the game server, as pairs: signed data, then signature. */
    public static Vector unVerifiedInfo = new Vector();

}
