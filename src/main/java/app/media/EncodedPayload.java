/*
 * Pairs a byte array with an optional ratio, keeping the given array reference.
 */
package app.media;

public final class EncodedPayload {
    public final byte[] data;
    public final Double ratio;

    public EncodedPayload(byte[] bArr, Double d) {
        this.data = bArr;
        this.ratio = d;
    }
}
