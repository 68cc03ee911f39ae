/*
 * Per-tree state shared through the root: the selected node, and a 32-slot listener array whose
 * last used index lastListener is -1 when empty.
 */
package unnamed;

public class TreeNodeInfo
{
   public TreeNode         owner;
   public TreeModel        model;
   public TreeNode         selected;
   public TreeListListener listeners[];
   public int              lastListener;

   public TreeNodeInfo(TreeModel model, TreeNode owner, TreeNode selected)
   {
      this.model    = model;
      this.owner    = owner;
      this.selected = selected;
      
      lastListener = -1;
      listeners = new TreeListListener[32];
      owner.expanded = true;
   }
}
