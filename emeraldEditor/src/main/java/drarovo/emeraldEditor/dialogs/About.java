/*
 * Builds and immediately shows a borderless splash-style dialog that gives the running version and
 * points to the license dialog. Every child sits at fixed pixel bounds on a null-layout panel, and
 * a full-size image label added last forms the backdrop. The Close button disposes the dialog.
 */
package drarovo.emeraldEditor.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import drarovo.emeraldEditor.EmeraldEditor;

public class About extends JDialog {

	private final JPanel contentPanel = new JPanel();

	/**
	 * Create Emerald Editor's about dialog.
	 */
	public About() {
		// With no title bar there is no window close control, so the Close button is the visible
		// way to dismiss the dialog.
		setUndecorated(true);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 477, 302);
		// Runs after setBounds so that the 477 by 302 size is already known when the dialog is
		// centred on the screen.
		setLocationRelativeTo(null);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new LineBorder(new Color(0, 0, 0), 1));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// A null layout makes each setBounds call below the final placement of its component.
		contentPanel.setLayout(null);
		
		JButton btnClose = new JButton("Close");
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnClose.setBounds(386, 277, 89, 23);
		contentPanel.add(btnClose);
		
		JLabel lblVersion = new JLabel(EmeraldEditor.getVersion());
		lblVersion.setBounds(157, 224, 308, 14);
		contentPanel.add(lblVersion);
		
		JLabel lblCopyright = new JLabel("Created by Morgan Reed, copyright (c) 2012, you are free to modify and distribute this program.");
		lblCopyright.setFont(new Font("Arial", Font.PLAIN, 10));
		lblCopyright.setHorizontalAlignment(SwingConstants.RIGHT);
		lblCopyright.setBounds(1, 11, 466, 14);
		contentPanel.add(lblCopyright);
		
		JLabel lblSeeEmeraldEditor = new JLabel("See Emerald Editor > License for more information");
		lblSeeEmeraldEditor.setFont(new Font("Tahoma", Font.PLAIN, 10));
		lblSeeEmeraldEditor.setHorizontalAlignment(SwingConstants.RIGHT);
		lblSeeEmeraldEditor.setBounds(1, 27, 464, 14);
		contentPanel.add(lblSeeEmeraldEditor);
		
		// Added last, so Swing paints it beneath the earlier children, and its 475 by 300 bounds
		// cover the whole panel inside the one-pixel border.
		JLabel lblImage = new JLabel("");
		lblImage.setBounds(1, 1, 475, 300);
		lblImage.setIcon(new ImageIcon(About.class.getResource("/drarovo/images/frame_splash.png")));
		contentPanel.add(lblImage);
		// Shown once it is sized, placed and filled
		setVisible(true);
	}
}
