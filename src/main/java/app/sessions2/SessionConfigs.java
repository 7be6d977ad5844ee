/*
 * Holds five nullable values (enabled flag, sampling rate, restart timeout, cache duration and
 * cache update time) as an immutable value compared field by field. equals, hashCode and toString
 * all cover the same five fields. Two instances built from the same values therefore compare equal
 * and hash alike.
 */
package app.sessions2;

import kotlin.jvm.internal.Intrinsics;

public final class SessionConfigs {
    public final Boolean sessionEnabled;

    public final Double samplingRate;

    public final Integer restartTimeout;

    public final Integer cacheDuration;

    public final Long cacheUpdatedTime;

    public SessionConfigs(Boolean sessionEnabled, Double samplingRate, Integer restartTimeout, Integer cacheDuration, Long cacheUpdatedTime) {
        this.sessionEnabled = sessionEnabled;
        this.samplingRate = samplingRate;
        this.restartTimeout = restartTimeout;
        this.cacheDuration = cacheDuration;
        this.cacheUpdatedTime = cacheUpdatedTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs other = (SessionConfigs) obj;
        // Intrinsics.areEqual treats two nulls as equal and a null against a value as different,
        // so any field may be absent.
        if (!Intrinsics.areEqual(this.sessionEnabled, other.sessionEnabled)) {
            return false;
        }
        // Double values are compared with Double.equals, so NaN equals NaN while 0.0 and -0.0
        // count as different.
        if (!Intrinsics.areEqual((Object) this.samplingRate, (Object) other.samplingRate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.restartTimeout, other.restartTimeout)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cacheDuration, other.cacheDuration)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cacheUpdatedTime, other.cacheUpdatedTime)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Boolean sessionEnabled = this.sessionEnabled;
        // Each field's hash is added and the total multiplied by 31, with null adding 0. If every
        // field is null the result is 0, and if only cacheUpdatedTime is set the result is that
        // Long's hash.
        int result = (sessionEnabled == null ? 0 : sessionEnabled.hashCode()) * 31;
        Double samplingRate = this.samplingRate;
        result = (result + (samplingRate == null ? 0 : samplingRate.hashCode())) * 31;
        Integer restartTimeout = this.restartTimeout;
        result = (result + (restartTimeout == null ? 0 : restartTimeout.hashCode())) * 31;
        Integer cacheDuration = this.cacheDuration;
        result = (result + (cacheDuration == null ? 0 : cacheDuration.hashCode())) * 31;
        Long cacheUpdatedTime = this.cacheUpdatedTime;
        return result + (cacheUpdatedTime != null ? cacheUpdatedTime.hashCode() : 0);
    }

    public String toString() {
        // Some labels here differ from the field names; for example, samplingRate prints as
        // sessionSamplingRate.
        return "SessionConfigs(sessionEnabled=" + this.sessionEnabled + ", sessionSamplingRate=" + this.samplingRate + ", sessionRestartTimeout=" + this.restartTimeout + ", cacheDuration=" + this.cacheDuration + ", cacheUpdatedTime=" + this.cacheUpdatedTime + ')';
    }
}
