/*
 * Holds the answer to an installation request as five public final fields: uri, fid, refresh
 * token, auth token and an int response code. equals and hashCode compare every field, with null
 * matching only null and a response code of 0 treated as no code. Non-zero codes are handed to
 * EnumInts for both comparison and hashing, so the two must agree for equal objects to hash alike.
 */
package installation;

import com.google.firebase.installations.remote.TokenResult;

import enums.EnumInts;

public final class InstallationResponse {
    public final String uri;
    public final String fid;
    public final String refreshToken;
    public final TokenResult authToken;
    /**
     * 0 stands for no code; toString names only 1 and 2, and every other value prints as the text
     * "null".
     */
    public final int responseCode;

    public InstallationResponse(String uri, String fid, String refreshToken, TokenResult authToken, int responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance skips every field check and falls through to the final true.
        if (obj != this) {
            if (obj instanceof InstallationResponse) {
                InstallationResponse other = (InstallationResponse) obj;
                String uri = this.uri;
                if (uri != null ? uri.equals(other.uri) : other.uri == null) {
                    String fid = this.fid;
                    if (fid != null ? fid.equals(other.fid) : other.fid == null) {
                        String refreshToken = this.refreshToken;
                        if (refreshToken != null ? refreshToken.equals(other.refreshToken) : other.refreshToken == null) {
                            TokenResult authToken = this.authToken;
                            if (authToken != null ? authToken.equals(other.authToken) : other.authToken == null) {
                                int code = this.responseCode;
                                int otherCode = other.responseCode;
                                // A zero code matches only another zero; a non-zero code is
                                // compared by EnumInts.equal rather than ==.
                                if (code != 0 ? EnumInts.equal(code, otherCode) : otherCode == 0) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String uri = this.uri;
        int tokenHash = 0;
        // Each field's hash, with null counting as 0, is XORed into the running value, which is
        // then multiplied by 1000003; int overflow simply wraps.
        int hashCode = ((uri == null ? 0 : uri.hashCode()) ^ 1000003) * 1000003;
        String fid = this.fid;
        int hashCode2 = (hashCode ^ (fid == null ? 0 : fid.hashCode())) * 1000003;
        String refreshToken = this.refreshToken;
        int hashCode3 = (hashCode2 ^ (refreshToken == null ? 0 : refreshToken.hashCode())) * 1000003;
        TokenResult authToken = this.authToken;
        if (authToken != null) {
            tokenHash = authToken.hashCode();
        }
        int hashCode4 = (hashCode3 ^ tokenHash) * 1000003;
        int code = this.responseCode;
        // The code is XORed in last without a final multiply, and 0 adds nothing, so a null-code
        // object hashes the same as hashCode4.
        return (code != 0 ? EnumInts.hashOf(code) : 0) ^ hashCode4;
    }

    @Override
    public final String toString() {
        int code = this.responseCode;
        // 1 prints OK, 2 prints BAD_CONFIG, and any other value, 0 included, prints "null".
        String codeName = code != 1 ? code != 2 ? "null" : "BAD_CONFIG" : "OK";
        StringBuilder sb = new StringBuilder();
        sb.append("InstallationResponse{uri=");
        sb.append(this.uri);
        sb.append(", fid=");
        sb.append(this.fid);
        sb.append(", refreshToken=");
        sb.append(this.refreshToken);
        sb.append(", authToken=");
        sb.append(this.authToken);
        sb.append(", responseCode=");
        sb.append(codeName);
        sb.append("}");
        return sb.toString();
    }
}
