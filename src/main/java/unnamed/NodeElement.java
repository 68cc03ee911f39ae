/*
 * Marker for an element of a tree; TreeNode implements it.
 */
package unnamed;

public interface NodeElement {
}
