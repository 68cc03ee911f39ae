package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

//======================================================================
/**
 * This class listens for all user interface events generated within
 * the grid. All keyboard and mouse events are detected at this level.
 * This class performs very little processing; most events are
 * forwarded for processing to specific command handlers.
 */
//======================================================================
public class GridInputListener
 implements KeyListener, MouseListener, MouseMotionListener,
  FocusListener, ActionListener, AdjustmentListener 
{
  //--------------------------------------------------------------------
  /** The grid being controlled by this class. */

  public TableBase grid;

  //--------------------------------------------------------------------
  // Constructor
  //--------------------------------------------------------------------
  /**
   * Constructs a new instance of this class tied to a specific
   * grid.
   * @param  _grid   the grid whose events we will handle
   */

  public GridInputListener(TableBase _grid)
  {
    grid = _grid;
  }

  //--------------------------------------------------------------------
  // KeyListener Interface Methods
  //--------------------------------------------------------------------
  /**
   * Ignores key typed events; keys are handled in keyPressed and
   * keyReleased.
   *
   * @param  event  the original AWT input event received
   */

  public void keyTyped(KeyEvent event)
  {
  }

  //--------------------------------------------------------------------
  /**
   * Handles key pressed events detected at the grid or its editor.
   * Navigation keys are forwarded to navigate, selection keys to
   * performAction and editing keys to sendEditCommand.
   *
   * @param  event  the original AWT input event received
   */
  
  public void keyPressed(KeyEvent event)
  {
    boolean isShift = event.isShiftDown();
    boolean isControl = event.isControlDown();
    Object source = event.getSource();
    if (source == grid || source == grid.cellGrid) {
      int code = event.getKeyCode();
      switch (code) {
        case (KeyEvent.VK_SPACE) :
          if (!isControl && !isShift)
            grid.performAction(2, event);
          else if (!isControl && isShift) 
            grid.performAction(3, event);
          else if (isControl && !isShift)
            grid.performAction(0, event);
          return;
        case (KeyEvent.VK_UP) :
          if (!isControl && !isShift)
            grid.navigate(22, event);
          else if (!isControl && isShift)
            grid.navigate(9, event);
          else if (isControl && !isShift)
            grid.navigate(14, event);
          return;
        case (KeyEvent.VK_DOWN) :
          if (!isControl && !isShift)
            grid.navigate(1, event);
          else if (!isControl && isShift)
            grid.navigate(2, event);
          else if (isControl && !isShift)
            grid.navigate(11, event);
          return;
        case (KeyEvent.VK_LEFT) :
          if (!isControl && !isShift)
            grid.navigate(10, event);
          else if (!isControl && isShift)
            grid.navigate(3, event);
          else if (isControl && !isShift)
            grid.navigate(12, event);
          return;
        case (KeyEvent.VK_RIGHT) :
          if (!isControl && !isShift)
            grid.navigate(15, event);
          else if (!isControl && isShift)
            grid.navigate(8, event);
          else if (isControl && !isShift)
            grid.navigate(13, event);
          return;
        case (KeyEvent.VK_PAGE_UP) :
          if (!isControl && !isShift)
            grid.navigate(14, event);
          else if (!isControl && isShift)
            grid.navigate(7, event);
          else if (isControl && !isShift)
            grid.navigate(12, event);
          else if (isControl && isShift)
            grid.navigate(5, event);
          return;
        case (KeyEvent.VK_PAGE_DOWN) :
          if (!isControl && !isShift)
            grid.navigate(11, event);
          else if (!isControl && isShift)
            grid.navigate(4, event);
          else if (isControl && !isShift)
            grid.navigate(13, event);
          else if (isControl && isShift)
            grid.navigate(6, event);
          return;
        case (KeyEvent.VK_HOME) :
          if (!isControl && !isShift)
            grid.navigate(20, event);
          else if (isControl && !isShift)
            grid.navigate(21, event);
          return;
        case (KeyEvent.VK_END) :
          if (!isControl && !isShift)
            grid.navigate(16, event);
          else if (isControl && !isShift)
            grid.navigate(17, event);
          return;
        case (KeyEvent.VK_TAB) :
          if (!isControl && !isShift)
            grid.navigate(15, event);
          else if (!isControl && isShift)
            grid.navigate(10, event);
          return;
        case (KeyEvent.VK_ENTER) :
          if (!isControl && !isShift)
            grid.performAction(1, event);
          return;
        case (KeyEvent.VK_ESCAPE) :
          /* Ignored at the grid level. */
          return;
        case (KeyEvent.VK_F2) :
          grid.sendEditCommand(5, event);
          return;
        default:
          if (!event.isActionKey()) {
            event.consume();
            grid.sendEditCommand(2, event);
          }
          break;
      }
    }
    else if (source == grid.editor) {
      int code = event.getKeyCode();
      switch (code) {
        case (KeyEvent.VK_ESCAPE) :
          grid.sendEditCommand(3, event);
          event.consume();
          return;
        case (KeyEvent.VK_TAB) :
          if (!isControl && !isShift) {
            /* Accept, move right */
            grid.sendEditCommand(4, event);
            grid.navigate(15, event);
            event.consume();
            return;
          }
          else if (!isControl && isShift) {
            /* Accept, move left */
            grid.sendEditCommand(4, event);
            grid.navigate(10, event);
            event.consume();
            return;
          }
          break;
        case (KeyEvent.VK_UP) :
          if (!isControl && !isShift) {
            /* Accept, move up */
            grid.sendEditCommand(4, event);
            grid.navigate(22, event);
            event.consume();
            return;
          }
          break;
        case (KeyEvent.VK_DOWN) :
          if (!isControl && !isShift) {
            /* Accept, move Down */
            grid.sendEditCommand(4, event);
            grid.navigate(1, event);
            event.consume();
            return;
          }
          break;
      }
    }
  }

  //--------------------------------------------------------------------
  /**
   * Handles key released events detected at the grid level. This method
   * uses this only for the space bar.
   *
   * @param  event  the original AWT input event received
   */
  
  public void keyReleased(KeyEvent event)
  {
    Object source = event.getSource();
    if (source == grid || source == grid.cellGrid) {
      int code = event.getKeyCode();
      switch (code) {
        case (KeyEvent.VK_SPACE) :
          grid.performAction(4, event);
          return;
      }
    }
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
   * This method requests the focus and forwards the event as a
   * selection action.
   *
   * @param  event  the original AWT input event received
   */

  public void mousePressed(MouseEvent event)
  {
    //- Presses on the expand/collapse toggle are left to the tree.

    if (grid instanceof TableView) {
      if (((TableView)grid).hitTestToggle(event.getX(), event.getY())) 
      return;
    }

    if (grid.debugLevel > 1) {
      System.out.println("Grid: Mouse pressed");
    }
    if ((event.getClickCount() > 2)) {
      return;
    }
    if (PaintUtil.getMode() == 1)
      grid.cellGrid.requestFocus();
    else
      grid.requestFocus();

    boolean isShift = event.isShiftDown();
    boolean isControl = event.isControlDown();
    if (!isShift && !isControl) {
      grid.performAction(2, event);
    }
    else if (isShift && !isControl) {
      grid.performAction(3, event);
    } 
    else if (!isShift && isControl) 
      grid.performAction(0, event);
  }

  //--------------------------------------------------------------------
  /**
   * Handles mouse released events detected at the grid level.
   * This method simply forwards this event for processing by the
   * proper event model.
   *
   * @param  event  the original AWT input event received
   */

  public void mouseReleased(MouseEvent event)
  {
    if ((event.getClickCount() > 2)) {
      return;
    }
    grid.performAction(4, event);
  }

  //--------------------------------------------------------------------
  // MouseMotionListener Interface Methods
  //--------------------------------------------------------------------
  /**
   * Handles mouse dragged events detected at the grid level.
   * Processing of this event is handled by the event model of
   * this grid.
   *
   * @param  event  the original AWT input event received
   */

  public void mouseDragged(MouseEvent event)
  {
    grid.handleDrag(event);
  }

  //--------------------------------------------------------------------
  /**
   * Handles mouse moved events detected at the grid level.
   * Processing of this event is handled by the event model of
   * this grid.
   *
   * @param  event  the original AWT input event received
   */

  public void mouseMoved(MouseEvent event)
  {
    grid.handleMove(event);
  }

  //--------------------------------------------------------------------
  // FocusListener Interface Methods
  //--------------------------------------------------------------------
  /**
   * Handles focus gained events detected at the grid level.
   * This method sets the grid state to reflect the current focus state,
   * and lets the grid update itself according to this state.
   *
   * @see  TableBase#updateFocusState
   *
   * @param  event  the original AWT input event received
   */

  public void focusGained(FocusEvent event)
  {
    grid.focused = true;
    grid.updateFocusState();
  }

  //--------------------------------------------------------------------
  /**
   * Handles focus lost events detected at the grid level.
   * This method sets the grid state to reflect the current focus state,
   * and lets the grid update itself according to this state.
   *
   * @see  TableBase#updateFocusState
   *
   * @param  event  the original AWT input event received
   */

  public void focusLost(FocusEvent event)
  {
    grid.focused = false;
    grid.updateFocusState();
  }

  //--------------------------------------------------------------------
  // ActionListener Interface Methods
  //--------------------------------------------------------------------
  /**
   * Handles action events detected at the grid level by forwarding
   * them as an edit command.
   *
   * @param  event  the original AWT input event received
   */

  public void actionPerformed(ActionEvent event)
  {
    grid.sendEditCommand(4, event);
  }

  //--------------------------------------------------------------------
  // AdjustmentListener Interface Methods
  //--------------------------------------------------------------------
  /**
   * Handles change events detected at the scroll bar level.
   * Determines which scroll bar was scrolled and on which axis,
   * updates the scroll state and repaints the grid.
   *
   * @param  event  the original AWT input event received
   */
  
  public void adjustmentValueChanged(AdjustmentEvent event)
  {
    if (event.getSource() == grid.vScrollBar) {
      int val = grid.vScrollBar.getValue();

      if (grid.debugLevel > 0) {
        System.out.println("vsb.val: " + val);
      }
      if (val == grid.toScrollValue(grid.vScrollValue, true))
        /* Nothing to do when the value is unchanged. */
        return;
      grid.vScrollValue = grid.fromScrollValue(val, true);
      grid.updateLayout(4);
      grid.repaintArea(2, 0, 0);
    }
    else if (event.getSource() == grid.hScrollBar
    && grid.hScrollEnabled) {
      int val = grid.hScrollBar.getValue();

      if (grid.debugLevel > 0) {
        System.out.println("hsb.val: " + val);
      }
      /* The position is applied directly during painting. */
      grid.hScrollPosition = val;
      grid.repaintArea(1, 0, 0);
    }
    else if (event.getSource() == grid.hScrollBar) {
      int val = grid.hScrollBar.getValue();

      if (grid.debugLevel > 0) {
        System.out.println("hsb.val: " + val);
      }
      if (val == grid.toScrollValue(grid.hScrollValue, false))
        /* Nothing to do when the value is unchanged. */
        return;
      grid.hScrollValue = grid.fromScrollValue(val, false);
      grid.updateLayout(2);
      grid.repaintArea(1, 0, 0);
    }
  }

}
