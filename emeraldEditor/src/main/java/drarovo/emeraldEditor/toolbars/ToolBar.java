package drarovo.emeraldEditor.toolbars;

import javax.swing.JDialog;
import javax.swing.JToolBar;

/**
 * The super class to any toolbar that needs to be floated
 *
 */
public abstract class ToolBar {

	/**
	 * True while the floating dialog is shown in place of the toolbar.
	 */
	protected boolean isWindow = false;

	public abstract void toggle();

	public abstract JDialog getDialog();
	public abstract JToolBar getToolBar();

}
