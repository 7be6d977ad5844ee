/*
 * Value holder for an attachment being prepared. Equality, hashing and text output all use the
 * five fields in the same order.
 */
package chat;

import java.util.Objects;

/** One staged attachment: local [uri] plus whether it is a video, its budget, gif flag and thumbnail. */
public final class StagedMedia {
    public final String uri;
    public final boolean video;
    public final Integer budget;
    public final boolean gif;
    public final String thumb;

    public StagedMedia(String uri, boolean video, Integer budget, boolean gif, String thumb) {
        this.uri = uri;
        this.video = video;
        this.budget = budget;
        this.gif = gif;
        this.thumb = thumb;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof StagedMedia)) return false;

        StagedMedia other = (StagedMedia) obj;

        // Nullable fields go through Objects.equals, so two nulls count as equal and a null never
        // throws here.
        if (!Objects.equals(this.uri, other.uri)) return false;
        if (this.video != other.video) return false;
        if (!Objects.equals(this.budget, other.budget)) return false;
        if (this.gif != other.gif) return false;
        if (!Objects.equals(this.thumb, other.thumb)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // uri and thumb may be null for hashing, as equals accepts nulls in them. budget
        // may be null.
        int result = Objects.hashCode(this.uri);
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so each flag
        // hashes like a boxed Boolean.
        result = 31 * result + (this.video ? 1231 : 1237);

        Integer budget = this.budget;
        // Each step multiplies by 31 before adding the next field, so the same values in different
        // fields usually give different hashes.
        result = 31 * result +
                (budget == null ? 0 : budget.hashCode());

        result = 31 * result + (this.gif ? 1231 : 1237);
        result = 31 * result + Objects.hashCode(this.thumb);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Example: Staged(uri=a, video=false, budget=null, gif=true, thumb=null); null fields
        // print as null.
        sb.append("Staged(uri=").append(this.uri)
                .append(", video=").append(this.video)
                .append(", budget=").append(this.budget)
                .append(", gif=").append(this.gif)
                .append(", thumb=").append(this.thumb).append(')');
        return sb.toString();
    }
}
