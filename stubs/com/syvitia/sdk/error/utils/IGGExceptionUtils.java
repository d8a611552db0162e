// Stand-in for the maker's SDK error helper.
package com.syvitia.sdk.error.utils;

import com.syvitia.sdk.error.IGGException;

public class IGGExceptionUtils {
    /** An error with the given code and situation over an underlying error of underlyingCode. */
    public static IGGException instantiatedIGGException(String code, String situation, int underlyingCode) {
        return IGGException.exception(code, situation)
                .underlyingException(IGGException.exception(String.valueOf(underlyingCode)));
    }
}
