package unnamed;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;

//=============================================================================================
/**
 * Renders tree cells: branch lines, the expand/collapse box,
 * the node icon and the text.
 */
public class TreeCellPainter extends CellRenderer
{
//---------------------------------------------------------------------------------------------

public int getMinimumWidth (TableBase grid, CellHandle cellHandle,
 CellValue set, int fontHeight)
{
  int width = super.getMinimumWidth (grid, cellHandle, set, fontHeight);
  if (this.grid.viewMode != 2) {
    return (0);
  }

  int branchingWidth = 20;
  int indentation =
   this.grid.leftMargin + this.grid.textMargin + branchingWidth;
  if ((this.icon == null) && (width < indentation)) {
    width = indentation;
  }
  return (width);
}
//-------------------------------------------------------------------------------------------

/** Calculates the preferred width of the cell based on the
 * nodes structural context.
 * @param grid            The grid requesting the size.
 * @param cellHandle      Handle of the node/cell.
 * @param set             A set of style values for this node.
 * @param fontHeight      The height of the header/body font in pixels.
 * @return                The preferred rendered width of the cell
 *        including its indentation and branching lines.
 */

public int getPreferredWidth (TableBase grid, CellHandle cellHandle, CellValue set,
 int fontHeight)
{
  if (this.grid.viewMode != 2) {
    return (0);
  }
  else {
    TableView tree = (TableView)grid;
    TreeNodeState state = (TreeNodeState)cellHandle.getValue();
    if (state.kind == 0) 
      return (0);
    int width = 0;
    /* Measure and cache the text width once. */
    if (!state.widthCached) {
      state.textWidth = 0;
      if (text != null) {
        FontMetrics fm = 
         Toolkit.getDefaultToolkit().getFontMetrics(this.grid.font);
        if (fm != null)
          state.textWidth = fm.stringWidth(text);
      }
      state.widthCached = true;
    }
    width += 4;                                        // left margin
    width += this.grid.iconSpacing;                    // tree icon
    width += tree.indentPixels * 2 * state.level;      // branch
    width += 4;                                        // between branch and text
    width += state.textWidth;                          // text width
    width += this.grid.cellPadding;                    // right margin
    if (icon == null)                                  // default icon
      width += 16;
    else
      width += iconWidth;
    return (width);
  }
}
//-------------------------------------------------------------------------------------------

/**
 * Draws the tree row.
 */
public void paintCell (PaintContext context)
{
  if (this.grid.viewMode != 2)
    return;
  Graphics g = context.graphics;
//-------------------------------------------------------------------------------------------
  Rectangle clip = context.clip;
  Rectangle cellBounds = context.cellBounds;
  /* Cast the grid to a tree panel. */
  TableView tree = (TableView)context.grid;
  byte[] charBuf = tree.charBuffer;
  if (charBuf == null) 
    return;
//-------------------------------------------------------------------------------------------
  /* Get the tree structure of this row. */ 
  TreeNodeState state = 
   (TreeNodeState)tree.getCellHandle(context.region, context.row).getValue();
  //-------------------------------------------------------------------------------------------
  /* Clear the entire clip region to background. */
  Rectangle clipRect = new Rectangle();
  g.setColor(this.grid.background);
  g.fillRect(clip.x, clip.y, clip.width, clip.height);
//-------------------------------------------------------------------------------------------
  /* Parse each level's branch code and draw it. */
  //-------------------------------------------------------------------------------------------
  int iconWidth = 0;            /* Width of the drawn node icon. */
  int indent = tree.indentPixels;
  int indent2 = indent * 2;
  int yTop = (cellBounds.y);
  int yBottom = (cellBounds.y+cellBounds.height-1);
  /* Center One Pixel In Padding. */
  int yRow = (cellBounds.y+(cellBounds.height/2));
  if ((yRow & 1)>0) {
    /* Center On A Zero Pixel. */
    yRow++;
  }
//-------------------------------------------------------------------------------------------
  g.setColor(tree.lineColor);
//-------------------------------------------------------------------------------------------
  int rowOffset = context.row * (tree.maxLevel+1);
  for (int level = 0; level<=tree.maxLevel; level++) {
    int xLeft = cellBounds.x+level*indent2;
    if (xLeft>=clip.x+clip.width)
      continue;

    int xBar = xLeft+indent;
    int xRight = xLeft+indent2;
    char branchClass = (char)charBuf[rowOffset+level];

    switch (branchClass) {
//-------------------------------------------------------------------------------------------
      case '-' : {
        /* Horizontal branch only. */
        drawDottedHLine(g, clip, xBar, yRow, xRight);
      } break;
//-------------------------------------------------------------------------------------------
      case 'L' : {
        /* Line from the top to the middle with a branch. */
        drawDottedVLine(g, clip, xBar, yTop, yRow);
        drawDottedHLine(g, clip, xBar, yRow, xRight);
      } break;
//-------------------------------------------------------------------------------------------
      case 'E' : {
        /* Line through the cell with a branch. */
        drawDottedVLine(g, clip, xBar, yTop, yBottom);
        drawDottedHLine(g, clip, xBar, yRow, xRight);
      } break;
//-------------------------------------------------------------------------------------------
      case 'P' : {
        /* Line from the middle to the bottom with a branch. */
        drawDottedVLine(g, clip, xBar, yRow, yBottom);
        drawDottedHLine(g, clip, xBar, yRow, xRight);
      } break;
//-------------------------------------------------------------------------------------------
      case 'I' : {
        /* Line through the cell only. */
        drawDottedVLine(g, clip, xBar, yTop, yBottom);
      } break;
//-------------------------------------------------------------------------------------------
      case 'O' : {
        /* Node icon. */
        clipRect.x = xLeft;
        clipRect.y = cellBounds.y;
        clipRect.width = (cellBounds.x+cellBounds.width-xLeft);
        clipRect.height = (cellBounds.height);
        Image icon;
        int iconHeight;
        if (this.icon != null) {
          icon = this.icon;
          iconWidth = this.iconWidth;
          iconHeight = this.iconHeight;
        } 
        else {
          /* Load the default icons on first use. */
          if (!tree.imagesLoaded) 
            tree.loadIcons();
          if (state.expands && state.expanded) 
            icon = tree.expandedIcon;
          else if (state.expands) 
            icon = tree.collapsedIcon;
          else 
            icon = tree.leafIcon;
          iconWidth = 16;
          iconHeight = 16;
        }
        /* Draws the icon with default margin. */
        PaintUtil.drawIcon(g, icon, tree, iconWidth, iconHeight, 6,
         clipRect, clip);
      } break;
//-------------------------------------------------------------------------------------------
    } /* End of switch statement. */
  } /* End of for each level loop. */
//-------------------------------------------------------------------------------------------
// Draw the expand/collapse icon, if enabled.
//-------------------------------------------------------------------------------------------
  boolean gPushed = false;
  clipRect.x = cellBounds.x + (state.level-1)*indent2 + indent - 5;
  clipRect.y = (yRow-5);
  clipRect.width = 11;
  clipRect.height = 11;
  int result = PaintUtil.clipState(clipRect, clip);
  if (state.expands && state.level>0 
  && (result != 0)) {
    /* New graphics to handle a partial overlap with the clip. */
    if (result == 2) {
      gPushed = true;
      g = g.create();
      PaintUtil.setClip(g, clip);    
    }
    int left   = clipRect.x;
    int right  = clipRect.x + clipRect.width-1;
    int top    = clipRect.y;
    int bottom = clipRect.y + clipRect.height-1;

    g.setColor(grid.background);
    g.fillRect(left, top, 11, 11);
    g.setColor(tree.lineColor);
    g.drawLine(left+2,  top+1,    right-2,  top+1);
    g.drawLine(right-1, top+2,    right-1,  bottom-2);
    g.drawLine(left+2,  bottom-1, right-2,  bottom-1);
    g.drawLine(left+1,  top+2,    left+1,   bottom-2);
    g.setColor(tree.plusMinusColor);
    if (!state.expanded)
      g.drawLine(left+5, top+3, left+5, top+7);
    g.drawLine(left+3, top+5, left+7, top+5);
  }
//-------------------------------------------------------------------------------------------
  /* Draw the foreground for the tree row. */
  int xText = state.level*indent2 + iconWidth + 4;
  clipRect.x = cellBounds.x + xText;
  clipRect.y = cellBounds.y;
  clipRect.height = cellBounds.height;
  /* Highlight only the text in node label mode, otherwise
   * the rest of the cell.
   */
  if ((tree.labelMode==1) 
  && state.widthCached) 
    clipRect.width = state.textWidth + 4;
  else if (cellBounds.width > xText) 
    clipRect.width = cellBounds.width - xText;
  else 
    clipRect.width = 0;
  /* Now draw the highlight itself. */
  result = PaintUtil.clipState(clipRect, clip);
  if ((result != 0) && context.selected) {
    if ((result == 2) && !gPushed) {
      gPushed = true;
      g = g.create();
      PaintUtil.setClip(g, clip);    
    }
    g.setColor(context.selectedBackground);
    g.fillRect(clipRect.x, clipRect.y, clipRect.width, clipRect.height);  
  }
//-------------------------------------------------------------------------------------------
// Draw an outline in the foreground color, if enabled.
//-------------------------------------------------------------------------------------------
  if ((context.gridStyle != 0) 
  && (tree.lineStyle >= 2)) {
    int left, right;
    int top, bottom;

    if ((result == 2) && !gPushed) {
      gPushed = true;
      g = g.create();
      PaintUtil.setClip(g, clip);
    }
    g.setColor(tree.outlineColor);
    left   = clipRect.x;
    right  = clipRect.x + clipRect.width-1;
    top    = clipRect.y;
    bottom = clipRect.y + clipRect.height-1;
    g.drawLine(left,  top,    right, top);
    if ((context.gridStyle==1) || (context.gridStyle==3))
      g.drawLine(right,   top,    right, bottom);
    g.drawLine(left,  bottom, right, bottom);
    g.drawLine(left,  top,    left,  bottom);
    top++; bottom--;      
    g.drawLine(left, bottom, right, bottom);
    g.drawLine(left, top,    right, top);
    left++; right--;
    g.drawLine(left, top, left,  bottom);      
    if ((context.gridStyle==1) || (context.gridStyle==3))
      g.drawLine(right,   top,    right, bottom);
  }
//-------------------------------------------------------------------------------------------
// Draw the text for the tree row.
//-------------------------------------------------------------------------------------------
  if (text != null) {
    /* Foreground color over highlight, if enabled. */
    if (context.selected)
       g.setColor(context.selectedForeground);
    else
       g.setColor(this.grid.foreground);
    PaintUtil.drawText(g, text, this.grid.font, 6,
     clipRect, clip);
  }
//-------------------------------------------------------------------------------------------
  /* Destroy locally created graphics object. */
  if (gPushed) 
    g.dispose();
}
//---------------------------------------------------------------------------------------------
private void drawDottedHLine (Graphics g, 
			      Rectangle clip,
			      int xLeft,
			      int y,
			      int xRight)
{
  if ((y & 1) > 0) {
    /* Not on a zero pixel. */
    return;
  }
  if ((y < clip.y) || (y >= clip.y + clip.height)) 
    return;
  for (int x = xLeft; x <= xRight; x += 2) {
    if ((x < clip.x) || (x >= clip.x + clip.width)) 
      continue;
    g.drawLine(x, y, x, y);
  }
}
//---------------------------------------------------------------------------------------------
private void drawDottedVLine (Graphics g,
			      Rectangle clip, 
			      int x,
			      int yTop,
			      int yBottom)
{
  if ((x < clip.x) || (x >= clip.x + clip.width)) 
    return;
  if ((yTop & 1)>0) 
    yTop++;
  for (int y = yTop; y <= yBottom; y += 2) {
    if ((y < clip.y) || (y >= clip.y + clip.height)) 
      continue;
    g.drawLine(x, y, x, y);
  }
}

//=============================================================================================
}/*TreeCellPainter*/
