/*
 * Holds a named feature with a long version and an int legacy version. getVersion treats a long of
 * -1 as unset and returns the int instead. equals, hashCode and toString all use that effective
 * version, so two instances with different stored fields are equal when the name and effective
 * version match. writeToParcel writes the name, the legacy int and the effective long as numbered
 * fields. CREATOR reads back through Feature's creator and keeps only the name and version, so the
 * legacy field of a restored object is -1.
 */
package app.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import helpers.ViewHelpers;

public final class FeatureVersion extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FeatureVersion> CREATOR = new Parcelable.Creator<FeatureVersion>() {
        @Override
        public FeatureVersion createFromParcel(Parcel parcel) {
            Feature feature = Feature.CREATOR.createFromParcel(parcel);
            // The two-argument constructor is used here, so any legacy int written to the parcel
            // is not restored.
            return new FeatureVersion(feature.getName(), feature.getVersion());
        }

        @Override
        public FeatureVersion[] newArray(int size) {
            return new FeatureVersion[size];
        }
    };
    public final String name;
    public final int legacyVersion;
    public final long version;

    public FeatureVersion(int legacyVersion, long version, String name) {
        this.name = name;
        this.legacyVersion = legacyVersion;
        this.version = version;
    }

    public FeatureVersion(String name, long version) {
        this.name = name;
        this.version = version;
        // -1 marks the legacy int as absent.
        this.legacyVersion = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof FeatureVersion) {
            FeatureVersion featureVersion = (FeatureVersion) obj;
            String str = this.name;
            String str2 = featureVersion.name;
            // Names are compared null-safely, so two null names match.
            if (((str != null && str.equals(str2)) || (str == null && str2 == null)) && getVersion() == featureVersion.getVersion()) {
                return true;
            }
        }
        return false;
    }

    // A version of -1 falls back to the int version
    public final long getVersion() {
        long j = this.version;
        // Example: version -1 with legacy 3 gives 3, while version 7 gives 7 whatever the legacy
        // value.
        return j == -1 ? this.legacyVersion : j;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, Long.valueOf(getVersion())});
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper stringHelper = Objects.toStringHelper(this);
        stringHelper.add("name", this.name);
        stringHelper.add("version", Long.valueOf(getVersion()));
        return stringHelper.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here must be passed to finishObjectHeader after every field is
        // written.
        int iBeginObjectHeader = ViewHelpers.beginObjectHeader(parcel, 20293);
        ViewHelpers.writeStringField(parcel, 1, this.name);
        ViewHelpers.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.legacyVersion);
        // The effective version is written, not the raw field, so an unset long is sent as the
        // legacy int.
        long version = getVersion();
        ViewHelpers.writeFieldHeader(parcel, 3, 8);
        parcel.writeLong(version);
        ViewHelpers.finishObjectHeader(parcel, iBeginObjectHeader);
    }
}
