package hp.ov.reporting;

import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Arrays;
import java.util.EmptyStackException;
import java.util.Stack;
import java.util.StringTokenizer;

import unnamed.TreeNode;
import unnamed.TreeNodeEvent;
import unnamed.TablePanel2;
import unnamed.EventCallback;
import unnamed.StatusEvent;
import unnamed.DebugLog;
import unnamed.QueryString;
import unnamed.ParameterValue;
import unnamed.TreeListListener;

//  A single list panel allows the user to select an item
//  from within a Tree list.
public class TreePanel extends Panel
                       implements TaskPanel, TreeListListener
{
//  public member data

public TreeNode            tree;
public TablePanel2         control;
public QueryString         entries;

public GridLayout          layout;

public EventCallback       taskEar = null;

public String              helpURL = null;

public Stack               openBranches = null;
public TreeNode            selected = null;

public int                 lastListener = -1;
public TreeListListener        listeners[] = null;




//  public member functions

// Construct the panels, will assume that they can be resized
public TreePanel( )
{
    control   = new TablePanel2();
    layout    = new GridLayout(1,1);

    setLayout(layout);
}

// Generate insets that will surround active panel
public Insets getInsets ()
    {
    return new Insets(10,10,10,10);
    }

//  Set the options of expanding when single click is made.
public void setSingleClick( boolean state ) { control.setSingleClick(state); }
  
//  Set whether the root node can be expanded.
public void setRootExpandable( boolean state ) { control.setRootExpandable(state); }

//  Build a node from a string of information
private TreeNode addInfo(String info,String delimiter)
    {
    TreeNode            node;
    java.awt.Image      myImage;
    StringTokenizer     st;
    String              name;
    String              title;
    String              description;
    String              icon;
    String              value;
    String              open;
    String              select;

    //  Break the stream of text info into tokens
    st = new StringTokenizer(info,delimiter,true);

    //  Initialize for null values later on
    name    = null;
    title   = null;
    description = null;
    icon    = null;
    value   = null;
    open    = null;
    select  = null;
    myImage = null;

    //  Lets build up the string fields
    if (st.hasMoreTokens())
        name    = st.nextToken();
    if (st.hasMoreTokens())
        st.nextToken();

    if (st.hasMoreTokens()) {
        title   = st.hasMoreTokens() ? st.nextToken() : null;
        if (title.equals(delimiter))
            title = null;
        else
            if (st.hasMoreTokens())
                st.nextToken();

        if (st.hasMoreTokens()) {
            description = st.hasMoreTokens() ? st.nextToken() : null;
            if (description.equals(delimiter))
                description = null;
            else
                if (st.hasMoreTokens())
                    st.nextToken();

            if (st.hasMoreTokens()) {
                icon    = st.hasMoreTokens() ? st.nextToken() : null;
                if (icon.equals(delimiter))
                    icon = null;
                else
                    if (st.hasMoreTokens())
                        st.nextToken();

                if (st.hasMoreTokens()) {
                    value   = st.hasMoreTokens() ? st.nextToken() : null;
                    if (value.equals(delimiter))
                        value = null;
                    else
                        if (st.hasMoreTokens())
                            st.nextToken();

                    if (st.hasMoreTokens()) {
                        open    = st.hasMoreTokens() ? st.nextToken() : null;
                        if (open.equals(delimiter))
                            open = null;
                        else
                            if (st.hasMoreTokens())
                                st.nextToken();

                        if (st.hasMoreTokens())
                            select  = st.hasMoreTokens() ? st.nextToken() : null;
                        }
                    }
                }
            }
        }

    //  Dig up image, if necessary
    if (taskEar != null && icon != null) {
        StatusEvent se;

        se = new StatusEvent(this,StatusEvent.GET_IMAGE,icon);
        myImage = (java.awt.Image) taskEar.handle(se);
        }

    //  Create the resulting node
    node = new TreeNode(control,name,title,description,myImage,value);

    //  Is this a selected node
    if (select != null && select.equals("select")) selected = node;

    //  Must we expand this branch
    if (openBranches == null)
        openBranches = new Stack();
    if (open    != null && open.equals("open"))
        openBranches.push(node);

    return node;
    }




// Monitor the tree for selection changes, etc
public void onTreeListEvent( TreeNodeEvent event )
    {
    if (taskEar != null) {
        TreeNode    selected;

        selected = tree.getSelected();
  if (selected != null) {
    StatusEvent se;

    if (selected.hasChildren()) {
        se = new StatusEvent(this,StatusEvent.SHOW_STATUS);
        taskEar.handle(se);
        se = new StatusEvent(this,StatusEvent.STEP_INPROGRESS);
        }
    else
        if (event.getID() == 4) {
            se = new StatusEvent(this,StatusEvent.GET_HTTP_DATA,selected.getTitle());
            taskEar.handle(se);
            se = new StatusEvent(this,StatusEvent.STEP_FINISHED,selected.getTitle());
            }
        else {
            se = new StatusEvent(this,StatusEvent.SHOW_STATUS_URL,selected.getTitle());
            taskEar.handle(se);
            se = new StatusEvent(this,StatusEvent.STEP_COMPLETED,selected.getTitle());
            }

    taskEar.handle(se);
    }
        }
    }




//  Set the list based on the options specified
public void setParameters( String initParams )
    {
    String          tree;
    String          left;
    String          right;
    String          next;
    String          div;

    //  Save the parameters
    entries = new QueryString(initParams);

    //  Get the tree description and its delimiters
    tree = entries.getParameter("Tree");
    left = entries.getParameter("Left");
    right = entries.getParameter("Rght");
    next = entries.getParameter("Next");
    div  = entries.getParameter("Div");

    if (tree != null)
        parseTree(tree,left,right,next,div);}




public void parseTree(  String  string,
            String  left,
            String  right, 
            String  next,
            String  div)
    {
    StringTokenizer         st;
    String                  delim;
    String                  token;
    TreeNode                node;
    TreeNode                newNode;
    Stack                   stack;

    //  Insure that we have something to work with
    if (left == null) left = "[";
    if (right == null) right = "]";
    if (next == null) next = "|";
    if (div  == null) div  = ",";

    delim = left + right + next;

    //  Build us a parsable stream of delimiters
    st = new StringTokenizer(string,delim,true);
    if (!st.hasMoreTokens()) return;

    //  Decipher name
    token = st.nextToken();
    node = new TreeNode(control,token, null, null, null, null);

    stack   = new Stack();
    stack.push(node);
    tree    = node;

    add(control);


    while (st.hasMoreTokens()) {
  if ((token = st.nextToken()).equals(left)) {
    token   = st.nextToken();
    newNode = addInfo(token,div);

    try { node = (TreeNode) stack.peek(); node.addChild(newNode); } catch (EmptyStackException ese) {
            System.err.println("Unexpected empty stack, possible causes:");
            System.err.println("   Error in the tree description");
            System.err.println("   Parsing problem due to locale support");
            tree = newNode;
            }
    stack.push(newNode);
    }
  else if (token.equals(right)) {
    node = (TreeNode) stack.pop();
    }
  else if (token.equals(next)) {
    token = st.nextToken();
    newNode = addInfo(token,div);

    node = (TreeNode) stack.pop();
    try { node = (TreeNode) stack.peek(); node.addChild(newNode); } catch (EmptyStackException ese) {
            System.err.println("Unexpected empty stack, possible causes:");
            System.err.println("   Error in the tree description");
            System.err.println("   Parsing problem due to locale support");
            tree = newNode;
            }
    stack.push(newNode);
    }
  else
            System.err.println("Unexpected tree token delimiter: '" + token + "'");
    }

    //  Now expand nodes as needs be
    if (openBranches != null)
        while (!openBranches.empty()) {
            node = (TreeNode) openBranches.pop();
            node.expand();
            }

    //  Register ourselves and any listeners that were waiting
    addTreeListListener(this);

    //  Is this a selected node
    if (selected != null) selected.select();

    //  It is safe to enable the root if necessary
    tree.activateRoot();

    //  Clean up dangling structures
    openBranches    = null;
    selected        = null;

    //  And log the resulting tree
    DebugLog.printIfLevel(10,tree.toString());
}





//  Generate the parameter values to be added to report
public ParameterValue[] getParameters( )
    {
    return null;
    }

// Add an interested listener
public void addTaskPanelListener( EventCallback ear ) { taskEar = ear; }

// Return true when selection has been made
public boolean panelActive( boolean state )
    {
    TreeNode    selected;

    selected = tree.getSelected();

    if (state) tree.deactivateRoot();

    return selected != null && !selected.hasChildren();
    }

// Set the URL to be used by help to process
public void setHelpURL( String url ) { helpURL = url; }

// Return the URL to be used by help to process
public String getHelpURL() { return helpURL; }
    


// Add an interested event listener
public void addTreeListListener(TreeListListener la)
    {
    if (tree == null) {
        if (listeners == null)
            listeners = new TreeListListener[32];
        if (lastListener + 1 == listeners.length)
            listeners = Arrays.copyOf(listeners, listeners.length * 2);

        listeners[++lastListener] = la;
        }
    else {
        if (listeners != null) {
            int         index;

            for (index = 0;index <= lastListener;index++) {
                tree.addNodeListener(listeners[index]);
                listeners[index] = null;
                }

            listeners = null;
            lastListener  = -1;
            }

        tree.addNodeListener(la); 
        }
    }

// Remove a listener for tree selection
public void delTreeListListener( TreeListListener ear )
    {
    if (listeners != null) {
        int         index;
        boolean     found;

        found = false;
        for (index = 0;index <= lastListener;index++) {
            if (listeners[index] == ear) found = true;

            if (found && index < lastListener)
                listeners[index] = listeners[index + 1];
            }

        if (found) {
            listeners[lastListener] = null;
            lastListener--;
            }
        }

    if (tree != null) tree.removeNodeListener(ear);
  }
}
