package hp.ov.reporting;

import java.awt.Button;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.StringTokenizer;

import unnamed.ChoicePanel;
import unnamed.EventCallback;
import unnamed.ParameterValue;
import unnamed.QueryString;
import unnamed.ReportMessages;
import unnamed.StatusEvent;
import unnamed.TableEvent;
import unnamed.TableListener;
import unnamed.TablePanel;

public class DcNodes extends Panel implements TaskPanel, ActionListener, TextListener, ItemListener, TableListener, KeyListener, FocusListener
  {
  public static final int WIDTH = 3;
  public static final int HEIGHT = 5;
  // parameter name used to fetch list of table column widths
  public static final String tabSizeParm  = "tabSize";
  // parametr name used to fetch list of table headings
  public static final String tabLabelParm = "tabLabel";
  // parameter name used to fetch table data
  public static final String tabDataParm  = "tabData";
  // paramter name used to fetch source field label
  public static final String srcLabelParm = "srcLabel";
  // paramete name used to fetch source default display value
  public static final String srcDataParm  = "srcData";
  // parameter name used to fetch instance field label
  public static final String insLabelParm = "insLabel";
  // parameter name used to fetch instance field choice support
  public static final String insDataParm  = "insData";
  // parametr name used to fetch OID field label
  public static final String oidLabelParm = "oidLabel";
  // parameter name used to fetch OID field support
  public static final String oidDataParm  = "oidData";
  // parameter field spearator 
  public static final String fieldSep     = "|";
  // parameter name used to fetch name service script URL
  public static final String dnsUrlParm = "dnsURL";
  // parameter row data separator
  public static final String rowDataSep   = " ";
  // parameter row field separator
  public static final String rowFldSep    = ";";
  // background color for inactive fields
  public static final Color inactiveColor = SystemColor.textInactiveText;
  // background color for active fields
  public static final Color activeColor   = SystemColor.text;
  public static int last = 0;
  // grid bag layout
  public GridBagLayout layout;
  // grid bag constraints
  public GridBagConstraints c;
  // top half: table and delete button
  public TopHalf topHalf;
  // bottom half: entry fields and add button
  public BottomHalf botHalf;
  
  // Table content panel
  public TablePanel table;
  // add button
  public Button add;
    
  // delete button
  public Button del;
  // incoming parameters
  public QueryString cgi;
  // bottom half controls
  // source field label
  public Label     srcLabel;
  // source field
  public TextField srcField;
  // instance field label
  public Label        insLabel;
  // instance choice combo box
  public ChoicePanel insChoice;
  // instance type value meaning all instances
  public String insAllType     = "ALL";
  // display value in the add row functionality
  public String insAllDispValue = ReportMessages.getMessage(1,"ALL");
  // data value in parameter value functionality.
  public String insAllDataValue = "-";

  // instance field
  public TextField insField;
  // OID field label
  public Label oidLabel;
  // OID field
  public TextField oidField;

  // alarm callback
  public EventCallback taskEar;

  // optional help URL
  public String helpURL = null;

  // URL for name lookup
  public String dnsURL = "/OvCgi/nnmRptConfig.exe?Action=GetHostByName&Content&Host=";

  // editor constructor
  public DcNodes()
    {
    // set grid bag layout
    layout = new GridBagLayout();
    setLayout(layout);
    // delete button
    del   = new Button(ReportMessages.getMessage(2,"Delete"));
    // table panel
    table = new TablePanel(WIDTH, HEIGHT);
    // top half of panel
    topHalf = new TopHalf(this, del, table);
    // delete button disabled
    del.setEnabled(false);
    // source field label
    srcLabel = new Label();
    // source field
    srcField = new TextField(20);
    // instance field label
    insLabel  = new Label();
    // instance choice field
    insChoice = new ChoicePanel();
    // instance field
    insField  = new TextField("", 12);
    // OID field label
    oidLabel  = new Label();
    // OID field
    oidField  = new TextField("", 20);
    // add button
    add = new Button(ReportMessages.getMessage(3,"Add"));
    // bottom half of panel
    botHalf = new BottomHalf(this, srcLabel,
                             srcField, insLabel,
                             insChoice, insField,
                             oidLabel, oidField,
                             add);
    // instance choice disabled
    insChoice.setEnabled(false);		    
    insChoice.setBackground(inactiveColor);
    // instance field disabled
    insField.setEnabled(false);		    
    insField.setBackground(inactiveColor);
    // OID field enabled
    oidField.setEnabled(true);		    
    oidField.setBackground(activeColor);
    // layout the top panel by itself in its own row
    c           = new GridBagConstraints();
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.anchor    = GridBagConstraints.NORTH;
    c.fill  	  = GridBagConstraints.BOTH;
    c.weighty   = 1.0;
    c.weightx   = 1.0;
    layout.setConstraints(topHalf, c);
    add(topHalf);
    // layout the bottom panel by itself in its own row
    c           = new GridBagConstraints();
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.anchor    = GridBagConstraints.NORTH;
    layout.setConstraints(botHalf, c);
    add(botHalf);
    // initialize alarm callback
    taskEar = null;
    // verify that add button should be enabled
    checkAddEnabled();
    // react to button events
    del.addActionListener(this);
    del.addKeyListener(this);
    // react to table events
    table.addTableListener(this);
    // react to changes in source field
    srcField.addTextListener(this);
    srcField.addFocusListener(this);
    // react to changes in instance choice
    insChoice.addItemListener(this);
    // react to changes in instance field
    insField.addTextListener(this);
    // react to changes in OID field
    oidField.addTextListener(this);
    // react to button events
    add.addActionListener(this);
    add.addKeyListener(this);
    }

  // get insets
  public Insets getInsets()
    {
    return new Insets(10, 10, 10, 10);
    }
      
  // set values from CGI
  public void setParameters(String params)
    {
    // set up query string
    cgi = new QueryString(params);
    String value = null;
    // table column sizes
    if((value = cgi.getParameter(tabSizeParm)) != null)
      {
      table.setSimpleWidths(value);
      }
    // table headings
    if((value = cgi.getParameter(tabLabelParm)) != null)
      {
      StringTokenizer tokens       = new StringTokenizer(value, fieldSep, false); 
      String[]        tableHeading = new String[tokens.countTokens()];
      
      for(int token = 0; tokens.hasMoreTokens(); token++)
        {
        tableHeading[token] = tokens.nextToken();
        }
      table.setHeadings(tableHeading, true);
      }
    // table data
    if((value = cgi.getParameter(tabDataParm)) != null)
      {
      StringTokenizer rows = new StringTokenizer(value, rowDataSep, false);
	
      while(rows.hasMoreTokens())
        {
        StringTokenizer  fields;
        String row = rows.nextToken();

        fields = new StringTokenizer(row, rowFldSep, true);
        String node = null;
        String oid = null;
        String iTypeName = null;
        String iTypeDispValue = null;
        // extract node name
        if(fields.hasMoreTokens())
          {
          node = fields.nextToken();
          if(node.equals(rowFldSep))
            {
            node = null;
            }
          else if(fields.hasMoreTokens())
            {
            fields.nextToken();
            }
          }
        // extract oid
        if(fields.hasMoreTokens())
          {
          oid = fields.nextToken();
          if(oid.equals(rowFldSep))
            {
            oid = null;
            }
          else if(fields.hasMoreTokens())
            {
            fields.nextToken();
            }
          }
        // extract instance type
        if(fields.hasMoreTokens())
          {
          iTypeName = fields.nextToken();
          if(iTypeName.equals(rowFldSep))
            {
            iTypeName = null;
            }
          else if(fields.hasMoreTokens())
            {
            fields.nextToken();
            }
          }
        // extract instance name
        if(fields.hasMoreTokens())
          {
          iTypeDispValue = fields.nextToken();
          if(iTypeDispValue.equals(rowFldSep))
            {
            iTypeDispValue = null;
            }
          }
        // if all data fields are present
        if(node != null && oid != null && iTypeName != null && iTypeDispValue != null)
          {
          addNodeToTable(node, iTypeName, iTypeDispValue, oid);
          }
	}
      }
    // source label
    if((value = cgi.getParameter(srcLabelParm)) != null)
      {
      srcLabel.setText(value);
      }

    // source data
    if((value = cgi.getParameter(srcDataParm)) != null)
      {
      srcField.setText(value);
      }

    // instance label
    if((value = cgi.getParameter(insLabelParm)) != null)
      {
      insLabel.setText(value);
      }
      
    // name lookup data
    if((value = cgi.getParameter(dnsUrlParm)) != null)
      {
      dnsURL = value;
      }
      
    // instance data where the first token is label and second is the 'INSTANCE'
    if((value = cgi.getParameter(insDataParm)) != null)
      {
      StringTokenizer rawData = new StringTokenizer(value, fieldSep, false);
      StringTokenizer fields;

      while(rawData.hasMoreTokens())
        {
        String whole = rawData.nextToken();
        fields = new StringTokenizer(whole, ",", false);
        String label = fields.nextToken();
        if(fields.hasMoreTokens())
          {
          insChoice.addItem(label, fields.nextToken());
          }
        else
          {
          insChoice.addItem(label);
          }
        }
      if (insChoice.getItemCount() > 1)
        {
        insChoice.setEnabled(true);
        insChoice.setBackground(activeColor);
        }
      }
    // oid label
    if((value = cgi.getParameter(oidLabelParm)) != null)
      {
      oidLabel.setText(value);
      }
    // oid data
    if((value = cgi.getParameter(oidDataParm)) != null)
      {
      StringTokenizer oidTokens = new StringTokenizer(value, "[]", false);
      String oidStr = value;

      if ( (oidTokens != null) && oidTokens.hasMoreTokens() )
        {
        oidStr = oidTokens.nextToken();
        String roSpec = null;
        if (oidTokens.hasMoreTokens())
          {
          roSpec = oidTokens.nextToken();
          }
        if ((roSpec != null) && roSpec.equals("ro"))
          {
          // read-only OID
          oidField.setEnabled(false);
          oidField.setBackground(inactiveColor);
          }
        }
      oidField.setText(oidStr);
      }
    }
    
  // react to changes in the text fields
  public void textValueChanged(TextEvent event)
    {
      if (event.getSource() == srcField || event.getSource() == insField || event.getSource() == oidField)
      checkAddEnabled();
    }
  // react to a key press
  public void keyPressed(KeyEvent event)
    {
    }
  // react to a key type
  public void  keyTyped(KeyEvent event)
    {
    }
  // trim source node specification.
  private String trimNodeSpec(String node)
  {
    String rtnStr = node;

    if (node != null)
    {
        rtnStr = node.trim();
        while (rtnStr.startsWith("+"))
        {
          rtnStr = rtnStr.substring(1);
        }
    }
    return rtnStr;
  }
  // verify valid node specification.
  private boolean validNodeSpec(String nodeSpec)
  {
    if (nodeSpec == null || nodeSpec.length() == 0 || 
        nodeSpec.indexOf('#') >= 0 || nodeSpec.indexOf('&') >= 0 ||
        nodeSpec.indexOf('+') >= 0 || nodeSpec.indexOf(' ') >= 0)
    {
      return false;
    }
    return true;
  }
  // react to a key release
  public void keyReleased(KeyEvent event)
    {
    if (event.getKeyCode() == KeyEvent.VK_ENTER)
      {
      if (event.getSource() == add)
        {
        actionPerformed(new ActionEvent(add, 0, "Enter Pressed"));
        }
      else if (event.getSource() == del)
        {
        actionPerformed(new ActionEvent(del, 0, "Enter Pressed"));
        }
      }
    }
  // react to button presses
  public void actionPerformed(ActionEvent event)
    {
    if(event.getSource() == del)
      {
      // remove the last selected row
      table.removeLastRow();
      }
    else if(event.getSource() == add)
      { 
      // get field values
      String nLabel    = srcField.getText();
      String iTypeName = insChoice.getSelectedValue();
      String iLabel    = insField.getText();
      String oLabel    = oidField.getText();
        
      // trim off any leading + in the node specification
      nLabel = trimNodeSpec(nLabel);
      // check for invalid specification
      if (!validNodeSpec(nLabel))
      {
          // clear the status first
          StatusEvent event2 = new StatusEvent(this, StatusEvent.STEP_INPROGRESS);
          taskEar.handle(event2);
           String helpStr;

           if (nLabel != null && nLabel.length() > 0)
           {
             helpStr = ReportMessages.getMessage(6,"Invalid characters found in node specification. '#', '&', '+' and ' ' are not allowed.");
           }
           else
           {
             helpStr = ReportMessages.getMessage(7,"Invalid specification for node after leading and trailing white space is eliminated.  Please include alphanumeric characters.");
           }
          // report the error
          event2 = new StatusEvent(this, StatusEvent.SHOW_INFO_BOX, helpStr);
          srcField.requestFocus();
          taskEar.handle(event2);
          return;
      }
      // resolve the node name through the name service
      if(dnsURL != null)
        {
        // build up name service request
        String nodeSpec = dnsURL + nLabel;
   	StatusEvent nameSrvc = new StatusEvent(this, StatusEvent.GET_HTTP_DATA, nodeSpec);
   	String nodeName = (String)taskEar.handle(nameSrvc);
   	// no answer from the lookup: add nothing and keep the fields
   	if(nodeName == null)
   	  {
   	  return;
   	  }
   	nLabel = nodeName;
        }
      // replace the source field with the update one
      srcField.setText(nLabel);
      // add to the table
      addNodeToTable(nLabel, iTypeName, iLabel, oLabel);
      // the newly added/modified row should have focus selected
      table.setRowSelected(table.getRows()-1, true);
      }
    // set checked status
    checkAddEnabled();
    }
  // react to changes in choice menu
  public void itemStateChanged(ItemEvent event)
    {
    if(event.getSource() == insChoice)
      {
      String typeName = insChoice.getSelectedValue();
      if(typeName.equals("ALL"))
        {
        // disable and clear the instance field
	insField.setText("");
	insField.setEnabled(false);
	insField.setBackground(inactiveColor);
        }
      else
        {
        // enable the instance field
        insField.setEnabled(true);
 	insField.setBackground(activeColor);
	insField.requestFocus();
        }
      }
    // set checked status
    checkAddEnabled();
    }
  // process a table event
  public void onTableEvent(TableEvent event)
    {
    // row selected
    if(event.getID() == 0)
      {
      del.setEnabled(true);
      int updateRow = event.getRow();
      String[] rowData = table.getRow(updateRow);
      Object choiceObj = table.getRowUserObject(updateRow);
      if (choiceObj != null)
        {
        String node = rowData[0];
        String instance = rowData[1];
        String oid = rowData[2];
        String choice = (String)choiceObj;
        // copy the row into the entry fields
        srcField.setText(node);
        if(choice.equals("ALL"))
          {
	  insChoice.selectIndex(0);
	  insField.setText("");
	  insField.setEnabled(false);
	  insField.setBackground(inactiveColor);
          }
        else
          {
	  insChoice.selectItem(choice);
	  insField.setText(instance);
	  insField.setEnabled(true);
	  insField.setBackground(activeColor);
          }
        oidField.setText(oid);
        }
      }
    // row deselected
    else if(event.getID() == 1)
      {
      del.setEnabled(false);
      }
    }
  // method for checking if the add button should be enabled
  private final void checkAddEnabled()
    {
    boolean updateTakenOK = false;
    // add button enabled when source and OID fields have data in them
    // and the instance field has data unless ALL is selected
    if(srcField.getText().length() != 0 &&
       (insChoice.getSelectedValue().equals("ALL") ||
       (insField.getText().length() != 0)) &&
       oidField.getText().length() > 0)
      {
      updateTakenOK = true;
      }
    add.setEnabled(updateTakenOK);
    if(taskEar != null)
      {
      StatusEvent event;
      if(table.getRows() > 0)
        {
	event = new StatusEvent(this, StatusEvent.STEP_COMPLETED);
        }
      else
        {
        event = new StatusEvent(this, StatusEvent.STEP_INPROGRESS);
	}
      taskEar.handle(event);
      }
    }
  // method for patching fields together into a table row
  private final void addNodeToTable(String nodeName, String instanceType,
                                    String displayInstance,  String oid)
    {
    // instanceType label may have to be replaced with ALL
    if(instanceType.equals(insAllType))
      {
      displayInstance = insAllDispValue;
      }
    // a node already in the table is replaced by the new row
    for(int index = 0; index < table.getRows(); index++)
      {
      String[] rowData = table.getRow(index);

      String rowNode = rowData[0];

      if(rowNode.equals(nodeName))
        {
        table.removeRow(index);
        break;
        }
      }
    String row[] = new String[WIDTH];
    row[0] = nodeName;
    row[1] = displayInstance;
    row[2] = oid;
    int rowIdx = table.addRow(row);
    table.setRowUserObject(instanceType, rowIdx);
    }
  // return a set of table data
  public ParameterValue[] getParameters()
    {
    int rows = table.getRows();
    ParameterValue setValues[] = new ParameterValue[1];
    String  tabLabels[] = table.getHeadings();
    String  displayValue = null;
    String  tabData = new String();
    
    // package results into a string of tokens
    for(int index = 0; index < rows; index++)
      {
      String[] data = table.getRow(index);
	
      String node = data[0];
      String oid  = data[2];
      String choice = (String)table.getRowUserObject(index);
      String displayedChoice = data[1];
      if(choice.equals(insAllType))
        {
        displayedChoice = insAllDispValue;
        }
      String beginning;
      // patch instance into a string
      if(displayValue != null)
        {
        beginning = displayValue + "\n\t";
	}
      else
        {
	beginning = new String();
        }
      displayValue = beginning + node + "   " + displayedChoice + "   " + oid;
      if(choice.equals(insAllType))
        {
        displayedChoice = insAllDataValue;
        }
      // patch data into a token string
      tabData += (node + rowFldSep + oid + rowFldSep + choice + rowFldSep + displayedChoice + rowDataSep);
      }
    setValues[0] = new ParameterValue(tabDataParm, tabLabels[0], displayValue, tabData);
    return setValues;
    }
  // add a task panel listener
  public void addTaskPanelListener(EventCallback ear)
    {
    taskEar = ear;
    }
  // gaining focus
  public void focusGained(FocusEvent event)
    {
      if(event.getSource() == srcField)
      {
        srcField.setSelectionStart(0);
        srcField.setSelectionEnd(srcField.getText().length());
      }
    }
  // losing focus
  public void focusLost(FocusEvent event)
    {
      if(event.getSource() == srcField)
      {
        int curPos = srcField.getCaretPosition();
        srcField.setSelectionStart(curPos);
        srcField.setSelectionEnd(curPos);
      }
    }
  public boolean panelActive(boolean active)
    {
      int rowCount = table.getRows();
      //
      // the table gets focus if it has rows, otherwise the srcField
      //
      if (active)
      {
        if(rowCount > 0)
          {
	  table.requestFocus();
          }
        else
          {
          srcField.requestFocus();
          }
        if (insChoice.getSelectedValue().equals("ALL"))
        {
		insField.setText("");
		insField.setEnabled(false);
		insField.setBackground(inactiveColor);
        }
      }
      return (rowCount > 0);
  }
  // set help URL for the instance usage
  public void setHelpURL(String URL)
    {
    helpURL = URL;
    }
  // get the help string used by the panel
  public String getHelpURL()
    {
    return helpURL;
    }
  }
