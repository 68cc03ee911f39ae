/*
 * Builds a two-row AWT panel: an editable entry control on top and a plain choice below, each
 * inside a labeled panel and filled from a query-string parameter set. setParameters must run
 * first. It sets the labels, adds items from '|'-separated 'label,value' pairs and applies the
 * preselections. Item, key and focus events from the first control update the shared
 * choice1Invalid flag and send StatusEvents to the one registered callback, taskEar, so the host
 * can track whether this step is done. panelActive focuses or commits the entry and reports
 * whether the panel's input is usable.
 */
package hp.ov.reporting;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.StringTokenizer;

import unnamed.ChoicePanel;
import unnamed.EntryPanel;
import unnamed.EventCallback;
import unnamed.LabeledPanel;
import unnamed.ParameterValue;
import unnamed.QueryString;
import unnamed.ReportMessages;
import unnamed.StatusEvent;

/**
 * The panel registers itself as item, key and focus listener on its own controls, so each handler
 * first checks which control sent the event.
 */
public class EditableChoiceChoice extends Panel implements TaskPanel, ItemListener, KeyListener, FocusListener{
    public static final String LABEL_1 	= "data_label1";
    public static final String LABEL_2 	= "data_label2";
    public static final String CHOICE_1 	= "data_choice1";
    public static final String CHOICE_2 	= "data_choice2";
    public static final String SELECT_1 	= "data_select1";
    public static final String SELECT_2 	= "data_select2";

    /**
     * Separates entries inside one parameter value; inside an entry, a comma further splits the
     * label from the value.
     */
    public static final String SUB_SEP = "|";
 
    /**
     * Parsed parameters from the last setParameters call; null until that call.
     */
    public QueryString entries = null;

    // Editable choice in the first row.
    public EntryPanel choice1;

    // Labeled panel holding the editable choice.
    public LabeledPanel panel1;

    // Choice in the second row.
    public ChoicePanel choice2;

    // Labeled panel holding the second choice.
    public LabeledPanel panel2;

    public GridBagLayout layout;
    /**
     * Each component gets a fresh instance before setConstraints, so settings never leak from one
     * row into the next.
     */
    public GridBagConstraints c;

    /**
     * Only one callback is held; adding another replaces the previous one.
     */
    public EventCallback taskEar = null;
    public String helpURL = null;

    /**
     * Set when validateEditableChoice rejects the entry. While set, it stops the error box from
     * repeating and keeps panelActive false; a keystroke or a later valid value clears it.
     */
    public boolean choice1Invalid = false;

    public EditableChoiceChoice() {
        layout = new GridBagLayout();
        this.setLayout(layout);

        choice1 = new EntryPanel();
        panel1 = new LabeledPanel(choice1, 1);
        c = new GridBagConstraints();
        c.gridwidth = GridBagConstraints.REMAINDER;	// last item in row
        c.anchor = GridBagConstraints.SOUTHWEST;
        // Both rows get 0.30 of the extra height and the spacer 0.15. The SOUTHWEST and NORTHWEST
        // anchors pull the rows toward the spacer between them.
        c.weighty = 0.30;
        layout.setConstraints(panel1, c);
        this.add(panel1);

        // A 1x1 panel in the background color serves only as a vertical gap between the two rows.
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

        // Key and focus events are taken from the editable first control only; the second control
        // reports item changes only.
        choice1.addKeyListener(this);
        choice1.addItemListener(this);
        choice1.addFocusListener(this);
        choice2.addItemListener(this);
    }

    /**
     * Fixed margins: 10 pixels on top, bottom and right, 1 pixel on the left.
     */
    public Insets getInsets() {
        return new Insets(10, 1, 10, 10);
    }

    /**
     * Each label key that is missing leaves that label unchanged. A missing select key makes every
     * item get selected instead.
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
    //set up the choices for choice1
        values = entries.getParameter(CHOICE_1);
        if (values != null) {
            // Example: 'Alpha,a|Beta' adds Alpha with value a and Beta with no separate value. A
            // third comma field is ignored. Empty tokens from '||' are skipped, but an entry made
            // only of commas yields no token, and nextToken throws NoSuchElementException.
            StringTokenizer st = new StringTokenizer(values, SUB_SEP, false);
            while (st.hasMoreTokens()) {
                choiceItem = st.nextToken();
                StringTokenizer st2 = new StringTokenizer(choiceItem, ",", false);
                item = st2.nextToken();
                if (st2.hasMoreTokens()) {
                    value = st2.nextToken();
                    choice1.addItem(item, value);
                } else {
                    choice1.addItem(item);
                }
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
                } else {
                    choice2.addItem(item);
                }
            }
        }
    // set the selections for choice1	
        values = entries.getParameter(SELECT_1);
        // Each '|'-separated token is passed to selectItem as it is, without splitting on commas.
        if (values != null) {
            StringTokenizer st = new StringTokenizer(values, SUB_SEP, false);
            while (st.hasMoreTokens()) {
                choiceItem = st.nextToken();
                choice1.selectItem(choiceItem);
            }
        } else {
            // Select all by default
            for (index = 0; index < choice1.getItemCount(); index++)
                choice1.selectIndex(index);
        }
    // set selections for choice2
        values = entries.getParameter(SELECT_2);
        // The whole SELECT_2 string is compared with each item's value, not its label, and is not
        // split on '|'. Every index whose value matches is selected.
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

    /**
     * Returns two entries keyed by the select names, so the result matches the keys setParameters
     * reads. Each entry holds the row label, the selected item text and its value.
     */
    public ParameterValue[] getParameters() {
        ParameterValue values[] = new ParameterValue[2];

        // Get the first call  back panel parameter.
        values[0] = new ParameterValue(SELECT_1, 
				       panel1.getLabelText(),
				       choice1.getSelectedItem(), 
				       choice1.getSelectedValue());

        // Get the second call back panel parameter.
        values[1] = new ParameterValue(SELECT_2, 
				       panel2.getLabelText(),
				       choice2.getSelectedItem(), 
				       choice2.getSelectedValue());

        return(values);
    }

    // single event generator
    public void addTaskPanelListener(EventCallback ear) {
      // add the object reference to take the events
        if (ear != null)
            taskEar = ear;
    }

    /**
     * Clears the callback only when the same reference is passed; any other argument is ignored.
     */
    public void removeTaskPanelListener(EventCallback ear) {
      // remove the callback
        if (taskEar == ear)
            taskEar = null;
    }

    /**
     * Activating moves focus into the entry; deactivating commits the typed entry first. The
     * result is true only if the entry is not flagged invalid and both controls hold at least one
     * item.
     */
    public boolean panelActive(boolean activeOn) {
        if (activeOn)
            choice1.requestFocus();
        else
            choice1.commitEntry();
        return !choice1Invalid && choice1.getItemCount() > 0 && choice2.getItemCount() > 0;
    }

    public void setHelpURL(String url) { helpURL = url; }
    public String getHelpURL() { return helpURL; }
    /**
     * An entry change is validated only when a callback is registered. The host then gets
     * STEP_COMPLETED for a valid value and STEP_INPROGRESS otherwise.
     */
    public void itemStateChanged(ItemEvent ievt) {
        if(ievt.getSource() == choice1) {
            if(taskEar != null)
                if(validateEditableChoice()) {
                    StatusEvent sevt = new StatusEvent(this, StatusEvent.STEP_COMPLETED);
                    taskEar.handle(sevt);
                } else {
                    StatusEvent sevt = new StatusEvent(this, StatusEvent.STEP_INPROGRESS);
                    taskEar.handle(sevt);
                }
        } else if (ievt.getSource() == choice2) {
            // A change in the second choice commits the typed entry, but not while the entry is
            // flagged invalid.
            if (!choice1Invalid) {
                choice1.commitEntry();
            }
        }
    }
    public void keyReleased(KeyEvent e) {
    }
    public void keyPressed(KeyEvent e) {
    }
    /**
     * Disallowed characters are only logged, not blocked. Any keystroke clears choice1Invalid and
     * reports the step as completed, so the next failed validation can show its box again.
     */
    public void keyTyped(KeyEvent e) { 

        if(e.getSource() == choice1) {
            Character keyChar = new Character(e.getKeyChar());

            if( !validChar(keyChar) )
                System.out.println("Unallowed character: '" + keyChar + "'");

            choice1Invalid = false;
            if(taskEar != null) {
                StatusEvent sevt = new StatusEvent(this, StatusEvent.STEP_COMPLETED);
                taskEar.handle(sevt);
            }
        }
    }

    public void focusLost(FocusEvent e) {
        if (e.getSource() == choice1) {
        }
    }
    public void focusGained(FocusEvent e) { }

    // Validate the string in the editable choice
    // and report a message if it is not valid
    private boolean validateEditableChoice() {

        // Checks the value of the current selection, not its label.
        String cur = choice1.getSelectedValue();
        // On failure, the info box goes to the host only if the entry was not already flagged, so
        // the message appears once per run of failures. After that the selected item is replaced
        // and the flag is set.
        if (!validString(cur)){
            String msg = ReportMessages.getMessage(
			5,
			"The collection group string contains invalid characters.  Alphanumeric, period, underscore and minus are valid.");
            // taskEar must be non-null here; itemStateChanged, the only caller, checks it before
            // calling.
            StatusEvent sevt = new StatusEvent(this, StatusEvent.SHOW_INFO_BOX, msg);
           // report only once until the entry becomes valid again
            if(!choice1Invalid)
                    taskEar.handle(sevt);
            choice1.replaceSelectedItem();
            //fail it
            choice1Invalid = true;
        }
        else {
           choice1Invalid = false;

        }
        return !choice1Invalid;
    }

    // This function is used to check for valid strings, 
    // it is used in the previous function.
    private boolean validString(String str) {

        // Each character is encoded on its own with the platform default charset; an empty string
        // passes.
        for(int i = 0; i<str.length(); i++){
                if( !validBytes(str.substring(i,i+1).getBytes()) )
                return false;
        }
        return true;
    }

    private boolean validChar(Character cc) {
            String str = cc.toString();
            return validBytes(str.getBytes());
    }

    // Multi-byte characters are always accepted
    private boolean validBytes(byte bytes[]) {

        // For a single byte, only digits 0x30-0x39, letters 0x41-0x5A and 0x61-0x7A, period, minus
        // and underscore pass. Example: '-' (0x2D) is below 0x30 but is in the exception list, so
        // it passes; '/' (0x2F) fails. Bytes 0x80 and up are negative as signed bytes and skip the
        // check.
        byte b = bytes[0];
        if( bytes.length == 1 ) {
            // Allow the 0x00 - 0x7F range but...
            if( b >= 0x00 )					// allow 0x00 and above
                if( b < 0x30 ||				// but not 0x00 to 0x2F
                            (b > 0x39 && b < 0x41) ||	// or 0x3A to 0x40
                            (b > 0x5A && b < 0x61) ||	// or 0x5B to 0x60
                            (b > 0x7A) )				// or 0x7B and above
	                if ( ! 			// exceptions to allow
	                    (b == 0x2E ||		// period
	                    b == 0x2D ||		// minus sign
	                    b == 0x5F) )		// underscore
                        // disallow others
                        return false;	// return false
        }
    
        return true;		// everything ok, this is valid
    }
}
