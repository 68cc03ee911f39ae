package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Scrollbar;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

   public class TablePanel2 extends
    TableView implements TreeModel, EventHandler
   {
    public TreeNode root; // Top-level TreeNode

    // rowIndex is used to build up entire list of rows within a given model
    public int rowIndex;

    public boolean initialized;
    public boolean rootExpandable; // true if every row is indented one extra level
    public boolean singleClick; // true if selecting a leaf node also double-clicks it

    public TablePanel2()
     {
      Font rowFont = new Font("SansSerif", Font.PLAIN, 12);
      PropertyList props = new PropertyList();

      root = null;
      rowIndex = -1;
      initialized = false;
      rootExpandable = false;
      singleClick = false;

      setSizeCalculator(new DefaultSizeCalculator());

      props.clear();
      props.put("blankBackground", Color.white);
      props.put("cellDefaults", true);
      props.put("cellFont", rowFont);
      props.put("horizontalSizePolicy", 0);
      props.put("verticalSizePolicy", 0);
      props.put("hsbDisplayPolicy", "DISPLAY_AS_NEEDED");
      props.put("vsbDisplayPolicy", "DISPLAY_AS_NEEDED");
      super.setProperties(props);
     }

    public void setRootExpandable(boolean value)
     {
      rootExpandable = value;
     }

    public void setSingleClick(boolean value)
     {
      singleClick = value;
     }

    public void setRoot(TreeNode root)
     {
      this.root = root;
     }

    public TreeNode getRoot()
     {
      return root;
     }

    public void nodeActivated(TreeNode node)
     {
      TreeNode sel;

      sel = node.getSelected();
      rowIndex = 0;
      setProperty("layoutFrozen", true);
      node.load();
      setProperty("layoutFrozen", false);

      if(sel!=null)selectRow(rowIndexOf(sel), false);

      if(initialized==false)addEventListener(this);
      initialized = true;

     }

    public void nodeLoading(TreeNode node)
     {
      String name;
      Image icon;
      int level;
      boolean expands, expanded;
      int index = -1;

      level = node.getDepth();
      expands = node.hasChildren();
      expanded = node.isExpanded();

      icon = node.getIcon();
      name = node.getName();

      // The first row is always shown as expandable and expanded
      if(rowIndex==0)
       {
        expands = true;
        expanded = true;
       }

      if(rootExpandable==true)level++;

      node.key = new IntKey(rowIndex);
      addRow(level, expands, expanded, index, icon, name);
      rowIndex++;
     }

    public void nodeExpanded(TreeNode node)
     {
      int row;

      row = rowIndexOf(node);
      if(row!=-1)expandRow(row, false);

     }

    public void nodeCollapsed(TreeNode node)
     {
      int row;

      row = rowIndexOf(node);
      if(row!=-1)collapseRow(row, false);
     }

    public void nodeSelected(TreeNode node)
     {

      if(singleClick==true)
       {
        if(node.hasChildren()==false)node.doubleClick();
       }

     }

    public void nodeDeselected(TreeNode node)
     {

      super.requestFocus();
     }

    // onValueEvent() is event handler
    // Handles row events posted by the tree view
    public void onValueEvent(TreeRowEvent event)
     {
      TreeNode sub;

      // Find the node associated with the specified row
      sub = root.find(new IntKey(event.getRow()));
      if(sub==null) return;

      // Is this a Node Expand action?
      if(event.getAction()==5020)
       {
        sub.expand();
       }
      else
      // Is this a Node Collapse action?
      if(event.getAction()==5019)
       {
        sub.collapse();
       }
      else
      if(event.getAction()==5016)
       {
        if(sub.hasChildren()==false) sub.select();
       }
      else
      if(event.getAction()==5017)
       {
        // Is this a branch node?
        if(sub.hasChildren()==true)
         {
          try
           {
            // Toggle on the Enter key
            if(((KeyEvent)event.getEvent()).getKeyCode()==KeyEvent.VK_ENTER)
             sub.toggle();
           }
          catch(ClassCastException ex)
           {
            sub.toggle();
           }
         }
        else
        // Otherwise, this is a leaf node
        sub.doubleClick();

       }
     }

    // setScrollbarValues() is a utility method
    public String toolkitName = null;
    public String javaVersion = null;
    public void setScrollbarValues(Scrollbar sb, int value, int extent, int min, int max)
     {
      if(min<max)
       {
        if(toolkitName==null)
         {
          toolkitName = Toolkit.getDefaultToolkit().getClass().toString();
          javaVersion = System.getProperty("java.version");
         }

        // Only the "ms.awt" toolkit on Java 1.1 gets the maximum without the extent added
        if(toolkitName.indexOf("sun.awt")!=-1)
          sb.setValues(value, extent, min, max + extent);
        else
        if( (toolkitName.indexOf("ms.awt")!=-1) && (javaVersion.equals("1.1")) )
          sb.setValues(value, extent, min, max);
        else
          sb.setValues(value, extent, min, max + extent);
       }

     }

    private int rowIndexOf(TreeNode sub)
     {
      IntKey key;
      
      key = (IntKey)sub.key;
      return (key==null) ? -1 : key.getValue();
     }
   }
