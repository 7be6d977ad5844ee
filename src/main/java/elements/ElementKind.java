/*
 * Holds nine public ElementKind constants built through BaseFlagType, each passed the same value
 * 3, so nothing in this class tells them apart beyond which static field refers to them.
 */
package elements;

public final class ElementKind extends BaseFlagType {

    public static final ElementKind TEXT = new ElementKind(3);

    public static final ElementKind NUMBER = new ElementKind(3);

    public static final ElementKind DATE = new ElementKind(3);
    public static final ElementKind BOOLEAN = new ElementKind(3);

    public static final ElementKind LIST = new ElementKind(3);

    public static final ElementKind LINK = new ElementKind(3);

    public static final ElementKind IMAGE = new ElementKind(3);

    public static final ElementKind COLOR = new ElementKind(3);

    public static final ElementKind ENUM = new ElementKind(3);

    public ElementKind(int i) {
        super(i);
    }
}
