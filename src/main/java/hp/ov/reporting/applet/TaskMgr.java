/*
 * Shows a tree with a root node and three command nodes (create, modify, scheduler). Each node's
 * URL is the CgiUrl parameter plus "?Action=" and that node's action parameter. init reads the
 * parameters, builds and links the nodes, preselects the node named by the Action parameter, then
 * shows and activates the tree and registers for its events. onTreeListEvent opens the clicked
 * node's title as a URL through the Navigator, in the node's description as target. When the
 * clicked node matches the Action parameter, "&Content" is added and the page opens in the
 * contentTemplate window.
 */
package hp.ov.reporting.applet;

import hp.ov.session.Session;

import java.applet.Applet;
import java.awt.GridLayout;
import java.awt.Image;
import java.net.URL;

import unnamed.ColorParser;
import unnamed.Messages;
import unnamed.Navigator;
import unnamed.SessionException;
import unnamed.TablePanel2;
import unnamed.TreeListListener;
import unnamed.TreeNode;
import unnamed.TreeNodeEvent;

public class TaskMgr extends Applet implements TreeListListener {

	public static final String rootUrl = null;

	public static final String rootIcon = null;

	public static final String rootOpenIcon = null;

	public static final String createIcon = null;

	public static final String createOpenIcon = null;

	public static final String modifyIcon = null;

	public static final String modifyOpenIcon = null;

	public static final String schedulerIcon = null;

	public static final String schedulerOpenIcon = null;

	public Session session;

	public Navigator navigator;

	public TreeNode rootNode;

	public TablePanel2 treeModel;

	public TreeNode createNode;

	public TreeNode modifyNode;

	public TreeNode schedulerNode;

	public String createAction;

	public String modifyAction;

	public String schedulerAction;

	public String action;

	public String contentSuffix = "&Content";

	public String contentTemplate = "OvWwwNnmRptConfig_Content";

	/**
	 * The directory is resolved through navigator, so this works only after init creates it; the
	 * result is null when the directory does not resolve.
	 */
	public Image loadImage(String directoryUrl, String fileUrl) {

		Image image = null;
		URL fullUrl = navigator.resolveURL(directoryUrl);
		if (fullUrl != null) {

			image = super.getImage(fullUrl, fileUrl);
		}
		return image;
	}

	public void init() {

		super.init();	

		// Connect to the session manager.
		try {

			session = new Session(this);

		} catch (SessionException exception) {

			System.err.println("Unable to connect to Session Manager");
		}

		// Load the applet's resources.

		String bgColor = getParameter("bgColor");
		String cgiUrl = getParameter("CgiUrl");
		String imageDirUrl = getParameter("ImgDirUrl");
		String nmRptIcon = getParameter("FolderImg");
		String nmRptOpenIcon = getParameter("TemplImg");

		// Create the content navigator.

		navigator = new Navigator(this);

		// Define the layout manager, set the background color and action.

		setLayout(new GridLayout(1, 1));
		setBackground(new ColorParser(bgColor).getColor());
		createAction = getParameter("CreateAction");
		modifyAction = getParameter("ModifyAction");
		schedulerAction = getParameter("SchedulerAction");
		action = getParameter("Action");

		// Create the list.

		treeModel = new TablePanel2();

		// Create the nodes.

		rootNode = new TreeNode(treeModel, Messages.getString(8, "NNM Report Configuration"),
				rootUrl, rootIcon, loadImage(imageDirUrl, nmRptIcon),
				rootOpenIcon);
		// For example, CgiUrl "base" and CreateAction "c" give the URL "base?Action=c".
		createNode = new TreeNode(treeModel, Messages.getString(9, "Create Report"), cgiUrl
				+ "?Action=" + createAction, createIcon, loadImage(
				imageDirUrl, nmRptOpenIcon), createOpenIcon);
		modifyNode = new TreeNode(treeModel, Messages.getString(10, "Modify Report"), cgiUrl
				+ "?Action=" + modifyAction, modifyIcon, loadImage(
				imageDirUrl, nmRptOpenIcon), modifyOpenIcon);
		schedulerNode = new TreeNode(treeModel, Messages.getString(11, "View Scheduled Reports"), cgiUrl
				+ "?Action=" + schedulerAction, schedulerIcon, loadImage(
				imageDirUrl, nmRptOpenIcon), schedulerOpenIcon);
		// Children are added in the order create, modify, scheduler.
		rootNode.addChild(createNode);
		rootNode.addChild(modifyNode);
		rootNode.addChild(schedulerNode);

		// Select an initial command node.

		if (action != null) {

			// Action must exactly match "Create", "Modify" or "Scheduler"; any other value
			// preselects nothing.
			if (action.equals("Create")) {

				createNode.select();
			} else if (action.equals("Modify")) {

				modifyNode.select();
			} else if (action.equals("Scheduler")) {

				schedulerNode.select();
			}
		}

		// Display the tree view.

		add(treeModel);

		// Activate the tree.

		rootNode.activateRoot();

		// Connect the event handler.

		rootNode.addNodeListener(this);
	}

	public void onTreeListEvent(TreeNodeEvent event) {

		TreeNode clickedNode = (TreeNode) event.getSource();
		String urlValue = clickedNode.getTitle();
		String target = clickedNode.getDescription();

		// The browser status line is cleared on every tree event.
		getAppletContext().showStatus("");
		if (urlValue != null) {

			// The current URL is updated for every event id, even those that open nothing.
			navigator.setCurrentUrl(urlValue);
			// Only event ids 4 and 0 open the node's page.
			if (event.getID() == 4
					|| event.getID() == 0) {

				if (action != null && contentSuffix != null
						&& contentTemplate != null) {

					// Only the node matching the page's Action gets the content view. With Action
					// "Modify", clicking the modify node with URL "base?Action=m" opens
					// "base?Action=m&Content" in the contentTemplate window.
					if ((clickedNode == createNode && action.equals("Create"))
							|| (clickedNode == modifyNode && action.equals("Modify"))
							|| (clickedNode == schedulerNode && action.equals("Scheduler"))) {

						urlValue = urlValue + contentSuffix;
						target = contentTemplate;
					}
				}			
				// With no target the URL goes to openUrl; otherwise showDocument opens it in the
				// named target.
				if (target == null) {
					
					navigator.openUrl(urlValue);
				}
				else {

					navigator.showDocument(urlValue, target);
				}
			}
		}
	}
}
