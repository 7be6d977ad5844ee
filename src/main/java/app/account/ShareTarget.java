/*
 * Two share destinations, each carrying a lowercase text label.
 */
package app.account;

public enum ShareTarget {
    LINK("link"),
    EMAIL("email");
    public final String label;

    ShareTarget(String label) {
        this.label = label;
    }
}
