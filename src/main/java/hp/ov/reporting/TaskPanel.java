/*
 * Contract for a report step panel: setParameters takes an option string, getParameters returns
 * the chosen values, and a listener added through addTaskPanelListener receives status events.
 */
package hp.ov.reporting;

import unnamed.EventCallback;
import unnamed.ParameterValue;

public interface TaskPanel
    {
    /**
     * Implementations shown return true once a usable selection exists.
     */
    public boolean          panelActive(boolean state);
  
    public void             setName(String name);
    public String           getName();
  
    public void             setHelpURL(String url);
    public String           getHelpURL();
  
    public void             setParameters(String args);
    public ParameterValue[] getParameters();
  
    public void             addTaskPanelListener(EventCallback ear);
    }
