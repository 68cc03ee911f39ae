/*
 * Wraps a TreePanel in an applet. init reads the tree text and four delimiter parameters plus two
 * boolean flags, configures the panel, registers the applet as both its tree listener and its
 * status listener, then has the panel parse the tree. Selecting a node with event id 0 or 4 opens
 * the node's title as a link, in the frame named by its description when one is set. Status events
 * go to the browser status bar, a modal OK dialog, or page and image loads through the Navigator,
 * and a null event text is skipped for each of these.
 */
package hp.ov.reporting.applet;

import hp.ov.reporting.TreePanel;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.net.MalformedURLException;
import java.net.URL;

import unnamed.ChoiceDialog;
import unnamed.EventCallback;
import unnamed.Messages;
import unnamed.Navigator;
import unnamed.StatusEvent;
import unnamed.TreeListListener;
import unnamed.TreeNode;
import unnamed.TreeNodeEvent;

/**
	TreeApplet - The applet wrapper for TreePanel
*/

public class TreeApplet extends Applet implements TreeListListener, EventCallback {

	public TreePanel tp;
	public Navigator navigator;
	public ChoiceDialog dialog = null;

	/**
	 * A 1x1 grid makes the single tree panel fill the whole applet.
	 */
	public TreeApplet() {
		setLayout(new GridLayout(1, 1));
	}

	@Override
	public void init() {
		String treeTag = getParameter("Tree");
		String leftTag = getParameter("Left");
		String rightTag = getParameter("Right");
		String nextTag = getParameter("Next");
		String divTag = getParameter("Div");
		String singleClickString = getParameter("SingleClick");
		String rootExpandString = getParameter("RootExpand");
		boolean singleClick = false;
		boolean rootExpand = false;

		// Any value other than "true" in any letter case, including a missing parameter, leaves
		// the flag false.
		if (singleClickString != null && singleClickString.equalsIgnoreCase("true")) {
			singleClick = true;
		}

		if (rootExpandString != null && rootExpandString.equalsIgnoreCase("true")) {
			rootExpand = true;
		}

		navigator = new Navigator(this);
		tp = new TreePanel();
		tp.setSingleClick(singleClick);
		tp.setRootExpandable(rootExpand);
		add(tp);
		tp.addTreeListListener(this);
		tp.addTaskPanelListener(this);

		tp.parseTree(treeTag, leftTag, rightTag, nextTag, divTag);
	}

	/**
	* Provide for a border in the tree panel
	*/

	@Override
	public Insets getInsets() {
		// GridLayout places its child at the insets, so negative values push the panel 10 pixels
		// past each edge; a 200x100 applet gives a 220x120 panel.
		return new Insets(-10, -10, -10, -10);
	}

	/**
	* These methods handle the tree selection events
	*/

	public void onTreeListEvent(TreeNodeEvent tee) {
		int evtType = tee.getID();

		if ((evtType == 4) || (evtType == 0)) {
			TreeNode t = (TreeNode) tee.getSource();
			// The node's title carries the link and its description the target frame.
			String url = t.getTitle();
			String target = t.getDescription();

			// get the browser windows
			AppletContext browser = getAppletContext();

			// open the node's URL, if it has one
			if (url != null) {
				URL newUrl;
				try {
					// Relative links resolve against the page holding the applet; a malformed link
					// is dropped without any message.
					newUrl = new URL(getDocumentBase(), url);
				} catch (MalformedURLException mue) {
					return;
				}

				if (target == null) {
					browser.showDocument(newUrl);
				} else {
					browser.showDocument(newUrl, target);
				}
			}
		}
	} /* onTreeListEvent() */

	/**
	 * Implement EventCallback interface to handle panel events
	 */

	public Object handle(StatusEvent evt) {
		// Step progress events need no action here, since this applet has no wizard buttons to
		// update.
		if (evt.getID() == StatusEvent.STEP_COMPLETED) {
		} else if (evt.getID() == StatusEvent.STEP_FINISHED) {
		} else if (evt.getID() == StatusEvent.STEP_INPROGRESS) {
		} else if (evt.getID() == StatusEvent.SHOW_STATUS) {
			String msg = evt.getText();

			if (msg != null) {
				getAppletContext().showStatus(msg);
			}
		} else if (evt.getID() == StatusEvent.SHOW_STATUS_URL) {
			String msg = evt.getText();
			if (msg != null) {
				navigator.showStatus(msg);
			}
		} else if (evt.getID() == StatusEvent.SHOW_INFO_BOX) {
			String title = "";
			String dialogErrormessage = evt.getText();

			if (dialogErrormessage != null) {
				dialog = new ChoiceDialog(this, title, true);
				dialog.addButton(Messages.getString(18, "OK"));
				dialog.setMessage(dialogErrormessage);
				dialog.showDialog();
			}
		} else if (evt.getID() == StatusEvent.GET_HTTP_DATA) {
			String s = null;
			String page = evt.getText();
			if (page != null) {
				try {
					// A failed fetch returns null to the panel, the same as a null page name.
					s = navigator.fetchPage(page, Navigator.DEFAULT_MODE);
				} catch (Exception e) {
				}
			}

			return s;
		} else if (evt.getID() == StatusEvent.GET_IMAGE) {
			String iconName = evt.getText();
			if (iconName != null) {
				// When the name cannot be resolved, null is returned instead of an image.
				URL imageUrl = navigator.resolveURL(iconName);
				Image image = null;
				if (imageUrl != null) {
					image = super.getImage(imageUrl);
				}
				return image;
			}
		}

		return null;
	} // implements eventcallback action

} /* TreeApplet */
