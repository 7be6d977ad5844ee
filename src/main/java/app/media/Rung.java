/*
 * An immutable pair of an edge length and a quality, equal only when both fields match;
 * VideoEncoder.rungsFor builds lists of them.
 */
package app.media;

public final class Rung {
    public final int edge;
    public final int quality;

    public Rung(int edge, int quality) {
        this.edge = edge;
        this.quality = quality;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Rung)) {
            return false;
        }
        Rung other = (Rung) o;
        if (edge != other.edge) {
            return false;
        }
        return quality == other.quality;
    }

    @Override
    public final int hashCode() {
        // Combines both fields; for example, edge 512 with quality 80 hashes to 512 * 31 + 80 =
        // 15,952.
        return edge * 31 + quality;
    }

    @Override
    public final String toString() {
        return "Rung(edge=" + edge + ", quality=" + quality + ")";
    }
}
