/*
 * Callbacks through which tree nodes register the root and report activation, loading, expansion,
 * collapse, selection and deselection.
 */
package unnamed;

public interface TreeModel
{
   public void setRoot(TreeNode node);

   public TreeNode getRoot();

   public void nodeActivated(TreeNode node);

   public void nodeLoading(TreeNode node);

   public void nodeExpanded(TreeNode node);

   public void nodeCollapsed(TreeNode node);

   public void nodeSelected(TreeNode node);

   public void nodeDeselected(TreeNode node);
}
