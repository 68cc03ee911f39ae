/*
 * Builds a read-only text panel: a left-anchored label on its own row above a non-editable
 * TextArea that fills the rest of the panel, and callers fill it through clear and addText. The
 * 20-pixel insets on every side keep both children away from the panel's edges.
 */
package hp.ov.reporting.awt;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;

import unnamed.ReportAwtMessages;

public class DataSaved extends Panel
{
  public TextArea text;
  public Label    label;
  
  public GridBagLayout     layout = new GridBagLayout();
  public GridBagConstraints c;


  public DataSaved()
  {
    super();
    this.setLayout(layout);

    label = new Label();
    c = new GridBagConstraints();
    // REMAINDER ends the grid row after the label, so the text area starts on the row below it.
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.WEST;
    layout.setConstraints(label, c);
    add(label);

    text = new TextArea();
    c = new GridBagConstraints();
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.gridheight = GridBagConstraints.REMAINDER;
    // Weights of 100 against the label's 1.0 give nearly all spare space to the text area.
    c.weightx = 100.0;
    c.weighty = 100.0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.NORTH;
    layout.setConstraints(text, c);
    text.setEditable(false);
    add(text);

    label.setText(ReportAwtMessages.getMessage(1, "Specifications:"));
  }

  public void clear()
  {
    text.setText("");
  }

  public void addText(String s)
  {
    text.append(s);
  }

  public Insets getInsets()
  {
    return new Insets(20, 20, 20, 20);
  }

}
