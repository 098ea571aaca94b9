// Stand-in for Google's ads library, which no registry here serves: starting it does nothing, as
// no ad server is reached.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
