/*
 * Shows scheduled reports in a three-column table, with buttons to refresh, stop, suspend, resume,
 * show a log and open help. init reads the applet parameters, builds the components and loads the
 * first rows from the tableData parameter. loadTableData turns separator-delimited text into rows,
 * each tagged with a ChoiceItem holding the raw status code as key and the key-column field as
 * label. onTableEvent records the selected report and enables buttons, and actionPerformed builds
 * CGI URLs from cgiBaseUrl plus that report's label. sendRequest fetches replacement table text;
 * Stop first goes through confirmDialog, whose answer comes back in onDialogAction.
 */
package hp.ov.reporting.applet;

import hp.ov.session.Session;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.StringTokenizer;

import unnamed.ChoiceDialog;
import unnamed.ChoiceItem;
import unnamed.ColorParser;
import unnamed.DialogListener;
import unnamed.Messages;
import unnamed.Navigator;
import unnamed.ObjectEvent;
import unnamed.SessionException;
import unnamed.TableEvent;
import unnamed.TableListener;
import unnamed.TablePanel;

public class Scheduler extends Applet
		implements ActionListener, TableListener, DialogListener {

	public Session session;

	/**
	 * Index of the first row of the selected report, or -1 when none is selected; written by
	 * onTableEvent and read by actionPerformed.
	 */
	public int selectedRow = -1;

	/**
	 * Index of the field in each data line that becomes the row's label; parsing of a line stops
	 * there. Column 0 is handled before this test, so with the default 0 no field becomes the
	 * label.
	 */
	public int keyColumn = 0;

	public Navigator requestHandler;

	public TablePanel reportTable;

	public Panel buttonPanel;

	public Button stopButton;

	public Button suspendButton;

	public Button refreshButton;

	public Button resumeButton;

	public Button showLogButton;

	public Button helpButton;

	/**
	 * First comma-separated token of the cgiUrl parameter; each CGI request appends "&" options to
	 * it.
	 */
	public String cgiBaseUrl;

	public String cgiTarget;

	public ChoiceDialog confirmDialog;

	/**
	 * Localized texts shown in the second column in place of the raw status codes.
	 */
	public String ytrStatus;
	
	public String passStatus;
	
	public String failStatus;
	
	public String suspendedStatus;
	
	public String busyStatus;
	
	public String errorStatus;

	/**
	 * StringTokenizer treats each character of this string as a delimiter, and empty fields
	 * between adjacent separators are skipped.
	 */
	public String fieldSeparator = "|";

	public String lineSeparator = "+";

	public String helpUrl = null;

	public String helpTarget = null;

	public void init() {

		super.init();	

		// Connect to the session manager.
		try {

			session = new Session(this);

		} catch (SessionException exception) {

			System.err.println("Unable to connect to Session Manager");
		}
		
		// Load the status strings.
		
		ytrStatus = Messages.getString(19, "Idle");
		passStatus = Messages.getString(19, "Idle");
		failStatus = Messages.getString(20, "FAILURE");
		suspendedStatus = Messages.getString(21, "Suspended");
		busyStatus = Messages.getString(22, "Busy");
		errorStatus = Messages.getString(23, "ERROR");
		
		// Set the layout manager.

		setLayout(new BorderLayout());

		// Create the components.

		reportTable = new TablePanel(3, 8);
		reportTable.setMultiSelect(false);
		buttonPanel = new Panel();
		buttonPanel.setLayout(new FlowLayout());
		refreshButton = new Button();
		refreshButton.setLabel(Messages.getString(12, "Refresh"));
		buttonPanel.add(refreshButton);
		stopButton = new Button();
		stopButton.setEnabled(false);
		stopButton.setLabel(Messages.getString(13, "Stop"));
		buttonPanel.add(stopButton);
		suspendButton = new Button();
		suspendButton.setEnabled(false);
		suspendButton.setLabel(Messages.getString(14, "Suspend"));
		buttonPanel.add(suspendButton);
		resumeButton = new Button();
		resumeButton.setEnabled(false);
		resumeButton.setLabel(Messages.getString(15, "Resume"));
		buttonPanel.add(resumeButton);		
		showLogButton = new Button();
		showLogButton.setEnabled(false);
		showLogButton.setLabel(Messages.getString(24, "Show Log"));
		String showLog = null;
		// The Show Log button is added only when showLog is exactly "On", but it is still created
		// and gets a listener.
		if ((showLog = getParameter("showLog")) != null && showLog.equals("On")) {
			buttonPanel.add(showLogButton);
		}
		helpButton = new Button();
		helpButton.setEnabled(false);
		helpButton.setLabel(Messages.getString(6, "Help"));
		buttonPanel.add(helpButton);
		// Modal dialog for Stop; its three buttons arrive in onDialogAction as event ids 0, 1 and
		// 2.
		confirmDialog = new ChoiceDialog(this, Messages.getString(11, "View Scheduled Reports"), true);
		confirmDialog.addButtons(Messages.getString(16, "Remove"), Messages.getString(25, "Do not remove"), Messages.getString(3, "Cancel"));
		confirmDialog.setMessage(Messages.getString(26,
			"The report will be stopped, in addition do you wish to remove "
			+ "ALL previously generated reports of this type?"));
		confirmDialog.setListener(this);
	
		// Create the content navigator.

		requestHandler = new Navigator(this);
		
		// Load the components into the panel.
		
		add("Center", reportTable);
		add("South", buttonPanel);			

		// Set the navigator attributes.

		String attribute = null;
		// The value is "base,target"; for example "base,frame" gives cgiBaseUrl "base" and
		// cgiTarget "frame", and a missing part leaves the field null.
		if ((attribute = getParameter("cgiUrl")) != null) {
			StringTokenizer cgiUrls = new StringTokenizer(attribute, ",");
			cgiBaseUrl = cgiUrls.hasMoreTokens() ? cgiUrls.nextToken() : null;
			cgiTarget = cgiUrls.hasMoreTokens() ? cgiUrls.nextToken() : null;
		}
		if ((attribute = getParameter("bgColor")) != null) {

			setBackground(new ColorParser(attribute).getColor());
		}
		if ((attribute = getParameter("tableLayout")) != null) {

			reportTable.setSimpleWidths(attribute);
		}
		// fieldSeparator must be read before tableLabel and tableData, because both are split with
		// it.
		if ((attribute = getParameter("fieldSeparator")) != null) {
		
			fieldSeparator = attribute;
		}
		if ((attribute = getParameter("tableLabel")) != null) {
		
			StringTokenizer headings = new StringTokenizer(attribute, fieldSeparator, false);
			// countTokens sizes the heading array exactly before the tokens are read.
			String[] headingList = new String[headings.countTokens()];
			for (int index = 0; headings.hasMoreTokens(); index++) {
		
				headingList[index] = headings.nextToken();
			}
			reportTable.setHeadings(headingList, true);
		}
		if ((attribute = getParameter("keyField")) != null) {
		
			// A keyField value that is not an integer throws NumberFormatException out of init.
			keyColumn = new Integer(attribute).intValue();
		}
		if ((attribute = getParameter("lineSeparator")) != null) {
		
			lineSeparator = attribute;
		}
		if ((attribute = getParameter("helpURL")) != null) {
			StringTokenizer helpUrls = new StringTokenizer(attribute, ",");
			helpUrl = helpUrls.hasMoreTokens() ? helpUrls.nextToken() : null;
			helpTarget = helpUrls.hasMoreTokens() ? helpUrls.nextToken() : null;
			helpButton.setEnabled(helpUrl != null);
		}

		// Load the scheduler's table data.

		if ((attribute = getParameter("tableData")) != null) {

			// Parsing needs fieldSeparator, lineSeparator and keyColumn to be set first, so this
			// comes after those parameters.
			loadTableData(attribute);
		}
		
		// Connect the event handlers.

		reportTable.addTableListener(this);
		refreshButton.addActionListener(this);
		stopButton.addActionListener(this);
		suspendButton.addActionListener(this);
		resumeButton.addActionListener(this);
		showLogButton.addActionListener(this);
		helpButton.addActionListener(this);
	}

	/**
	 * Stop, suspend, resume and show-log are disabled both when entering and when leaving the busy
	 * state, so after any request they stay off until a row is selected again.
	 */
	private void setBusy(boolean busy) {

		if (busy) {

			setCursor(new Cursor(Cursor.WAIT_CURSOR));
		}
		refreshButton.setEnabled(!busy);
		stopButton.setEnabled(false);
		suspendButton.setEnabled(false);
		resumeButton.setEnabled(false);
		showLogButton.setEnabled(false);
		helpButton.setEnabled(!busy);
		if (!busy) {

			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * With field "|", line "+" and keyColumn 3, the line "r1|SUSP|x|tmpl" gives the row ["r1",
	 * suspendedStatus, "x"] and ChoiceItem(key "SUSP", label "tmpl").
	 */
	private void loadTableData(String source) {

		if (source == null) {
			return;
		}
		StringTokenizer lines = new StringTokenizer(source, lineSeparator, false);
		for (int index = 0; lines.hasMoreTokens(); index++) {
					
			String line = lines.nextToken();
			StringTokenizer fields = new StringTokenizer(line, fieldSeparator, false);
			String[] columnData = null;
			ChoiceItem rowValue = null;
			String keyValue = null;
			String labelValue = null;
			for (int column = 0; fields.hasMoreTokens(); column++) {
							
				String columnValue = fields.nextToken();
				if (column == 0) {
					
					// The row array is created only for field 0, so a line made only of field
					// separators adds no row.
					columnData = new String[3];
					columnData[0] = columnValue;
				}
				else if (column == 1) {
						
					if (columnValue.equals("YTR")) {
						columnData[1] = ytrStatus;
					}	
					else if (columnValue.equals("PASS")) {
						columnData[1] = passStatus;
					}	
					else if (columnValue.equals("FAIL")) {
						columnData[1] = failStatus;
					}	
					else if (columnValue.equals("SUSP")) {
						columnData[1] = suspendedStatus;
					}
					else if (columnValue.equals("LOCK")) {
						columnData[1] = busyStatus;
					}
					else if (columnValue.equals("UNKN")) {
						columnData[1] = errorStatus;
					}
					else {
						columnData[1] = columnValue;
					}
					// The raw code is kept as the key because onTableEvent compares it with "SUSP"
					// and "FAIL".
					keyValue = columnValue;
				}
				else if (column < keyColumn) {

					// Each field from column 2 up to keyColumn - 1 overwrites slot 2, so the last
					// one before the key field wins.
					columnData[2] = columnValue;
				}
				else if (column == keyColumn) {

					labelValue = columnValue;
					// Fields after the key column are ignored.
					break;
				}
			}
			if (columnData != null) {
	
				rowValue = new ChoiceItem(keyValue, labelValue);
		
				reportTable.insertRow(columnData, index);
				reportTable.setRowUserObject(rowValue, index);
			}
		}
		// Sorting happens once after all inserts, so rows need not keep their insertion positions.
		reportTable.sortByRowObject();
	}

	/**
	 * Zero insets let the table and button panel fill the whole applet area.
	 */
	public Insets getInsets() {
		
		return new Insets(0, 0, 0, 0);
	}

	/**
	 * Requests that return data reload the table and clear requestUrl, so no page opens. If the
	 * fetch fails, the request URL is opened in requestTarget through showDocument; a failed
	 * refresh, for example, opens cgiBaseUrl + "&DataOnly" in cgiTarget.
	 */
	public void actionPerformed(ActionEvent event) {

		String requestUrl = null;
		String requestTarget = null;
		ChoiceItem reportInfo = null;

		if (event.getSource() == refreshButton) {

			requestUrl = cgiBaseUrl;
			requestUrl = requestUrl + "&DataOnly";
			requestTarget = cgiTarget;
			// Rows are cleared before the request, so the table stays empty when the fetch fails.
			reportTable.clearRows();
			String response = sendRequest(requestUrl);
			if (response != null) {
				loadTableData(response);
				requestUrl = null;
			}
		}
		else if (event.getSource() == helpButton) {
			
			requestUrl = helpUrl;
			requestTarget = helpTarget;
		}
		else {

			// Only onTableEvent enables these buttons, and it sets selectedRow first; the row's
			// ChoiceItem label names the template.
			reportInfo = (ChoiceItem)reportTable.getRowUserObject(selectedRow);
			if (event.getSource() == stopButton) {

				requestUrl = cgiBaseUrl;
				requestUrl = requestUrl + "&Template=" + reportInfo.label;
				requestUrl = requestUrl + "&Operation=Stop";
				// Nothing is sent yet. URL and target are joined with a comma and handed back
				// through onDialogAction, which splits at the first comma.
				confirmDialog.showWithContext(requestUrl + "," + cgiTarget);
				return;
			}
			else if (event.getSource() == suspendButton) {

				requestUrl = cgiBaseUrl;
				requestUrl = requestUrl + "&Template=" + reportInfo.label;
				requestUrl = requestUrl + "&Operation=Suspend";
				// DataOnly is part of requestUrl itself here, so a failed fetch opens the URL with
				// DataOnly. Resume appends it only for the fetch.
				requestUrl = requestUrl + "&DataOnly";
				requestTarget = cgiTarget;
				reportTable.clearRows();
				String response = sendRequest(requestUrl);
				if (response != null) {
					loadTableData(response);
					requestUrl = null;
				}
			}
			else if (event.getSource() == resumeButton) {

				requestUrl = cgiBaseUrl;
				requestUrl = requestUrl + "&Template=" + reportInfo.label;
				requestUrl = requestUrl + "&Operation=Resume";
				requestTarget = cgiTarget;
				reportTable.clearRows();
				String response = sendRequest(requestUrl + "&" + "DataOnly");
				if (response != null) {
					loadTableData(response);
					requestUrl = null;
				}
			}
			else if (event.getSource() == showLogButton) {

				requestUrl = cgiBaseUrl;
				requestUrl = requestUrl + "&Template=" + reportInfo.label;
				requestUrl = requestUrl + "&Operation=ShowErrorLog";
				// The log opens in a window named "SHOW_ERROR_LOG" instead of cgiTarget, without a
				// fetch.
				requestTarget = "SHOW_ERROR_LOG";
			}
		}
		if (requestUrl != null) {

			requestHandler.showDocument(requestUrl, requestTarget);
		}
	}

	public void onDialogAction(ObjectEvent event) {

		// The payload is the "url,target" string built by the Stop branch of actionPerformed.
		String fullRequest = (String)event.getPayload();
		StringTokenizer parts = new StringTokenizer(fullRequest, ",", false);
		String requestUrl = parts.hasMoreTokens() ? parts.nextToken() : null;
		String requestTarget = parts.hasMoreTokens() ? parts.nextToken() : null;

		// Id 2 is the dialog's third button (cancel).
		if (event.getID() == 2) {
			return;
		}
		String response = null;
		if (requestUrl != null) {

			// Id 0 is the first button: also remove the generated reports.
			if (event.getID() == 0) {

				// Button 0 also asks the server to delete the generated reports; button 1 sends
				// the stop request alone.
				requestUrl = requestUrl + "&DeleteReports";
			}
			reportTable.clearRows();
			response = sendRequest(requestUrl + "&" + "DataOnly");
			if (response != null) {
				loadTableData(response);
			}
			else {
				// When the stop fetch fails, a synthetic Refresh event reloads the table; if that
				// fails too, the refresh URL is opened in cgiTarget.
				actionPerformed(new ActionEvent(refreshButton, 0, "Refresh"));
			}
		}
	}

	public void onTableEvent(TableEvent event) {
		
		ChoiceItem rowInfo = (ChoiceItem)reportTable.getRowUserObject(event.getRow());		
		// Id 0 selects the rows of a report, id 1 unselects them.
		if (event.getID() == 0) {
			
			selectedRow = -1;
			// Multi-select is on only while every row with the same label is marked selected, then
			// turned off again.
			reportTable.setMultiSelect(true);
			for (int index = 0; index < reportTable.getRowCount(); index++) {
				
				if (((ChoiceItem)reportTable.getRowUserObject(index)).label.equals(rowInfo.label)) {
					
					reportTable.setRowSelected(index, true);
					// Only the first matching row sets selectedRow and the buttons, from its raw
					// status: Stop is always enabled, "SUSP" enables Resume instead of Suspend,
					// and "FAIL" enables Show Log.
					if (selectedRow == -1) {
												
						String reportStatus = ((ChoiceItem)reportTable.getRowUserObject(index)).key;
						boolean isSuspended = reportStatus.equals("SUSP");
						boolean isInError = reportStatus.equals("FAIL");
						selectedRow = index;
						stopButton.setEnabled(true);
						suspendButton.setEnabled(!isSuspended);
						resumeButton.setEnabled(isSuspended);
						showLogButton.setEnabled(isInError);
					}
				}
			}
			reportTable.setMultiSelect(false);
		}
		else if (event.getID() == 1) {
			
			// Unselecting drops the selection and disables the per-report buttons, then deselects
			// every row sharing the label.
			selectedRow = -1;
			stopButton.setEnabled(false);
			suspendButton.setEnabled(false);
			resumeButton.setEnabled(false);
			showLogButton.setEnabled(false);			
			for (int index = 0; index < reportTable.getRowCount(); index++) {
				
				if (((ChoiceItem)reportTable.getRowUserObject(index)).label.equals(rowInfo.label)) {
					
					reportTable.setRowSelected(index, false);
				}
			}
		}
	}

	/**
	 * Returns the fetched text, or null after any failure, with the applet busy during the fetch.
	 * Errors of the ignored content type fail silently, "text/error" responses show the server's
	 * content, other response errors show the exception message, and I/O errors open a connection
	 * dialog.
	 */
	private String sendRequest(String requestUrl) {

		String response = null;
		ChoiceDialog errorDialog = null;
		setBusy(true);
		try {

			response = requestHandler.fetchContent(requestUrl, Navigator.DATA_CONTENT_TYPE);
		}
		catch (Navigator.ResponseException exception) {

			if (!exception.getContentType().equals(Navigator.IGNORED_CONTENT_TYPE)) {

				errorDialog = new ChoiceDialog(this, "Internal Error", false);
				errorDialog.addButtons("OK", null, null);
				if (exception.getContentType().equals("text/error")) {
					
					errorDialog.setMessage(exception.getContent());
				}
				else {
					
					errorDialog.setMessage(exception.getMessage());
				}
				errorDialog.showDialog();
			}
		}
		catch (IOException exception) {

			errorDialog = new ChoiceDialog(this, "Connection problem", false);
			errorDialog.addButtons("OK", null, null);
			errorDialog.setMessage(exception.getMessage());
			errorDialog.showDialog();
		}
		setBusy(false);
		return response;
	}
}
