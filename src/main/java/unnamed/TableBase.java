/*
 * The grid: a panel that draws rows of cells in two regions, heading rows (region 0) at the top
 * and content rows (region 1) below them, in columns, with scroll bars, row selection, and
 * keyboard and mouse input through a GridInputListener. Properties are set by name through
 * PropertyLists that the registry in defaults converts: applyProperties stores a list's entries
 * in the rows, columns and cells it addresses (all of them when it names none, the defaults for
 * new ones with cellDefaults), then updateProperties reacts and the view is redrawn. Subclasses
 * hook in through createCell, getCellRenderer, getSupportedFlags, applyCellFlags, getCellValue,
 * applyCellEvents, rebuildLines and postRowEvent. The grid's events (5016 row selected, 5005 row
 * deselected, 5014 heading clicked, 5017 row activated) go through processEvent to the
 * TableComponent that wraps the grid. Only paint takes the grid's lock: AWT lays the grid out
 * under its tree lock, and a change that held the grid's lock while it moved the scroll bars would
 * wait on that lock the other way round.
 */
package unnamed;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

   public class TableBase extends
    Panel
   {
    // resources used by all instances of this class
    public static DefaultsBase sharedDefaults = null;
    private static synchronized void initSharedDefaults()
     {
      if(sharedDefaults!=null) return;
      sharedDefaults = new DefaultsBase();
     }

    public DefaultsBase defaults;
    public NodeState defaultRow;     // state new rows get
    public CellValue defaultCell;    // values new cells get
    public ObjectArrayList rowList;  // a CellHandle per row, heading rows first
    public ObjectArrayList columnList; // a CellColumn per column
    public CellColumn cellData;      // the column of icon cells, if any
    public int iconColumn;
    public int rowCount;             // content rows
    public int firstRow;             // heading rows, the rows before the first content row
    public int visibleRows;
    public int selectionPolicy;      // 1 one row, 3 many rows
    public boolean rebuildPending;
    public boolean rebuilding;
    public IconSource defaultIcon;
    public int debugLevel;
    public int viewMode;             // 2 drawn, 1 while the layout is frozen
    public int labelMode;            // 1 highlights only the text of a tree row
    public int lineStyle;
    public Color outlineColor;
    public int leftMargin;
    public int textMargin;
    public int iconSpacing;
    public int cellPadding;
    public Font font;
    public Color background;
    public Color foreground;
    public Color blankBackground;
    public int shadowThickness;
    public int scrollbarSize;
    public int scrollbarMargin;
    public int hsbPolicy;            // 0 as needed, 1 always
    public int vsbPolicy;
    public TableComponent tableComponent;

    // Input and scrolling
    public Component cellGrid;
    public Component editor;
    public boolean focused;
    public Scrollbar vScrollBar;
    public Scrollbar hScrollBar;
    public int vScrollValue;         // content row shown at the top
    public int hScrollValue;
    public boolean hScrollEnabled;   // columns scroll by pixels
    public int hScrollPosition;

    // Row values of a list, kept for applyCellFlags
    public int rowHeightValue;
    public Object rowUserObject;

    public TableBase()
     {
      GridInputListener input;

      initSharedDefaults();
      defaults = sharedDefaults;
      defaultRow = new NodeState();
      defaultCell = new CellValue();
      rowList = new ObjectArrayList();
      columnList = new ObjectArrayList();
      iconColumn = -1;
      visibleRows = 10;
      selectionPolicy = 1;
      viewMode = 2;
      labelMode = 1;
      outlineColor = Color.black;
      leftMargin = 2;
      textMargin = 4;
      iconSpacing = 2;
      cellPadding = 2;
      font = new Font("SansSerif", Font.PLAIN, 12);
      background = Color.white;
      foreground = Color.black;
      blankBackground = Color.white;
      shadowThickness = 2;
      scrollbarSize = 16;
      hScrollEnabled = true;

      // The cells are drawn on the grid itself
      cellGrid = this;
      setLayout(null);
      vScrollBar = new Scrollbar(Scrollbar.VERTICAL, 0, 1, 0, 1);
      hScrollBar = new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 1);
      add(vScrollBar);
      add(hScrollBar);

      input = new GridInputListener(this);
      addKeyListener(input);
      addMouseListener(input);
      addMouseMotionListener(input);
      addFocusListener(input);
      vScrollBar.addAdjustmentListener(input);
      hScrollBar.addAdjustmentListener(input);
     }

    // The grid's size follows visibleRows and its column widths: a size calculator changes nothing
    public void setSizeCalculator(SizeCalculator calculator)
     {
     }

    public void setTableComponent(TableComponent component)
     {
      tableComponent = component;
     }

    public void setProperty(String name, Object value)
     {
      PropertyList props = new PropertyList();

      props.put(name, value);
      setProperties(props);
     }

    public void setProperties(PropertyList props)
     {
      defaults.convertAll(props);
      applyProperties(props);
     }

    // Store the entries of a list: first the grid-wide ones and the address, then the row,
    // column and cell entries in what the list addresses
    public void applyProperties(PropertyList props)
     {
      int i, r, c, len, code, ival;
      int region = -1, row = -1, column = -1;
      boolean cellDefaults = false;
      long flags = 0L;
      ChangeRecord prop;
      CellHandle ch;
      CellValue cv;

      len = props.getSize();
      if(len>0&&props.entryAt(0).converted==false) defaults.convertAll(props);

      for(i=0; i<len; i++)
       {
        prop = props.entryAt(i);
        if(prop.converted==false) continue;
        ival = (prop.value instanceof Integer) ? ((Integer)prop.value).intValue() : 0;

        switch(prop.code)
         {
          case 4: setItemCount(1, ival); break;         // rows
          case 5: configureColumn(ival, 64, 0); break;  // columns
          case 6: visibleRows = ival; break;
          case 7: setItemCount(0, ival); break;         // headingRows
          case 8: selectionPolicy = ival; break;
          case 9: setSimpleWidths((String)prop.value); break;
          case 10: blankBackground = (Color)prop.value; break;
          case 11: hsbPolicy = ival; break;
          case 12: vsbPolicy = ival; break;
          case 17: shadowThickness = ival; break;
          case 18: scrollbarSize = ival; break;
          case 19: scrollbarMargin = ival; break;
          case 20: viewMode = ((Boolean)prop.value).booleanValue() ? 1 : 2; break; // layoutFrozen
          case 21: cellDefaults = ((Boolean)prop.value).booleanValue(); break;
          case 22: row = ival; break;
          case 23: column = ival; break;
          case 24: region = ival; break;                // rowType
          case 30: rowHeightValue = ival; break;
          case 31: rowUserObject = prop.value; break;
          case 54: font = (Font)prop.value; break;      // cellFont, the same for all cells
          // The size policies, autoSelect, allowColumnResize and cellAlignment change nothing:
          // the grid sizes itself as getPreferredSize says, keeps its column widths, selects
          // only on input and puts text at the left
         }
        flags = getSupportedFlags(prop.code, flags);
       }

      // A row number without a row type is a content row
      if(row>=0&&region<0) region = 1;

      for(i=0; i<len; i++)
       {
        prop = props.entryAt(i);
        code = prop.code;
        if(prop.converted==false||code<40||code>59) continue;

        for(c=0; c<columnList.getSize(); c++)
         {
          if(column>=0&&c!=column) continue;
          if(code<50)
           setColumn(column(c), code, prop.value);
          else if(cellDefaults&&code==52)
           {
            // cellType of new cells; the icon cells are the tree's column
            column(c).kind = ((Integer)prop.value).intValue();
            if(column(c).kind==0)
             {
              iconColumn = c;
              cellData = column(c);
             }
           }
          else if(cellDefaults==false)
           {
            for(r=0; r<rowList.getSize(); r++)
             {
              if(addresses(region, row, r)==false) continue;
              ch = (CellHandle)rowList.get(r);
              cv = (CellValue)column(c).get(r);
              setCell(cv, code, prop.value);
              applyCellEvents(ch, cv, null, code==51 ? 0x20000L : 0x80L);
             }
           }
         }
        if(cellDefaults==true&&code>=50&&code!=52)
         {
          setCell(defaultCell, code, prop.value);
          if(code==53) background = (Color)prop.value;
         }
       }

      if(cellDefaults==true)
       applyCellFlags(null, flags);
      else if(flags!=0L)
       {
        for(r=0; r<rowList.getSize(); r++)
         if(addresses(region, row, r)==true) applyCellFlags((CellHandle)rowList.get(r), flags);
       }

      updateProperties(props);
     }

    // React to the entries of a list once they are stored
    public void updateProperties(PropertyList props)
     {
      refreshView();
     }

    // Whether the list's address takes in a row (an index among all rows)
    private boolean addresses(int region, int row, int r)
     {
      if(region<0) return true;
      if(region==0) return row<0 ? r<firstRow : r==row;
      return row<0 ? r>=firstRow : r==firstRow+row;
     }

    private void setColumn(CellColumn col, int code, Object value)
     {
      if(code==40) col.width = ((Integer)value).intValue();
      if(code==41) col.sizePolicy = ((Integer)value).intValue();
     }

    private void setCell(CellValue cv, int code, Object value)
     {
      int bit;

      switch(code)
       {
        case 50: cv.text = (String)value; break;
        case 51: cv.icon = (value==null) ? null : new IconSource((Image)value, this); break;
        case 52: cv.kind = ((Integer)value).intValue(); break;
        case 53: cv.background = (Color)value; break;
        case 56: case 57: case 58: case 59:
         // Top, right, bottom, left border: BORDER_LINE draws it
         bit = 1<<(code-56);
         if(((Integer)value).intValue()==1) cv.borders |= bit;
         else cv.borders &= ~bit;
         break;
       }
      cv.reset();
     }

    // Bits of the row values a property changes: 1 cell content, 2 shown, 4 user object
    public long getSupportedFlags(int index, long value)
     {
      switch(index)
       {
        case 50: case 51: return value|1L;
        case 30: return value|2L;
        case 31: return value|4L;
       }
      return value;
     }

    // Copy the row values kept by applyProperties into a row (into defaultRow when ch is null)
    public boolean applyCellFlags(CellHandle ch, long flags)
     {
      NodeState ns = (ch==null) ? defaultRow : (NodeState)ch.getData();

      if((flags&2L)!=0L) ns.shown = (rowHeightValue==0) ? 0 : 1;
      if((flags&4L)!=0L) ns.userData = rowUserObject;
      return (flags&7L)!=0L;
     }

    public Object getCellValue(CellHandle ch, int index)
     {
      if(index==31) return ((NodeState)ch.getData()).userData;
      return null;
     }

    // Nothing more to do for a changed cell here; subclasses reset what they keep
    public boolean applyCellEvents(CellHandle ch, CellValue cv, CellRenderer cr, long events)
     {
      return false;
     }

    // Only trees have lines between their rows
    public boolean rebuildLines(boolean redraw)
     {
      rebuildPending = false;
      return false;
     }

    public CellHandle createCell()
     {
      return new CellHandle(this, new NodeState(defaultRow));
     }

    public CellRenderer getCellRenderer(int col, int row)
     {
      CellRenderer cr = new CellRenderer();

      cr.setIconSource(((CellValue)column(col).get(row)).getIcon());
      return cr;
     }

    // The renderer of a cell (row among all rows), ready to measure and paint
    private CellRenderer renderer(int col, int row)
     {
      CellRenderer cr = getCellRenderer(col, row);

      cr.grid = this;
      cr.value = (CellValue)column(col).get(row);
      cr.text = cr.value.text;
      return cr;
     }

    public Object getProperty(String name)
     {
      ChangeRecord entry = defaults.getEntry(name);

      switch(entry==null ? 0 : entry.code)
       {
        case 4: return new Integer(rowCount);
        case 5: return new Integer(columnList.getSize());
        case 17: return new Integer(shadowThickness);
        case 18: return new Integer(scrollbarSize);
        case 19: return new Integer(scrollbarMargin);
        case 22: return new Integer(lastSelectedRow()); // row: the last selected row
       }
      return null;
     }

    public int getIntProperty(String name)
     {
      return ((Integer)getProperty(name)).intValue();
     }

    public Object getItemProperty(int region, int row, String name)
     {
      return getCellValue(getCell(region, row), defaults.getEntry(name).code);
     }

    // The text of a cell (cellString)
    public Object getCellProperty(int rowRegion, int row, int colRegion, int col, String name)
     {
      CellHandle ch = getCell(rowRegion, row);

      if(ch==null||defaults.getEntry(name).code!=50) return null;
      return ((CellValue)column(col).get(ch.getRow())).text;
     }

    // Rows

    public CellHandle getCell(int region, int row)
     {
      if(row<0||row>=(region==0 ? firstRow : rowCount)) return null;
      return (CellHandle)rowList.get(region==0 ? row : firstRow+row);
     }

    public CellHandle getCellHandle(int region, int row)
     {
      return getCell(region, row);
     }

    // The value of a row's cell in the icon column
    public CellValue getValueAt(int region, int row)
     {
      CellHandle ch = getCell(region, row);

      if(ch==null||cellData==null) return null;
      return (CellValue)cellData.getEntry(ch.getRow());
     }

    public int getColumnKind(int col)
     {
      return (col>=0&&col<columnList.getSize()) ? 1 : 0;
     }

    // Region of a row among all rows
    public int getRowKind(int row)
     {
      return ((NodeState)((CellHandle)rowList.get(row)).getData()).kind;
     }

    // Kind of a row's icon cell: 0 an icon cell
    public int getCellKind(int region, int row)
     {
      CellValue cv = getValueAt(region, row);

      return (cv==null) ? 1 : cv.kind;
     }

    public int getRowCount()
     {
      return rowCount;
     }

    public void insertRows(int region, int pos, int n)
     {
      int i, c, row, count;
      CellHandle ch;
      CellValue cv;

      count = (region==0) ? firstRow : rowCount;
      if(pos<0||pos>count) pos = count;
      row = (region==0) ? pos : firstRow+pos;

      rowList.insertSlots(row, n);
      for(c=0; c<columnList.getSize(); c++) column(c).insertSlots(row, n);
      for(i=row; i<row+n; i++)
       {
        ch = createCell();
        ((NodeState)ch.getData()).kind = region;
        rowList.set(i, ch);
        for(c=0; c<columnList.getSize(); c++)
         {
          cv = new CellValue(defaultCell, c);
          cv.kind = column(c).kind;
          column(c).set(i, cv);
         }
       }
      if(region==0) firstRow += n;
      else rowCount += n;
      rebuildPending = true;
      refreshView();
     }

    public void insertItems(int region, int pos, int n)
     {
      insertRows(region, pos, n);
     }

    public void appendItem(int region)
     {
      insertRows(region, -1, 1);
     }

    public void deleteItems(int region, int pos, int n)
     {
      int c, row;

      row = (region==0) ? pos : firstRow+pos;
      if(pos<0||rowList.removeRange(row, n)==false) return;
      for(c=0; c<columnList.getSize(); c++) column(c).removeRange(row, n);
      if(region==0) firstRow -= n;
      else rowCount -= n;
      rebuildPending = true;
      refreshView();
     }

    public void deleteAllItems(int region)
     {
      deleteItems(region, 0, (region==0) ? firstRow : rowCount);
     }

    private void setItemCount(int region, int count)
     {
      int n = (region==0) ? firstRow : rowCount;

      if(count>n) insertRows(region, n, count-n);
      else deleteItems(region, count, n-count);
     }

    // Put the content rows from start on in the order of their old numbers
    public void reorder(int start, int[] order)
     {
      int i, c;
      int[] rows = new int[order.length];

      for(i=0; i<order.length; i++) rows[i] = firstRow+order[i];
      rowList.reorder(firstRow+start, rows);
      for(c=0; c<columnList.getSize(); c++) column(c).reorder(firstRow+start, rows);
      rebuildPending = true;
      refreshView();
     }

    // Reset the measured widths of the content rows from first on
    public void refreshRows(int first)
     {
      int r, c;

      for(r=firstRow+first; r<rowList.getSize(); r++)
       for(c=0; c<columnList.getSize(); c++) ((CellValue)column(c).get(r)).reset();
     }

    // Lay out and redraw after a change, unless the layout is frozen
    public void refreshView()
     {
      if(viewMode!=2||rebuilding==true) return;
      rebuildLines(false);
      updateLayout(0);
      repaint();
     }

    private boolean isShown(int row)
     {
      return ((NodeState)getCell(1, row).getData()).shown!=0;
     }

    // Columns

    private CellColumn column(int col)
     {
      return (CellColumn)columnList.get(col);
     }

    // Set the number of columns, each of the given width and size policy
    public void configureColumn(int count, int width, int policy)
     {
      int i, c;
      CellColumn col;

      for(c=columnList.getSize(); c<count; c++)
       {
        col = new CellColumn(width, policy);
        col.appendSlots(rowList.getSize());
        for(i=0; i<rowList.getSize(); i++) col.set(i, new CellValue(defaultCell, c));
        columnList.append(col);
       }
      if(count<columnList.getSize()) columnList.removeRange(count, columnList.getSize()-count);
      for(c=0; c<count; c++)
       {
        column(c).width = width;
        column(c).sizePolicy = policy;
       }
     }

    public int getColumnWidth(int col)
     {
      return column(col).width;
     }

    // Column widths in characters, "20c 10c 24c" or "30 12 20"
    private void setSimpleWidths(String widths)
     {
      StringTokenizer st = new StringTokenizer(widths, " ");
      int c, cw = getFontMetrics(font).charWidth('0');
      String w;

      for(c=0; st.hasMoreTokens()&&c<columnList.getSize(); c++)
       {
        w = st.nextToken();
        if(w.endsWith("c")) w = w.substring(0, w.length()-1);
        column(c).width = Integer.parseInt(w)*cw;
       }
     }

    // Size the columns that fit their cells (the last one also fills the width); the total
    private int fitColumns(int width)
     {
      int c, r, total = 0, fit = -1;
      CellColumn col;
      CellValue cv;

      for(c=0; c<columnList.getSize(); c++)
       {
        col = column(c);
        if(col.sizePolicy==1)
         {
          col.width = 0;
          for(r=0; r<rowCount; r++)
           {
            if(isShown(r)==false) continue;
            cv = (CellValue)col.get(firstRow+r);
            if(cv.width<0)
             cv.width = renderer(c, firstRow+r).getPreferredWidth(this, getCell(1, r), cv, rowHeight());
            col.width = Math.max(col.width, cv.width);
           }
          fit = c;
         }
        total += col.width;
       }
      if(fit>=0&&total<width)
       {
        column(fit).width += width-total;
        total = width;
       }
      return total;
     }

    // Layout

    private int rowHeight()
     {
      return Math.max(getFontMetrics(font).getHeight(), 16)+2;
     }

    // The area of the cells, inside the shadow and beside the scroll bars
    private Rectangle viewRect()
     {
      Dimension d = getSize();
      int bar = scrollbarSize+scrollbarMargin;

      return new Rectangle(shadowThickness, shadowThickness,
       d.width-2*shadowThickness-(vScrollBar.isVisible() ? bar : 0),
       d.height-2*shadowThickness-(hScrollBar.isVisible() ? bar : 0));
     }

    // Content rows that fit in the view
    private int pageRows()
     {
      return Math.max(viewRect().height/rowHeight()-firstRow, 1);
     }

    public void doLayout()
     {
      updateLayout(0);
     }

    // Show the scroll bars the policies and sizes call for and set their values;
    // what tells what changed (2 columns scrolled, 4 rows scrolled), the layout is made whole
    public void updateLayout(int what)
     {
      Dimension d = getSize();
      int bar = scrollbarSize+scrollbarMargin;
      int width = d.width-2*shadowThickness;
      int height = d.height-2*shadowThickness-firstRow*rowHeight();
      int shown = toScrollValue(rowCount, true);
      int total, page, top;
      boolean vsb, hsb;

      vsb = vsbPolicy==1||shown*rowHeight()>height;
      total = fitColumns(width-(vsb ? bar : 0));
      hsb = hsbPolicy==1||total>width-(vsb ? bar : 0);
      if(hsb&&vsb==false&&shown*rowHeight()>height-bar)
       {
        vsb = true;
        total = fitColumns(width-bar);
       }
      vScrollBar.setBounds(d.width-shadowThickness-scrollbarSize, shadowThickness,
       scrollbarSize, d.height-2*shadowThickness-(hsb ? bar : 0));
      hScrollBar.setBounds(shadowThickness, d.height-shadowThickness-scrollbarSize,
       width-(vsb ? bar : 0), scrollbarSize);
      vScrollBar.setVisible(vsb);
      hScrollBar.setVisible(hsb);

      page = pageRows();
      top = Math.max(0, Math.min(toScrollValue(vScrollValue, true), shown-page));
      vScrollValue = fromScrollValue(top, true);
      width = viewRect().width;
      hScrollPosition = Math.max(0, Math.min(hScrollPosition, total-width));
      setScrollbarValues(vScrollBar, top, page, 0, shown-page);
      setScrollbarValues(hScrollBar, hScrollPosition, width, 0, total-width);
     }

    // Hook for the scroll bar values; max is the largest value
    public void setScrollbarValues(Scrollbar bar, int value, int visible, int min, int max)
     {
      bar.setValues(value, visible, min, max+visible);
     }

    // Vertical scroll bar values count shown rows: the number before a content row
    public int toScrollValue(int value, boolean vertical)
     {
      int row, count = 0;

      if(vertical==false) return value;
      for(row=0; row<value&&row<rowCount; row++)
       if(isShown(row)==true) count++;
      return count;
     }

    // The content row that many shown rows down, rowCount past the last
    public int fromScrollValue(int value, boolean vertical)
     {
      int row;

      if(vertical==false) return value;
      for(row=0; row<rowCount; row++)
       if(isShown(row)==true&&value--==0) break;
      return row;
     }

    // Scroll a content row into the view
    private void scrollTo(int row)
     {
      int shown = toScrollValue(row, true);
      int top = toScrollValue(vScrollValue, true);

      if(shown<top) vScrollValue = row;
      else if(shown>=top+pageRows()) vScrollValue = fromScrollValue(shown-pageRows()+1, true);
      updateLayout(4);
     }

    public Dimension getPreferredSize()
     {
      int c, bar = scrollbarSize+scrollbarMargin;
      int width = 2*shadowThickness+bar;

      for(c=0; c<columnList.getSize(); c++) width += Math.max(column(c).width, 0);
      return new Dimension(width,
       2*shadowThickness+(firstRow+visibleRows)*rowHeight()+(hsbPolicy==1 ? bar : 0));
     }

    // The cell at a point: null outside the cells
    public HitResult hitTest(int x, int y)
     {
      Rectangle view = viewRect();
      int c, row;

      if(view.contains(x, y)==false) return null;
      x += hScrollPosition-view.x;
      for(c=0; c<columnList.getSize()&&x>=column(c).width; c++) x -= column(c).width;
      if(c==columnList.getSize()) return null;

      row = (y-view.y)/rowHeight();
      if(row<firstRow) return new HitResult(0, 1, c, row);
      row = fromScrollValue(toScrollValue(vScrollValue, true)+row-firstRow, true);
      if(row>=rowCount) return null;
      return new HitResult(1, 1, c, row);
     }

    // Bounds of a cell in the grid, cut to the view when clipped; null for a hidden row
    public Rectangle getCellBounds(int rowRegion, int row, int colRegion, int col, boolean clipped)
     {
      Rectangle view = viewRect();
      Rectangle bounds;
      int c, x = view.x-hScrollPosition, line = row;

      for(c=0; c<col; c++) x += column(c).width;
      if(rowRegion==1)
       {
        if(isShown(row)==false) return null;
        line = firstRow+toScrollValue(row, true)-toScrollValue(vScrollValue, true);
       }
      bounds = new Rectangle(x, view.y+line*rowHeight(), column(col).width, rowHeight());
      return clipped ? bounds.intersection(view) : bounds;
     }

    // Painting

    public void update(Graphics g)
     {
      paint(g);
     }

    synchronized public void paint(Graphics g)
     {
      Dimension d = getSize();
      Rectangle view = viewRect();
      Graphics cg;
      int r, line, page = pageRows();

      if(viewMode!=2) return;
      g.setColor(blankBackground);
      g.fillRect(0, 0, d.width, d.height);
      PaintUtil.drawBorder(g, 0, 0, d.width, d.height, shadowThickness, Color.gray, Color.white);

      cg = g.create();
      PaintUtil.clipTo(cg, view);
      for(r=0; r<firstRow; r++) paintRow(cg, 0, r, view);
      view.y += firstRow*rowHeight();
      view.height -= firstRow*rowHeight();
      for(r=vScrollValue, line=0; r<rowCount&&line<=page; r++)
       {
        if(isShown(r)==false) continue;
        paintRow(cg, 1, r, view);
        line++;
       }
      cg.dispose();
     }

    private void paintRow(Graphics g, int region, int row, Rectangle view)
     {
      PaintContext context = new PaintContext();
      CellHandle ch = getCell(region, row);
      int c;

      context.grid = this;
      context.graphics = g;
      context.foreground = foreground;
      context.selectedBackground = focused ? SystemColor.textHighlight : Color.lightGray;
      context.selectedForeground = focused ? SystemColor.textHighlightText : Color.black;
      context.selected = ch.selected;
      context.region = region;
      context.row = row;
      for(c=0; c<columnList.getSize(); c++)
       {
        context.cellBounds = getCellBounds(region, row, 1, c, false);
        context.clip = context.cellBounds.intersection(view);
        if(context.clip.isEmpty()==false) renderer(c, ch.getRow()).paintCell(context);
       }
     }

    public void repaintArea(int area, int x, int y)
     {
      repaint();
     }

    public void updateFocusState()
     {
      repaint();
     }

    // Selection

    // The last selected content row, -1 when none is
    private int lastSelectedRow()
     {
      int row;

      for(row=rowCount-1; row>=0; row--)
       if(getCell(1, row).selected==true) break;
      return row;
     }

    // Select or deselect a content row; a change is reported when notify is set
    private void markRow(int row, boolean on, AWTEvent e, boolean notify)
     {
      CellHandle ch = getCell(1, row);

      if(ch==null||ch.selected==on) return;
      ch.selected = on;
      repaint();
      if(notify==true) postRowEvent(on ? 5016 : 5005, 1, row, 1, 0, e, null);
     }

    private void deselectOthers(int row, AWTEvent e, boolean notify)
     {
      int r;

      for(r=0; r<rowCount; r++)
       if(r!=row) markRow(r, false, e, notify);
     }

    public void selectRow(int row, boolean notify)
     {
      CellHandle ch = getCell(1, row);

      if(ch==null||ch.selected==true) return;
      if(selectionPolicy!=3) deselectOthers(row, null, notify);
      markRow(row, true, null, notify);
     }

    public void deselectRow(int row, boolean notify)
     {
      markRow(row, false, null, notify);
     }

    // The user chooses a row: a control choice with many-row selection toggles it alone,
    // any other deselects the other rows and selects it; the chosen row is always reported
    private void chooseRow(int row, int code, AWTEvent e)
     {
      if(code==0&&selectionPolicy==3)
       {
        markRow(row, getCell(1, row).selected==false, e, true);
        return;
       }
      deselectOthers(row, e, true);
      getCell(1, row).selected = true;
      repaint();
      postRowEvent(5016, 1, row, 1, 0, e, null);
     }

    // Actions of the input listener: 0 toggle, 1 activate, 2 select, 3 extend, 4 release;
    // a mouse event acts on the cell under it, a key on the last selected row
    public void performAction(int code, AWTEvent e)
     {
      HitResult hit = null;
      int row = lastSelectedRow();

      if(code==4) return;
      if(e instanceof MouseEvent)
       {
        hit = hitTest(((MouseEvent)e).getX(), ((MouseEvent)e).getY());
        if(hit==null) return;
        if(hit.region==0)
         {
          postRowEvent(5014, 0, hit.row, hit.kind, hit.column, e, null);
          return;
         }
        row = hit.row;
       }
      if(row<0) return;
      if(code!=1) chooseRow(row, code, e);
      if(code==1||(hit!=null&&((MouseEvent)e).getClickCount()==2))
       postRowEvent(5017, 1, row, 1, 0, e, null);
     }

    // Move the selection: 22 up, 1 down, 14 page up, 11 page down, 20 first, 16 last row
    public void navigate(int code, AWTEvent e)
     {
      int shown = toScrollValue(rowCount, true);
      int row = lastSelectedRow();
      int from = (row<0) ? -1 : toScrollValue(row, true);
      int to;

      switch(code)
       {
        case 22: to = from-1; break;
        case 1: to = from+1; break;
        case 14: to = from-pageRows(); break;
        case 11: to = from+pageRows(); break;
        case 20: to = 0; break;
        case 16: to = shown-1; break;
        default: return;
       }
      to = Math.max(0, Math.min(to, shown-1));
      if(shown==0||to==from) return;
      row = fromScrollValue(to, true);
      scrollTo(row);
      chooseRow(row, 2, e);
     }

    // The cells are not edited: there is no editor, edit commands change nothing
    public void sendEditCommand(int code, AWTEvent e)
     {
     }

    // Columns keep their widths: dragging and moving the mouse change nothing
    public void handleDrag(MouseEvent e)
     {
     }

    public void handleMove(MouseEvent e)
     {
     }

    // Events

    public void postRowEvent(int action, int region, int row, int kind, int column, AWTEvent e, Object userData)
     {
      dispatchEvent(new GridEvent(this, action, region, row, kind, column, e, userData));
     }

    public void processEvent(AWTEvent e)
     {
      if(e instanceof GridEvent&&tableComponent!=null)
       tableComponent.processEvent((GridEvent)e);
      else
       super.processEvent(e);
     }
   }
