package drarovo.utils.io;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

class ConnectionDialog extends JDialog {
	
	public ConnectionDialog(int max) {
		setTitle("Download status");
		// Closing the window only hides it; the download keeps going.
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		setVisible(true);
		setResizable(false);
		setBounds(100, 100, 292, 98);
		// Centers on screen, replacing the 100, 100 position from setBounds; only the 292 x 98
		// size remains.
		setLocationRelativeTo(null);
		
		getContentPane().setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		
		lblDownloadRate = new JLabel("Download Rate:  ");
		lblDownloadRate.setPreferredSize(new Dimension(250, 14));
		getContentPane().add(lblDownloadRate);
		
		progressBar = new JProgressBar();
		progressBar.setPreferredSize(new Dimension(250, 20));
		
		getContentPane().add(progressBar);
		// The bar runs from 0 to the file size in bytes; an unknown size (-1) shows no end.
		progressBar.setMaximum(max);
		progressBar.setIndeterminate(max < 0);
		validate();
	}
	
	public void update(int byteSize, double diff) {
		// diff is the rate in kilobytes a second.
		lblDownloadRate.setText("Download Rate:  " + Math.round(diff) + "KbPS");
		lblDownloadRate.repaint();
		
		progressBar.setValue(byteSize);
		progressBar.repaint();
	}
	
	private JLabel lblDownloadRate;
	private JProgressBar progressBar;
}
