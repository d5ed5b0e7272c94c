/*
 * Shows one preferences dialog that edits the remember-size, remember-position and look-and-feel
 * workspace settings. The constructor reads the current values from the shared Workspace into
 * three fields, the check boxes and the combo box change those fields, and apply writes them back
 * as workspace properties. Apply only writes, Done writes and closes, and Cancel closes without
 * writing. getInstance hands out a single instance at a time, and dispose clears both that
 * instance and the isShowing flag, so the next call builds a fresh dialog from the stored values.
 */
package drarovo.emeraldEditor.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.UIManager;

import drarovo.emeraldEditor.Workspace;
import drarovo.emeraldEditor.Workspace.LookAndFeel;

public class Preference extends JDialog {
	private Workspace workspace = Workspace.getWorkspace();
	
	/**
	 * True from the end of the constructor until dispose, so other code can tell whether the
	 * dialog is open.
	 */
	public static boolean isShowing = false;
	
	//The instance of this class
	private static Preference instance;
	
	//Preference fields
	private boolean rememberSize;
	private boolean rememberPos;
	private LookAndFeel userInterface;
	
	/**
	 * Retrieve the instance of Preference
	 * @return the instance of Preference
	 */
	public static Preference getInstance() {
		// Built again after each close, so it shows the stored settings in the current look.
		if (instance == null) {
			instance = new Preference();
		}
		return instance;
	}
	/**
	 * Creates the preference dialog
	 */
	private Preference() {
		//Do not lose focus
		addWindowFocusListener(new WindowFocusListener() {
			@Override
			public void windowGainedFocus(WindowEvent e) {}
			@Override
			public void windowLostFocus(WindowEvent e) {
				// Pulls focus back whenever another window takes it, which keeps input on this
				// dialog until it is closed.
				e.getWindow().requestFocus();
			}
		});
		// Resolves to the boolean overload, which parses "true" or "false"; when the key is
		// absent, "false" is stored and the workspace file is rewritten.
		rememberSize = workspace.getProperty("frame.rememberSize", false);
		rememberPos = workspace.getProperty("frame.rememberPos", false);
		// Kept as stored until the combo box changes it, so a Substance look survives Apply.
		userInterface = LookAndFeel.valueOf(workspace.getProperty("application.lookAndFeel", LookAndFeel.METAL));
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setTitle("Preferences");
		setType(Window.Type.POPUP);
		setResizable(false);
		setVisible(true);
		setBounds(100, 100, 280, 400);
		toFront();
		{
			//Create Description box
			JTextPane boldNotice = new JTextPane();
			boldNotice.setBackground(UIManager.getColor("TabbedPane.background"));
			boldNotice.setOpaque(false);
			boldNotice.setEditable(false);
			boldNotice.setText("Bold text indicates that you will need to perform a restart to see the changes");
			getContentPane().add(boldNotice, BorderLayout.NORTH);
		}
		{
			//Create options tabs
			JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
			getContentPane().add(tabbedPane, BorderLayout.CENTER);
			{
				//Create Application tab
				JPanel framePanel = new JPanel();
				tabbedPane.addTab("Application", null, framePanel, null);
				framePanel.setLayout(null);
				{
					//Button to remember position on Exit
					JCheckBox btnRememberPos = new JCheckBox("Remember position on exit");
					btnRememberPos.setFont(new Font("Tahoma", Font.PLAIN, 11));
					btnRememberPos.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							// Flipping the field works because the field starts equal to the box's
							// selected state, set below, and setSelected fires no action event, so
							// each click changes both together.
							rememberPos = !rememberPos;
						}
					});
					btnRememberPos.setSelected(rememberPos);
					btnRememberPos.setBounds(6, 38, 257, 23);
					framePanel.add(btnRememberPos);
					
					//Button to remember size on Exit
					JCheckBox btnRememberSize = new JCheckBox("Remember size on exit");
					btnRememberSize.setFont(new Font("Tahoma", Font.PLAIN, 11));
					btnRememberSize.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							rememberSize = !rememberSize;
						}
					});
					btnRememberSize.setSelected(rememberSize);
					btnRememberSize.setBounds(6, 66, 257, 23);
					framePanel.add(btnRememberSize);
					
					//Combobox to choose the user interface
					JComboBox cmboUserInterface = new JComboBox();
					cmboUserInterface.addItemListener(new ItemListener() {
						public void itemStateChanged(ItemEvent e) {//If the selected item changed
							// The array follows the model's order of System, Metal, Nimbus, Motif,
							// which differs from the enum's order, so the selected index is mapped
							// here and not through ordinal; index 2 gives NIMBUS.
							if(e.getStateChange() == ItemEvent.SELECTED) //If the item was selected
								userInterface = new LookAndFeel[] {LookAndFeel.SYSTEM, LookAndFeel.METAL, LookAndFeel.NIMBUS, LookAndFeel.MOTIF}[((JComboBox)e.getSource()).getSelectedIndex()];
						}
					});
					cmboUserInterface.setModel(new DefaultComboBoxModel(new String[] {"System", "Java ( Metal )", "Nimbus", "Motif"}));
					int index = 0;
					String uiName = workspace.getProperty("application.lookAndFeel", "SYSTEM");
					// Stored values are upper-case enum names, so lower-casing them matches these
					// cases; "NIMBUS" selects index 2, and any name without a case, SYSTEM
					// included, keeps index 0.
					switch(uiName.toLowerCase()) {
						case "nimbus" :
							index = 2;
							break;
						case "metal" :
							index = 1;
							break;
						case "motif" : 
							index = 3;
							break;
						default : 
							break;
					}
					// At index 0 the first item is already selected, so no event fires and
					// userInterface keeps the value read from the workspace; any other index fires
					// the listener with the look that was just read.
					cmboUserInterface.setSelectedIndex(index);
					cmboUserInterface.setBounds(140, 11, 123, 20);
					framePanel.add(cmboUserInterface);
					
					//Label to describe the combo box
					JLabel lblUserInterface = new JLabel("User Interface:");
					lblUserInterface.setFont(new Font("Tahoma", Font.BOLD, 11));
					lblUserInterface.setBounds(6, 14, 124, 14);
					framePanel.add(lblUserInterface);
				}
			}
		}
		{
			//Panel for options
			JPanel panel = new JPanel();
			panel.setPreferredSize(new Dimension(10, 30));
			getContentPane().add(panel, BorderLayout.SOUTH);
			panel.setLayout(null);
			{
				//Apply button
				JButton btnApply = new JButton("Apply");
				btnApply.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						apply();
					}
				});
				btnApply.setBounds(91, 5, 92, 23);
				panel.add(btnApply);
				//Done Button
				JButton btnDone = new JButton("Done");
				btnDone.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						apply();
						dispose();
					}
				});
				btnDone.setBounds(193, 5, 81, 23);
				panel.add(btnDone);
				//Cancel Button
				JButton btnCancel = new JButton("Cancel");
				btnCancel.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						dispose();
					}
				});
				// Cancel skips apply, and because dispose drops the instance, the next getInstance
				// reads the workspace again, so changes that were not applied are lost.
				btnCancel.setToolTipText("Exits the dialog, does not apply changes resets the changed option to their previous state.");
				btnCancel.setBounds(0, 5, 81, 23);
				panel.add(btnCancel);
			}
		}
		isShowing = true;
	}
	
	/**
	 * Updates the workspace with the current field values
	 */
	private void apply() {
		// setProperty stores each value as text, with booleans as "true" or "false" and the look
		// as its enum name. This step changes only the in-memory properties and does not write the
		// file.
		workspace.setProperty("frame.rememberSize", rememberSize);
		workspace.setProperty("frame.rememberPos", rememberPos);
		workspace.setProperty("application.lookAndFeel", userInterface);
	}
	@Override
	public void dispose() {
		isShowing = false;
		// Clearing the instance makes the next getInstance build a new dialog instead of returning
		// this disposed one.
		instance = null;
		super.dispose();
	}
}
