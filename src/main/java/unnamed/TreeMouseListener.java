package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

//======================================================================
/**
 * This class listens for mouse events generated within
 * the grid. The events are used to expand and collapse nodes.
 */
//======================================================================
public class TreeMouseListener
 implements MouseListener, EventHandler
{
  //--------------------------------------------------------------------
  /** The Tree being controlled by this class. */

  public TableView tree;

  //--------------------------------------------------------------------
  // Constructor
  //--------------------------------------------------------------------
  /**
   * Constructs a new instance of this class tied to a specific
   * grid.
   * @param  _tree   the tree whose events we will handle
   */

  public TreeMouseListener(TableView _tree)
  {
    tree = _tree;
  }

  //--------------------------------------------------------------------
  // MouseListener Interface Methods
  //--------------------------------------------------------------------
  /**
   * Handles mouse clicked events detected at the grid level.
   * This implementation does nothing.
   *
   * @param  event  the original AWT input event received
   */
  
  public void mouseClicked(MouseEvent event)
  {
  }

  //--------------------------------------------------------------------
  /**
   * Handles mouse entered events detected at the grid level.
   * This implementation does nothing.
   *
   * @param  event  the original AWT input event received
   */
  
  public void mouseEntered(MouseEvent event)
  {
  }

  //--------------------------------------------------------------------
  /**
   * Handles mouse exited events detected at the grid level.
   * This implementation does nothing.
   *
   * @param  event  the original AWT input event received
   */
  
  public void mouseExited(MouseEvent event)
  {
  }

  //--------------------------------------------------------------------
  /**
   * Handles mouse pressed events detected at the grid level.
   * A press on the expand/collapse toggle without modifiers
   * toggles the row.
   *
   * @param  event  the original AWT input event received
   */

  public void mousePressed(MouseEvent event)
  {
    if (tree.debugLevel > 1) {
      System.out.println("Tree: Mouse pressed");
    }

    boolean isShift = event.isShiftDown();
    boolean isControl = event.isControlDown();
    if (isShift || isControl) {
      return;
    }

    if (!tree.hitTestToggle(event.getX(), event.getY()))
      return;

    HitResult hit = tree.hitTest(event.getX(), event.getY());
    tree.toggleRow(hit.row, event, false, true, true);

    if (tree.debugLevel > 1) {
      System.out.println("Tree: Mouse pressed exit");
    }
  }

  //--------------------------------------------------------------------
  /**
   * Handles mouse released events detected at the grid level.
   * This implementation does nothing.
   *
   * @param  event  the original AWT input event received
   */

  public void mouseReleased(MouseEvent event)
  {
    /* Nothing to do. */
  }

  /*
   * Toggles the row named by a dispatched expand/collapse event.
   */
  public void onValueEvent(TreeRowEvent event)
  {
    if (event.getID() == 1001 
    && event.action == 1
    && event.subtype == 1) {
      tree.toggleRow(event.row, event, false, true, true);
    }
  }
}
