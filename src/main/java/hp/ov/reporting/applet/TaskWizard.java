package hp.ov.reporting.applet;

import hp.ov.reporting.TaskPanel;
import hp.ov.session.Session;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.StringTokenizer;

import unnamed.ChoiceDialog;
import unnamed.ColorParser;
import unnamed.EventCallback;
import unnamed.TabbedPanel;
import unnamed.Messages;
import unnamed.Navigator;
import unnamed.TabContainer;
import unnamed.LazyComponentFactory;
import unnamed.PanelFocusEvent;
import unnamed.TabListener2;
import unnamed.ParameterValue;
import unnamed.SessionException;
import unnamed.StatusEvent;
import unnamed.UrlEncoder;
import unnamed.CardTabPanel;

/**
 * Applet containing parameterized Task panels organized in a step by step, wizard-like navigation framework.
 */
public class TaskWizard extends Applet implements ActionListener, MouseListener, EventCallback, TabListener2, KeyListener {
	// Internal variables
	public boolean expertMode = false;
	public TabContainer cards;
	public LazyComponentFactory pf = new LazyComponentFactory();
	public Navigator navigator;
	public ChoiceDialog dialog = null;

	// Localized text
	public String finishText;
	public String helpText;

	// button labels
	public String backLabel, nextLabel, cancelLabel, applyLabel, finishLabel;

	// URLs and their target frames
	public String currentHelpUrl, helpUrl, finishHelpUrl, helpTarget, finishHelpTarget,
			cancelUrl, cancelTarget, prevUrl, prevTarget, applyUrl, applyTarget;
	public String currentStatus;
	public Button nextButton, backButton, cancelButton, helpButton;
	public Label titleLabel;
	public String title;

	public Session session;

	/**
	 * Init method - setup internal variables
	 */
	@Override
	public void init() {
		super.init();

		String helpU = getParameter("helpURL");
		String finishH = getParameter("finishHelp");
		String cancelU = getParameter("cancelURL");
		String applyU = getParameter("applyURL");
		String prevU = getParameter("prevURL");
		String bgcolor = getParameter("bgColor");
		String expertM = getParameter("expertMode");
		try {
			session = new Session(this);
		} catch (SessionException e) {
			System.err.println("Unable to connect to Session Manager");
		}

		// localized button texts
		backLabel = Messages.getString(1, "< Back");
		nextLabel = Messages.getString(2, "Next >");
		cancelLabel = Messages.getString(3, "Cancel");
		applyLabel = Messages.getString(4, "Apply");
		finishText = Messages.getString(5, "Finish");
		helpText = Messages.getString(6, "Help");

		navigator = new Navigator(this);

		if (helpU != null) {
			StringTokenizer st = new StringTokenizer(helpU, ",");
			helpUrl = (st.hasMoreTokens()) ? st.nextToken() : null;
			helpTarget = (st.hasMoreTokens()) ? st.nextToken() : null;
		}

		if (finishH != null) {
			StringTokenizer st = new StringTokenizer(finishH, ",");
			finishHelpUrl = (st.hasMoreTokens()) ? st.nextToken() : null;
			finishHelpTarget = (st.hasMoreTokens()) ? st.nextToken() : null;
		}

		if (cancelU != null) {
			StringTokenizer st = new StringTokenizer(cancelU, ",");
			cancelUrl = (st.hasMoreTokens()) ? st.nextToken() : null;
			cancelTarget = (st.hasMoreTokens()) ? st.nextToken() : null;
		}

		if (applyU != null) {
			StringTokenizer st = new StringTokenizer(applyU, ",");
			applyUrl = (st.hasMoreTokens()) ? st.nextToken() : null;
			applyTarget = (st.hasMoreTokens()) ? st.nextToken() : null;
		}

		if (prevU != null) {
			StringTokenizer st = new StringTokenizer(prevU, ",");
			prevUrl = (st.hasMoreTokens()) ? st.nextToken() : null;
			prevTarget = (st.hasMoreTokens()) ? st.nextToken() : null;
		}

		// See if the user has overridden the default finishText
		finishLabel = getParameter("finishLabel");
		if (finishLabel == null) {
			finishLabel = finishText;
		}

		setBackground(new ColorParser(bgcolor).getColor());

		// See if the user has set the expert mode property
		expertMode = Boolean.valueOf(expertM).booleanValue();

		// Title...
		title = getParameter("Title");

		// Build applet frame
		setLayout(new BorderLayout());

		if (expertMode) {
			cards = new TabbedPanel();

			add("North", createTitlePanel());
			add("South", createButtonPanel());
			add("Center", (TabbedPanel) cards);
		} else {
			cards = new CardTabPanel();
			add("North", createTitlePanel());
			add("South", createButtonPanel());
			add("Center", (CardTabPanel) cards);
		}

		loadPages();
		updateButtons();
	} /* init() */

	/**
	* Update Button state (Back, Next, Finish, Help)
	*/

	private void updateButtons() {
		Component c = cards.getSelectedTab();
		int index = cards.indexOf(c);
		int cardCount = cards.getComponentCount();

		if (!expertMode) {
			// On the first page Back is enabled only if there is a previous URL
			if (index == 1) {
				backButton.setEnabled(prevUrl != null);
			} else {
				backButton.setEnabled(true);
			}

			// Next->Finish if currentPanel is last
			if (index < cardCount) {
				nextButton.setLabel(nextLabel);
			} else {
				nextButton.setLabel(finishLabel);
			}
		}

		// Reset the pending status
		currentStatus = null;

		helpButton.setEnabled(currentHelpUrl != null);
	} // updateButtons

	private Panel createButtonPanel() {
		Panel p = new Panel();

		// Setup Buttons based on mode
		if (expertMode) {
			backButton = null;
			nextButton = new Button(applyLabel);
		} else {
			backButton = new Button(backLabel);
			nextButton = new Button(finishLabel);
		}

		cancelButton = new Button(cancelLabel);
		helpButton = new Button(helpText);

		// Add listeners
		if (backButton != null) {
			backButton.addActionListener(this);
		}
		nextButton.addActionListener(this);
		cancelButton.addActionListener(this);
		helpButton.addActionListener(this);

		// Add Key listeners
		if (backButton != null) {
			backButton.addKeyListener(this);
			backButton.addMouseListener(this);
		}
		nextButton.addKeyListener(this);
		cancelButton.addKeyListener(this);
		helpButton.addKeyListener(this);
		nextButton.addMouseListener(this);
		cancelButton.addMouseListener(this);
		helpButton.addMouseListener(this);

		// Disable wizard buttons

		if (backButton != null) {
			backButton.setEnabled(false);
		}
		nextButton.setEnabled(false);

		// Build panel
		if (backButton != null) {
			p.add(backButton);
		}
		p.add(nextButton);
		p.add(cancelButton);
		p.add(helpButton);

		return p;
	} /* createButtonPanel() */

	private Panel createTitlePanel() {
		Panel p = new Panel();

		p.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		titleLabel = new Label(((title != null) ? title : ""));
		p.add(titleLabel);

		return p;
	} /* createTitlePanel() */

	/**
	* loadPages() - load & add the task panels
	*/

	private void loadPages() {
		String name;

		// Add the task panels in order
		StringTokenizer st = new StringTokenizer(getParameter("order"));

		while (st.hasMoreTokens()) {
			name = st.nextToken();
			String tabletName = getParameter(name + "Tablet");
			String tabName = getParameter(name + "Label");
			String parameters = getParameter(name + "Params");
			String helpURL = getParameter(name + "HelpURL");
			Component c;

			if (tabletName == null) {
				c = new Label("<insert something here>");
			} else {
				c = createPage(name, tabletName, parameters, helpURL);
			}
			if (tabName == null) {
				tabName = name;
			}

			cards.add(tabName, c);
		} /* while tokenizing order */

		// add the data saved panel as the last card
		if (!expertMode && (cards.getComponentCount() > 1)) {
			Component c = createPage(null, "hp.ov.reporting.awt.DataSaved", null, null);
			cards.add(Messages.getString(7, "Data Saved"), c);
		}

		// Make this the PageChanged listener of the PageDeck & activate first page
		cards.addTabListener(this);
		cards.selectFirstTab();
		activatePage(1, true);

	} /* loadPages() */

	/**
	* createPage - create and return the specified page as a component
	*/

	private Component createPage(String name, String className, String parameters, String helpURL) {

		Label l = new Label("An error occurred loading: " + className);
		Component c = pf.getOrCreate(className, l);

		if (parameters != null) {
			TaskPanel tp;

			// Set parameters on task panel if C is a task panel
			try {
				tp = (TaskPanel) c;
			} catch (Exception e) {
				return c;
			}

			tp.setName(name);
			tp.setParameters(parameters);
			tp.setHelpURL(helpURL);

			// Listen for ANY status events from the panel into EventCallback interface

			tp.addTaskPanelListener(this);
		} /* if task panel/task panel paramter */

		return c;
	} /* createPage() */

	/**
	* Implement EventCallback interface to respond to panel events
	*/

	public Object handle(StatusEvent evt) {
		currentStatus = evt.getText();

		if (evt.getID() == StatusEvent.STEP_COMPLETED) {
			nextButton.setEnabled(true);
		} else if (evt.getID() == StatusEvent.STEP_FINISHED) {
			nextButton.setEnabled(false); // prevent duplicate event
			goNext();
		} else if (evt.getID() == StatusEvent.STEP_INPROGRESS) {
			nextButton.setEnabled(false);
		} else if (evt.getID() == StatusEvent.SHOW_STATUS) {
			getAppletContext().showStatus(evt.getText());
		} else if (evt.getID() == StatusEvent.SHOW_STATUS_URL) {
			navigator.showStatus(applyUrl + evt.getText());
		} else if (evt.getID() == StatusEvent.SHOW_INFO_BOX) {
			String title = "";
			try {
				Component c = (Component) evt.getSource();
				int i = cards.indexOf(c);

				title = cards.getTabLabel(i);
			} catch (ClassCastException cce) {
				// title will be ""
			}

			dialog = new ChoiceDialog(this, title, true);
			dialog.addButton(Messages.getString(18, "OK"));
			dialog.setMessage(evt.getText());

			dialog.showDialog();
		} else if (evt.getID() == StatusEvent.GET_HTTP_DATA) {
			String s = null;
			try {
				s = navigator.fetchPage(evt.getText(), Navigator.DEFAULT_MODE);
			} catch (Exception e) {
			}
			currentStatus = null;
			return s;
		} else if (evt.getID() == StatusEvent.GET_IMAGE) {
			String pageURL = null;
			String iconName = evt.getText();
			URL imageURL = navigator.resolveURL(pageURL);
			if (imageURL != null) {
				return super.getImage(imageURL, iconName);
			}
		}

		return null;
	} // implements eventcallback action

	/**
	* Page change notification from the PageDeck
	*/
	public void tabChanged(PanelFocusEvent evt) {
		int cardIndex = evt.getPid();
		Component c = cards.getTab(cardIndex);

		if (evt.getID() == 1) // switching to previous panel
		{
			if (activatePage(cardIndex, false)) {
				currentHelpUrl = helpUrl;
			} else {
				evt.consume();
			}
		} else if (evt.getID() == 0) {
			// Convert component to TaskPanel to see if it is/is not the last Card
			try {
				hp.ov.reporting.awt.DataSaved dp;

				dp = (hp.ov.reporting.awt.DataSaved) c;
				currentHelpUrl = finishHelpUrl;
			} catch (ClassCastException cce) {
				try {
					// is task panel, get help URL by panel
					String url = ((TaskPanel) c).getHelpURL();

					if (url != null) {
						currentHelpUrl = url;
					} else {
						currentHelpUrl = helpUrl;
					}
				} catch (ClassCastException cce2) {
					// Could be something else
				}
			}
		}
	} // onPageChanged

	/*
	* Panel activate/deactivate chore
	*/
	private boolean activatePage(int cardIndex, boolean activate) {
		boolean active = true;
		Component c = cards.getTab(cardIndex);

		try {
			hp.ov.reporting.awt.DataSaved dp;
			dp = (hp.ov.reporting.awt.DataSaved) c;
			if (activate) {
				writeSummary(dp);
			}
		} catch (ClassCastException cce) {
			try {
				TaskPanel tp = (TaskPanel) c;
				active = tp.panelActive(activate);
				if (activate) {
					nextButton.setEnabled(active);
				}
			} catch (ClassCastException cce2) {
				// is a non-task panel...do nothing
			}
		}

		return active;
	} /* activatePage() */

	/*
	* DataSaved Internals
	*/
	private void writeSummary(hp.ov.reporting.awt.DataSaved ds) {

		ds.clear();

		for (int i = 1; i < cards.getComponentCount(); i++) {

			String page = cards.getTabLabel(i);

			TaskPanel tp;
			try {
				tp = (TaskPanel) cards.getTab(i);
			} catch (Exception e) {
				System.err.println("Unable to fetch task panel #" + i + ":");
				System.err.println("performDataSaved: " + e);
				continue;
			}

			ParameterValue pv[] = tp.getParameters();
			if (pv != null) {
				ds.addText(page);
				ds.addText("\n");
				for (int j = 0; j < pv.length; j++) {
					ds.addText("   ");
					ds.addText(pv[j].label);
					ds.addText("\t");
					ds.addText(pv[j].displayValue);
					ds.addText("\n");
				} // for j
				ds.addText("\n");

			} // if pv != null
		} // for i
	} // writeSummary

	/**
	* Leave current panel, return to previous...
	*/

	private void goBack() {

		if (!expertMode) {
			Component c = cards.getSelectedTab();
			int cardIndex = cards.indexOf(c);

			// On the first page, navigate directly to the previous URL
			if ((cardIndex == 1) && (prevUrl != null)) {
				navigator.showDocument(prevUrl, prevTarget);
			} else if (cardIndex > 1) {
				activatePage(cardIndex, false);
				cards.selectPrevious();
				cardIndex--;
				activatePage(cardIndex, true);
			}
		}

		updateButtons();
	} /* goBack() */

	/*
	* finish - append all the task panel parameters to the apply URL & call it
	*/

	private void finish(String status) {
		String url = new String();
		Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
		Component c = cards.getSelectedTab();
		int cardIndex = cards.indexOf(c);

		// Make sure finish is allowed from current panel
		if (!activatePage(cardIndex, false)) {
			return;
		}

		// set Cursor and disable all buttons
		this.setCursor(waitCursor);
		cards.setEnabled(false);
		if (backButton != null) {
			backButton.setEnabled(false);
		}
		if (nextButton != null) {
			nextButton.setEnabled(false);
		}
		if (helpButton != null) {
			helpButton.setEnabled(false);
		}
		if (cancelButton != null) {
			cancelButton.setEnabled(false);
		}

		if (status == null) {
			String paramNames = null;
			for (int i = 1; i <= cards.getComponentCount(); i++) {
				try {
					hp.ov.reporting.awt.DataSaved ds = (hp.ov.reporting.awt.DataSaved) cards.getTab(i);
				} catch (ClassCastException cce) {
					TaskPanel tp;
					try {
						tp = (TaskPanel) cards.getTab(i);
					} catch (ClassCastException cce2) {
						System.err.println("Unable to fetch task panel #" + i + ":");
						System.err.println("performFinish: " + cce2);
						continue;
					}
					ParameterValue pv[] = tp.getParameters();
					if (pv != null) {
						paramNames = (paramNames == null) ? new String() : paramNames + " ";
						paramNames = paramNames + tp.getName() + "Params";
						url = url + "&" + tp.getName() + "Params" + "=";
						for (int j = 0; j < pv.length; j++) {
							String tok = pv[j].name + "=" + pv[j].value;
							if (j > 0) {
								url = url + UrlEncoder.encode("&" + tok);
							} else {
								url = url + UrlEncoder.encode(tok);
							}

						} // for j
					}
				}
			} /* for i */

			status = UrlEncoder.encode(paramNames) + url;

		} /* if != Apply */

		// Call the apply URL....

		navigator.showDocument(applyUrl + status, applyTarget);

	} /* finish() */

	private void goNext() {
		if (expertMode) {
			finish(currentStatus); // apply = finish for expert mode...
		} else {
			Component c = cards.getSelectedTab();
			int cardIndex = cards.indexOf(c);

			if (cardIndex < cards.getComponentCount()) {
				if (activatePage(cardIndex, false)) {
					cards.selectNext();
					cardIndex++;
					activatePage(cardIndex, true);
				}
				updateButtons();
			}
			// Finish... call apply/getURL etc...
			else {
				finish(currentStatus);
			}
		} /* else wizard mode */
		currentStatus = null;
	} /* goNext() */

	private void cancel() {

		navigator.showDocument(cancelUrl, cancelTarget);

	} /* cancel() */

	private void showHelp() {

		navigator.showDocument(currentHelpUrl, helpTarget);

	} /* showHelp() */

	// implements ActionListener
	public void actionPerformed(ActionEvent ev) {
		if (ev.getSource() == backButton) {
			goBack();
		} else if (ev.getSource() == nextButton) {
			goNext();
		} else if (ev.getSource() == cancelButton) {
			cancel();
		} else if (ev.getSource() == helpButton) {
			showHelp();
		}
	} /* actionPerformed() */

	/**
	* Emulate default button behavior - translate ENTER to actionPerformed()
	*/

	public void keyPressed(KeyEvent ke) {
	}

	public void keyTyped(KeyEvent ke) {
	}

	public void keyReleased(KeyEvent ke) {
		if ((ke.getSource() == nextButton) || (ke.getSource() == backButton) || (ke.getSource() == cancelButton)
				|| (ke.getSource() == helpButton)) {
			if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
				// Fake an action performed event and send it
				// to actionPerformed()
				actionPerformed(new ActionEvent(ke.getSource(), 0, "Enter Pressed"));
			}
		}
	} /* keyReleased() */

	/**
	 * Show URL in status bar
	 */

	public void mouseEntered(MouseEvent me) {
		if (me.getSource() == backButton) {
			navigator.showStatus(prevUrl);
		} else if (me.getSource() == nextButton) {
			navigator.showStatus(applyUrl + currentStatus);
		} else if (me.getSource() == cancelButton) {
			navigator.showStatus(cancelUrl);
		} else if (me.getSource() == helpButton) {
			navigator.showStatus(currentHelpUrl);
		}
	} /* mouseEntered() */

	public void mouseExited(MouseEvent me) {
	}

	public void mouseClicked(MouseEvent me) {
	}

	public void mousePressed(MouseEvent me) {
	}

	public void mouseReleased(MouseEvent me) {
	}

} /* TaskWizard class */
