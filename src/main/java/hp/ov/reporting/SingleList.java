package hp.ov.reporting;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.StringTokenizer;

import unnamed.EventCallback;
import unnamed.StatusEvent;
import unnamed.QueryString;
import unnamed.ParameterValue;
import unnamed.LabeledPanel;
import unnamed.MultiSelectPanel;

//  A single list panel allows the user to select an item
//  from within a List widget.
public class SingleList extends Panel implements TaskPanel, ItemListener
{
//  public constants

public static final String  LABEL_1     = "schd_label1";
public static final String  CHOICE_1    = "schd_choice1";
public static final String  SELECT_1    = "schd_select1";
public static final String  SUB_SEP     = "|";

//  public member data

public QueryString         entries;

public MultiSelectPanel    list1;
public LabeledPanel        panel1;

public GridBagLayout       layout;
public GridBagConstraints  c;

public EventCallback       taskEar;

public String              helpURL = null;

//  public member functions

// Construct the panels, will assume that they can be resized
public SingleList( )
{
    layout = new GridBagLayout();
    setLayout(layout);

    list1 = new MultiSelectPanel(5);

    panel1 = new LabeledPanel(list1,1);

    c = new GridBagConstraints();

    c.anchor      = GridBagConstraints.WEST;
    c.gridwidth   = GridBagConstraints.REMAINDER;
    c.weighty     = 0.15;

    layout.setConstraints(panel1,c);
    add(panel1);

    list1.addItemListener(this);
}

// Handle state change events, new selection, etc.
public void itemStateChanged( ItemEvent ie )
{
    if (ie.getSource() == list1 && taskEar != null) {
        StatusEvent     se;

        if (list1.getSelectedValues().length == 0)
            se = new StatusEvent(this,StatusEvent.STEP_INPROGRESS);
        else
            se = new StatusEvent(this,StatusEvent.STEP_COMPLETED);

        taskEar.handle(se);
    }
}

// Generate insets that will surround active panel
public Insets getInsets ()
{
    return new Insets(10,10,10,10);
}

// Set the list based on the options specified
public void setParameters( String initParams )
{
    String          token;
    int             index;

    //  Save the parameters
    entries = new QueryString(initParams);

    //  Get the label
    if ((token = entries.getParameter(LABEL_1)) != null)
        panel1.setLabelText(token);

    //  Setup the choices
    if ((token = entries.getParameter(CHOICE_1)) != null) {
        StringTokenizer         st;

        st = new StringTokenizer(token,SUB_SEP,false);
        index = 0;
        while (st.hasMoreTokens()) {
            StringTokenizer     st2;
            String              value;

            //  Extract the next token
            token = st.nextToken();

            //  Split off the item name
            st2 = new StringTokenizer(token,",",false);
            value = st2.nextToken();

            //  Do we also have a value associated with it (i.e. OID)
            if (st2.hasMoreTokens())
                list1.addItem(value,st2.nextToken());
            else
                list1.addItem(value);

            //  Bump the index
            index++;
        }
    }

    //  Now select list items
    if ((token = entries.getParameter(SELECT_1)) != null) {
        StringTokenizer         st;

        st = new StringTokenizer(token,SUB_SEP,false);
        while (st.hasMoreTokens()) {
            token = st.nextToken();

            list1.selectItem(token);
        }
    }
    else
        //  No selections, select all
        for (index = 0;index < list1.getItemCount();index++)
            list1.selectIndex(index);
}

//  Generate the parameter values to be added to report
public ParameterValue[] getParameters( )
{
    String              values[];
    String              oids[];
    String              value;
    String              oidValue;
    int                 index;
    ParameterValue      params[] = new ParameterValue[1];

    //  Setup up values and corresponding oids
    values  = list1.getSelectedItems();
    oids    = list1.getSelectedValues();
    value   = new String();
    oidValue = new String();
    for (index = 0;index < values.length;index++) {
        if (index > 0) {
            value   += " " ;
            oidValue += SUB_SEP;
        }
        value   += values[index];
        oidValue += oids[index];
    }
    params[0] = new ParameterValue(SELECT_1,panel1.getLabelText(),value,oidValue);

    return params;
}

//  Add an interested listener
public void addTaskPanelListener( EventCallback ear ) { taskEar = ear; }

//  Return true when selection is valid, otherwise false
public boolean panelActive( boolean state )
{
    if (state) list1.requestFocus(); // put cursor in first field

    return list1.getSelectedValues().length > 0;
}
  
//  Set the URL to be used by help to process
public void setHelpURL( String url ) { helpURL = url; }
  
//  Return the URL to be used by help to process
public String getHelpURL() { return helpURL; }
  
}
