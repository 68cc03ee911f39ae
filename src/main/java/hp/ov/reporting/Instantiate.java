/*
 * Shows three labeled text fields whose labels and starting text come from a query-string
 * parameter set, and returns their contents as three ParameterValue entries. The fields stay
 * disabled until setParameters fills them. The third field is enabled only while the second one
 * has text. When the third field loses focus, its text is appended to a lookup URL and sent
 * through the host callback, and a returned string replaces the text. The handlers share
 * text1Invalid and the single callback taskEar. panelActive checks the first field's characters
 * when the panel is left and reports progress to the host.
 */
package hp.ov.reporting;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import unnamed.EventCallback;
import unnamed.LabeledPanel;
import unnamed.ParameterValue;
import unnamed.QueryString;
import unnamed.ReportMessages;
import unnamed.StatusEvent;

public class Instantiate extends Panel
    implements TaskPanel, TextListener, FocusListener, KeyListener {
 
    /**
     * Column width of each text field.
     */
    public static final int FIELD_SZ = 30;
    public static final String LABEL_1 	= "label1";
    public static final String LABEL_2 	= "label2";
    public static final String LABEL_3 	= "label3";
    public static final String TEXT_1 	= "text1";
    public static final String TEXT_2 	= "text2";
    public static final String TEXT_3 	= "text3";

    public static final String SUB_SEP = "|";
    /**
     * These system colors mark the third field as inactive or active, alongside setEnabled.
     */
    public static final Color inactiveColor = SystemColor.textInactiveText;
    public static final Color activeColor = SystemColor.text;

    // Remote URL for host name lookups
    public static final String dnsUrlParm = "dnsURL";
    /**
     * The trimmed third-field text is appended to this prefix as it is, to build the lookup
     * request.
     */
    public String dnsURL = "/OvCgi/nnmRptConfig.exe?Action=GetHostByName&Content&Host=";

    public TextField text1;
    public TextField text2;
    public TextField text3;

    public LabeledPanel panel1;
    public LabeledPanel panel2;
    public LabeledPanel panel3;

    public GridBagLayout layout;
    public GridBagConstraints c;

    public EventCallback taskEar = null;
    public QueryString entries;
    public String helpURL = null;

    /**
     * Set when panelActive finds invalid characters in the first field. While set, it keeps
     * panelActive false and stops the info box from showing again; a keystroke in that field
     * clears it.
     */
    public boolean text1Invalid = false;

    public Instantiate() {
        layout = new GridBagLayout();
        this.setLayout(layout);

     // set name
        text1 = new TextField(null, FIELD_SZ);
        // Only the first field gets a key listener, so only typing in that field is checked
        // character by character.
        text1.setEnabled(false);
        text1.addKeyListener(this);
        text1.addTextListener(this);
        text1.addFocusListener(this);
        panel1 = new LabeledPanel(text1, 1);

        text2 = new TextField(null, FIELD_SZ);
        text2.setEnabled(false);
        text2.addTextListener(this);
        text2.addFocusListener(this);
        panel2 = new LabeledPanel(text2, 1);

        text3 = new TextField(null, FIELD_SZ);
        text3.setEnabled(false);
        text3.addTextListener(this);
        text3.addFocusListener(this);
        panel3 = new LabeledPanel(text3, 1);
    // Spread the panels out
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.SOUTHWEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        // All three rows have the same weight. SOUTHWEST, WEST and NORTHWEST anchors keep the
        // group packed around the middle row.
        c.weighty = 0.15;
        layout.setConstraints(panel1, c);
        this.add(panel1);

        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weighty = 0.15;
        layout.setConstraints(panel2, c);
        this.add(panel2);

        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weighty = 0.15;
        layout.setConstraints(panel3, c);
        this.add(panel3);
    }

    public Insets getInsets() {
        return new Insets(10, 10, 10, 10);
    }

    /**
     * Missing keys are passed on directly here, so an absent label or text key hands null to
     * setLabelText or setText.
     */
    public void setParameters(String str) {
        String currentValue;
        entries = new QueryString(str);

        panel1.setLabelText(entries.getParameter(LABEL_1));
        panel2.setLabelText(entries.getParameter(LABEL_2));
        panel3.setLabelText(entries.getParameter(LABEL_3));

        text1.setText(entries.getParameter(TEXT_1));

        text2.setText(entries.getParameter(TEXT_2));

        text3.setText(entries.getParameter(TEXT_3));

    // A remote host/dns query agent definition
        if ( (currentValue = entries.getParameter(dnsUrlParm)) != null) {
            dnsURL = currentValue;
        }


        // The first two fields are enabled only after they hold their text. The third field
        // follows the same rule as in textValueChanged.
        text1.setEnabled(true);
        text2.setEnabled(true);
        String cur = text2.getText();
        if (cur == null || cur.length() == 0) {
            text3.setEnabled(false);
            text3.setBackground(inactiveColor); 
        } else {
            text3.setEnabled(true);
            text3.setBackground(activeColor); 
        }
    }

    public void keyReleased(KeyEvent e) { }
    public void keyPressed(KeyEvent e) { }
    /**
     * Disallowed characters are only logged, not blocked. Any keystroke clears text1Invalid, so a
     * later panelActive(false) check can show its box again.
     */
    public void keyTyped(KeyEvent e) { 

        if(e.getSource() == text1) {
            Character keyChar = new Character(e.getKeyChar());

            if( !validChar(keyChar) )
                System.out.println("Unallowed character: '" + keyChar + "'");

            text1Invalid = false;
        }
    }

    // This function is used to check for valid strings, 
    // it is used in panelActive.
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

        // For a single byte, digits, ASCII letters, space, period, parentheses, percent, minus and
        // underscore pass. Example: 'Q1 (50%)' passes, while 'a/b' fails on '/' (0x2F). Bytes 0x80
        // and up are negative as signed bytes and skip the check.
        byte b = bytes[0];
        if( bytes.length == 1 ) {
           // Allow the 0x00 - 0x7F range but...
            if( b >= 0x00 )					// allow 0x00 and above
                if( b < 0x30 ||				// but not 0x00 to 0x2F
                            (b > 0x39 && b < 0x41) ||	// or 0x3A to 0x40
                            (b > 0x5A && b < 0x61) ||	// or 0x5B to 0x60
                            (b > 0x7A) )				// or 0x7B and above
                    if ( ! 			// exceptions to allow
	                    (b == 0x20 ||		// space
	         		    b == 0x2E ||		// period
	        		     b == 0x28 ||		// open paren
	         		    b == 0x29 ||		// close paren
	         		    b == 0x25 ||		// percent
	        		     b == 0x2D ||		// minus sign
	        		     b == 0x5F) )		// underscore
        		    // disallow others
        	        return false;	// return false
        }
    
        return true;		// everything ok, this is valid
    }

    public void textValueChanged(TextEvent e) {
        String cur = null;
        StatusEvent sevt = null;

        if (e.getSource() == text1) {
            if (taskEar != null) {
                // The first field counts as complete once its trimmed text is non-empty. The host
                // gets STEP_INPROGRESS or STEP_COMPLETED on every change, whatever characters the
                // field holds.
                cur = text1.getText().trim();

                if (cur == null || cur.length() == 0)
                    sevt = new StatusEvent(this, StatusEvent.STEP_INPROGRESS);
                else 
                    sevt = new StatusEvent(this, StatusEvent.STEP_COMPLETED);
                taskEar.handle(sevt);
            }
    // the third field is only enabled while the second one has text
        } else if (e.getSource() == text2) {
            // The second field is not trimmed, so text made only of spaces still enables the third
            // field.
            cur = text2.getText();
            if (cur == null || cur.length() == 0) {
                text3.setEnabled(false);
                text3.setBackground(inactiveColor); 
            } else {
                text3.setEnabled(true);
                text3.setBackground(activeColor); 
            }
        } 
    }
   
    /**
     * For each field, both value slots carry the same text. The first field is trimmed and the
     * second is not. The third is reported as empty while disabled, even if it still holds text.
     */
    public ParameterValue[] getParameters() {
        ParameterValue values[] = new ParameterValue[3];
        String currentValue;
        currentValue = text1.getText().trim();
        
        values[0] = new ParameterValue(TEXT_1, 
                                       panel1.getLabelText(),
                                       currentValue, currentValue);
        currentValue = text2.getText();
        values[1] = new ParameterValue(TEXT_2, 
                                       panel2.getLabelText(),
                                       currentValue, currentValue);
        currentValue = "";
        if (text3.isEnabled())
            currentValue = text3.getText();

        values[2] = new ParameterValue(TEXT_3, 
                                       panel3.getLabelText(),
                                       currentValue, currentValue);
    
        return(values);
    }

    // single event generator
    public void addTaskPanelListener(EventCallback ear) {
        // add the object reference to take the events
        taskEar = ear;
    }

    // select the whole text when a field gets the focus
    public void focusGained(FocusEvent e) {
        // Casts the source to TextField; only the three text fields register this listener.
        TextField tf = (TextField)e.getSource();
        tf.setSelectionStart(0);
        tf.setSelectionEnd(tf.getText().length());
    }

    public void focusLost(FocusEvent e) {
        TextField tf = (TextField)e.getSource();
        // Leaving a field collapses the selection to the caret, undoing the select-all done in
        // focusGained.
        int tCaret = tf.getCaretPosition();

        tf.setSelectionStart(tCaret);
        tf.setSelectionEnd(tCaret);

        // the third field is resolved through the remote host lookup
        if (e.getSource() == text3 && text3.isEnabled()) {
                String value = text3.getText().trim();
                // The lookup runs only with non-empty trimmed text, a prefix and a callback.
                // Example: for 'host1' the request is dnsURL followed by 'host1', and the
                // callback's string reply overwrites the field.
                if( value != null && value.length() > 0 && dnsURL != null && taskEar != null) {
                String cmd = dnsURL + value; 
                StatusEvent sevt = new StatusEvent(this, StatusEvent.GET_HTTP_DATA, cmd);
                value = (String)taskEar.handle(sevt);
            // no answer from the lookup keeps the typed host
            if (value != null)
            text3.setText(value);
                }
        }
    }
  
    /**
     * Activating focuses the first field and moves each caret to the end of its text. Deactivating
     * checks the trimmed first field for invalid characters. The result is true only when that
     * field is non-empty and not flagged.
     */
    public boolean panelActive(boolean activeOn) {
        StatusEvent sevt;
        String cur = text1.getText().trim();
        if (activeOn) {
             text1.requestFocus();
             text1.setCaretPosition(text1.getText().length());
             text2.setCaretPosition(text2.getText().length());
             text3.setCaretPosition(text3.getText().length());
        } else {
           if (! validString(cur)) {
                sevt = new StatusEvent(this, StatusEvent.STEP_INPROGRESS);
                // taskEar must be set before the panel is left with invalid text, since it is used
                // here without a null check.
                taskEar.handle(sevt);
                String msg = ReportMessages.getMessage(
			4,
			"Report name contains invalid characters.  Alphanumeric, space, percent, period, underscore, parenthesis and minus are valid.");
                sevt = new StatusEvent(this, StatusEvent.SHOW_INFO_BOX, msg);
                // Focus returns to the field and the box is shown only on the first failure;
                // repeated leaves keep the flag set without showing it again.
                if(!text1Invalid) {
                    text1.requestFocus();
                    taskEar.handle(sevt);
                }
                text1Invalid = true;
            }
        }
        return !text1Invalid && cur != null && cur.length() > 0;
    }

    public void setHelpURL(String url) { helpURL = url; }
    public String getHelpURL() { return helpURL; }
}
