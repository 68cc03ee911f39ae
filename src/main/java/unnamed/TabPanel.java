package unnamed;

import java.awt.AWTEvent;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

public class TabPanel extends BasePanel {

    public static ResourceRegistry	registry;

    private static synchronized void ensureRegistry() {
	if (registry != null)
	    return;

	registry = new ResourceRegistry();
    }

    // graphical characteristics
    public  Color	faceColor;
    public  Color	lightColor;
    public  Color	darkColor;
    public  Color	tabColor;
    public  Color	textColor;
    public  int	tabStyle;
    public  int	cornerSize;
    public  int	borderThickness;
    public  int	borderWidth;
    public  int	contentPadding;
    public  int	imageGap;
    public  int	maxTabsPerRow;

    // tab margin and values passed on to the tab items
    public  int	tabMargin;
    public  Font	font;
    public  String	text;
    public  Image	icon;
    public  Image	altIcon;
    
    // window geometry
    public  int	tabSpacing;
    public  int	headerExtent;
    public  int	tabPlacement;

    // general properties
    public  String label;
    public  boolean layoutEnabled;
    public  boolean smoothCorners;
    public  boolean autoSelectFirst;
    public  int	debugLevel;

    // keyboard focus display
    public  Color	focusColor;
    public  boolean	focusVisible;

    // keep track of number of tabs
    public int tabCount;
    public int tabCapacity;

    // keep track of layout information
    public int headerHeight;
    public int headerWidth;
    public int selectedRow;

    // selected/active tab
    public int	selectedIndex;
    public TabItem selectedTab;
    public TabItem focusedTab;
    
    // array of tabs
    public TabItem[] tabs;

    // handle input from the user
    public TabInputHandler eventHandler;

    // graphics context
    public Graphics  graphics;

    // send events to applications
    public TabListener listener;


    // place tabs at top
    private static final int TOP = 0;

    // place tabs at bottom
    private static final int BOTTOM = 1;

    // place tabs at left
    private static final int LEFT = 2;

    // place tabs at right
    private static final int RIGHT = 3;

    // tab styles; any other value draws a bevel
    private static final int STYLE_LINE = 1;
    private static final int STYLE_ARC = 2;

    // property codes
    private static final int SELECTED_INDEX = 4;
    private static final int AUTO_SELECT_FIRST = 5;
    private static final int BACKGROUND = 6;
    private static final int DARK_BACKGROUND = 7;
    private static final int TAB_CORNER_SIZE = 8;
    private static final int TAB_STYLE = 9;
    private static final int DEBUG_LEVEL = 10;
    private static final int FOCUS_COLOR = 11;
    private static final int BORDER_WIDTH = 12;
    private static final int IMAGE_GAP = 13;
    private static final int TAB_COLOR = 14;
    private static final int FOREGROUND = 15;
    private static final int TAB_MARGIN = 16;
    private static final int CONTENT_PADDING = 17;
    private static final int BORDER_THICKNESS = 19;
    private static final int TAB_SPACING = 20;
    private static final int HEADER_EXTENT = 21;
    private static final int TAB_COUNT = 22;
    private static final int TAB_PLACEMENT = 23;
    private static final int MAX_TABS_PER_ROW = 24;
    private static final int LIGHT_BACKGROUND = 25;
    private static final int TAB_INDEX = 104;
    private static final int TAB_FONT = 105;
    private static final int TAB_ICON = 106;
    private static final int TAB_ALT_ICON = 107;
    private static final int TAB_TEXT = 108;

    // property value types
    private static final int TYPE_INT = 1;
    private static final int TYPE_BOOLEAN = 3;

    // flags telling which tab item values change
    private static final long TF_FONT = 1L;
    private static final long TF_ICON = 2L;
    private static final long TF_ALT_ICON = 4L;
    private static final long TF_TEXT = 8L;



    public TabPanel() {
        super();

	ensureRegistry();
	super.resources = registry;
	
        setLayout(new CardLayout());
        applyFont(new Font("Helvetica", Font.PLAIN, 12));
        applyBackground(Color.lightGray);
 
	// defaults
	initDefaults();

	// instance values
	label = null;
	font = null;
	icon = null;
	altIcon = null;
	text = null;
	selectedTab = null;
	layoutEnabled = true;
	selectedRow = -1;
	graphics = null;
	focusVisible = false;
	focusedTab = null;
	smoothCorners = true;
	tabCapacity = 32;
	headerHeight = 0;
	headerWidth = 0;

	tabs = new TabItem[tabCapacity];
	eventHandler = new TabInputHandler(this);

        // listen for input
        addKeyListener(eventHandler);
        addMouseListener(eventHandler);
        addFocusListener(eventHandler);
    }



    public void addNotify() {
        super.addNotify();

        // choose first tab if available
        if (autoSelectFirst  &&  tabCount > 0)
	    selectTabAt(0, false);
    }





    public void handleMousePress(MouseEvent e) {
        if (debugLevel > 0)
            System.out.println("TabPanel: ButtonPress " +
                e.getX() + " " + e.getY());

        // check each tab to see if selected
        for (int i = 0; i < tabCount; i++) {
            TabItem tab = tabs[i];
            Rectangle rect = getTabBounds(tab, false);
            if (e.getX() > rect.x &&
                e.getX() < rect.x + rect.width &&
                e.getY() > rect.y &&
                e.getY() < rect.y + rect.height)
            {
                if (debugLevel > 0)
                    System.out.println("TabPanel: pressed tab " + i);
                activateTab(tab, true);
                setFocusedTab(tab, e);
                return;
            }
        }
    }



    // paint the body border and the visible tabs
    public synchronized void drawContent(Graphics g, Rectangle updateRect) {
        if (g == null)
            return;
        if (updateRect.width == 0 || updateRect.height == 0)
            return;

        TabItem tab;
        Rectangle itemRect = null;
        Rectangle dispRect;
        int i;
        int innerOffset;

        // limit drawing to the component bounds
        Rectangle limitRect = new Rectangle(
            0, 0,
            getBounds().width, getBounds().height);

        // constrain drawing substantially
        g = g.create();
        g.setClip(0, 0, limitRect.width, limitRect.height);

        // first paint the border of the body
        dispRect = new Rectangle();
        innerOffset = borderThickness;
	if (tabPlacement == TabPanel.TOP) {
	    dispRect.x = 0;
	    dispRect.y = headerHeight;
	    dispRect.width = getBounds().width;
	    dispRect.height = getBounds().height - headerHeight;
	} else if (tabPlacement == TabPanel.BOTTOM) {
	    dispRect.x = 0;
	    dispRect.y = 0;
	    dispRect.width = getBounds().width;
	    dispRect.height = getBounds().height - headerHeight;
	}
	if (tabPlacement == TabPanel.LEFT) {
	    dispRect.x = headerWidth;
	    dispRect.y = 0;
	    dispRect.width = getBounds().width - headerWidth;
	    dispRect.height = getBounds().height;
	}
	if (tabPlacement == TabPanel.RIGHT) {
	    dispRect.x = 0;
	    dispRect.y = 0;
	    dispRect.width = getBounds().width - headerWidth;
	    dispRect.height = getBounds().height;
	}

        // dispRect is now the bounds of the body
        // 1. find area to be painted.  if non-null,
        // 2. draw the border around the body
        // 3. fill what is inside the border with background color

	// only continue if there is something to paint
        if (PaintUtil.intersect(limitRect, dispRect) != 0) {
	    if (tabPlacement == TabPanel.TOP ||
		tabPlacement == TabPanel.BOTTOM)
		paintHorizontalBorder(g, dispRect);
	    else
		// tab on left or right
		paintVerticalBorder(g, dispRect);

	    // make smaller by border thickness
	    dispRect.x += innerOffset;
	    dispRect.y += innerOffset;
	    dispRect.width -= innerOffset * 2;
	    dispRect.height -= innerOffset * 2;
	    
	    // fill area with background color
	    if (dispRect.width >= 0  &&  dispRect.height >= 0) {
		g.setColor(getBackground());
		g.fillRect(dispRect.x, dispRect.y, dispRect.width, dispRect.height);
	    }
        }

	// may be no need to draw the tabs
	if (tabCount == 0) {
	    g.dispose();
            return;
        }

        dispRect.x = 0;
        dispRect.y = 0;
        dispRect.width = 0;
        dispRect.height = 0;

	// paint each tab that intersects with the drawable region
	for (i = 0; i < tabCount; i++) {
	    tab = tabs[i];
            itemRect = getTabBounds(tab, false);

            // add spacing to smallest rectangle
	    dispRect = PaintUtil.copy(itemRect);
	    if (tabPlacement == TabPanel.TOP ||
		tabPlacement == TabPanel.BOTTOM)
		dispRect.width += tabSpacing;
	    else
		dispRect.height += tabSpacing;

	    if (maxTabsPerRow > 0) {
		if (itemRect.x == 2)
		    dispRect.x = 0;
		if (itemRect.y == 2)
		    dispRect.y = 0;
		if (itemRect.x + itemRect.width == getBounds().width - 2)
		    dispRect.width += 2;
		if (itemRect.y + itemRect.height == getBounds().height - 2)
		    dispRect.height += 2;
	    }
	    

            // if intersect, paint
            if (PaintUtil.intersect(limitRect, dispRect) != 0) {
		if (debugLevel > 1)
		    System.out.println("TabPanel: paint tab " + i);
		if (tab == selectedTab)
		    g.setColor(getBackground());
		else
		    g.setColor(tabColor);
		g.fillRect(itemRect.x, itemRect.y, itemRect.width, itemRect.height);
		
		// draw tab background
		if (tabPlacement == TabPanel.TOP  ||
		    tabPlacement == TabPanel.BOTTOM) {
		    if (tabStyle == STYLE_LINE)
			paintLineHorizontalTab(g, tab);
		    else if (tabStyle == STYLE_ARC)
			paintArcHorizontalTab(g, tab);
		    else
			paintBevelHorizontalTab(g, tab);
		} else {
		    // tabs on left or right
		    if (tabStyle == STYLE_LINE)
			paintLineVerticalTab(g, tab);
		    else if (tabStyle == STYLE_ARC)
			paintArcVerticalTab(g, tab);
		    else
			paintBevelVerticalTab(g, tab);
		}

		// draw the tab text (if any)
		if (tab.text != null)
		    paintTabText(g, tab);

		// draw on any image
		if (tab == selectedTab  &&  tab.altIcon != null  &&  (tab.iconSpaceWidth > 0  ||  tab.iconSpaceHeight > 0))
		    paintTabImage(g, tab, true);
		else if (tab != selectedTab  &&  tab.icon != null  &&  (tab.iconSpaceWidth > 0  ||  tab.iconSpaceHeight > 0))
		    paintTabImage(g, tab, false);

		// draw border around tab
		paintFocusHighlight(g, tab);
		
		// paint the area between the tabs
		setPaintColor(g, PAINT_FACE);
		if (maxTabsPerRow > 0) {
		    if (itemRect.x == 2) {
			dispRect.x = 0;
			dispRect.y = itemRect.y;
			dispRect.width = 2;
			dispRect.height = itemRect.height;
			g.fillRect(dispRect.x, dispRect.y, dispRect.width, dispRect.height);
		    }
		    if (itemRect.y == 2) {
			dispRect.x = itemRect.x;
			dispRect.y = 0;
			dispRect.width = itemRect.width;
			dispRect.height = 2;
			g.fillRect(dispRect.x, dispRect.y, dispRect.width, dispRect.height);
		    }
		    if (itemRect.x + itemRect.width == getBounds().width - 2) {
			dispRect.x = getBounds().width - 2;
			dispRect.y = itemRect.y;
			dispRect.width = 2;
			dispRect.height = itemRect.height;
			g.fillRect(dispRect.x, dispRect.y, dispRect.width, dispRect.height);
		    }
		    if (itemRect.y + itemRect.height == getBounds().height - 2) {
			dispRect.x = itemRect.x;
			dispRect.y = getBounds().height - 2;
			dispRect.width = itemRect.width;
			dispRect.height = 2;
			g.fillRect(dispRect.x, dispRect.y, dispRect.width, dispRect.height);
		    }
		}
		
		if (tabSpacing > 0)
		    if (tabPlacement == TabPanel.TOP ||
			tabPlacement == TabPanel.BOTTOM) {
			g.fillRect(itemRect.x + itemRect.width,
				   itemRect.y,
				   tabSpacing,
				   itemRect.height);
		    } else {
			// tab on left or right
			g.fillRect(itemRect.x,
				   itemRect.y + itemRect.height,
				   itemRect.width,
				   tabSpacing);
		    }
		
		setPaintColor(g, PAINT_LAST);
            }
        }
	
        // include the area between the last tab and
        //      the end of the drawable space
	// not necessary when there are multiple rows
	if (maxTabsPerRow == 0) {
	    if (tabPlacement == TabPanel.TOP ||
		tabPlacement == TabPanel.BOTTOM) {
		itemRect.x += itemRect.width + tabSpacing;
		if (getBounds().width > itemRect.x) {
		    if (tabPlacement == TabPanel.TOP)
			itemRect.y = 0;
		    else
			itemRect.y = getBounds().height - headerHeight;
		    itemRect.width = getBounds().width - itemRect.x;
		    itemRect.height = headerHeight;
		    setPaintColor(g, PAINT_FACE);
		    g.fillRect(itemRect.x, itemRect.y,
			       itemRect.width, itemRect.height);
		    setPaintColor(g, PAINT_LAST);
		}
	    } else {
		// tab on left or right
		itemRect.y += itemRect.height + tabSpacing;
		if (getBounds().height > itemRect.y) {
		    if (tabPlacement == TabPanel.LEFT)
			itemRect.x = 0;
		    else
			itemRect.x = getBounds().width - headerWidth;
		    itemRect.width = headerWidth;
		    itemRect.height = getBounds().height - itemRect.y;
		    setPaintColor(g, PAINT_FACE);
		    g.fillRect(itemRect.x, itemRect.y,
			       itemRect.width, itemRect.height);
		    setPaintColor(g, PAINT_LAST);
		}
	    }
	}

	// all done
	g.dispose();
	return;
    }








    public synchronized void doLayout() {

	if (debugLevel > 0)
	    System.out.println("TabPanel: layout");

	// lay out geometry of tabs only
	layoutTabs(false);
	
	if (debugLevel > 0)
	    System.out.println("TabPanel: super layout start");

	super.doLayout();
    }






    // Margins are available outside the "tab region"
    // each section is equal thickness
    public Insets insets() {
        if (debugLevel > 0)
            System.out.println("TabPanel: insets");

        // need insets for each side
        int topInset = borderThickness;
        int leftInset = borderThickness;
        int bottomInset = borderThickness;
        int rightInset = borderThickness;

        // add inset width for tabs
        switch (tabPlacement) {
        case BOTTOM:
            bottomInset += headerExtent;
            break;
        case LEFT:
            leftInset += headerExtent;
            break;
        case TOP:
            topInset += headerExtent;
            break;
        case RIGHT:
            rightInset += headerExtent;
            break;
        }

        return new Insets(topInset, leftInset,
            bottomInset, rightInset);
    }






    // arrange the visible tabs
    public void layoutTabs(boolean minSize) {

	// don't do anything while a currently active adjustment
	// is being done.
	if (layoutEnabled == false)
	    return;
	
	if (debugLevel > 0)
	    System.out.println("TabPanel: internal layout start");
	
	layoutEnabled = false;

	if (tabPlacement == TabPanel.LEFT  ||
	    tabPlacement == TabPanel.RIGHT) {
	    // vertical arrangement
	    layoutVertical(minSize);
	} else {
	    // horizontal arrangement
	    layoutHorizontal(minSize);
	}

	layoutEnabled = true;

	if (debugLevel > 0)
            System.out.println("TabPanel: internal layout done");

	return;
    }



    public void layoutHorizontal(boolean minSize) {
        int numTabs;
        int rowHeight;
        int rowWidth;
        int startX, startY;
        int thisHeight;
        int miniX;
        int height;
        int minWidth;
	int i, j;

        // each edge separates the border from the tab
        int borderWidth = this.borderWidth;

        // create arrays of rows
        // MAX_ROWS upper bound needed on total rows
        final int MAX_ROWS = 32;
        TabRow[] rowsOfBoxes = new TabRow[MAX_ROWS];
        for (i = 0; i < MAX_ROWS; i++)
            rowsOfBoxes[i] = new TabRow();

        // derive offsets from the tab style
        int selectedOffset;
        if (tabStyle == STYLE_LINE)
            selectedOffset = (int)(cornerSize * 0.5 + 0.99);
        else if (tabStyle == STYLE_ARC)
            selectedOffset = (int)(cornerSize * 0.30 + 0.99);
        else
            // bevel
            selectedOffset = 0;
        rowHeight = 0;
        rowWidth = 0;
        startY= 0;
        numTabs = 0;
        j = 0;
        int maxRowWidth = 0;

        // remember current row in j
        for (i = 0; i < tabCount; i++) {
            TabItem tab = tabs[i];
            tab.firstInRow = false;

            // see if first tab in a row
            if (numTabs == 0)
                tab.firstInRow = true;

            // see if need to add row
            if (maxTabsPerRow > 0  &&  numTabs == maxTabsPerRow) {
                tab.firstInRow = true;

                // drop the spacing after the last tab
                if (rowWidth > 0)
                    rowWidth -= tabSpacing;
                rowsOfBoxes[j].y = startY;
                rowsOfBoxes[j].width = rowWidth;
                rowsOfBoxes[j].height = rowHeight;
                rowsOfBoxes[j].count = numTabs;
                if (debugLevel > 0)
                    System.out.println("TabPanel: row " + j + " y " + startY + " w " + rowWidth + " h " + rowHeight + " numTabs " + numTabs);
                startY += rowHeight;
                rowHeight = 0;
                if (rowWidth > maxRowWidth)
                    maxRowWidth = rowWidth;
                rowWidth = 0;
                numTabs = 0;
                j++;
                if (j == MAX_ROWS - 1) {
                    warn("TabPanel: Layout ERROR - too many rows");
                    return;
                }
            }

            // height check -- use natural height of tallest item
            // the height check includes the extra space if the tab is selected
            thisHeight = selectedOffset + borderThickness +
                tab.textHeight +
                tabMargin * 2 + borderWidth * 2;
            if (thisHeight > rowHeight)
                rowHeight = thisHeight;

            // also check for alternate image
            if (tab.altIcon != null) {
                // height check -- largest height needed
                thisHeight = selectedOffset + borderThickness +
                    tab.altIconHeight +
                    tabMargin * 2 + borderWidth * 2;
                if (thisHeight > rowHeight)
                    rowHeight = thisHeight;
            }

            // also check for main-line image
            if (tab.icon != null) {
                // height check -- largest height needed
                thisHeight = selectedOffset + borderThickness +
                    tab.iconHeight +
                    tabMargin * 2 + borderWidth * 2;
                if (thisHeight > rowHeight)
                    rowHeight = thisHeight;
            }

            // width check -- add the natural width of the item
            rowWidth +=
                borderThickness * 2 +
                selectedOffset * 2 +
                contentPadding * 2 +
                borderWidth * 2 +
                tab.textWidth;
            if (tab.iconSpaceWidth > 0)
                rowWidth += tab.iconSpaceWidth + imageGap;

            rowWidth += tabSpacing;

            // end processing for this tab
            numTabs++;
            tab.row = j;
        }

        // process last row
        if (rowWidth > 0)
            rowWidth -= tabSpacing;
        rowsOfBoxes[j].y = startY;
        rowsOfBoxes[j].width = rowWidth;
        rowsOfBoxes[j].height = rowHeight;
        rowsOfBoxes[j].count = numTabs;
        j++;
        if (debugLevel > 0)
            System.out.println("TabPanel: row " + (j - 1) + " y " + startY + " w " + rowWidth + " h " + rowHeight + " numTabs " + numTabs);

        // return header size
        // when computing extent, use the last row
	// remember height and width
        headerHeight = startY + rowHeight;
	headerExtent = headerHeight;

        height = headerHeight;
        if (maxRowWidth < rowWidth)
            maxRowWidth = rowWidth;
        minWidth = maxRowWidth;

	// add for the row indent
	if (maxTabsPerRow > 0 && maxRowWidth > 0)
	    minWidth += 4;

	if (debugLevel > 0)
	    System.out.println("TabPanel: min w " + minWidth + " h " + height);
	    
        // the selected row goes next to the body
        if (selectedTab != null) {
            selectedRow = selectedTab.row;
            rowsOfBoxes[selectedRow].y = headerHeight - rowsOfBoxes[selectedRow].height;

            // change upper rows
            for (i = selectedRow + 1; i < j; i++)
                rowsOfBoxes[i].y -= rowsOfBoxes[selectedRow].height;
        } else
            selectedRow = -1;

        // arrange the tabs within each row
	miniX = 0;
        for (i = 0; i < tabCount; i++) {

	    TabItem tab = tabs[i];
            int rowNumber = tab.row;

            // if tab is first tab in row, indent a little
            if (tab.firstInRow) {
                // whether to justify the row or not
                if (maxTabsPerRow > 0 && rowNumber != selectedRow)
                    miniX = 2;
                else
                    // left justify if no max tabs per row
                    // or if row is selected row
                    miniX = 0;
            }
            tab.x = miniX;
            startX = miniX;
            startX += borderThickness +
                selectedOffset +
                contentPadding +
                borderWidth;
            if (tab.iconSpaceWidth > 0)
                startX += tab.iconSpaceWidth + imageGap;

            tab.height = rowsOfBoxes[rowNumber].height;

            if (tabPlacement == TabPanel.TOP) {
                tab.y = rowsOfBoxes[rowNumber].y;
                startY = tab.y +
                    tab.height -
                    tabMargin -
                    borderWidth -
                    tab.textHeight;
            } else {
                // bottom placement -- reposition and flip Y
                tab.y = getBounds().height -
                    rowsOfBoxes[rowNumber].y - rowsOfBoxes[rowNumber].height;
                startY = tab.y + tabMargin + borderWidth;
            }

            // justify within extra space
            int spare = 0;
            int xShift = 0;
            int spareWidth = getBounds().width - rowsOfBoxes[rowNumber].width;
	    if (rowNumber != selectedRow)
		spareWidth -= 4;
	    
            if (maxTabsPerRow > 0 && spareWidth > 0) {
                xShift = spareWidth / (rowsOfBoxes[rowNumber].count * 2);
                spare = xShift;
                if (tab.firstInRow) 
                    spare += spareWidth - xShift * rowsOfBoxes[rowNumber].count * 2;
            }
            
            startX += xShift;

            tab.textX = startX;
            tab.textY = startY;

            startX += spare +
                tab.textWidth +
                borderWidth +
                contentPadding +
                selectedOffset +
                borderThickness;
            tab.width = startX - tab.x;
            miniX = startX + tabSpacing;
        }

	return;
    }


    public void layoutVertical(boolean minSize) {
        int numTabs;
        int rowHeight;
        int rowWidth;
        int startX, startY;
        int thisWidth;
        int miniY;
        int width;
        int minHeight;
	int i, j;

        // each edge separates the border from the tab
        int borderWidth = this.borderWidth;

        // create arrays of rows
        // MAX_ROWS upper bound needed on total rows
        final int MAX_ROWS = 32;
        TabRow[] rowsOfBoxes = new TabRow[MAX_ROWS];
        for (i = 0; i < MAX_ROWS; i++)
            rowsOfBoxes[i] = new TabRow();

        // derive offsets from the tab style
        int selectedOffset;
        if (tabStyle == STYLE_LINE)
            selectedOffset = (int)(cornerSize * 0.5 + 0.99);
        else if (tabStyle == STYLE_ARC)
            selectedOffset = (int)(cornerSize * 0.30 + 0.99);
        else
            // bevel
            selectedOffset = 0;
        rowHeight = 0;
        rowWidth = 0;
        startX= 0;
        numTabs = 0;
        j = 0;
        int maxRowHeight = 0;

        // remember current row in j
        for (i = 0; i < tabCount; i++) {
            TabItem tab = tabs[i];
            tab.firstInRow = false;

            // see if first tab in a row
            if (numTabs == 0)
                tab.firstInRow = true;

            // see if need to add row
            if (maxTabsPerRow > 0  &&  numTabs == maxTabsPerRow) {
                tab.firstInRow = true;

                // drop the spacing after the last tab
                if (rowHeight > 0)
                    rowHeight -= tabSpacing;
                rowsOfBoxes[j].x = startX;
                rowsOfBoxes[j].height = rowHeight;
                rowsOfBoxes[j].width = rowWidth;
                rowsOfBoxes[j].count = numTabs;
                if (debugLevel > 0)
                    System.out.println("TabPanel: row " + j + " x " + startX + " w " + rowWidth + " h " + rowHeight + " numTabs " + numTabs);
                startX += rowWidth;
                rowWidth = 0;
                if (rowHeight > maxRowHeight)
                    maxRowHeight = rowHeight;
                rowHeight = 0;
                numTabs = 0;
                j++;
                if (j == MAX_ROWS - 1) {
                    warn("TabPanel: Layout ERROR - too many rows");
                    return;
                }
            }

            // width check -- use natural width of widest item
            // the width check includes the extra space if the tab is selected
            thisWidth = selectedOffset + borderThickness +
                tab.textWidth +
                tabMargin * 2 + borderWidth * 2;
            if (thisWidth > rowWidth)
                rowWidth = thisWidth;

            // also check for alternate image
            if (tab.altIcon != null) {
                // width check -- largest width needed
                thisWidth = selectedOffset + borderThickness +
                    tab.altIconWidth +
                    tabMargin * 2 + borderWidth * 2;
                if (thisWidth > rowWidth)
                    rowWidth = thisWidth;
            }

            // also check for main-line image
            if (tab.icon != null) {
                // width check -- largest width needed
                thisWidth = selectedOffset + borderThickness +
                    tab.iconWidth +
                    tabMargin * 2 + borderWidth * 2;
                if (thisWidth > rowWidth)
                    rowWidth = thisWidth;
            }

            // height check -- add the natural height of the item
            rowHeight +=
                borderThickness * 2 +
                selectedOffset * 2 +
                contentPadding * 2 +
                borderWidth * 2 +
                tab.textHeight;
            if (tab.iconSpaceHeight > 0)
                rowHeight += tab.iconSpaceHeight + imageGap;

            rowHeight += tabSpacing;

            // end processing for this tab
            numTabs++;
            tab.row = j;
        }

        // process last row
        if (rowHeight > 0)
            rowHeight -= tabSpacing;
        rowsOfBoxes[j].x = startX;
        rowsOfBoxes[j].height = rowHeight;
        rowsOfBoxes[j].width = rowWidth;
        rowsOfBoxes[j].count = numTabs;
        j++;
        if (debugLevel > 0)
            System.out.println("TabPanel: row " + (j - 1) + " x " + startX + " w " + rowWidth + " h " + rowHeight + " numTabs " + numTabs);

        // return header size
        // when computing extent, use the last row
	// remember height and width
        headerWidth = startX + rowWidth;
	headerExtent = headerWidth;

        width = headerWidth;
        if (maxRowHeight < rowHeight)
            maxRowHeight = rowHeight;
        minHeight = maxRowHeight;

	// add for the row indent
	if (maxTabsPerRow > 0 && maxRowHeight > 0)
	    minHeight += 4;

	if (debugLevel > 0)
	    System.out.println("TabPanel: min w " + width + " h " + minHeight);
	    
        // the selected row goes next to the body
        if (selectedTab != null) {
            selectedRow = selectedTab.row;
            rowsOfBoxes[selectedRow].x = headerWidth - rowsOfBoxes[selectedRow].width;

            // change upper rows
            for (i = selectedRow + 1; i < j; i++)
                rowsOfBoxes[i].x -= rowsOfBoxes[selectedRow].width;
        } else
            selectedRow = -1;

        // arrange the tabs within each row
        miniY = 0;
        for (i = 0; i < tabCount; i++) {

	    TabItem tab = tabs[i];
            int rowNumber = tab.row;

            // if tab is first tab in row, indent a little
            if (tab.firstInRow) {
                // whether to justify the row or not
                if (maxTabsPerRow > 0 && rowNumber != selectedRow)
                    miniY = 2;
                else
                    // top justify if no max tabs per row
                    // or if row is selected row
                    miniY = 0;
            }

            tab.y = miniY;
            startY = miniY;
            startY += borderThickness +
                selectedOffset +
                contentPadding +
                borderWidth;

            if (tab.iconSpaceHeight > 0)
                startY += tab.iconSpaceHeight + imageGap;

            tab.width = rowsOfBoxes[rowNumber].width;

            if (tabPlacement == TabPanel.LEFT) {
                tab.x = rowsOfBoxes[rowNumber].x;
		startX = tab.x +
		    tab.width -
		    tabMargin - borderWidth - tab.textWidth;
	    } else {
                // right placement -- reposition and flip X
                tab.x = getBounds().width -
                    rowsOfBoxes[rowNumber].x - rowsOfBoxes[rowNumber].width;
		startX = tab.x + tabMargin + borderWidth;
	    }

            // justify within extra space
            int spare = 0;
            int yShift = 0;
            int spareHeight = getBounds().height - rowsOfBoxes[rowNumber].height;
	    if (rowNumber != selectedRow)
		spareHeight -= 4;
	    
            if (maxTabsPerRow > 0  &&  spareHeight > 0) {
                yShift = spareHeight / (rowsOfBoxes[rowNumber].count * 2);
                spare = yShift;
                if (tab.firstInRow) 
                    spare += spareHeight - yShift * rowsOfBoxes[rowNumber].count * 2;
            }
            
            startY += yShift;

            tab.textX = startX;
            tab.textY = startY;

            startY += spare +
                tab.textHeight +
                borderWidth +
                contentPadding +
                selectedOffset +
                borderThickness;
            tab.height = startY - tab.y;
            miniY = startY + tabSpacing;
        }

	return;
    }






    // find the bounds of the tab
    // expansion records the increase in size toward the body
    // which occurs if the tab is selected
    public Rectangle getTabBounds(TabItem tab, boolean expand) {
        Rectangle result = new Rectangle();
        int border = this.borderThickness;

        // base
        result.x = tab.x;
        result.y = tab.y;
        result.width = tab.width;
        result.height = tab.height;

        // do expansion only if the expand flag is true
        if (expand) {
            if (tabPlacement == TabPanel.TOP)
                result.height += border;
            else if (tabPlacement == TabPanel.BOTTOM) {
                result.y -= border;
                result.height += border;
            } else if (tabPlacement == TabPanel.LEFT) {
                result.width += border;
            } else {
		// must be RIGHT
                result.x -= border;
                result.width += border;
            }
        }
        
        return result;
    }




    // paint the tab's text
    public void paintTabText(Graphics g, TabItem tab) {
	if (selectedTab == tab)
	    g.setColor(getForeground());
	else
	    g.setColor(textColor);

        Rectangle inRect = new Rectangle(tab.textX, tab.textY, tab.textWidth, tab.textHeight);
	PaintUtil.drawText(g, tab.text, tab.font, 1, inRect, inRect);
    }




    // paint the alternate or foreground image
    public void paintTabImage(Graphics g, TabItem tab, boolean alternate) {
	// get image details
	Image img;
	int imgW, imgH;

	if (alternate) {
	    imgW = tab.altIconWidth;
	    imgH = tab.altIconHeight;
	    img = tab.altIcon;
	} else {
	    imgW = tab.iconWidth;
	    imgH = tab.iconHeight;
	    img = tab.icon;
	}

        // zero out drawX and drawY for consistency
        int drawX = 0;
        int drawY = 0;

        // place the image to the left of or on top of the text
        if (tabPlacement == TabPanel.TOP) {
            // place to left of text
            drawX = tab.textX - imgW - borderWidth - imageGap;
            drawY = tab.textY + tab.textHeight - imgH;
        } else if (tabPlacement == TabPanel.BOTTOM) {
            // place to left of text
            drawX = tab.textX - imgW - borderWidth - imageGap;
            drawY = tab.textY;
        } else if (tabPlacement == TabPanel.LEFT) {
            // place on top of text
            drawX = tab.textX + tab.textWidth - imgW;
            drawY = tab.textY - imgH - imageGap - borderWidth;
        } else if (tabPlacement == TabPanel.RIGHT) {
            // place on top of text
            drawX = tab.textX;
            drawY = tab.textY - imgH - imageGap - borderWidth;
        }

        // draw the image with appropriate offset
        g.drawImage(img, drawX, drawY, this);
    }




    public void paintFocusHighlight(Graphics g, TabItem tab) {
        if (g == null)
            return;
        
        Color color;

        // select color depending on focus and selection state
        if (focusedTab == tab && focusVisible)
            color = focusColor;
        else if (selectedTab == tab) 
            color = getBackground();
        else
            color = tabColor;

	// draw the border around the tab contents
	int borderWidth = this.borderWidth;

	PaintUtil.drawBorder(g,
			     tab.textX - borderWidth, tab.textY - borderWidth,
			     tab.textWidth + borderWidth * 2, tab.textHeight + borderWidth * 2,
			     borderWidth, color, color);
    }




    // draw border around the body when tabs are on top or bottom
    public void paintHorizontalBorder(Graphics g, Rectangle updateRect) {
        int i;
        int borderThickness = this.borderThickness;

	if (borderThickness == 0)
	    return;
	
	int yFlip = getBounds().height - headerHeight - 1;

        LineSegment[] bgList1 = new LineSegment[borderThickness * 2];
        LineSegment[] bgList2 = new LineSegment[borderThickness * 2];
        for (i = 0; i < borderThickness * 2; i++) {
            bgList1[i] = new LineSegment();
            bgList2[i] = new LineSegment();
        }

        // draw the border, skipping the tab area
	LineSegment[] tabList = new LineSegment[borderThickness];
	for (i = 0; i < borderThickness; i++)
	    tabList[i] = new LineSegment();

        int bgCount1 = 0;
        int bgCount2 = 0;
	int tabLineCount = 0;
	if (selectedTab != null) {
	    for (i = 0; i < borderThickness; i++) {
		bgList1[bgCount1].x1 = updateRect.x + i;
		bgList1[bgCount1].y1 = updateRect.y + i;
		bgList1[bgCount1].x2 = selectedTab.x + i;
		bgList1[bgCount1].y2 = updateRect.y + i;
		if (updateRect.x != selectedTab.x)
		    bgCount1++;

		// the part under the selected tab gets the background color
		tabList[tabLineCount].x1 = selectedTab.x + i + 1;
		tabList[tabLineCount].y1 = updateRect.y + i;
		tabList[tabLineCount].x2 = updateRect.x + selectedTab.x +
		    selectedTab.width - i - 2;
		tabList[tabLineCount].y2 = updateRect.y + i;
		tabLineCount++;

		bgList1[bgCount1].x1 = updateRect.x + selectedTab.x +
		    selectedTab.width - i - 1;
		bgList1[bgCount1].y1 = updateRect.y + i;
		bgList1[bgCount1].x2 = updateRect.x + updateRect.width
		    - i - 1;
		bgList1[bgCount1].y2 = updateRect.y + i;
		if (selectedTab.x + selectedTab.width != updateRect.width)
		    bgCount1++;

	    }
	} else {
	    for (i = 0; i < borderThickness; i++) {
		bgList1[bgCount1].x1 = updateRect.x + i;
		bgList1[bgCount1].y1 = updateRect.y + i;
		bgList1[bgCount1].x2 = updateRect.x + updateRect.width
		    - i - 1;
		bgList1[bgCount1].y2 = updateRect.y + i;
		bgCount1++;
	    }
	}

	// flip for bottom drawing
	if (tabPlacement == TabPanel.BOTTOM) {
	    for (i = 0; i < bgCount1; i++) {
		bgList1[i].y1 = yFlip - bgList1[i].y1;
		bgList1[i].y2 = yFlip - bgList1[i].y2;
	    }
	    for (i = 0; i < tabLineCount; i++) {
		tabList[i].y1 = yFlip - tabList[i].y1;
		tabList[i].y2 = yFlip - tabList[i].y2;
	    }
	}

	// draw the border on the tab side
	if (bgCount1 > 0) {
	    if (tabPlacement == TabPanel.BOTTOM)
		setPaintColor(g, PAINT_DARK);
	    else
		setPaintColor(g, PAINT_LIGHT);
	    PaintUtil.drawSegments(g, bgList1, bgCount1);
	    setPaintColor(g, PAINT_LAST);
	}

	// draw the background color for the selected tab
        if (tabLineCount > 0) {
	    g.setColor(getBackground());
	    PaintUtil.drawSegments(g, tabList, tabLineCount);
	}

        bgCount1 = 0;
        for (i = 0; i < borderThickness; i++) {
            // left side
            bgList1[bgCount1].x1 = updateRect.x + i;
            bgList1[bgCount1].y1 = updateRect.y + i;
            bgList1[bgCount1].x2 = updateRect.x + i;
            bgList1[bgCount1].y2 = updateRect.y + updateRect.height - i - 1;
            bgCount1++;
        }
	if (bgCount1 > 0) {
	    setPaintColor(g, PAINT_LIGHT);
	    PaintUtil.drawSegments(g, bgList1, bgCount1);
	    setPaintColor(g, PAINT_LAST);
	}

        bgCount2 = 0;
        for (i = 0; i < borderThickness; i++) {
            // right side
            bgList2[bgCount2].x1 = updateRect.x + updateRect.width - i - 1;
            bgList2[bgCount2].y1 = updateRect.y + i;
            bgList2[bgCount2].x2 = updateRect.x + updateRect.width - i - 1;
            bgList2[bgCount2].y2 = updateRect.y + updateRect.height - i - 1;
            bgCount2++;
        }
	if (bgCount2 > 0) {
	    setPaintColor(g, PAINT_DARK);
	    PaintUtil.drawSegments(g, bgList2, bgCount2);
	    setPaintColor(g, PAINT_LAST);
	}

	// border on the side away from the tabs
        bgCount2 = 0;
        for (i = 0; i < borderThickness; i++) {
            bgList2[bgCount2].x1 = updateRect.x + i;
            bgList2[bgCount2].y1 = updateRect.y + updateRect.height - i - 1;
            bgList2[bgCount2].x2 = updateRect.x + updateRect.width - i - 1;
            bgList2[bgCount2].y2 = updateRect.y + updateRect.height - i - 1;
	    if (tabPlacement == TabPanel.BOTTOM) {
		bgList2[bgCount2].y1 = yFlip - bgList2[bgCount2].y1;
		bgList2[bgCount2].y2 = yFlip - bgList2[bgCount2].y2;
	    }
            bgCount2++;
        }
	if (bgCount2 > 0) {
	    if (tabPlacement == TabPanel.TOP)
		setPaintColor(g, PAINT_DARK);
	    else
		setPaintColor(g, PAINT_LIGHT);
	    PaintUtil.drawSegments(g, bgList2, bgCount2);
	    setPaintColor(g, PAINT_LAST);
	}

        return;
    }




    // draw border around the body when tabs are on the left or right
    public void paintVerticalBorder(Graphics g, Rectangle updateRect) {
        int i;
        int borderThickness = this.borderThickness;

	if (borderThickness == 0)
	    return;
	
	int xFlip = getBounds().width - headerWidth - 1;

        LineSegment[] bgList1 = new LineSegment[borderThickness * 2];
        LineSegment[] bgList2 = new LineSegment[borderThickness * 2];
        for (i = 0; i < borderThickness * 2; i++) {
            bgList1[i] = new LineSegment();
            bgList2[i] = new LineSegment();
        }

        // draw the border, skipping the tab area
	LineSegment[] tabList = new LineSegment[borderThickness];
	for (i = 0; i < borderThickness; i++)
	    tabList[i] = new LineSegment();

        int bgCount1 = 0;
        int bgCount2 = 0;
	int tabLineCount = 0;
	if (selectedTab != null) {
	    for (i = 0; i < borderThickness; i++) {
		bgList1[bgCount1].x1 = updateRect.x + i;
		bgList1[bgCount1].y1 = updateRect.y + i;
		bgList1[bgCount1].x2 = updateRect.x + i;
		bgList1[bgCount1].y2 = selectedTab.y + i;
		if (updateRect.y != selectedTab.y)
		    bgCount1++;

		// the part beside the selected tab gets the background color
		tabList[tabLineCount].x1 = updateRect.x + i;
		tabList[tabLineCount].y1 = selectedTab.y + i + 1;
		tabList[tabLineCount].x2 = updateRect.x + i;
		tabList[tabLineCount].y2 = updateRect.y + selectedTab.y +
		    selectedTab.height - i - 2;
		tabLineCount++;

		bgList1[bgCount1].x1 = updateRect.x + i;
		bgList1[bgCount1].y1 = updateRect.y + selectedTab.y +
		    selectedTab.height - i - 1;
		bgList1[bgCount1].x2 = updateRect.x + i;
		bgList1[bgCount1].y2 = updateRect.y + updateRect.height
		    - i - 1;
		if (selectedTab.y + selectedTab.height != updateRect.height)
		    bgCount1++;

	    }
	} else {
	    for (i = 0; i < borderThickness; i++) {
		bgList1[bgCount1].x1 = updateRect.x + i;
		bgList1[bgCount1].y1 = updateRect.y + i;
		bgList1[bgCount1].x2 = updateRect.x + i;
		bgList1[bgCount1].y2 = updateRect.y + updateRect.height
		    - i - 1;
		bgCount1++;
	    }
	}

	// flip for right drawing
	if (tabPlacement == TabPanel.RIGHT) {
	    for (i = 0; i < bgCount1; i++) {
		bgList1[i].x1 = xFlip - bgList1[i].x1;
		bgList1[i].x2 = xFlip - bgList1[i].x2;
	    }
	    for (i = 0; i < tabLineCount; i++) {
		tabList[i].x1 = xFlip - tabList[i].x1;
		tabList[i].x2 = xFlip - tabList[i].x2;
	    }
	}

	// draw the border on the tab side
	if (bgCount1 > 0) {
	    if (tabPlacement == TabPanel.RIGHT)
		setPaintColor(g, PAINT_DARK);
	    else
		setPaintColor(g, PAINT_LIGHT);
	    PaintUtil.drawSegments(g, bgList1, bgCount1);
	    setPaintColor(g, PAINT_LAST);
	}

	// draw the background color for the selected tab
        if (tabLineCount > 0) {
	    g.setColor(getBackground());
	    PaintUtil.drawSegments(g, tabList, tabLineCount);
	}

        bgCount1 = 0;
        for (i = 0; i < borderThickness; i++) {
            // top side
            bgList1[bgCount1].x1 = updateRect.x + i;
            bgList1[bgCount1].y1 = updateRect.y + i;
            bgList1[bgCount1].x2 = updateRect.x + updateRect.width - i - 1;
            bgList1[bgCount1].y2 = updateRect.y + i;
            bgCount1++;
        }
	if (bgCount1 > 0) {
	    setPaintColor(g, PAINT_LIGHT);
	    PaintUtil.drawSegments(g, bgList1, bgCount1);
	    setPaintColor(g, PAINT_LAST);
	}

        bgCount2 = 0;
        for (i = 0; i < borderThickness; i++) {
            // bottom side
            bgList2[bgCount2].x1 = updateRect.x + i;
            bgList2[bgCount2].y1 = updateRect.y + updateRect.height - i - 1;
            bgList2[bgCount2].x2 = updateRect.x + updateRect.width - i - 1;
            bgList2[bgCount2].y2 = updateRect.y + updateRect.height - i - 1;
            bgCount2++;
        }
	if (bgCount2 > 0) {
	    setPaintColor(g, PAINT_DARK);
	    PaintUtil.drawSegments(g, bgList2, bgCount2);
	    setPaintColor(g, PAINT_LAST);
	}

	// border on the side away from the tabs
        bgCount2 = 0;
        for (i = 0; i < borderThickness; i++) {
            bgList2[bgCount2].x1 = updateRect.x + updateRect.width - i - 1;
            bgList2[bgCount2].y1 = updateRect.y + i;
            bgList2[bgCount2].x2 = updateRect.x + updateRect.width - i - 1;
            bgList2[bgCount2].y2 = updateRect.y + updateRect.height - i - 1;
	    if (tabPlacement == TabPanel.RIGHT) {
		bgList2[bgCount2].x1 = xFlip - bgList2[bgCount2].x1;
		bgList2[bgCount2].x2 = xFlip - bgList2[bgCount2].x2;
	    }
            bgCount2++;
        }
	if (bgCount2 > 0) {
	    if (tabPlacement == TabPanel.LEFT)
		setPaintColor(g, PAINT_DARK);
	    else
		setPaintColor(g, PAINT_LIGHT);
	    PaintUtil.drawSegments(g, bgList2, bgCount2);
	    setPaintColor(g, PAINT_LAST);
	}

        return;
    }




    private static final int PAINT_LIGHT = 1;
    private static final int PAINT_DARK = 0;
    private static final int PAINT_FACE = 2;
    private static final int PAINT_LAST = 3;

    public void setPaintColor(Graphics g, int what) {
        if (what == PAINT_DARK) 
            g.setColor(darkColor);
        else if (what == PAINT_LIGHT)
            g.setColor(lightColor);
        else if (what == PAINT_FACE)
            g.setColor(faceColor);
    }






    // tab with cut corners, tabs on top or bottom.
    // for bottom placement the drawing is flipped around the
    // middle of the tab.
    public void paintLineHorizontalTab(Graphics g, TabItem tab) {
        int i;
        Point[] polyRec;

        // triangle for each corner, fourth point closes the outline
        polyRec = new Point[4];
        for (i = 0; i < 4; i++)
            polyRec[i] = new Point(0, 0);

        // drawing items
        int yTransCoord = 2 * tab.y + tab.height - 1;
        int borderThickness = this.borderThickness;

	if (borderThickness == 0)
	    return;
	
	int cornerSize = this.cornerSize;

        // two arrays, one for light and one for dark, allocated
        int bgCount1 = 0;
        int bgCount2 = 0;
        LineSegment[] bgList1 = new LineSegment[borderThickness];
        LineSegment[] bgList2 = new LineSegment[borderThickness];
        for (i = 0; i < borderThickness; i++) {
            bgList1[i] = new LineSegment();
            bgList2[i] = new LineSegment();
        }

	for (i = 0; i < borderThickness; i++) {
	    // left side (light) skipping the corner
	    bgList1[bgCount1].x1 = tab.x + i;
	    bgList1[bgCount1].y1 = tab.y + cornerSize + borderThickness;
	    bgList1[bgCount1].x2 = tab.x + i;
	    bgList1[bgCount1].y2 = tab.y + tab.height - 1;
	    if (tab == selectedTab)
		bgList1[bgCount1].y2 += i;
	    if (tabPlacement == TabPanel.BOTTOM) {
		bgList1[bgCount1].y1 = yTransCoord - bgList1[bgCount1].y1;
		bgList1[bgCount1].y2 = yTransCoord - bgList1[bgCount1].y2;
	    }
	    bgCount1++;

	    // right side (dark) skipping the corner
	    bgList2[bgCount2].x1 = tab.x + tab.width - i - 1;
	    bgList2[bgCount2].y1 = tab.y + cornerSize + borderThickness;
	    bgList2[bgCount2].x2 = tab.x + tab.width - i - 1;
	    bgList2[bgCount2].y2 = tab.y + tab.height - 1;
	    if (tab == selectedTab)
		bgList2[bgCount2].y2 += i;
	    if (tabPlacement == TabPanel.BOTTOM) {
		bgList2[bgCount2].y1 = yTransCoord - bgList2[bgCount2].y1;
		bgList2[bgCount2].y2 = yTransCoord - bgList2[bgCount2].y2;
	    }
	    bgCount2++;
        }
        if (bgCount1 > 0) {
            setPaintColor(g, PAINT_LIGHT);
            PaintUtil.drawSegments(g, bgList1, bgCount1);
            setPaintColor(g, PAINT_LAST);
        }
        if (bgCount2 > 0) {
            setPaintColor(g, PAINT_DARK);
            PaintUtil.drawSegments(g, bgList2, bgCount2);
            setPaintColor(g, PAINT_LAST);
        }

        // outer edge between the corners
        bgCount1 = 0;
        for (i = 0; i < borderThickness; i++) {
            bgList1[bgCount1].x1 = tab.x + cornerSize + borderThickness;
            bgList1[bgCount1].y1 = tab.y + i;
            bgList1[bgCount1].x2 = tab.x + tab.width - cornerSize - borderThickness - 1;
            bgList1[bgCount1].y2 = tab.y + i;
	    if (tabPlacement == TabPanel.BOTTOM) {
		bgList1[bgCount1].y1 = yTransCoord - bgList1[bgCount1].y1;
		bgList1[bgCount1].y2 = yTransCoord - bgList1[bgCount1].y2;
	    }
            bgCount1++;
        }
        if (bgCount1 > 0) {
	    if (tabPlacement == TabPanel.TOP)
		setPaintColor(g, PAINT_LIGHT);
	    else
		setPaintColor(g, PAINT_DARK);
            PaintUtil.drawSegments(g, bgList1, bgCount1);
            setPaintColor(g, PAINT_LAST);
        }

        // left corner
        polyRec[0].x = tab.x;
        polyRec[0].y = tab.y + cornerSize + borderThickness - 1;
        polyRec[1].x = tab.x + cornerSize + borderThickness - 1;
        polyRec[1].y = tab.y;
        polyRec[2].x = tab.x + cornerSize + borderThickness - 1;
        polyRec[2].y = tab.y + cornerSize + borderThickness - 1;
	if (tabPlacement == TabPanel.BOTTOM) {
	    polyRec[0].y = yTransCoord - polyRec[0].y;
	    polyRec[1].y = yTransCoord - polyRec[1].y;
	    polyRec[2].y = yTransCoord - polyRec[2].y;
	}
        
	// top case:  y starts at top of tab
	int yStart = tab.y;
	if (tabPlacement == TabPanel.BOTTOM)
	    // bottom:  y starts at bottom minus corner
	    yStart = tab.y + tab.height - cornerSize - borderThickness;

        // fill in light corner with face color
        setPaintColor(g, PAINT_FACE);
        g.fillRect(tab.x, yStart, cornerSize + borderThickness, cornerSize + borderThickness);
        setPaintColor(g, PAINT_LAST);

        // draw light sides
        setPaintColor(g, PAINT_LIGHT);
        PaintUtil.fillPolygon(g, polyRec, 3);

        // draw light outline
        polyRec[3].x = polyRec[0].x;
        polyRec[3].y = polyRec[0].y;
        PaintUtil.drawPolygon(g, polyRec, 3);
        setPaintColor(g, PAINT_LAST);

        // inner border (face) color
        if (tab == selectedTab)
            g.setColor(getBackground());
        else
            g.setColor(tabColor);

        // refocus to inner area
        polyRec[0].x += borderThickness;
        polyRec[1].y += borderThickness;

	// bottom adjustment
	if (tabPlacement == TabPanel.BOTTOM)
	    polyRec[1].y -= borderThickness * 2;

        PaintUtil.fillPolygon(g, polyRec, 3);

        polyRec[3].x = polyRec[0].x;
        polyRec[3].y = polyRec[0].y;
        PaintUtil.drawPolygon(g, polyRec, 3);

        // right corner
        polyRec[0].x = tab.x + tab.width - 1;
        polyRec[0].y = tab.y + cornerSize + borderThickness - 1;
        polyRec[1].x = tab.x + tab.width - cornerSize - borderThickness;
        polyRec[1].y = tab.y;
        polyRec[2].x = tab.x + tab.width - cornerSize - borderThickness;
        polyRec[2].y = tab.y + cornerSize + borderThickness - 1;
	if (tabPlacement == TabPanel.BOTTOM) {
	    polyRec[0].y = yTransCoord - polyRec[0].y;
	    polyRec[1].y = yTransCoord - polyRec[1].y;
	    polyRec[2].y = yTransCoord - polyRec[2].y;
	}

	// for top, place at top of tab
	yStart = tab.y;
	if (tabPlacement == TabPanel.BOTTOM)
	    yStart = tab.y + tab.height - cornerSize - borderThickness;

        // fill in dark corner with face color
        setPaintColor(g, PAINT_FACE);
        g.fillRect(tab.x + tab.width - cornerSize - borderThickness,
            yStart,
            cornerSize + borderThickness, cornerSize + borderThickness);
        setPaintColor(g, PAINT_LAST);

	if (tabPlacement == TabPanel.TOP)
	    setPaintColor(g, PAINT_LIGHT);
	else
	    setPaintColor(g, PAINT_DARK);
        PaintUtil.fillPolygon(g, polyRec, 3);

        polyRec[3].x = polyRec[0].x;
        polyRec[3].y = polyRec[0].y;
        PaintUtil.drawPolygon(g, polyRec, 3);
        setPaintColor(g, PAINT_LAST);

        // inner border (face) color
        if (tab == selectedTab)
            g.setColor(getBackground());
        else
            g.setColor(tabColor);

        polyRec[0].x -= borderThickness;
        polyRec[1].y += borderThickness;

	// bottom adjustment
	if (tabPlacement == TabPanel.BOTTOM)
	    polyRec[1].y -= borderThickness * 2;

        PaintUtil.fillPolygon(g, polyRec, 3);
        polyRec[3].x = polyRec[0].x;
        polyRec[3].y = polyRec[0].y;
        PaintUtil.drawPolygon(g, polyRec, 3);

        return;
    }




    // tab with cut corners, tabs on the left or right.
    // for right placement the drawing is flipped around the
    // middle of the tab.
    public void paintLineVerticalTab(Graphics g, TabItem tab) {
        int i;
        Point[] polyRec;

        // triangle for each corner, fourth point closes the outline
        polyRec = new Point[4];
        for (i = 0; i < 4; i++)
            polyRec[i] = new Point(0, 0);

        // drawing items
        int xTransCoord = 2 * tab.x + tab.width - 1;
        int borderThickness = this.borderThickness;
	if (borderThickness == 0)
	    return;
	
	int cornerSize = this.cornerSize;

        // two arrays, one for light and one for dark, allocated
        int bgCount1 = 0;
        int bgCount2 = 0;
        LineSegment[] bgList1 = new LineSegment[borderThickness];
        LineSegment[] bgList2 = new LineSegment[borderThickness];
        for (i = 0; i < borderThickness; i++) {
            bgList1[i] = new LineSegment();
            bgList2[i] = new LineSegment();
        }

	for (i = 0; i < borderThickness; i++) {
	    // top side (light) skipping the corner
	    bgList1[bgCount1].x1 = tab.x + cornerSize + borderThickness;
	    bgList1[bgCount1].y1 = tab.y + i;
	    bgList1[bgCount1].x2 = tab.x + tab.width - 1;
	    if (tab == selectedTab)
		bgList1[bgCount1].x2 += i;
	    bgList1[bgCount1].y2 = tab.y + i;
	    if (tabPlacement == TabPanel.RIGHT) {
		bgList1[bgCount1].x1 = xTransCoord - bgList1[bgCount1].x1;
		bgList1[bgCount1].x2 = xTransCoord - bgList1[bgCount1].x2;
	    }
	    bgCount1++;

	    // bottom side (dark) skipping the corner
	    bgList2[bgCount2].x1 = tab.x + cornerSize + borderThickness;
	    bgList2[bgCount2].y1 = tab.y + tab.height - i - 1;
	    bgList2[bgCount2].x2 = tab.x + tab.width - 1;
	    if (tab == selectedTab)
		bgList2[bgCount2].x2 += i;
	    bgList2[bgCount2].y2 = tab.y + tab.height - i - 1;
	    if (tabPlacement == TabPanel.RIGHT) {
		bgList2[bgCount2].x1 = xTransCoord - bgList2[bgCount2].x1;
		bgList2[bgCount2].x2 = xTransCoord - bgList2[bgCount2].x2;
	    }
	    bgCount2++;
        }
        if (bgCount1 > 0) {
            setPaintColor(g, PAINT_LIGHT);
            PaintUtil.drawSegments(g, bgList1, bgCount1);
            setPaintColor(g, PAINT_LAST);
        }
        if (bgCount2 > 0) {
            setPaintColor(g, PAINT_DARK);
            PaintUtil.drawSegments(g, bgList2, bgCount2);
            setPaintColor(g, PAINT_LAST);
        }

        // outer edge between the corners
        bgCount1 = 0;
        for (i = 0; i < borderThickness; i++) {
            bgList1[bgCount1].x1 = tab.x + i;
            bgList1[bgCount1].y1 = tab.y + cornerSize + borderThickness;
            bgList1[bgCount1].x2 = tab.x + i;
            bgList1[bgCount1].y2 = tab.y + tab.height - cornerSize - borderThickness - 1;
	    if (tabPlacement == TabPanel.RIGHT) {
		bgList1[bgCount1].x1 = xTransCoord - bgList1[bgCount1].x1;
		bgList1[bgCount1].x2 = xTransCoord - bgList1[bgCount1].x2;
	    }
            bgCount1++;
        }
        if (bgCount1 > 0) {
	    if (tabPlacement == TabPanel.LEFT)
		setPaintColor(g, PAINT_LIGHT);
	    else
		setPaintColor(g, PAINT_DARK);
            PaintUtil.drawSegments(g, bgList1, bgCount1);
            setPaintColor(g, PAINT_LAST);
        }

        // upper corner
        polyRec[0].x = tab.x + cornerSize + borderThickness - 1;
        polyRec[0].y = tab.y;
        polyRec[1].x = tab.x;
        polyRec[1].y = tab.y + cornerSize + borderThickness - 1;
        polyRec[2].x = tab.x + cornerSize + borderThickness - 1;
        polyRec[2].y = tab.y + cornerSize + borderThickness - 1;
	if (tabPlacement == TabPanel.RIGHT) {
	    polyRec[0].x = xTransCoord - polyRec[0].x;
	    polyRec[1].x = xTransCoord - polyRec[1].x;
	    polyRec[2].x = xTransCoord - polyRec[2].x;
	}
        
	// left case:  x starts at left side of tab
	int xStart = tab.x;
	if (tabPlacement == TabPanel.RIGHT)
	    // right:  x starts at right side minus corner
	    xStart = tab.x + tab.width - cornerSize - borderThickness;

        // fill in light corner with face color
        setPaintColor(g, PAINT_FACE);
        g.fillRect(xStart, tab.y, cornerSize + borderThickness, cornerSize + borderThickness);
        setPaintColor(g, PAINT_LAST);

        // draw light sides
        setPaintColor(g, PAINT_LIGHT);
        PaintUtil.fillPolygon(g, polyRec, 3);

        // draw light outline
        polyRec[3].x = polyRec[0].x;
        polyRec[3].y = polyRec[0].y;
        PaintUtil.drawPolygon(g, polyRec, 3);
        setPaintColor(g, PAINT_LAST);

        // inner border (face) color
        if (tab == selectedTab)
            g.setColor(getBackground());
        else
            g.setColor(tabColor);

        // refocus to inner area
        polyRec[0].y += borderThickness;
        polyRec[1].x += borderThickness;

	// position adjustment
	if (tabPlacement == TabPanel.RIGHT)
	    polyRec[1].x -= borderThickness * 2;

        PaintUtil.fillPolygon(g, polyRec, 3);

        polyRec[3].x = polyRec[0].x;
        polyRec[3].y = polyRec[0].y;
        PaintUtil.drawPolygon(g, polyRec, 3);

        // lower corner
        polyRec[0].x = tab.x + cornerSize + borderThickness - 1;
        polyRec[0].y = tab.y + tab.height - 1;
        polyRec[1].x = tab.x;
        polyRec[1].y = tab.y + tab.height - cornerSize - borderThickness;
        polyRec[2].x = tab.x + cornerSize + borderThickness - 1;
        polyRec[2].y = tab.y + tab.height - cornerSize - borderThickness;
	if (tabPlacement == TabPanel.RIGHT) {
	    polyRec[0].x = xTransCoord - polyRec[0].x;
	    polyRec[1].x = xTransCoord - polyRec[1].x;
	    polyRec[2].x = xTransCoord - polyRec[2].x;
	}

	// for left, place at left of tab
	xStart = tab.x;
	if (tabPlacement == TabPanel.RIGHT)
	    xStart = tab.x + tab.width - cornerSize - borderThickness;

        // fill in dark corner with face color
        setPaintColor(g, PAINT_FACE);
        g.fillRect(xStart,
		   tab.y + tab.height - cornerSize - borderThickness,
		   cornerSize + borderThickness,
		   cornerSize + borderThickness);
        setPaintColor(g, PAINT_LAST);

	// draw darker sides (dark region)
	setPaintColor(g, PAINT_DARK);
        PaintUtil.fillPolygon(g, polyRec, 3);

        polyRec[3].x = polyRec[0].x;
        polyRec[3].y = polyRec[0].y;
        PaintUtil.drawPolygon(g, polyRec, 3);
        setPaintColor(g, PAINT_LAST);

        // inner border (face) color
        if (tab == selectedTab)
            g.setColor(getBackground());
        else
            g.setColor(tabColor);

        polyRec[0].y -= borderThickness;
        polyRec[1].x += borderThickness;

	// position adjustment
	if (tabPlacement == TabPanel.RIGHT)
	    polyRec[1].x -= borderThickness * 2;

        PaintUtil.fillPolygon(g, polyRec, 3);
        polyRec[3].x = polyRec[0].x;
        polyRec[3].y = polyRec[0].y;
        PaintUtil.drawPolygon(g, polyRec, 3);

        return;
    }




    // simple case -- straight lines with bevel, tabs on top or bottom.
    public void paintBevelHorizontalTab(Graphics g, TabItem tab) {
        int i;

        // drawing items
        int yTransCoord = 2 * tab.y + tab.height - 1;
        int borderThickness = this.borderThickness;
	if (borderThickness == 0)
	    return;

        // two arrays, one for light and one for dark, allocated
        int bgCount1 = 0;
        int bgCount2 = 0;
        LineSegment[] bgList1 = new LineSegment[borderThickness * 2];
        LineSegment[] bgList2 = new LineSegment[borderThickness * 2];
        for (i = 0; i < borderThickness * 2; i++) {
            bgList1[i] = new LineSegment();
            bgList2[i] = new LineSegment();
        }

	for (i = 0; i < borderThickness; i++) {
	    // left side (light)
	    bgList1[bgCount1].x1 = tab.x + i;
	    bgList1[bgCount1].y1 = tab.y + i;
	    bgList1[bgCount1].x2 = tab.x + i;
	    bgList1[bgCount1].y2 = tab.y + tab.height - 1;
	    if (tab == selectedTab)
		bgList1[bgCount1].y2 += i;
	    if (tabPlacement == TabPanel.BOTTOM) {
		bgList1[bgCount1].y1 = yTransCoord - bgList1[bgCount1].y1;
		bgList1[bgCount1].y2 = yTransCoord - bgList1[bgCount1].y2;
	    }
	    bgCount1++;

	    // right side (dark)
	    bgList2[bgCount2].x1 = tab.x + tab.width - 1 - i;
	    bgList2[bgCount2].y1 = tab.y + i;
	    bgList2[bgCount2].x2 = tab.x + tab.width - 1 - i;
	    bgList2[bgCount2].y2 = tab.y + tab.height - 1;
	    if (tab == selectedTab)
		bgList2[bgCount2].y2 += i;
	    if (tabPlacement == TabPanel.BOTTOM) {
		bgList2[bgCount2].y1 = yTransCoord - bgList2[bgCount2].y1;
		bgList2[bgCount2].y2 = yTransCoord - bgList2[bgCount2].y2;
	    }
	    bgCount2++;
        }
        if (bgCount1 > 0) {
            setPaintColor(g, PAINT_LIGHT);
            PaintUtil.drawSegments(g, bgList1, bgCount1);
            setPaintColor(g, PAINT_LAST);
        }
        if (bgCount2 > 0) {
            setPaintColor(g, PAINT_DARK);
            PaintUtil.drawSegments(g, bgList2, bgCount2);
            setPaintColor(g, PAINT_LAST);
        }

        // outer edge
        bgCount1 = 0;
        for (i = 0; i < borderThickness; i++) {
            bgList1[bgCount1].x1 = tab.x + i + 1;
            bgList1[bgCount1].y1 = tab.y + i;
            bgList1[bgCount1].x2 = tab.x + tab.width - i - 1;
            bgList1[bgCount1].y2 = tab.y + i;
	    if (tabPlacement == TabPanel.BOTTOM) {
		bgList1[bgCount1].y1 = yTransCoord - bgList1[bgCount1].y1;
		bgList1[bgCount1].y2 = yTransCoord - bgList1[bgCount1].y2;
	    }
            bgCount1++;
        }
        if (bgCount1 > 0) {
	    if (tabPlacement == TabPanel.TOP)
		setPaintColor(g, PAINT_LIGHT);
	    else
		setPaintColor(g, PAINT_DARK);
            PaintUtil.drawSegments(g, bgList1, bgCount1);
            setPaintColor(g, PAINT_LAST);
        }

        return;
    }




    // simple case -- straight lines with bevel, tabs on the left or right.
    public void paintBevelVerticalTab(Graphics g, TabItem tab) {
        int i;

        // drawing items
        int xTransCoord = 2 * tab.x + tab.width - 1;
        int borderThickness = this.borderThickness;
	if (borderThickness == 0)
	    return;

        // two arrays, one for light and one for dark, allocated
        int bgCount1 = 0;
        int bgCount2 = 0;
        LineSegment[] bgList1 = new LineSegment[borderThickness * 2];
        LineSegment[] bgList2 = new LineSegment[borderThickness * 2];
        for (i = 0; i < borderThickness * 2; i++) {
            bgList1[i] = new LineSegment();
            bgList2[i] = new LineSegment();
        }

	for (i = 0; i < borderThickness; i++) {
	    // top side (light)
	    bgList1[bgCount1].x1 = tab.x + i;
	    bgList1[bgCount1].y1 = tab.y + i;
	    bgList1[bgCount1].x2 = tab.x + tab.width - 1;
	    if (tab == selectedTab)
		bgList1[bgCount1].x2 += i;
	    bgList1[bgCount1].y2 = tab.y + i;
	    if (tabPlacement == TabPanel.RIGHT) {
		bgList1[bgCount1].x1 = xTransCoord - bgList1[bgCount1].x1;
		bgList1[bgCount1].x2 = xTransCoord - bgList1[bgCount1].x2;
	    }
	    bgCount1++;

	    // bottom side (dark)
	    bgList2[bgCount2].x1 = tab.x + i;
	    bgList2[bgCount2].y1 = tab.y + tab.height - i - 1;
	    bgList2[bgCount2].x2 = tab.x + tab.width - 1;
	    if (tab == selectedTab)
		bgList2[bgCount2].x2 += i;
	    bgList2[bgCount2].y2 = tab.y + tab.height - i - 1;
	    if (tabPlacement == TabPanel.RIGHT) {
		bgList2[bgCount2].x1 = xTransCoord - bgList2[bgCount2].x1;
		bgList2[bgCount2].x2 = xTransCoord - bgList2[bgCount2].x2;
	    }
	    bgCount2++;
        }
        if (bgCount1 > 0) {
            setPaintColor(g, PAINT_LIGHT);
            PaintUtil.drawSegments(g, bgList1, bgCount1);
            setPaintColor(g, PAINT_LAST);
        }
        if (bgCount2 > 0) {
            setPaintColor(g, PAINT_DARK);
            PaintUtil.drawSegments(g, bgList2, bgCount2);
            setPaintColor(g, PAINT_LAST);
        }

        // outer edge
        bgCount1 = 0;
        for (i = 0; i < borderThickness; i++) {
            bgList1[bgCount1].x1 = tab.x + i;
            bgList1[bgCount1].y1 = tab.y + i + 1;
            bgList1[bgCount1].x2 = tab.x + i;
            bgList1[bgCount1].y2 = tab.y + tab.height - i - 1;
	    if (tabPlacement == TabPanel.RIGHT) {
		bgList1[bgCount1].x1 = xTransCoord - bgList1[bgCount1].x1;
		bgList1[bgCount1].x2 = xTransCoord - bgList1[bgCount1].x2;
	    }
            bgCount1++;
        }
        if (bgCount1 > 0) {
	    if (tabPlacement == TabPanel.RIGHT)
		setPaintColor(g, PAINT_DARK);
	    else
		setPaintColor(g, PAINT_LIGHT);
            PaintUtil.drawSegments(g, bgList1, bgCount1);
            setPaintColor(g, PAINT_LAST);
        }

        return;
    }




    // tab with arc corners, tabs on top or bottom.
    // for bottom placement the drawing is flipped around the
    // middle of the tab.
    public void paintArcHorizontalTab(Graphics g, TabItem tab) {
        int i;

        // drawing items
        int yTransCoord = 2 * tab.y + tab.height - 1;
        int borderThickness = this.borderThickness;
	if (borderThickness == 0)
	    return;
	
	int cornerSize = this.cornerSize;
        Rectangle rect = new Rectangle();

        // two arrays, one for light and one for dark, allocated
        int bgCount1 = 0;
        int bgCount2 = 0;
        LineSegment[] bgList1 = new LineSegment[borderThickness];
        LineSegment[] bgList2 = new LineSegment[borderThickness];
        for (i = 0; i < borderThickness; i++) {
            bgList1[i] = new LineSegment();
            bgList2[i] = new LineSegment();
        }

	for (i = 0; i < borderThickness; i++) {
	    // left side (light) skipping the corner
	    bgList1[bgCount1].x1 = tab.x + i;
	    bgList1[bgCount1].y1 = tab.y + cornerSize + borderThickness;
	    bgList1[bgCount1].x2 = tab.x + i;
	    bgList1[bgCount1].y2 = tab.y + tab.height - 1;
	    if (tab == selectedTab)
		bgList1[bgCount1].y2 += i;
	    if (tabPlacement == TabPanel.BOTTOM) {
		bgList1[bgCount1].y1 = yTransCoord - bgList1[bgCount1].y1;
		bgList1[bgCount1].y2 = yTransCoord - bgList1[bgCount1].y2;
	    }
	    bgCount1++;

	    // right side (dark) skipping the corner
	    bgList2[bgCount2].x1 = tab.x + tab.width - i - 1;
	    bgList2[bgCount2].y1 = tab.y + cornerSize + borderThickness;
	    bgList2[bgCount2].x2 = tab.x + tab.width - i - 1;
	    bgList2[bgCount2].y2 = tab.y + tab.height - 1;
	    if (tab == selectedTab)
		bgList2[bgCount2].y2 += i;
	    if (tabPlacement == TabPanel.BOTTOM) {
		bgList2[bgCount2].y1 = yTransCoord - bgList2[bgCount2].y1;
		bgList2[bgCount2].y2 = yTransCoord - bgList2[bgCount2].y2;
	    }
	    bgCount2++;
        }
        if (bgCount1 > 0) {
            setPaintColor(g, PAINT_LIGHT);
            PaintUtil.drawSegments(g, bgList1, bgCount1);
            setPaintColor(g, PAINT_LAST);
        }
        if (bgCount2 > 0) {
            setPaintColor(g, PAINT_DARK);
            PaintUtil.drawSegments(g, bgList2, bgCount2);
            setPaintColor(g, PAINT_LAST);
        }

        // outer edge between the corners
        bgCount1 = 0;
        for (i = 0; i < borderThickness; i++) {
            bgList1[bgCount1].x1 = tab.x + cornerSize + borderThickness;
            bgList1[bgCount1].y1 = tab.y + i;
            bgList1[bgCount1].x2 = tab.x + tab.width - cornerSize - borderThickness - 1;
            bgList1[bgCount1].y2 = tab.y + i;
	    if (tabPlacement == TabPanel.BOTTOM) {
		bgList1[bgCount1].y1 = yTransCoord - bgList1[bgCount1].y1;
		bgList1[bgCount1].y2 = yTransCoord - bgList1[bgCount1].y2;
	    }
            bgCount1++;
        }
        if (bgCount1 > 0) {
	    if (tabPlacement == TabPanel.BOTTOM)
		setPaintColor(g, PAINT_DARK);
	    else
		setPaintColor(g, PAINT_LIGHT);
            PaintUtil.drawSegments(g, bgList1, bgCount1);
            setPaintColor(g, PAINT_LAST);
        }

        // left corner
        rect.x = tab.x;
        rect.y = tab.y;
        rect.width = cornerSize + borderThickness;
        rect.height = cornerSize + borderThickness;
        
	// flip for bottom placement
	if (tabPlacement == TabPanel.BOTTOM)
	    rect.y = tab.y + tab.height - rect.height;

        // fill in light corner with face color
        setPaintColor(g, PAINT_FACE);
        g.fillRect(rect.x, rect.y, rect.width, rect.height);
        setPaintColor(g, PAINT_LAST);

        // draw light arc
        int x2, y2, width2, height2;
        x2 = rect.x;
        y2 = rect.y;
        width2 = rect.width * 2;
        height2 = rect.height * 2;

	if (smoothCorners) {
	    width2 -= 1;
	    height2 -= 1;
	}
        // always draw positive from defined start
        int startAngle2 = 0;
        int arcAngle2 = 360;
	// move up if bottom placement
	if (tabPlacement == TabPanel.BOTTOM)
	    y2 = tab.y + tab.height - height2;
        setPaintColor(g, PAINT_LIGHT);
        Graphics g2 = g.create();
        PaintUtil.clipTo(g2, rect);
        g2.fillArc(x2, y2, width2, height2, startAngle2, arcAngle2);
        g2.drawArc(x2, y2, width2, height2, startAngle2, arcAngle2);
        g2.dispose();

        // inner border bounds
        Rectangle rect3 = PaintUtil.copy(rect);
        rect3.x += borderThickness;
        rect3.width -= borderThickness;
        rect3.height -= borderThickness;
	if (tabPlacement == TabPanel.TOP)
	    rect3.y += borderThickness;

        // inner border (face) color
        if (tab == selectedTab)
            g.setColor(getBackground());
        else
            g.setColor(tabColor);

        int x3 = x2 + borderThickness;
        int y3 = y2 + borderThickness;
        int width3 = width2 - borderThickness * 2;
        int height3 = height2 - borderThickness * 2;
        Graphics g3 = g.create();
        PaintUtil.clipTo(g3, rect3);
        g3.fillArc(x3, y3, width3, height3, startAngle2, arcAngle2);
        g3.drawArc(x3, y3, width3, height3, startAngle2, arcAngle2);
        g3.dispose();

        // right corner, at the same height as the left one
        rect.x = tab.x + tab.width - cornerSize - borderThickness;
        rect.width = cornerSize + borderThickness;
        rect.height = cornerSize + borderThickness;

        // fill in dark corner with face color
        setPaintColor(g, PAINT_FACE);
        g.fillRect(rect.x, rect.y, rect.width, rect.height);
        setPaintColor(g, PAINT_LAST);

        // then draw darker arc
        x2 = rect.x - cornerSize - borderThickness;
        y2 = rect.y;
        width2 = rect.width * 2;
        height2 = rect.height * 2;
	if (smoothCorners) {
	    width2 -= 1;
	    height2 -= 1;
	}
        startAngle2 = 0;
        arcAngle2 = 360;
	// move up if bottom placement
	if (tabPlacement == TabPanel.BOTTOM)
	    y2 = tab.y + tab.height - height2;
        setPaintColor(g, PAINT_DARK);
        g2 = g.create();
        PaintUtil.clipTo(g2, rect);
        g2.fillArc(x2, y2, width2, height2, startAngle2, arcAngle2);
        g2.drawArc(x2, y2, width2, height2, startAngle2, arcAngle2);
        setPaintColor(g, PAINT_LAST);
        g2.dispose();

        // inner border bounds
        Rectangle rect2 = PaintUtil.copy(rect);
        rect2.width -= borderThickness;
        rect2.height -= borderThickness;
	if (tabPlacement == TabPanel.TOP)
	    rect2.y += borderThickness;

        // inner border (face) color
        if (tab == selectedTab)
            g.setColor(getBackground());
        else
            g.setColor(tabColor);

        x3 = x2 + borderThickness;
        y3 = y2 + borderThickness;
        width3 = width2 - borderThickness * 2;
        height3 = height2 - borderThickness * 2;
        g3 = g.create();
        PaintUtil.clipTo(g3, rect2);
        g3.fillArc(x3, y3, width3, height3, startAngle2, arcAngle2);
        g3.drawArc(x3, y3, width3, height3, startAngle2, arcAngle2);
        g3.dispose();

        return;
    }




    // tab with arc corners, tabs on the left or right.
    // for right placement the drawing is flipped around the
    // middle of the tab.
    public void paintArcVerticalTab(Graphics g, TabItem tab) {
        int i;

        // drawing items
        int xTransCoord = 2 * tab.x + tab.width - 1;
        int borderThickness = this.borderThickness;
	if (borderThickness == 0)
	    return;
	
	int cornerSize = this.cornerSize;
        Rectangle rect = new Rectangle();

        // two arrays, one for light and one for dark, allocated
        int bgCount1 = 0;
        int bgCount2 = 0;
        LineSegment[] bgList1 = new LineSegment[borderThickness];
        LineSegment[] bgList2 = new LineSegment[borderThickness];
        for (i = 0; i < borderThickness; i++) {
            bgList1[i] = new LineSegment();
            bgList2[i] = new LineSegment();
        }

	for (i = 0; i < borderThickness; i++) {
	    // top side (light) skipping the corner
	    bgList1[bgCount1].x1 = tab.x + cornerSize + borderThickness;
	    bgList1[bgCount1].y1 = tab.y + i;
	    bgList1[bgCount1].x2 = tab.x + tab.width - 1;
	    if (tab == selectedTab)
		bgList1[bgCount1].x2 += i;
	    bgList1[bgCount1].y2 = tab.y + i;
	    if (tabPlacement == TabPanel.RIGHT) {
		bgList1[bgCount1].x1 = xTransCoord - bgList1[bgCount1].x1;
		bgList1[bgCount1].x2 = xTransCoord - bgList1[bgCount1].x2;
	    }
	    bgCount1++;

	    // bottom side (dark) skipping the corner
	    bgList2[bgCount2].x1 = tab.x + cornerSize + borderThickness;
	    bgList2[bgCount2].y1 = tab.y + tab.height - i - 1;
	    bgList2[bgCount2].x2 = tab.x + tab.width - 1;
	    if (tab == selectedTab)
		bgList2[bgCount2].x2 += i;
	    bgList2[bgCount2].y2 = tab.y + tab.height - i - 1;
	    if (tabPlacement == TabPanel.RIGHT) {
		bgList2[bgCount2].x1 = xTransCoord - bgList2[bgCount2].x1;
		bgList2[bgCount2].x2 = xTransCoord - bgList2[bgCount2].x2;
	    }
	    bgCount2++;
        }
        if (bgCount1 > 0) {
            setPaintColor(g, PAINT_LIGHT);
            PaintUtil.drawSegments(g, bgList1, bgCount1);
            setPaintColor(g, PAINT_LAST);
        }
        if (bgCount2 > 0) {
            setPaintColor(g, PAINT_DARK);
            PaintUtil.drawSegments(g, bgList2, bgCount2);
            setPaintColor(g, PAINT_LAST);
        }

        // outer edge between the corners
        bgCount1 = 0;
        for (i = 0; i < borderThickness; i++) {
            bgList1[bgCount1].x1 = tab.x + i;
            bgList1[bgCount1].y1 = tab.y + cornerSize + borderThickness;
            bgList1[bgCount1].x2 = tab.x + i;
            bgList1[bgCount1].y2 = tab.y + tab.height - cornerSize - borderThickness - 1;
	    if (tabPlacement == TabPanel.RIGHT) {
		bgList1[bgCount1].x1 = xTransCoord - bgList1[bgCount1].x1;
		bgList1[bgCount1].x2 = xTransCoord - bgList1[bgCount1].x2;
	    }
            bgCount1++;
        }
        if (bgCount1 > 0) {
	    if (tabPlacement == TabPanel.RIGHT)
		setPaintColor(g, PAINT_DARK);
	    else
		setPaintColor(g, PAINT_LIGHT);
            PaintUtil.drawSegments(g, bgList1, bgCount1);
            setPaintColor(g, PAINT_LAST);
        }

        // upper corner
        rect.x = tab.x;
        rect.y = tab.y;
        rect.width = cornerSize + borderThickness;
        rect.height = cornerSize + borderThickness;
        
	// flip for right placement
	if (tabPlacement == TabPanel.RIGHT)
	    rect.x = tab.x + tab.width - rect.width;

        // fill in light corner with face color
        setPaintColor(g, PAINT_FACE);
        g.fillRect(rect.x, rect.y, rect.width, rect.height);
        setPaintColor(g, PAINT_LAST);

        // draw light arc
        int x2, y2, width2, height2;
        x2 = rect.x;
        y2 = rect.y;
        width2 = rect.width * 2;
        height2 = rect.height * 2;

	if (smoothCorners) {
	    width2 -= 1;
	    height2 -= 1;
	}
        // always draw positive from defined start
        int startAngle2 = 0;
        int arcAngle2 = 360;
	// move left if right placement
	if (tabPlacement == TabPanel.RIGHT)
	    x2 = tab.x + tab.width - width2;
        setPaintColor(g, PAINT_LIGHT);
        Graphics g2 = g.create();
        PaintUtil.clipTo(g2, rect);
        g2.fillArc(x2, y2, width2, height2, startAngle2, arcAngle2);
        g2.drawArc(x2, y2, width2, height2, startAngle2, arcAngle2);
        g2.dispose();

        setPaintColor(g, PAINT_LAST);

        // inner border bounds
        Rectangle rect3 = PaintUtil.copy(rect);
        rect3.width -= borderThickness;
        rect3.height -= borderThickness;
	rect3.y += borderThickness;
	if (tabPlacement == TabPanel.LEFT)
	    rect3.x += borderThickness;

        // inner border (face) color
        if (tab == selectedTab)
            g.setColor(getBackground());
        else
            g.setColor(tabColor);

        int x3 = x2 + borderThickness;
        int y3 = y2 + borderThickness;
        int width3 = width2 - borderThickness * 2;
        int height3 = height2 - borderThickness * 2;
        Graphics g3 = g.create();
        PaintUtil.clipTo(g3, rect3);
        g3.fillArc(x3, y3, width3, height3, startAngle2, arcAngle2);
        g3.drawArc(x3, y3, width3, height3, startAngle2, arcAngle2);
        g3.dispose();

        // lower corner, on the same side as the upper one
        rect.y = tab.y + tab.height - cornerSize - borderThickness;
        rect.width = cornerSize + borderThickness;
        rect.height = cornerSize + borderThickness;

        // fill in dark corner with face color
        setPaintColor(g, PAINT_FACE);
        g.fillRect(rect.x, rect.y, rect.width, rect.height);
        setPaintColor(g, PAINT_LAST);

        // then draw darker arc
        x2 = rect.x;
        y2 = rect.y - cornerSize - borderThickness;
        width2 = rect.width * 2;
        height2 = rect.height * 2;
	if (smoothCorners) {
	    width2 -= 1;
	    height2 -= 1;
	}
        startAngle2 = 0;
        arcAngle2 = 360;
	// move left if right placement
	if (tabPlacement == TabPanel.RIGHT)
	    x2 = tab.x + tab.width - width2;
        setPaintColor(g, PAINT_DARK);
        g2 = g.create();
        PaintUtil.clipTo(g2, rect);
        g2.fillArc(x2, y2, width2, height2, startAngle2, arcAngle2);
        g2.drawArc(x2, y2, width2, height2, startAngle2, arcAngle2);
        setPaintColor(g, PAINT_LAST);
        g2.dispose();

        // inner border bounds
        Rectangle rect2 = PaintUtil.copy(rect);
        rect2.width -= borderThickness;
        rect2.height -= borderThickness;
	if (tabPlacement == TabPanel.LEFT)
	    rect2.x += borderThickness;

        // inner border (face) color
        if (tab == selectedTab)
            g.setColor(getBackground());
        else
            g.setColor(tabColor);

        x3 = x2 + borderThickness;
        y3 = y2 + borderThickness;
        width3 = width2 - borderThickness * 2;
        height3 = height2 - borderThickness * 2;
        g3 = g.create();
        PaintUtil.clipTo(g3, rect2);
        g3.fillArc(x3, y3, width3, height3, startAngle2, arcAngle2);
        g3.drawArc(x3, y3, width3, height3, startAngle2, arcAngle2);
        g3.dispose();

        return;
    }




    public Object getTabProperty(TabItem tab, int code) {
        switch (code) {
        case TAB_FONT:
            return tab.font;
        case TAB_ICON:
            return tab.icon;
        case TAB_ALT_ICON:
            return tab.altIcon;
        case TAB_TEXT:
            return tab.text;
        default:
            return null;
        }
    }




    public long getChangeFlag(int code, long flags) {
        switch (code) {
        case TAB_FONT:
            flags |= TF_FONT;
            break;
        case TAB_ICON:
            flags |= TF_ICON;
            break;
        case TAB_ALT_ICON:
            flags |= TF_ALT_ICON;
            break;
        case TAB_TEXT:
            flags |= TF_TEXT;
            break;
        }
        return flags;
    }




    // get developer-defined values from the tab
    public synchronized Object getTabValue(String tabLabel, String tagLabel) {
	int idx;
	idx = indexOfTabNamed(tabLabel);
	if (idx < 0)
	    return null;

	// get a change rec so as to have the code
	ChangeRecord rec = super.resources.getEntry(tagLabel);
	if (rec == null) {
	    warn("getTabValue(): Unknown resource " + tagLabel);
	    return null;
	}
	return getTabProperty(tabs[idx], rec.code);
    }




    public boolean applyTabValues(TabItem tab, long flags) {
        if ((flags & TF_FONT) > 0) {
            tab.setFont(font);
        }
        if ((flags & TF_ALT_ICON) > 0) {
            tab.setAltIcon(altIcon);
        }
        if ((flags & TF_ICON) > 0) {
            tab.setIcon(icon);
        }
        if ((flags & TF_TEXT) > 0) {
            tab.setText(text);
        }
        return true;
    }




    // tab item resources set on the panel are passed on to the tabs.
    // if a tab index code is given only that tab changes,
    // otherwise all tabs change.
    public boolean applyValues(PropertyList props) {
	boolean modified = false;
        ChangeRecord rec;

        // local copies
        int desiredIdx = 0;
        int lastIdx = tabCount - 1;
        long tabChangeFlags = 0;

        int count = props.getSize();

	// determine who to apply the change to and
	// what changes are needed
	for (int i = 0; i < count; i++) {
	    rec = props.entryAt(i);
	    if (rec.applied)
		continue;
	    if (!rec.converted)
		continue;

	    long change = getChangeFlag(rec.code, 0);
	    if (change > 0)
		rec.applied = true;
	    tabChangeFlags |= change;

            // verify values in property list
            switch (rec.code) {

            // code is consumed here
            case TAB_INDEX:
                desiredIdx = indexOfTabNamed((String)rec.value);
                lastIdx = desiredIdx;
		rec.applied = true;
                break;

            // code is deferred -- only relevant for tab items
            case TAB_FONT:
                font = (Font)rec.value;
                break;

            case TAB_TEXT:
                text = (String)rec.value;
                break;

            case TAB_ICON:
                icon  = (Image)rec.value;
                break;

            case TAB_ALT_ICON:
                altIcon  = (Image)rec.value;
                break;
            }
        }

        // apply value depending on desired index
        if (tabChangeFlags > 0) {
            if (desiredIdx >= 0) {
                for (int i = desiredIdx; i <= lastIdx; i++) {
		    // apply content for tab item if any
		    if (applyTabValues(tabs[i], tabChangeFlags))
			modified = true;
                }
                return modified;
            } else
                warn("setValues() - invalid tab(s) specified");
        }
	
	return modified;
    }


 
    public Object getPropertyValue(int code) {
	Object result = super.getPropertyValue(code);
	if (result != null)
	    return result;
	
        switch (code) {
	case AUTO_SELECT_FIRST:
	    return new Boolean(autoSelectFirst);
	case SELECTED_INDEX:
	    return new Integer(selectedIndex);
	case TAB_COUNT:
	    return new Integer(tabCount);
            // colors
        case BACKGROUND:
            return faceColor;
        case DARK_BACKGROUND:
            return darkColor;
        case FOREGROUND:
            return textColor;
        case LIGHT_BACKGROUND:
            return lightColor;
        case TAB_COLOR:
            return tabColor;
        case FOCUS_COLOR:
            return focusColor;
	    
	case BORDER_WIDTH:
	    return new Integer(borderWidth);
	case BORDER_THICKNESS:
	    return new Integer(borderThickness);
	case TAB_MARGIN:
	    return new Integer(tabMargin);
	case CONTENT_PADDING:
	    return new Integer(contentPadding);
	case TAB_SPACING:
	    return new Integer(tabSpacing);
	case HEADER_EXTENT:
	    return new Integer(headerExtent);
	case IMAGE_GAP:
	    return new Integer(imageGap);
	    
        // integers
        case TAB_STYLE:
            return new Integer(tabStyle);
        case TAB_PLACEMENT:
            return new Integer(tabPlacement);
        case TAB_CORNER_SIZE:
            return new Integer(cornerSize);
        case DEBUG_LEVEL:
            return new Integer(debugLevel);
        case MAX_TABS_PER_ROW:
            return new Integer(maxTabsPerRow);
	}
	return null;
    }




    // set properties based on the content of the specified list
    public synchronized void applyProperties(PropertyList props) {
        super.applyProperties(props);
	
	int count = props.getSize();
        for (int i = 0; i < count; i++) {
            ChangeRecord rec = props.entryAt(i);
            if (rec.applied)
                continue;
            if (!rec.converted)
                continue;

            // get values
            int intValue = 0;
            if (rec.type == TYPE_INT)
                intValue = ((Integer)rec.value).intValue();
            boolean boolValue = false;
            if (rec.type == TYPE_BOOLEAN)
                boolValue = ((Boolean)rec.value).booleanValue();

            switch (rec.code) {
            // colors
            case BACKGROUND:
                setFaceColor((Color)rec.value);
                rec.applied = true;
                break;
            case DARK_BACKGROUND:
                setDarkColor((Color)rec.value);
                rec.applied = true;
                break;
            case FOREGROUND:
                setTextColor((Color)rec.value);
                rec.applied = true;
                break;
            case LIGHT_BACKGROUND:
                setLightColor((Color)rec.value);
                rec.applied = true;
                break;
                
            case FOCUS_COLOR:
                setFocusColor((Color)rec.value);
                rec.applied = true;
                break;
                
            case TAB_COLOR:
                setTabColor((Color)rec.value);
                rec.applied = true;
                break;

	    case TAB_MARGIN:
		setTabMargin(intValue);
                rec.applied = true;
		break;

	    case CONTENT_PADDING:
		setContentPadding(intValue);
                rec.applied = true;
		break;
		
	    case BORDER_WIDTH:
		setBorderWidth(intValue);
                rec.applied = true;
		break;
		
	    case BORDER_THICKNESS:
		setBorderThickness(intValue);
                rec.applied = true;
		break;
		
	    case IMAGE_GAP:
		setImageGap(intValue);
                rec.applied = true;
		break;
		
	    case TAB_SPACING:
		setTabSpacing(intValue);
                rec.applied = true;
		break;

            case TAB_PLACEMENT:
                setTabPlacement(intValue);
                rec.applied = true;
                break;

            case TAB_CORNER_SIZE:
                setCornerSize(intValue);
                rec.applied = true;
                break;

            case TAB_STYLE:
                setTabStyle(intValue);
                rec.applied = true;
                break;

            case DEBUG_LEVEL:
                setDebugLevel(intValue);
                rec.applied = true;
                break;

            case MAX_TABS_PER_ROW:
                setMaxTabsPerRow(intValue);
                rec.applied = true;
                break;

	    case AUTO_SELECT_FIRST:
		setAutoSelectFirst(boolValue);
                rec.applied = true;
		break;
            }
        }
	
	// apply
        if (applyValues(props)) {
            layoutTabs(true);
	    repaintAll();
	}
    }




    // change focused tab to the next or previous.
    // wrap at either end, or roll to the first tab
    // if no tabs are already focused
    public void focusAdjacentTab(boolean next, AWTEvent e) {

        // no tabs means no action
        if (tabCount == 0)
            return;

        // start from cursor
        int idx = indexOfTab(focusedTab);
        if (next)
            idx += 1;
        else
            idx -= 1;

        // if negative, set to highest index
        if (idx < 0)
            idx = tabCount - 1;
        if (idx >= tabCount)
            idx = 0;

        // set new tab in focus
        setFocusedTab(tabs[idx], e);
    }




    // utility routines --

    // return tab index
    public int indexOfTab(TabItem tab) {

        for (int i = 0; i < tabCount; i++)
            if (tab == tabs[i])
                return i;
        
        return -1;
    }




    // return tab index
    public int indexOfTabNamed(String label) {

        for (int i = 0; i < tabCount; i++)
            if (label.equals(tabs[i].name))
                return i;
        
        return -1;
    }




    // set focused tab
    public void setFocusedTab(TabItem tab, AWTEvent e) {

	// bail if tab already has focus
        if (focusedTab == tab)
            return;
        TabItem old = focusedTab;
        focusedTab = tab;

        // redraw canvas for old focused tab if onscreen
        if (old != null && isShowing()) {
            Graphics g = getGraphics();
            paintFocusHighlight(g, old);
            g.dispose();
        }

        // redraw canvas for new focused tab if onscreen
        if (tab != null && isShowing()) {
            // highlight tab
            Graphics g = getGraphics();
            paintFocusHighlight(g, tab);
            g.dispose();
        }

        return;
    }









    // invoked to activate a specific tab.   this is done to 
    // bring a new view.
    public void activateTab(TabItem tab, boolean notify) {
        
	// bail if same tab as currently active
        if (selectedTab == tab)
            return;

        // get index
        int idx = indexOfTab(tab);

        if (debugLevel > 0)
            System.out.println("TabPanel: post activated " + idx);

        TabItem old = selectedTab;
        selectedTab = tab;
        selectedIndex = idx;

        // redraw canvas over old active tab area if onscreen
        if (isShowing() && old != null)
                repaintRect(getTabBounds(old, true));

        // may have cleared selection.   if so, ignore request
	if (selectedTab == null)
	    return;
	
        // if tab in different row, re-layout tabs
        if (maxTabsPerRow > 0  &&  tab.row != selectedRow) {
            layoutTabs(false);
	    repaintAll();
        }

        // show the component for the tab.  we disable layout
	// of tabs while the card layout shows the component.
	layoutEnabled = false;
	if (getLayout() instanceof CardLayout)
	    ((CardLayout)getLayout()).show(this, tab.name);
	layoutEnabled = true;

        // redraw canvas for new active tab area if onscreen
        if (isShowing()) {
            repaintRect(getTabBounds(tab, true));
        }

	// notify user if requested
	if (notify)
	    fireTabChanged(tab.name);
    }




    // event support
    public synchronized void addListener(TabListener l) {
	listener = EventMulticaster.combine(listener, l);
    }

    
    private void fireTabChanged(String tabName) {
	// "name" is set to the tab name
	dispatchEvent(new TabEvent(this, tabName));
    }

    
    // when event occurs, AWT runtime calls this.  tab events
    // go to the listener, all others get normal processing
    public void processEvent(AWTEvent e) {
        if (e instanceof TabEvent) {
            // handle TabEvent event
            handleTabEvent((TabEvent) e);
        } else {
            // invoked super to normal processing
            super.processEvent(e);
        }
    }
    



    // do what must be done when one of the events occurs
    public void handleTabEvent(TabEvent e) {

	// if no listener, no interest in interaction, so bail.
	if (listener != null)
	    listener.onTabSelected(e);
    }



    // add an item to the tab panel
    public Component add(String item, Component component) {
	// convenience for when only label and part is supplied
	return addTab(item, item, null, component);
    }


    // add a new tab to the panel
    public synchronized Component addTab(String label, String text, Image icon, Component tabPart) {
	TabItem tab = new TabItem(this);

        // remember parts
        tab.component = tabPart;
        tab.name = label;

        // inherit panel font, and set texts and images
        tab.setFont(getFont());
        tab.setText(text);
        tab.setAltIcon(icon);
        tab.setIcon(icon);
 
        // allocate
        if (tabCapacity < tabCount + 1) {
            tabCapacity *= 2;
            TabItem[] temp = new TabItem[tabCapacity];
            for (int i = 0; i < tabs.length; i++)
                temp[i] = tabs[i];
            tabs = temp;
        }
        
        // remember item
        tabs[tabCount++] = tab;
	invalidate();
	
        // add the tab part to the panel
	if (tabPart == null)
	    return null;
        return super.add(label, tabPart);
    }
	

	
    // remove tab
    public synchronized void remove(int idx) {

        // make sure not out of bounds
        if (idx < 0  ||  idx >= tabCount) {
            warn("TabPanel: remove passed invalid value");
            return;
        }

	TabItem tab = tabs[idx];

        // if the removed tab is selected, clear the selection; if it lies
        // before the selected tab, the selected index moves down with the tabs
        if (tab == selectedTab) {
            selectedTab = null;
	    selectedIndex = -1;
        } else if (idx < selectedIndex) {
	    selectedIndex--;
        }

        // collapse list to remove tab
        for (int i = idx; i < tabCount - 1; i++)
            tabs[i] = tabs[i + 1];
	tabs[tabCount - 1] = null;
        tabCount--;
	invalidate();

        // remove tab part from the panel (and so from its layout); by child
        // index, as remove(Component) would come back here with a tab index
	if (tab.component != null && tab.component.getParent() == this) {
	    super.remove(getComponentZOrder(tab.component));
	}
    }



    // show a specific page (component)
    public void selectTab(String tabLabel) {
	// convenience
	selectTabNamed(tabLabel, true);
    }


    // show a specific page (component), notifying the
    // listener if requested
    public synchronized void selectTabNamed(String tabLabel, boolean notify) {
	selectTabAt(indexOfTabNamed(tabLabel), notify);
    }


    // show a specific page (component)
    public synchronized void selectTabAt(int idx, boolean notify) {

        // make sure not out of bounds
        if (idx < 0  ||  idx >= tabCount) {
	    warn("TabPanel: showPage passed invalid value");
	    return;
        }
	
        activateTab(tabs[idx], notify);
    }


    public void initDefaults() {
	selectedIndex = -1;
	autoSelectFirst = true;
	faceColor = Color.lightGray;
	darkColor = new Color(40, 40, 40);
        cornerSize = 2;
        tabStyle = STYLE_ARC;
	debugLevel = 0;
	focusColor = Color.black;
	borderWidth = 1;
	imageGap = 2;
	tabColor = faceColor;
	textColor = Color.black;
	tabMargin = 1;
	contentPadding = 1;
	borderThickness = 2;
	tabSpacing = 0;
	headerExtent = 0;
	tabCount = 0;
	tabPlacement = TabPanel.TOP;
	maxTabsPerRow = 0;
	lightColor = Color.white;
    }

    
    // settors


    // set selectFirst
    public void setAutoSelectFirst(boolean newValue) {
        autoSelectFirst = newValue;
    }


    // change the background color (of tab face)
    public void setFaceColor(Color newColor) {
        faceColor = newColor;
	repaintAll();
    }


    // change background color of dark area
    public void setDarkColor(Color newColor) {
        darkColor = newColor;
	repaintAll();
    }


    // change the corner size
    public void setCornerSize(int value) {
        cornerSize = value;
	doLayout();
	repaintAll();
    }


    // change the tab style
    public void setTabStyle(int style) {
        tabStyle = style;
	doLayout();
	repaintAll();
    }


    // change the debug output level
    public void setDebugLevel(int value) {
	debugLevel = value;
    }


    // change the focus color
    public void setFocusColor(Color newColor) {
        focusColor = newColor;
	repaintAll();
    }


    // change the width of the border around the tab contents
    public void setBorderWidth(int value) {
        borderWidth = value;
	doLayout();
	repaintAll();
    }


    // change the gap between the icon and the text
    public void setImageGap(int value) {
        imageGap = value;
	doLayout();
	repaintAll();
    }


    // change the tab color
    public void setTabColor(Color newColor) {
        tabColor = newColor;
	repaintAll();
    }


    // change text color -- only when tab not selected
    public void setTextColor(Color newColor) {
        textColor = newColor;
	repaintAll();
    }


    // change the number of pixels between the border an the contents
    public void setTabMargin(int value) {
        tabMargin = value;
	doLayout();
	repaintAll();
    }


    // change the number of pixels between the border and the tab
    public void setContentPadding(int value) {
        contentPadding = value;
	doLayout();
	repaintAll();
    }


    // change the thickness of the tab and body borders
    public void setBorderThickness(int value) {
        borderThickness = value;
	doLayout();
	repaintAll();
    }


    // insert a gap between two tabs
    public void setTabSpacing(int value) {
        tabSpacing = value;
	doLayout();
	repaintAll();
    }


    // change the tab placement
    public void setTabPlacement(int value) {
        tabPlacement = value;
	doLayout();
	repaintAll();
    }


    // change the max tabs that can show per row
    public void setMaxTabsPerRow(int value) {
        maxTabsPerRow = value;
	doLayout();
	repaintAll();
    }


    // change the light border color
    public void setLightColor(Color newColor) {
        lightColor = newColor;
	repaintAll();
    }
}
