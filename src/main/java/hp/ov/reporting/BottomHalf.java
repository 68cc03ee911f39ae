/*
 * Lays out the entry controls that DcNodes creates and passes in, using a grid of four rows. The
 * source, instance and OID labels sit in column 0 of rows 0 to 2, with their inputs beside them,
 * and the add button goes on row 3. Each component gets a new GridBagConstraints object, which is
 * set on the layout before the component is added.
 */
package hp.ov.reporting;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

import unnamed.ChoicePanel;

public class BottomHalf extends Panel
  {
  // grid bag layout
  public GridBagLayout layout;
  // grid bag constraints
  public GridBagConstraints constraints;
    
  // final reference to parent  
  public final DcNodes owner;
  // constructor
  public BottomHalf(DcNodes owner, 
                   Label srcLabel, TextField srcField,
		   Label insLabel, ChoicePanel insChoice,
		   TextField insField,
		   Label oidLabel, TextField oidField,
		   Button add)
    {
    this.owner = owner;
    layout = new GridBagLayout();
    setLayout(layout);
    // source field
    // source field label
    constraints = new GridBagConstraints();
    // Only the labels fix gridx and gridy. The inputs that follow leave both at RELATIVE, so
    // GridBagLayout puts each one in the next cell of the row the label started.
    constraints.gridx   = 0;
    constraints.gridy   = 0;
    constraints.anchor  = GridBagConstraints.WEST;
    constraints.insets  = new Insets(1, 1, 1, 1);
    layout.setConstraints(srcLabel, constraints);
    add(srcLabel);
    // filed
    constraints = new GridBagConstraints();
    // REMAINDER makes the source field the last cell of row 0, so it stretches across columns 1
    // and 2, above both the choice and the instance field.
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.anchor    = GridBagConstraints.WEST;
    constraints.insets    = new Insets(1, 1, 1, 1);
    layout.setConstraints(srcField, constraints);
    add(srcField);
    // instance type
    // instance type field label
    constraints = new GridBagConstraints();
    constraints.gridx  = 0;
    constraints.gridy  = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = new Insets(1, 1, 1, 1);
    layout.setConstraints(insLabel, constraints);
    add(insLabel);
    // filed
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.WEST;
    // HORIZONTAL fill widens the choice to the full width of column 1, which the wider source and
    // OID fields in the same column decide.
    constraints.fill   = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(1, 1, 1, 1);
    layout.setConstraints(insChoice, constraints);
    add(insChoice);
    // instance
    // instance field
    constraints = new GridBagConstraints();
    // The instance field closes row 1 in column 2.
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.anchor    = GridBagConstraints.WEST;
    constraints.insets    = new Insets(1, 1, 1, 1);
    layout.setConstraints(insField, constraints);
    add(insField);
    // OID
    // OID field label
    constraints = new GridBagConstraints();
    constraints.gridx   = 0;
    constraints.gridy   = 2;
    constraints.anchor  = GridBagConstraints.WEST;
    constraints.insets  = new Insets(1, 1, 1, 1);
    layout.setConstraints(oidLabel, constraints);
    add(oidLabel);
    // filed
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = new Insets(1, 1, 1, 1);
    layout.setConstraints(oidField, constraints);
    add(oidField);
    
    // add button
    constraints = new GridBagConstraints();
    // Putting the button at column 1 lines it up under the input fields rather than under the
    // labels.
    constraints.gridx     = 1;
    constraints.gridy     = 3;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.anchor    = GridBagConstraints.WEST;
    constraints.insets    = new Insets(2, 2, 2, 2);
    layout.setConstraints(add, constraints);
    add(add);
    }    
  }
