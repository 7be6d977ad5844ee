/*
 * Abstract subclass of W4.d_2 that declares no members of its own.
 */
package provider;

import W4.d_2;

public abstract class NodeSupportBaseG extends d_2 {
}
