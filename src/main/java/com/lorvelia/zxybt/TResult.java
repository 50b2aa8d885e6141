/*
 * Response envelope that Gson fills from the server's JSON in TSplashActivity: an error code and
 * message, a row count, a version, and a generic data payload, plus timing, cache and action
 * fields. Gson maps JSON keys to the field names below by reflection, not to the accessor names,
 * so key allRows fills the field even though the accessors are getAllRow and setAllRow. toString
 * prints every field for logging.
 */
package com.lorvelia.zxybt;

public class TResult<T> {

    private String version;
    private int errorCode;
    private String errorMsg;
    private int allRows;
    /**
     * When parsed through the raw TResult type, Gson has no element type for this field and fills
     * it with its generic maps and lists, which is why callers convert it again.
     */
    private T data;

    /**
     * Filled from a JSON key named mUseTime, since Gson uses this field name.
     */
    private String  mUseTime;
    private boolean isCache;
    private String  action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }


    public String getVersion() {
        return version;
    }

    public void setVersion(String mVersion) {
        version = mVersion;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int mErrorCode) {
        errorCode = mErrorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String mErrorMsg) {
        errorMsg = mErrorMsg;
    }

    public int getAllRow() {
        return allRows;
    }

    public void setAllRow(int mAllRow) {
        allRows = mAllRow;
    }

    public T getData() {
        return data;
    }

    public void setData(T mData) {
        data = mData;
    }

    public String getUseTime() {
        return mUseTime;
    }

    public void setUseTime(String mUseTime) {
        this.mUseTime = mUseTime;
    }

    @Override
    public String toString() {
        // Used by the splash screen's log lines; the label printed is TBaseResult.
        return "TBaseResult{" +
                "version='" + version + '\'' +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", allRows=" + allRows +
                ", data=" + data +
                ", mUseTime='" + mUseTime + '\'' +
                ", isCache=" + isCache +
                ", action='" + action + '\'' +
                '}';
    }
}
