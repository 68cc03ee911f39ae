package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;

/**
* This class encapsulates a component with a label in a grid bag layout.
* The label is placed either on its own row or on the same row
* as the component, depending on the justify argument.
*/
public class LabeledPanel extends Panel
{
    public GridBagLayout         layout;
    public GridBagConstraints    constraints;
    public Label                    label;
    
    
    public LabeledPanel(String labelText, Component component, int justify)
    {
        super();
        
        layout = new GridBagLayout();
        setLayout(layout);
        
        label = new Label();
        
        constraints = new GridBagConstraints();            // a row, left-justify
        constraints.anchor = GridBagConstraints.WEST;
        
        
        if (justify == 1)
            constraints.gridwidth = GridBagConstraints.REMAINDER;
        else
            constraints.gridwidth = GridBagConstraints.RELATIVE;
        
        layout.setConstraints(label, constraints);
        add(label);
        
        // Component Constraints
        constraints = new GridBagConstraints();            // left-justify -> fit
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;    // add to last on line
        
        layout.setConstraints(component, constraints);
        add(component);
        
        if (labelText != null)
            setLabelText(labelText);
    }
    
    
    
    public LabeledPanel(Component component, int justify)
    {
        this(null, component, justify);
    }
    
    
    public void setLabelText(String text)
    {
        label.setText(text);
    }
    
    
    public String getLabelText()
    {
        return label.getText();
    }
}
