/*
 * Presents a multi-select list above a single choice, both labeled and filled from the same
 * '|'-separated 'label,value' parameter format, and returns the selections as two ParameterValue
 * entries. Every registered EventCallback is kept in a Vector, and each one is notified when the
 * list selection changes. setParameters must run first to fill the controls. panelActive only
 * reports whether the list has a selection.
 */
package hp.ov.reporting;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.StringTokenizer;
import java.util.Vector;

import unnamed.ChoicePanel;
import unnamed.EventCallback;
import unnamed.LabeledPanel;
import unnamed.MultiSelectPanel;
import unnamed.ParameterValue;
import unnamed.QueryString;
import unnamed.StatusEvent;

public class ListChoice extends Panel implements TaskPanel, ItemListener {

    public static final String LABEL_1 	= "data_label1";
    /**
     * Key for the text passed to setSelectAllLabel on the list.
     */
    public static final String ALL_LABEL_1 	= "data_allLabel1";
    public static final String LABEL_2 	= "data_label2";
    public static final String CHOICE_1 	= "data_choice1";
    public static final String CHOICE_2 	= "data_choice2";
    public static final String SELECT_1 	= "data_select1";
    public static final String SELECT_2 	= "data_select2";

    public static final String SUB_SEP = "|";
 
    public QueryString entries = null;

    // Multi-select list in the first row.
    public MultiSelectPanel list1;

    // Labeled panel holding the list.
    public LabeledPanel panel1;

    // Choice in the second row.
    public ChoicePanel choice2;

    // Labeled panel holding the choice.
    public LabeledPanel panel2;

    public GridBagLayout layout;
    public GridBagConstraints c;

    /**
     * Holds the registered callbacks in the order they were added; each add call appends, so
     * duplicates are kept.
     */
    public Vector taskEar;
    public String helpURL = null;

    public ListChoice() {
        layout = new GridBagLayout();
        this.setLayout(layout);

        list1 = new MultiSelectPanel(5);
        panel1 = new LabeledPanel(list1, 1);
        c = new GridBagConstraints();
        c.gridwidth = GridBagConstraints.REMAINDER;	// last item in row
        c.anchor = GridBagConstraints.SOUTHWEST;
        c.weighty = 0.30;
        layout.setConstraints(panel1, c);
        this.add(panel1);

        Panel spacer = new Panel();
        spacer.setBackground(this.getBackground());
        spacer.setSize(1, 1);
        c = new GridBagConstraints();
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weighty = 0.15;
        layout.setConstraints(spacer, c);
        this.add(spacer);

        choice2 = new ChoicePanel();
        panel2 = new LabeledPanel(choice2, 1);
        c = new GridBagConstraints();
        c.gridwidth = GridBagConstraints.REMAINDER;	// last item in row
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weighty = 0.30;
        layout.setConstraints(panel2, c);
        this.add(panel2);

        // Only the list is listened to; changes to the second choice notify no callback.
        list1.addItemListener(this);
        // Created in the constructor, so the add, remove and notify code never sees a null vector.
        taskEar = new Vector();
    }

    public Insets getInsets() {
        return new Insets(10, 10, 10, 10);
    }

    /**
     * Example: CHOICE_1 'Disk,d|CPU,c' adds Disk with value d and CPU with value c. An entry
     * without a comma uses its text alone. An entry made only of commas makes nextToken throw
     * NoSuchElementException.
     */
    public void setParameters(String str) {
        String currentValue;
        String values;
        String choiceItem;
        int index;
        String item, value;

        entries = new QueryString(str);
    //set the labels for choice1		
        currentValue = entries.getParameter(LABEL_1);
        if (currentValue != null)
            panel1.setLabelText(currentValue);
    //set the labels for choice2		
        currentValue = entries.getParameter(LABEL_2);
        if (currentValue != null)
            panel2.setLabelText(currentValue);

    // label for all items
        currentValue = entries.getParameter(ALL_LABEL_1);
        if (currentValue != null)
            list1.setSelectAllLabel(currentValue);
	
    //set up the choices for list1
        values = entries.getParameter(CHOICE_1);
        if (values != null) {
            StringTokenizer st = new StringTokenizer(values, SUB_SEP, false);
            while (st.hasMoreTokens()) {
                choiceItem = st.nextToken();
                StringTokenizer st2 = new StringTokenizer(choiceItem, ",", false);
                item = st2.nextToken();
                if (st2.hasMoreTokens()) {
                    value = st2.nextToken();
                    list1.addItem(item, value);
                } else 
                    list1.addItem(item);
            }
        }
    //set up the choices for choice2
        values = entries.getParameter(CHOICE_2);
        if (values != null) {
            StringTokenizer st = new StringTokenizer(values, SUB_SEP, false);
            while (st.hasMoreTokens()) {
                choiceItem = st.nextToken();
                StringTokenizer st2 = new StringTokenizer(choiceItem, ",", false);
                item = st2.nextToken();
                if (st2.hasMoreTokens()) {
                    value = st2.nextToken();
                    choice2.addItem(item, value);
                } else
                    choice2.addItem(item);
            }
        }
    // set the selections for list	
        values = entries.getParameter(SELECT_1);
        if (values != null) {
            StringTokenizer st = new StringTokenizer(values, SUB_SEP, false);
            while (st.hasMoreTokens()) {
                choiceItem = st.nextToken();
                // Each token goes to selectItem as given, so several list items can be
                // preselected. Without the key, every item is selected.
                list1.selectItem(choiceItem);
            }
        } else {
            // Select all by default
            for (index = 0; index < list1.getItemCount(); index++)
                list1.selectIndex(index);
        }
    // set selections for choice2
        values = entries.getParameter(SELECT_2);
        // The whole SELECT_2 string is compared with each item's value, and every index whose
        // value equals it is selected.
        if (values != null) {
            for (index = 0; index < choice2.getItemCount(); index++) {
                if (choice2.getItemValue(index).equals(values))
                    choice2.selectIndex(index);
            }
        } else {
            // Select all by default
            for (index = 0; index < choice2.getItemCount(); index++)
                choice2.selectIndex(index);
        }
    }

    public ParameterValue[] getParameters() {
        ParameterValue values[] = new ParameterValue[2];
        // Labels and values come from two arrays that the loop below indexes together, so it
        // relies on both having the same length.
        String[] labels = list1.getSelectedItems();
        String[] content = list1.getSelectedValues();
        String selectedLabels = new String();
        String selectedValues = new String();

        // Labels are joined with spaces and values with '|'. Example: selecting Disk (d) and CPU
        // (c) gives 'Disk CPU' and 'd|c', the same separator setParameters splits on. With nothing
        // selected, both strings stay empty.
        for (int kk = 0; kk < labels.length; kk++) {
            if (kk > 0) {
                selectedLabels = selectedLabels + " ";
                selectedValues = selectedValues + SUB_SEP;
            }
            selectedLabels = selectedLabels + labels[kk];
            selectedValues = selectedValues + content[kk];
        }

        // Get the first call  back panel parameter.
        values[0] = new ParameterValue(SELECT_1, 
				       panel1.getLabelText(),
				       selectedLabels, selectedValues);

        // Get the second call back panel parameter.
        values[1] = new ParameterValue(SELECT_2, 
				       panel2.getLabelText(),
				       choice2.getSelectedItem(), 
				       choice2.getSelectedValue());

        return(values);
    }

    // multiple event generator
    public void addTaskPanelListener(EventCallback ear) {
        if (ear != null)
            taskEar.addElement(ear);
    }

    /**
     * Removes only the most recently added occurrence, so a callback added twice must be removed
     * twice. Unknown or null arguments are ignored.
     */
    public void removeTaskPanelListener(EventCallback ear) {
        int rPos;

        if (ear != null) {
            rPos = taskEar.lastIndexOf(ear);
            if (rPos != -1)
                taskEar.removeElementAt(rPos);
        }
    }

    /**
     * The activeOn argument is ignored; no focus change or commit happens here.
     */
    public boolean panelActive(boolean activeOn) {
        // Active only while something is selected in the list
        return list1.getSelectedValues().length > 0;
    }

    public void setHelpURL(String url) { helpURL = url; }
    public String getHelpURL() { return helpURL; }

    public void itemStateChanged(ItemEvent ievt) {
        StatusEvent sevt;

        // Nothing happens when no callback is registered. Otherwise every callback, in
        // registration order, receives the same event: STEP_INPROGRESS for an empty selection,
        // STEP_COMPLETED otherwise.
        if(ievt.getSource() == list1 && !taskEar.isEmpty()) {
            if (list1.getSelectedValues().length == 0)
                sevt = new StatusEvent(this, StatusEvent.STEP_INPROGRESS);
            else
                sevt = new StatusEvent(this, StatusEvent.STEP_COMPLETED);

            for (int ii = 0; ii < taskEar.size(); ii++) {
                ((EventCallback)taskEar.elementAt(ii)).handle(sevt);
            }
            
        }
    }
}
