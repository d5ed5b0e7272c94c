/*
 * Offers two buttons that each pick a file through a chooser and join its text to the current
 * editor's text, either above or below it, then close the dialog. Both handlers follow the same
 * path: the chooser result decides whether to read and merge, do nothing, or ask again, and the
 * dialog is disposed once the switch finishes. A read failure is printed and reported through the
 * Error dialog, and the editor text is not touched.
 */
package drarovo.emeraldEditor.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import drarovo.emeraldEditor.EmeraldEditor;
import drarovo.utils.io.FileData;

public class Merge extends JDialog {

	public Merge() {
		final JPanel contentPanel = new JPanel();
		setTitle("Merging Options");
		setIconImage(Toolkit.getDefaultToolkit().getImage(Merge.class.getResource("/drarovo/images/merge.png")));
		setBounds(100, 100, 450, 250);
		setLocationRelativeTo(null);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setVisible(true);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setLayout(new FlowLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		{
			JButton btnMergeAbove = new JButton("Merge Above");
			btnMergeAbove.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					//Create a file chooser 
					JFileChooser fc = new JFileChooser();
					fc.setDialogTitle("Open a file to merge");
					
					// The result picks the branch: approval merges the chosen file, cancel leaves
					// the editor as it is, and any other result, such as the chooser being
					// dismissed, calls this handler again with the same event so the chooser
					// reopens.
					switch(fc.showOpenDialog(null)) {
						case JFileChooser.APPROVE_OPTION :
							File f = fc.getSelectedFile();
							try {
								// The file text goes first, with a newline between the two;
								// merging a file holding "a" into an editor holding "b" leaves
								// "a\nb".
								EmeraldEditor.getCurrentEditor().setText(new FileData(f).readFile() + "\n" + EmeraldEditor.getCurrentEditor().getText());
							} catch (IOException e1) {
								// When the read fails, the error is printed and shown, and the editor
								// text is left unchanged.
								e1.printStackTrace();
								new drarovo.emeraldEditor.dialogs.Error(e1);
							}
							break;
						case JFileChooser.CANCEL_OPTION : break;
						default : actionPerformed(e); break;
					}
					// Reached after a cancel as well, so the dialog closes whether or not anything
					// was merged.
					dispose();
				}
			});
			btnMergeAbove.setHorizontalTextPosition(SwingConstants.CENTER);
			btnMergeAbove.setVerticalTextPosition(SwingConstants.BOTTOM);
			btnMergeAbove.setIcon(EmeraldEditor.getIcon("merge_above.png"));
			contentPanel.add(btnMergeAbove);
		}
		{
			JButton btnMergeBelow = new JButton("Merge Below");
			btnMergeBelow.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					//Create a file chooser 
					JFileChooser fc = new JFileChooser();
					fc.setDialogTitle("Open a file to merge");
					
					switch(fc.showOpenDialog(null)) {
						case JFileChooser.APPROVE_OPTION :
							File f = fc.getSelectedFile();
							try {
								// Mirrors Merge Above with the order swapped: current text first,
								// then a newline, then the file, so an editor holding "b" and a
								// file holding "a" give "b\na".
								EmeraldEditor.getCurrentEditor().setText(EmeraldEditor.getCurrentEditor().getText() + "\n" + new FileData(f).readFile());
							} catch (IOException e1) {
								e1.printStackTrace();
								new drarovo.emeraldEditor.dialogs.Error(e1);
							}
							break;
						case JFileChooser.CANCEL_OPTION : break;
						default : actionPerformed(e); break;
					}
					dispose();
				}
			});
			btnMergeBelow.setVerticalTextPosition(SwingConstants.BOTTOM);
			btnMergeBelow.setHorizontalTextPosition(SwingConstants.CENTER);
			btnMergeBelow.setIcon(EmeraldEditor.getIcon("merge_below.png"));
			contentPanel.add(btnMergeBelow);
		}
	}

}
