package hp.ov.reporting;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import unnamed.TablePanel;

public class TopHalf extends Panel
  {
  // grid bag layout
  public GridBagLayout layout;
  // grid bag contraints
  public GridBagConstraints constraints;
  // table panel
  public TablePanel table;
  // enclosing panel
  public final DcNodes owner;
  
  // constructor
  public TopHalf(DcNodes owner, Button delete, TablePanel table)
    {
    this.owner = owner;
    this.table = table;
    // create and add the grid bag layout
    layout = new GridBagLayout();
    setLayout(layout);
    // layout the table panel first
    constraints = new GridBagConstraints();
    constraints.anchor  = GridBagConstraints.NORTHWEST;
    constraints.fill    = GridBagConstraints.BOTH;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    layout.setConstraints(this.table, constraints);
    add(this.table);
    // finally layout the delete button
    constraints = new GridBagConstraints();
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.anchor    = GridBagConstraints.NORTHEAST;
    layout.setConstraints(delete, constraints);
    add(delete);
    }
  }
