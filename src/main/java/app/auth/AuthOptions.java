/*
 * Holds sign-in options as an enabled flag and an account name read from a builder object, with
 * value equality over those two fields. DEFAULT is made from a builder whose q is set to false.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.L1_2;

import java.util.Arrays;

import com.google.android.gms.common.api.Api;

public final class AuthOptions implements Api.ApiOptions.Optional {
    public static final AuthOptions DEFAULT;
    public final boolean enabled;
    public final String accountName;

    static {
        L1_2 builder = new L1_2(3, false);
        builder.q = false;
        DEFAULT = new AuthOptions(builder);
    }

    public AuthOptions(L1_2 builder) {
        // The cast unboxes q, so a builder whose q is null would throw NullPointerException here.
        this.enabled = (Boolean) builder.q;
        this.accountName = (String) builder.r;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AuthOptions)) {
            return false;
        }
        AuthOptions other = (AuthOptions) obj;
        return Intrinsics.areEqual((Object) null, (Object) null)
                && this.enabled == other.enabled
                && Intrinsics.areEqual(this.accountName, other.accountName);
    }

    @Override
    public final int hashCode() {
        // The hash covers the same two fields that equals compares, so equal options hash alike;
        // the leading null only fills a fixed slot.
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(this.enabled), this.accountName});
    }
}
