// Stand-in for the maker's SDK error: a code, the situation it arose in, and the error beneath it.
package com.syvitia.sdk.error;

public class IGGException {
    private final String code;
    private final String situation;
    private IGGException underlying;

    private IGGException(String code, String situation) {
        this.code = code;
        this.situation = situation;
    }

    /** No error: isOccurred() is false. */
    public static IGGException noneException() {
        return new IGGException(null, null);
    }

    public static IGGException exception(String code) {
        return new IGGException(code, null);
    }

    public static IGGException exception(String code, String situation) {
        return new IGGException(code, situation);
    }

    public IGGException underlyingException(IGGException underlying) {
        this.underlying = underlying;
        return this;
    }

    public boolean isOccurred() {
        return code != null;
    }

    public String getCode() {
        return code;
    }

    public String getSituation() {
        return situation;
    }

    public IGGException getUnderlyingException() {
        return underlying;
    }
}
