package unnamed;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;

   public class TableView extends
    TableBase
   {
    // resources used by all instances of this class
    public static TreeDefaults sharedResources = null;
    private static synchronized void initSharedResources()
     {
      if(sharedResources!=null) return;
      sharedResources = new TreeDefaults();
     }

    public int rowLevelValue;
    public boolean rowExpandsValue;
    public boolean rowIsExpandedValue;
    public boolean imagesLoaded; // true when built-in images are loaded
    public Image collapsedIcon;
    public Image expandedIcon;
    public Image leafIcon;
    public byte[] charBuffer;
    public int maxLevel;
    public int bufferSize;
    public boolean layoutDirty;
    public TreeMouseListener mouseHandler;

    // Event listeners
    public EventHandler eventListener;

    // Visual attributes exposed as properties
    public int indentPixels;
    public Color lineColor;
    public Color plusMinusColor;

    public TableView()
     {
      PropertyList props;

      initSharedResources();
      defaults = sharedResources;
      setDefaultColors();
      imagesLoaded = false;
      charBuffer = null;
      bufferSize = 0;
      layoutDirty = false;
      defaultRow = new TreeNodeState();

      configureColumn(1, -1, 1);

      props = new PropertyList();
      props.put("cellDefaults", true);
      props.put("column", 0);
      props.put("cellType", "ICON_CELL");
      setProperties(props);

      // Setup default properties for tree cells
      props.clear();
      props.put("cellDefaults", true);
      props.put("cellBackground", "#FFFFFF");
      props.put("cellTopBorderType", "BORDER_NONE");
      props.put("cellBottomBorderType", "BORDER_NONE");
      props.put("cellLeftBorderType", "BORDER_NONE");
      props.put("cellRightBorderType", "BORDER_NONE");
      setProperties(props);

      mouseHandler = new TreeMouseListener(this);
      addMouseListener(mouseHandler);
      addEventListener(mouseHandler);
     }

    synchronized public boolean rebuildLines(boolean redraw)
     {
      PropertyList props;
      int i, vLevel, mLevel;
      TreeNodeState ts;
      byte[] buf;
      int belowOffset, rowOffset, length, charStride;

      // Nothing to do unless a rebuild is pending
      if(rebuildPending==false) return false;
      rebuildPending = false;

      props = new PropertyList();

      vLevel = -1; // Level of topmost collapsed item to hide
      mLevel = 0; // maximum level of indent
      rebuilding = true;
      for(i=0; i<rowCount; i++)
       {
        ts = (TreeNodeState)getCell(1, i).getData();

        if(ts.level > mLevel)mLevel = ts.level;

        if(vLevel!=-1&&ts.level>vLevel)
         {
          // When parent is hidden, hide everything below it
          // Only hide rows which are currently visible
          if(ts.shown!=0)
           {
            props.clear();
            props.put("row", i);
            props.put("rowHeight", 0);
            setProperties(props);
           }
         }
        else
         {
          if(ts.expands==true&&ts.expanded==false)vLevel = ts.level;
          else vLevel = -1;

          // Show a row only if it was previously hidden
          if(ts.shown==0)
           {
            props.clear();
            props.put("row", i);
            props.put("rowHeight", 1);
            setProperties(props);
           }
         }
       }

      rebuilding = false;

      maxLevel = mLevel;

      // Nothing to draw when there are no rows
      if(rowCount==0)return redraw;

      // Fill one row of line symbols per tree row, bottom to top;
      // grow the buffer when needed
      charStride = mLevel + 1;
      length = charStride * rowCount;
      if(bufferSize<length)
       {
        bufferSize = length;
        charBuffer = new byte[bufferSize];
       }
      buf = charBuffer;

      belowOffset = -1; // offset of the last row written (the one below)
      rowOffset = length - charStride; // offset of the current row
      for(i=rowCount-1; i>=0; i--)
       {
        ts = (TreeNodeState)getCell(1, i).getData();
        {
         if(ts.shown!=0)
          {
           for(vLevel=0; vLevel<ts.level-1; vLevel++)
            {
             if(belowOffset!=-1&&(buf[belowOffset+vLevel]=='L'||buf[belowOffset+vLevel]=='I'||buf[belowOffset+vLevel]=='E'))
              buf[rowOffset+vLevel] = 'I';
             else buf[rowOffset+vLevel] = ' ';
            }
           if(ts.level>0)
            {
             if(belowOffset!=-1&&(buf[belowOffset+vLevel]=='L'||buf[belowOffset+vLevel]=='I'||buf[belowOffset+vLevel]=='E'))
              buf[rowOffset+vLevel] = 'E';
             else buf[rowOffset+vLevel] = 'L';
             vLevel++;
            }

           buf[rowOffset+vLevel] = 'O';
           vLevel++;

           for(;vLevel<charStride;vLevel++)buf[rowOffset+vLevel] = ' ';

           belowOffset = rowOffset;
           rowOffset -= charStride;
          }
         else
          {
           rowOffset -= charStride;
          }
        }
       }

      if(belowOffset!=-1)
       {
        for(vLevel=0; vLevel<charStride; vLevel++)
         {
          if(buf[belowOffset+vLevel]=='L')buf[belowOffset+vLevel] = '-';
          else if(buf[belowOffset+vLevel]=='E')buf[belowOffset+vLevel] = 'P';
         }
       }

      return redraw;
     }

    // Test (x,y) coordinate for location of toggle icon
    public boolean hitTestToggle(int x, int y)
     {
      HitResult result;
      TreeNodeState state;
      Rectangle bounds;
      int rx1, rx2, cy1, cy2, cell;

      result = hitTest(x, y);
      if(result==null)return false;

      if(result.region==1&&result.kind==1&&result.column==0)
       {
        bounds = getCellBounds(1, result.row, 1, 0, false);
        if(bounds==null)return false;

        cell = indentPixels;
        state = (TreeNodeState)getCell(1, result.row).getData();
        // The toggle is a 13x13 box centred on the indent position
        rx1 = bounds.x + (state.level-1)*cell*2 + cell - 6;
        rx2 = rx1 + 13;
        cy1 = bounds.y + bounds.height/2 - 6;
        cy2 = cy1 + 13;

        if(x<=rx2&&x>=rx1&&y<=cy2&&y>=cy1)
         return true;
        else
         return false;
       }

      return false;
     }

    synchronized public void toggleRow(int row, AWTEvent e, boolean expand, boolean fullToggle, boolean notify)
     {
      CellHandle ch;
      TreeNodeState ts;
      int eventId;
      PropertyList props;

      ch = getCell(1, row);
      if(ch==null) return;

      ts = (TreeNodeState)ch.getData();

      if(ts.expands==false) return;

      // Ignore identical requests to expand or collapse
      if(fullToggle==false&&expand==ts.expanded) return;

      // If full toggle, simply reverse current expanded state
      if(fullToggle==true)expand = !ts.expanded;

      // Change "expanded" state for tree node
      eventId = (expand?5020:5019);
      props = new PropertyList();
      props.put("row", row);
      props.put("rowIsExpanded", expand);
      setProperties(props);
      if(notify==true) postRowEvent(eventId, 1, row, 4, 0, e, null);
     }

    public CellRenderer getCellRenderer(int col, int row)
     {
      if(getColumnKind(col)==1
       &&getRowKind(row)==1
       &&getCellKind(1, row)==0)
       {
        CellRenderer cr = new TreeCellPainter();

        IconSource icon;
        icon = ((CellValue)cellData.getEntry(row)).getIcon();
        if(icon==null)icon = defaultIcon;
        cr.setIconSource(icon);

        return cr;
       }
      else
        return super.getCellRenderer(col, row);
     }

    public CellHandle createCell()
     {
      // Create new cell handle holding a copy of the default row state
      return new CellHandle(this, new TreeNodeState((TreeNodeState)defaultRow));
     }

    // Property indices: 269 expands, 270 expanded, 271 level
    public long getSupportedFlags(int index, long value)
     {
      long result;

      result = super.getSupportedFlags(index, value);
      switch(index)
       {
        case 271:    result |= 8L; break;
        case 269:    result |= 0x10L; break;
        case 270:    result |= 0x20L; break;
       }
      return result;
     }

    public Object getCellValue(CellHandle ch, int index)
     {
      Object result;
      TreeNodeState ts;

      result = super.getCellValue(ch, index);
      if(result!=null) return result;

      ts = (TreeNodeState)ch.getData();
      switch(index)
       {
        case 269:    result = new Boolean(ts.expands); break;
        case 270:    result = new Boolean(ts.expanded); break;
        case 271:    result = new Integer(ts.level); break;
       }
      return result;
     }

    public boolean applyCellFlags(CellHandle ch, long flags)
     {
      TreeNodeState state;
      boolean result = false;

      result = super.applyCellFlags(ch, flags);

      if(ch==null)
       {
        // Store flags in default row buffer
        state = (TreeNodeState)defaultRow;
        if((flags&8L)>0L) state.level = rowLevelValue;
        if((flags&0x10L)>0L) state.expands = rowExpandsValue;
        if((flags&0x20L)>0L) state.expanded = rowIsExpandedValue;
        return false;
       }

      state = (TreeNodeState)ch.getData();

      // Refresh entire contents when content changes
      if((flags&1L)>0L&&result==true) layoutDirty = true;

      // Update metrics when level changes
      if((flags&8L)>0L)
       {
        state.level = rowLevelValue;
        layoutDirty = true;
        rebuildPending = true;
        result = true;
       }

      // Rebuild lines when handle is expandable
      if((flags&0x10L)>0L)
       {
        state.expands = rowExpandsValue;
        rebuildPending = true;
        result = true;
       }

      // Rebuild lines when handle is expanded
      if((flags&0x20L)>0L)
       {
        state.expanded = rowIsExpandedValue;
        rebuildPending = true;
        result = true;
       }

      return result;
     }

    synchronized public void applyProperties(PropertyList props)
     {
      int i, len, type, index;
      int ival;
      boolean bval;
      ChangeRecord prop;

      len = props.getSize();
      for(i=0; i<len; i++)
       {
        prop = props.entryAt(i);
        if(prop.applied==true)continue;
        if(prop.converted==false) continue;

        // Type 1 is an integer, type 3 a boolean
        type = prop.type;
        ival = 0;
        if(type==1)
          ival = ((Integer)prop.value).intValue();

        bval = false;
        if(type==3)
          bval = ((Boolean)prop.value).booleanValue();

        index = prop.code;

        switch(index)
         {
          case 269: rowExpandsValue = bval; break;
          case 270: rowIsExpandedValue = bval; break;
          case 271: rowLevelValue = ival; break;
         }

       }

      super.applyProperties(props);
     }

    // Perform additional event-driven processing for particular cells in tree view
    public boolean applyCellEvents(CellHandle ch, CellValue cv, CellRenderer cr, long events)
     {
      boolean result;

      // Call superclass
      result = super.applyCellEvents(ch, cv, cr, events);

      // Drawing is tweaked only when modifying the icon column
      if(cv.getColumn()==iconColumn&&ch.getRow()>=firstRow&&ch.getRow()<firstRow+rowCount)
       {
        // Reset cell and value and drop the cached width
        if((events&0x80L)>0L)
         {
          ch.refresh();
          cv.reset();
          ((TreeNodeState)ch.getData()).widthCached = false;
          result = true;
         }

        // Reset value and drop the cached width
        if((events&0x20000L)>0L)
         {
          cv.reset();
          ((TreeNodeState)ch.getData()).widthCached = false;
          result = true;
         }
       }

      return result;
     }

    synchronized public void updateProperties(PropertyList props)
     {
      int i, len, type, index;
      int pval;
      int relayout = 0;
      int refresh = 0;
      CellValue cv;
      ChangeRecord prop;

      super.updateProperties(props);

      // Examine all properties for updates
      len = props.getSize();
      for(i=0; i<len; i++)
       {
        prop = props.entryAt(i);
        if(prop.applied==true)continue;
        if(prop.converted==false)continue;

        // Type 1 is an integer
        type = prop.type;
        pval = 0;
        if(type==1)
          pval = ((Integer)prop.value).intValue();

        // Compare ID to known value and perform
        // appropriate action for each property ID
        index = prop.code;
        switch(index)
         {
          // Set new color for lines between rows
          case 169:
           lineColor = (Color)prop.value;
           refresh = 1;
           prop.applied = true;
           break;

          // Set width needed to draw text lines
          case 170:
           indentPixels = pval;
           layoutDirty = true;
           prop.applied = true;
           break;

          // Refresh display when border color changes
          case 171:
           plusMinusColor = (Color)prop.value;
           refresh = 1;
           prop.applied = true;
           break;
         }
       }

      // Reset the value of row zero in the icon column
      if(layoutDirty==true)
       {
        cv = getValueAt(1, 0);
        if(cv!=null)cv.reset();
        layoutDirty = false;
        relayout = 1;
       }

      // Refresh rows after a layout change
      if(relayout!=0) refreshRows(0);

      // Refresh view after a layout or color change
      if(relayout!=0||refresh!=0)refreshView();
     }

    public void loadIcons()
     {
      ImageBuilder dib = new ImageBuilder();

      dib.setSize(16, 16);
      dib.mapColor('G', 0xFF808080);
      dib.mapColor('Y', 0xFFE0E000);

      dib.addRow("   GGGGGGGGG    ");
      dib.addRow("  GWWWWWWWWKK   ");
      dib.addRow("  GWWWWWWWWKWK  ");
      dib.addRow("  GWWWWWWWWKKKK ");
      dib.addRow("  GWWWWWWWWWWGK ");
      dib.addRow("  GWKKKKKKKKWGK ");
      dib.addRow("  GWWWWWWWWWWGK ");
      dib.addRow("  GWWWWWWWWWWGK ");
      dib.addRow("  GWKKKKKKKKWGK ");
      dib.addRow("  GWWWWWWWWWWGK ");
      dib.addRow("  GWWWWWWWWWWGK ");
      dib.addRow("  GWKKKKKKKKWGK ");
      dib.addRow("  GWWWWWWWWWWGK ");
      dib.addRow("  GWWWWWWWWWWGK ");
      dib.addRow("  GGGGGGGGGGGGK ");
      dib.addRow("   KKKKKKKKKKKK ");

      // Create leaf icon
      leafIcon = dib.toImage(this);
      dib.startNewImage();

      dib.addRow("                ");
      dib.addRow("                ");
      dib.addRow("     GGGGGG     ");
      dib.addRow("    GYYYYYYG    ");
      dib.addRow("  GGYYYYYYYYGG  ");
      dib.addRow(" GWWWWWWWWWWWYG ");
      dib.addRow(" GWYYYYYYYYYYYGK");
      dib.addRow(" GWYYYYYYYYYYYGK");
      dib.addRow(" GWYYYYYYYYYYYGK");
      dib.addRow(" GWYYYYYYYYYYYGK");
      dib.addRow(" GWYYYYYYYYYYYGK");
      dib.addRow(" GWYYYYYYYYYYYGK");
      dib.addRow(" GWYYYYYYYYYYYGK");
      dib.addRow(" GYYYYYYYYYYYYGK");
      dib.addRow("  GGGGGGGGGGGGKK");
      dib.addRow("   KKKKKKKKKKKK ");

      // Create collapsed icon
      collapsedIcon = dib.toImage(this);
      dib.startNewImage();

      dib.addRow("                ");
      dib.addRow("                ");
      dib.addRow("     GGGGGG     ");
      dib.addRow("    GYYYYYYG    ");
      dib.addRow("  GGYYYYYYYYGG  ");
      dib.addRow(" GYYYYYYYYYYYYG ");
      dib.addRow(" GYYYYYYYYYYYYGK");
      dib.addRow("GGGGGGGGGGGYYYGK");
      dib.addRow("GWWWWWWWWWYKYYGK");
      dib.addRow("GWYYYYYYYYYKYYGK");
      dib.addRow(" GYYYYYYYYYYKYGK");
      dib.addRow(" GYYYYYYYYYYKYGK");
      dib.addRow("  GYYYYYYYYYYKGK");
      dib.addRow("  GYYYYYYYYYYKGK");
      dib.addRow("   GGGGGGGGGGGKK");
      dib.addRow("    KKKKKKKKKKK ");

      // Create expanded icon
      expandedIcon = dib.toImage(this);

      imagesLoaded = true;
     }

    public void setDefaultColors()
     {
      indentPixels  = 9;
      lineColor     = new Color(70, 70, 70);
      plusMinusColor = Color.black;
     }

    synchronized public void addEventListener(EventHandler listener)
     {
      eventListener = EventMulticaster.combine(eventListener, listener);
     }

    // Post a row event from the tree
    public void postRowEvent(int action, int region, int row, int kind, int column, AWTEvent e, Object userData)
     {
      dispatchEvent(new TreeRowEvent(this, action, region, row, kind, column, e, userData));
     }

    public void processEvent(AWTEvent e)
     {
      if(e instanceof TreeRowEvent)
       fireValueEvent((TreeRowEvent)e);
      else
       super.processEvent(e);
     }

    public void fireValueEvent(TreeRowEvent e)
     {
      if(eventListener!=null) eventListener.onValueEvent(e);
     }

    // Insert a row at the given line (appended when the line is out of range)
    synchronized public void addRow(int level, boolean expands, boolean expanded, int line, Image icon, String text)
     {
      IconInfo[] iconInfo = new IconInfo[1];
      IconInfo ii;

      ii           = new IconInfo();
      ii.level     = level;
      ii.expands   = expands;
      ii.expanded  = expanded;
      ii.icon      = icon;
      ii.label     = text;
      iconInfo[0] = ii;
      addRows(iconInfo, line);
     }

    synchronized public void addRows(IconInfo[] iconInfo, int line)
     {
      boolean frozen;
      int level, j, len;
      CellHandle ch;
      TreeNodeState ts;
      PropertyList props;

      len = iconInfo.length;
      if(len<=0) return;

      if(line<0||line>rowCount) line = rowCount;
      // Was this called from within rebuildLines()?
      frozen = rebuilding;
      if(frozen==false)setProperty("layoutFrozen", true);

      insertRows(1, line, len);

      props = new PropertyList();

      for(j=0; j<len; j++)
       {
        ch = getCell(1, line+j);
        if(ch!=null)
         {
          ts = (TreeNodeState)ch.getData();
          level = iconInfo[j].level;
          if(level<0)level = 0;
          ts.level = level;
          ts.expands = iconInfo[j].expands;
          ts.expanded = iconInfo[j].expanded;

          ts.userData = iconInfo[j].userData;

          props.clear();
          props.put("row", line+j);
          props.put("column", 0);
          props.put("cellString", iconInfo[j].label);
          props.put("cellImage", iconInfo[j].icon);
          setProperties(props);
         }
       }

      // Unless just rebuilding lines, turn frozen layout back off
      if(frozen==false)setProperty("layoutFrozen", false);
     }

    public void expandRow(int row, boolean notify)
     {
      toggleRow(row, null, true, false, notify);
     }

    public void collapseRow(int row, boolean notify)
     {
      toggleRow(row, null, false, false, notify);
     }
   }
