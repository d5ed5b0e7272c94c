package drarovo.emeraldEditor.dialogs;

import javax.swing.JOptionPane;

/**
 * Shows an exception to the user in an error dialog.
 */
public class Error {

	public Error(Exception e) {
		JOptionPane.showMessageDialog(null, e.toString(), "Emerald Editor encountered an error", JOptionPane.ERROR_MESSAGE);
	}
}
