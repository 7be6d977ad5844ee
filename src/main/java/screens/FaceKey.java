/*
 * A value describing one avatar: a kind char, an id, a required name, and an optional url and
 * version. key() builds a cache key only when a url exists. The key combines kind, id and version,
 * with 0 standing in for a missing version. equals and hashCode cover all five fields.
 */
package screens;

public final class FaceKey {
    public final char kind;
    public final int id;
    public final String name;
    public final String url;
    public final Long version;

    public FaceKey(char c, int i, String str, String str2, Long l) {
        l4.h_2.e(str, "name");
        this.kind = c;
        this.id = i;
        this.name = str;
        this.url = str2;
        this.version = l;
    }

    public final String key() {
        if (this.url != null) {
            Long l = this.version;
            // The leading "" turns this into string concatenation rather than char-plus-int
            // arithmetic. Kind 'g', id 42 and version 7 give "g42:7"; a null version gives
            // "g42:0". The url itself is not part of the key.
            return "" + this.kind + this.id + ":" + (l != null ? l.longValue() : 0L);
        }
        // Without a url, there is no key.
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FaceKey) {
                FaceKey faceKey = (FaceKey) obj;
                if (this.kind == faceKey.kind && this.id == faceKey.id && l4.h_2.a(this.name, faceKey.name) && l4.h_2.a(this.url, faceKey.url) && l4.h_2.a(this.version, faceKey.version)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = t0.ApiPaths.hash((this.kind * 31 + this.id) * 31, 31, this.name);
        String str = this.url;
        int hashCode = (hash + (str == null ? 0 : str.hashCode())) * 31;
        Long l = this.version;
        return hashCode + (l != null ? l.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Face(kind=");
        sb.append(this.kind);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", name=");
        t0.ApiPaths.appendAll(sb, this.name, ", url=", this.url, ", version=");
        sb.append(this.version);
        sb.append(")");
        return sb.toString();
    }
}
