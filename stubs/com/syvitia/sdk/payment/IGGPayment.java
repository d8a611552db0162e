// Stand-in for the maker's billing service: no store can be reached, so every purchase answers
// unpaid.
package com.syvitia.sdk.payment;

import android.app.Activity;

public class IGGPayment {
    /** Whether the item was paid for. */
    public static boolean purchase(Activity activity, String itemId) {
        return false;
    }
}
