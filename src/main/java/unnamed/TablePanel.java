/*
 * Wraps a grid component in a panel that presents a string table with an optional heading row, row
 * user objects, column sorting and listener notification. Every setting reaches the grid the same
 * way: the shared properties list is cleared, filled with keys and applied, so each call sends
 * only the keys it just put. Grid events come back through processEvent, which turns them into
 * TableEvents for registered TableListeners or starts a sort or a column-width pass. Resizing the
 * panel stretches the grid over it and redistributes the column widths.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class TablePanel extends Panel implements TableComponent
{
   /**
    * Created lazily by addTableListener; null means no listener has been added yet.
    */
   public Vector tableListeners;
   /**
    * When false, fireTableEvent drops every event.
    */
   public boolean enabled;
   public boolean sortable;
   public boolean ascending;
   /**
    * Stays -1 until the first column sort; sorting the same column again flips ascending.
    */
   public int     sortColumn;
   /**
    * A cache of the grid's row count, refreshed by insertRow; getRowCount reads the grid directly
    * instead.
    */
   public int     rowCount; 
   public TableBase grid;
   public PropertyList  properties;
   
   
   public TablePanel(int columns, int vrows)
   {
      rowCount = -1;
      Font font = new Font("SansSerif", Font.PLAIN, 12);
      grid = new TableBase()
      {
         public String toolkitName = null;
         public String javaVersion = null;

         public int getColumnWidth(int col)
         {
           return super.getColumnWidth(col);
         }

         // Does nothing unless min is below max. The toolkit class name and Java version are
         // looked up once and cached in the two fields. Most branches add visible to max, so with
         // max 90 and visible 10 the bar's range ends at 100 and the thumb can reach value 90.
         // Only a second toolkit name together with version "1.1" passes max unchanged.
         public void setScrollbarValues(Scrollbar bar, int value, int visible, 
                                 int min, int max)
         {
            if ( min < max )
            {
               if ( toolkitName == null )
               {
                  toolkitName = Toolkit.getDefaultToolkit().getClass().toString();
                  javaVersion = System.getProperty("java.version");
               }

               if ( toolkitName.indexOf("sun.awt") != -1 )
               {
                  bar.setValues(value, visible, min, max+visible);
               }
               else if ( toolkitName.indexOf("ms.awt") != -1 && 
                         javaVersion.equals("1.1") )
               {
                  bar.setValues(value, visible, min, max);
               }
               else
                  bar.setValues(value, visible, min, max+visible);
            }
         }
         
      };
      
      grid.setSizeCalculator(new DefaultSizeCalculator());
      properties = new PropertyList();

      // Initial grid setup: zero data rows, the requested column and visible-row counts, white
      // cells without borders, and a vertical scrollbar that is always shown.
      properties.put("horizontalSizePolicy", "SIZE_TO_FIT");
      properties.put("verticalSizePolicy", "SIZE_FIXED");
      properties.put("autoSelect", false);
      properties.put("allowColumnResize", true);
      properties.put("shadowThickness", 2);
      properties.put("rows",0);
      properties.put("columns",columns);
      properties.put("visibleRows",vrows);
      properties.put("cellDefaults",true);
      properties.put("cellAlignment", "ALIGNMENT_LEFT");
      properties.put("cellBackground", Color.white);
      properties.put("blankBackground", Color.white);
      properties.put("cellTopBorderType", "BORDER_NONE");
      properties.put("cellRightBorderType", "BORDER_NONE");
      properties.put("cellBottomBorderType", "BORDER_NONE");
      properties.put("cellLeftBorderType", "BORDER_NONE");
      properties.put("hsbDisplayPolicy", "DISPLAY_AS_NEEDED");
      properties.put("vsbDisplayPolicy", "DISPLAY_ALWAYS");
      properties.put("cellFont", font);
      grid.applyProperties(properties);
      enabled = true;
      
      grid.setTableComponent(this);
      // A null layout means the grid's position and size come only from setBounds, which stretches
      // it over the whole panel.
      super.setLayout(null);
      add(grid);
      sortColumn = -1;
      sortable = false;
   }

   public void setSimpleWidths(String widths)
   {
      properties.clear();
      properties.put("simpleWidths", widths);
      grid.applyProperties(properties);
   }

   /**
    * Heading defaults (grey background, left and right line borders, one heading row) are applied
    * first. Each heading string then goes into row 0 with rowType 0, the same type that
    * getHeadings passes when reading headings back, while getCell reads data rows with type 1.
    */
   public void setHeadings(String[] headings, boolean sortable)
   {
      properties.clear();
      properties.put("headingRows", 1);
      properties.put("cellBackground", Color.lightGray);
      properties.put("cellLeftBorderType", "BORDER_LINE");
      properties.put("cellRightBorderType", "BORDER_LINE");
      grid.applyProperties(properties);
      
      for ( int i=0; i < headings.length; i++ )
      {
         properties.clear();
         properties.put("row", 0);
         properties.put("column", i);
         properties.put("rowType", 0);
         properties.put("cellString", headings[i]);
         grid.applyProperties(properties);
      }     
      
      // sortable only controls the sort that processEvent starts on a heading event.
      this.sortable = sortable;
   }

   public void setMultiSelect(boolean multipleSelect)
   {
      properties.clear();
      if ( multipleSelect )
         properties.put("selectionPolicy", 3);
      else
         properties.put("selectionPolicy", 1);
      grid.applyProperties(properties);
   }

   /**
    * Passing -1 to insertRow means append after the last row.
    */
   public int addRow(String[] data)
   {
      return insertRow(data, -1);
   }

   public int insertRow(String[] data, int row)
   {
      int newRow;
      // The grid's count before appending is the index the new row receives: with 5 rows, the
      // appended row is row 5.
      rowCount = grid.getRowCount();
      
      if ( row == -1 )
      {
         grid.appendItem(1);
         for ( int i=0; i < data.length; i++)
         {
            properties.clear();
            properties.put("row", rowCount);
            properties.put("column", i);
            properties.put("cellString", data[i]);
            grid.applyProperties(properties);
         }
     
         newRow = rowCount;
      }
      else
      {
        grid.insertItems(1, row, 1);
        for ( int i=0; i < data.length; i++ )
        {
           properties.clear();
           properties.put("row", row);
           properties.put("column", i);
           properties.put("cellString", data[i]);
           grid.applyProperties(properties);
        }
        newRow = row;
      }
      // Every insertion fires id 2 (ROW_ADDED) with the new row's index, unless enabled is false.
      fireTableEvent(new TableEvent(this, 2, newRow));

      return newRow;
   }

   public void setRowUserObject(Object userObject, int rowNumber)
   {
      properties.clear();
      properties.put("row", rowNumber);
      properties.put("rowUserObject", userObject);
      grid.applyProperties(properties);
   }

   /**
    * Returns the object stored by setRowUserObject. sortByRowObject calls toString on it, so every
    * row needs one before sorting by object.
    */
   public Object getRowUserObject(int rowNumber)
   {
      return grid.getItemProperty(1, rowNumber, 
                              "rowUserObject");
   }

   public void setRowSelected(int rowNumber, boolean selected)
   {
      if ( selected == true )
         grid.selectRow(rowNumber, true);
      else
         grid.deselectRow(rowNumber, true);
   }

   public int getRowCount()
   {
      return grid.getRowCount();
   }

   /**
    * Removes the row index the grid reports for its "row" property, then decrements the cached
    * count.
    */
   public void removeLastRow()
   {
      removeRow(grid.getIntProperty("row"));
      rowCount--;
   }

   /**
    * Negative indexes are ignored. A removal fires ROW_DELETED (id 3) and then ROW_DESELECTED (id
    * 1) for the same index.
    */
   public void removeRow(int row)
   {
      if ( row >= 0 )
      {
         grid.deleteItems(1, row, 1);
         fireTableEvent(new TableEvent(this, 3, row));
         fireTableEvent(new TableEvent(this, 1, row));
      }
   }

   /**
    * No TableEvent is fired here, unlike removeRow.
    */
   public void clearRows()
   {
      grid.deleteAllItems(1);
   }

   public String getCell(int row, int column)
   {
      return (String)grid.getCellProperty(1, row, 1,
                                      column, "cellString");
   }

   /**
    * Reads the grid's "rows" property rather than calling getRowCount. Both sort methods size
    * their key arrays from this value.
    */
   public int getRows()
   {
      return grid.getIntProperty("rows");
   }

   public int getColumnCount()
   {
      return grid.getIntProperty("columns");
   }

   /**
    * The array length comes from the column count, not from the headings given to setHeadings.
    */
   public String[] getHeadings()
   {
      int columns = getColumnCount();
      String[] result = new String[columns];
      for ( int i=0; i < columns; i++ )
         result[i] = (String)grid.getCellProperty(0, 0, 
                                              1, 
                                              i, "cellString");
      return result;
   }

   public String[] getRow(int row)
   {
      int columns = getColumnCount();
      String[] result = new String[columns];
      for ( int i=0; i < columns; i++ )
         result[i] = getCell(row, i);
      return result;
   }

   public void addTableListener(TableListener listener)
   {
      if ( tableListeners == null )
         tableListeners = new Vector();
      tableListeners.addElement(listener);
   }

   /**
    * Collects each row's cell in the column as a sort key, then reorders the grid by the index
    * order RowSorter returns. Sorting the same column twice in a row gives ascending then
    * descending, and a different column always starts ascending. For example, sorting column 2,
    * then 2 again, then 0 gives ascending, descending, ascending.
    */
   public void sortByColumn(int column)
   {
      int rows = getRows();
      String keys[] = new String[rows];
      
      for ( int i=0; i < rows; i++)
         keys[i] = getCell(i, column);

      if ( column == sortColumn )
         ascending = !ascending;
      else
         ascending = true;
      
      RowSorter sorter = new RowSorter(keys);
      int[] sortOrder = sorter.sortedIndices(ascending);
      grid.reorder(0, sortOrder);
      sortColumn = column;
   }

   /**
    * Always sorts ascending and leaves sortColumn unchanged, so a later sortByColumn on the
    * previous column flips the direction to descending.
    */
   public void sortByRowObject()
   {
      int rows = getRows();
      String keys[] = new String[rows];
      
      for ( int i=0; i < rows; i++)
         keys[i] = getRowUserObject(i).toString();

      ascending = true;
      RowSorter sorter = new RowSorter(keys);
      int[] sortOrder = sorter.sortedIndices(ascending);
      grid.reorder(0, sortOrder);
   }

   /**
    * Listeners are called in the order they were added, on the calling thread.
    */
   public void fireTableEvent(TableEvent event)
   {
      if ( enabled == false )
         return;

      if ( tableListeners != null && tableListeners.isEmpty() == false )
      {
         for ( int i=0; i < tableListeners.size(); i++)
            ((TableListener)tableListeners.elementAt(i)).onTableEvent(event);
      }
   }

   /**
    * Maps grid event ids: 5016 becomes a row-selected TableEvent (id 0) and 5005 a row-deselected
    * one (id 1), both taking the row from the event's user object. 5014 with index 0 sorts by the
    * event's column when sortable is set, and 5011 recomputes column widths. Any other id is
    * ignored.
    */
   public void processEvent(GridEvent event)
   {
    TableEvent tableEvent = null;
    
   if ( event.getId() == 5016 )
   {
      MouseEvent mouse;
      try
      {
         // When the wrapped event is null or is not a MouseEvent, mouse ends up null and the short
         // constructor is used, so the TableEvent carries no mouse position or modifiers.
         mouse = (MouseEvent)event.getEvent();
      }
      catch ( ClassCastException fault )
      {
         mouse = null;
      }

      if ( mouse != null )
      {
         tableEvent = new TableEvent(this, 0, 
                                          mouse.getWhen(), 
                                          mouse.getModifiers(),
                                          mouse.getX(), 
                                          mouse.getY(),
                                          mouse.getClickCount(),
                                          mouse.isPopupTrigger(),
                                          event.getUserObject());
      }
      else
      {
         tableEvent = new TableEvent(this, 0,
                                          event.getUserObject());
      }
   }
   else if ( event.getId() == 5005 )
   {
      MouseEvent mouse;
      try
      {
         mouse = (MouseEvent)event.getEvent();
      }
      catch ( ClassCastException fault )
      {
         mouse = null;
      }

      if ( mouse != null )
      {
         tableEvent = new TableEvent(this, 1, 
                                           mouse.getWhen(), 
                                           mouse.getModifiers(),
                                           mouse.getX(), 
                                           mouse.getY(),
                                           mouse.getClickCount(),
                                           mouse.isPopupTrigger(),
                                           event.getUserObject());
      }
      else
      {
         tableEvent = new TableEvent(this, 1,
                                           event.getUserObject());
      }
   }
   else if ( sortable && event.getId() == 5014 )
   {
      if ( event.getIndex() == 0 )
         sortByColumn(event.getColumn());
   }
   else if ( event.getId() == 5011 )
   {
      updateColumnWidths();
   }


   if ( tableEvent != null )
      fireTableEvent(tableEvent);
   }

   public Rectangle getBounds()
   {
      return super.getBounds();
   }

   /**
    * The preferred, minimum and maximum sizes all report the grid's preferred size.
    */
   public Dimension getPreferredSize()
   {
      return grid.getPreferredSize();
   }

   public Dimension getMinimumSize()
   {
      return grid.getPreferredSize();
   }

   public Dimension getMaximumSize()
   {
      return grid.getPreferredSize();
   }

   /**
    * Every location and size setter funnels into setBounds(int, int, int, int), which keeps the
    * grid and the column widths in step with the panel.
    */
   public void setLocation(Point location)
   {
      setLocation(location.x, location.y);
   }

   public void setLocation(int x, int y)
   {
      setBounds(x, y, getBounds().width, getBounds().height);
   }

   public void setSize(Dimension size)
   {
      setSize(size.width, size.height);
   }

   public void setSize(int width, int height)
   {
      setBounds(getBounds().x, getBounds().y, width, height);
   }

   public void setBounds(Rectangle bounds)
   {
      setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
   }

   public void setBounds(int x, int y, int width, int height)
   { 
      super.setBounds(x, y, width, height);
      // The grid sits at (0, 0) in panel coordinates because the panel has a null layout.
      grid.setBounds(0, 0, width, height);
      updateColumnWidths();
   }

   /**
    * Resizes the columns so they fill the grid's width minus the scrollbar space and twice the
    * shadow thickness, and sets every column to SIZE_FIXED. For example, a width of 500, columns
    * of 100 and 200, a scrollbar of 20 and a shadow of 2 leave 500-(300+20+4)=176, so the last
    * column becomes 376 and the first stays 100.
    */
   public void updateColumnWidths()
   {
      int columnCount = getColumnCount();
      int[] columnSizes = new int[columnCount];
      int totalWidth = 0;
      int actualWidth = grid.getSize().width;
      int scrollSize = ((Integer)grid.getProperty("scrollbarSize")).intValue() +
                        ((Integer)grid.getProperty("scrollbarMargin")).intValue();
      // Holds twice the shadow thickness, for the two borders, and is then reused for the leftover
      // width.
      int actualSize = 2 * ((Integer)grid.getProperty("shadowThickness")).intValue();
      
      for ( int i=0; i < columnCount; i++)
      {
         columnSizes[i] = grid.getColumnWidth(i);
         totalWidth += columnSizes[i];
      }
      
      // remaining width to spread over the columns, starting from the last one
      actualSize = actualWidth - (totalWidth+scrollSize+actualSize);
      
      // Nothing changes when the grid has no width yet or the columns already fit exactly.
      if ( actualWidth > 0 && actualSize != 0 )
      {
         for ( int i=columnCount-1; i >= 0; i-- )
         {
            totalWidth = actualSize;
            // No column shrinks below 50 pixels, and any shortfall passes to earlier columns. For
            // example, a leftover of -180 with a last column of 200 makes that column 50 and
            // leaves -30, which shrinks a first column of 100 to 70.
            if ( columnSizes[i] + totalWidth < 50 ) 
               totalWidth = 50 - columnSizes[i];

            properties.clear();
            properties.put("column", i);
            properties.put("columnSizePolicy", "SIZE_FIXED");
            properties.put("columnWidth", columnSizes[i] + totalWidth);
            grid.applyProperties(properties);
            actualSize -= totalWidth;
         }
         properties.clear();
         // A negative remainder here means even the 50-pixel minimums don't fit, so the horizontal
         // scrollbar is forced on.
         if ( actualSize < 0 )
            properties.put("hsbDisplayPolicy", "DISPLAY_ALWAYS");
         else
            properties.put("hsbDisplayPolicy", "DISPLAY_AS_NEEDED");

         grid.applyProperties(properties);
      }
   }

}
