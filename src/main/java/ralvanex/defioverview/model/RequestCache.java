/*
 * Realm object that records, per id, a request type, a detail id, an optional error code, and the
 * times of the last attempt and the last successful attempt. isObsolete uses only the successful
 * time, measured against the current clock.
 */
package ralvanex.defioverview.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class RequestCache extends RealmObject {
    @PrimaryKey
    long id;
    int requestType;
    String detailId;
    Integer errorCode;
    long lastTimestamp;
    long lastSuccessfulTimestamp;

    public RequestCache() {
    }

    public RequestCache(long id, int requestType, String detailId, Integer errorCode, long lastTimestamp, long lastSuccessfulTimestamp) {
        this.id = id;
        this.requestType = requestType;
        this.detailId = detailId;
        this.errorCode = errorCode;
        this.lastTimestamp = lastTimestamp;
        this.lastSuccessfulTimestamp = lastSuccessfulTimestamp;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public long getLastSuccessfulTimestamp() {
        return lastSuccessfulTimestamp;
    }

    public void setLastSuccessfulTimestamp(long lastSuccessfulTimestamp) {
        this.lastSuccessfulTimestamp = lastSuccessfulTimestamp;
    }

    public boolean isObsolete(long periodInMillis) {
        // Returns true only when strictly more than periodInMillis has passed since the last
        // success. With a period of 60000 and a success 90000 ms ago it returns true; at exactly
        // 60000 ms ago it returns false. A lastSuccessfulTimestamp of 0 returns true for any
        // period below the current epoch time.
        return periodInMillis < (new Date().getTime() - lastSuccessfulTimestamp);
    }
}
