/*
 * A node of a tree in which every node shares one TreeNodeInfo held by the model's root, recording
 * the selected node and the listener array. The first node built for a model without a root
 * becomes the root and creates that info, and every later node copies the root's info reference.
 * Children are attached with addChild. Expand, collapse and select first report to the model, then
 * fire a TreeNodeEvent to every listener registered through any node of the tree.
 */
package unnamed;

import java.awt.Image;
import java.util.Arrays;
import java.util.Vector;

public class TreeNode implements NodeConstants, NodeElement
{
   public TreeModel       model;
   public TreeNodeInfo    info;
   public TreeNode        parent;
   public Vector          children;
   public String          name;
   public Image           icon;
   public String          title;
   public String          description;
   public String          value;
   /**
    * Set by addChild from the parent's depth. A node's own children keep the depths they had when
    * added, so attaching an already built subtree leaves its lower depths unchanged.
    */
   public int             depth;
   public boolean         expanded;
   /**
    * findDescendant calls matches on the key of each node it visits, so every node in a searched
    * tree needs one.
    */
   public Matchable       key;

   public TreeNode(TreeModel model, String name, String title,
                   String description, Image icon, String value)
   {
      parent = null;
      children = new Vector();
      depth = 0;
      this.name = name;
      this.icon = icon;
      this.title = title;
      this.description = description;
      this.value = value;
      expanded = false;
      this.model = model;
      // Creating the root's info also marks the root expanded, and at the next step every node,
      // root included, takes the root's info object.
      if ( model.getRoot() == null )
      {
         info = new TreeNodeInfo(model, this, null);
         model.setRoot(this);
      }
      info = model.getRoot().info;
   }

   private TreeNode getRootNode()
   {
      TreeNode result = null;

      if ( model != null )
         result = model.getRoot();
      return result;
   }

   private TreeNodeInfo getRootInfo()
   {
      TreeNodeInfo result = null;
      if ( getRootNode() != null )
         result = getRootNode().info;
      return result;
   }

   private TreeModel getModel()
   {
      return model;
   }

   private TreeNode getChild(int index)
   {
      return (TreeNode)children.elementAt(index);
   }

   public TreeNode addChild(TreeNode node)
   {
      node.parent = this;
      node.depth = depth + 1;
      children.addElement(node);
      return node;
   }

   public String getName()
   {
      return name;
   }

   public String getTitle()
   {
      return title;
   }

   public String getDescription()
   {
      return description;
   }

   public Image getIcon()
   {
      return icon;
   }

   public int getDepth()
   {
      return depth;
   }

   /**
    * A node with children doesn't select itself; it selects its first leaf after expanding that
    * leaf's ancestors. A leaf records itself as the tree's single selection, tells the model, and
    * fires SELECT (id 3).
    */
   public void select()
   {
      if ( hasChildren() )
      {
         TreeNode leaf = getFirstLeaf();
         if ( leaf != null )
         {
            // expand every ancestor of the leaf below the root, then select the leaf
            for ( TreeNode ancestor = leaf.parent; ancestor != getRootNode(); ancestor = ancestor.parent )
               ancestor.expand();

            leaf.select();
            return;
         }
      } else {
         getRootInfo().selected = this;
         getModel().nodeSelected(this);
         fireEvent(new TreeNodeEvent(this, 3));
      }
   }

   public TreeNode getSelected()
   {
      return getRootInfo().selected;
   }

   public void doubleClick()
   {
      fireEvent(new TreeNodeEvent(this, 4));
   }

   public boolean hasChildren()
   {
      return children.size() > 0;
   }

   public boolean isExpanded()
   {
      return expanded;
   }

   /**
    * Childless nodes ignore expand. A node with exactly one child expands that child too, so a
    * chain of single children opens in one call, and each step fires OPEN_CONTAINER (id 0).
    */
   public void expand()
   {
      if ( hasChildren() )
      {
         getModel().nodeExpanded(this);
         expanded = true;
         fireEvent(new TreeNodeEvent(this, 0));
         if ( children.size() == 1 )
            getChild(0).expand();
      }
   }

   public void collapse()
   {
      if ( hasChildren() )
      {
         getModel().nodeCollapsed(this);
         expanded = false;
         fireEvent(new TreeNodeEvent(this, 1));
      }
   }

   /**
    * TOGGLE_CONTAINER (id 2) fires after the OPEN or CLOSE event from expand or collapse.
    */
   public void toggle()
   {
      if ( hasChildren() )
      {
         if ( isExpanded() )
            collapse();
         else
            expand();
         fireEvent(new TreeNodeEvent(this, 2));
      }
   }

   /**
    * Searches from the root no matter which node it is called on, depth first in child order, and
    * returns the first match or null.
    */
   public TreeNode find(Matchable key)
   {
      return getRootNode().findDescendant(key);
   }

   public TreeNode findDescendant(Matchable pattern)
   {
      if ( key.matches(pattern) )
         return this;

      int size = children.size();
      for ( int i = 0; i < size; i++ )
      {
         TreeNode r = getChild(i).findDescendant(pattern);
         if ( r != null )
            return r;
      }

      return null;
   }

   /**
    * Returns this when the node is childless, otherwise the first leaf found depth first through
    * the children in order.
    */
   public TreeNode getFirstLeaf()
   {
      if ( !hasChildren() )
         return this;

      int size = children.size();
      for ( int i = 0; i < size; i++ )
      {
         TreeNode r = getChild(i).getFirstLeaf();
         if ( r != null )
            return r;
      }

      return null;
   }

   public void activateRoot()
   {
      getModel().nodeActivated(getRootNode());
   }

   /**
    * The model hears about a parent before any of its descendants, and the child count is read
    * once before the loop.
    */
   public void load()
   {
      getModel().nodeLoading(this);
      int size = children.size();
      for ( int i = 0; i < size; i++ )
         getChild(i).load();
   }

   public void deactivateRoot()
   {
      getModel().nodeDeselected(getRootNode());
   }

   /**
    * Listeners live in the shared root info, so adding one through any node registers it for
    * events from the whole tree. The array doubles when full: with 32 slots filled (lastListener
    * 31), the next add grows it to 64 and stores the listener at index 32.
    */
   public void addNodeListener(TreeListListener listener)
   {
      if ( getRootInfo() != null )
      {
         if ( getRootInfo().listeners == null )
            getRootInfo().listeners = new TreeListListener[32];

         if ( getRootInfo().lastListener + 1 == getRootInfo().listeners.length )
            getRootInfo().listeners = Arrays.copyOf(getRootInfo().listeners, getRootInfo().listeners.length * 2);
         getRootInfo().lastListener++;
         getRootInfo().listeners[getRootInfo().lastListener] = listener;
      }
   }

   /**
    * Finds the first entry equal by reference and shifts every later entry down one slot. A
    * listener that isn't found leaves the array unchanged, and one registered twice loses only its
    * first copy.
    */
   public void removeNodeListener(TreeListListener listener)
   {
      if ( getRootInfo() != null )
      {
         boolean removing = false;
         for ( int i = 0; i <= getRootInfo().lastListener; i++ )
         {
            if ( getRootInfo().listeners[i] == listener )
               removing = true;
            if ( removing && i < getRootInfo().lastListener )
               getRootInfo().listeners[i] = getRootInfo().listeners[i + 1];
         }

         if ( removing )
         {
            getRootInfo().listeners[getRootInfo().lastListener] = null;
            getRootInfo().lastListener--;
         }
      }
   }

   /**
    * Listeners are called in registration order, so an event fired from any node reaches all of
    * the tree's listeners.
    */
   public void fireEvent(TreeNodeEvent event)
   {
      if ( getRootInfo() != null )
      {
         for ( int i = 0; i <= getRootInfo().lastListener; i++ )
            getRootInfo().listeners[i].onTreeListEvent(event);
      }
   }

   /**
    * With recurse false this returns just the name, without indent. With recurse true each node
    * sits on its own line, indented three spaces per depth level, with children in order: root "a"
    * with child "b" gives "a\n   b".
    */
   public String format(boolean recurse)
   {
      String r = "";
      for ( int n=0; recurse && n < depth; n++)
			r = r + "   ";
      r = r + name;

      if ( recurse )
      {
         int size = children.size();
         for ( int i = 0; i < size; i++ )
         {
            r = r + "\n" + getChild(i).format(true);
         }

         return r;
      }

      return r;
   }

   public String toString()
   {
      return format(false);
   }
}
