/*
 * Marker for the tree node's constants; TreeNode implements it.
 */
package unnamed;

public interface NodeConstants {
}
