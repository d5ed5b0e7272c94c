/*
 * Builds and shows a titled dialog with a version and author header, the program's license notice
 * and an Okay button that disposes it. A BorderLayout places the button along the bottom, a blue
 * header panel along the top and a read-only text pane filling the middle.
 */
package drarovo.emeraldEditor.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.WindowConstants;

import drarovo.emeraldEditor.EmeraldEditor;

public class License extends JDialog {

	/**
	 * Create the dialog.
	 */
	public License() {
		setTitle("About and License");
		setBounds(100, 100, 385, 345);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// Runs after setBounds so that centring uses the 385 by 345 size.
		setLocationRelativeTo(null);
		
		JButton btnOkay = new JButton("Okay");
		btnOkay.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		getContentPane().add(btnOkay, BorderLayout.SOUTH);
		
		JPanel panel = new JPanel();
		// The header panel uses its own BorderLayout: version on top, author on the left and
		// website at the bottom, all in white on the blue background set below.
		getContentPane().add(panel, BorderLayout.NORTH);
		panel.setLayout(new BorderLayout(0, 0));
		
		JLabel version = new JLabel(EmeraldEditor.getVersion());
		version.setForeground(Color.WHITE);
		
		JLabel author = new JLabel("Created by:  Morgan Reed");
		author.setForeground(Color.WHITE);
		
		JLabel website = new JLabel("Website:     www.maker-site.example");
		website.setForeground(Color.WHITE);
		
		panel.add(version, BorderLayout.NORTH);
		panel.add(author, BorderLayout.WEST);
		panel.add(website, BorderLayout.SOUTH);
		
		panel.setBackground(new Color(51, 153, 255));
		
		JTextPane textPane = new JTextPane();
		textPane.setText("\r\nEmerald Editor is a text editor meant to be used for editing text and/or source code."
					   + "  Copyright (C) 2012 Morgan Reed\r\n\r\nThis program is free software: you can redistribute"
					   + " it and/or modify it under the terms of the GNU General Public License as published by the Free "
					   + "Software Foundation, in the version 3 or greater license.\r\n\r\nThis program is distributed in"
					   + " the hope that it will be useful,but WITHOUT ANY WARRANTY; without even the implied warranty of"
					   + " MERCHANTABILITY or FITNESS FOR A PARTICULAR PURPOSE.  See the GNU General Public License for more"
					   + " details.\r\n\r\nYou should have received a copy of the GNU General Public License along with this "
					   + "program.  If not, see <http://www.gnu.org/licenses/>.");
		// Read-only so the license notice cannot be changed from the dialog, and the grey
		// background makes it look like part of the panel rather than an input field.
		textPane.setEditable(false);
		textPane.setBackground(new Color(240, 240, 240));
		getContentPane().add(textPane, BorderLayout.CENTER);
		// Shown once it is placed and filled
		setVisible(true);

	}

}
