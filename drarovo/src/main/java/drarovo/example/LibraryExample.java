/*
 * Runs a few drarovo library calls in order: Startup.initialize first, then a preferences file
 * written and read back, a time conversion and a fraction reduction, each printed to the console.
 * Last, a small Swing window is built on the event thread. In the window, the FontChooser is built
 * around the FontSizeChooser, so the font it gives takes the size chosen there, and the button's
 * listener reads that font when clicked.
 */
package drarovo.example;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import drarovo.components.FontChooser;
import drarovo.components.FontSizeChooser;
import drarovo.components.TransparentButton;
import drarovo.utils.Startup;
import drarovo.utils.Timing;
import drarovo.utils.io.Preferences;
import drarovo.utils.vars.Fraction;

/**
 * One short example of the drarovo library: a preferences file, a time conversion, a fraction and
 * the font and button components in a small window.
 */
public class LibraryExample {
	public static void main(String[] args) throws IOException {
		Startup.initialize();

		// Writes example.preferences in the working folder, loads it and reads a value by name
		Preferences preferences = new Preferences("example", 10);
		// Each row is {value, name}, so getObjectByName("user") gives "Ada" once the file is
		// loaded.
		preferences.writePreferences(new Object[][] {{"Ada", "user"}, {"14", "fontSize"}});
		preferences.loadPreferences();
		System.out.println("user = " + preferences.getObjectByName("user") + " (" + new File("example.preferences").getAbsolutePath() + ")");

		// 90 minutes divided by 60 minutes per hour gives 1.5.
		System.out.println("90 minutes = " + Timing.getInstance().convert(90, Timing.Format.MINUTES, Timing.Format.HOURS) + " hours");

		Fraction fraction = new Fraction(8, 12);
		// 8 and 12 share the factor 4, so lowest terms give 2/3.
		fraction.reduceToLowestTerms();
		System.out.println("8/12 = " + (int) fraction.getNumerator() + "/" + (int) fraction.getDenominator());

		// The components are created on the event dispatch thread, after the console output above.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JFrame frame = new JFrame("drarovo library example");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.getContentPane().setLayout(new FlowLayout());
				// 15 is not among the chooser's usual sizes, so it is put in order between 14 and
				// 16.
				final FontSizeChooser sizes = new FontSizeChooser(15);
				final FontChooser fonts = new FontChooser(sizes);
				final TransparentButton button = new TransparentButton(0.4f, "Show the font");
				button.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// The font is read at click time, so it follows whatever face and size are
						// chosen at that moment.
						button.setFont(fonts.getSelectedFont());
					}
				});
				frame.getContentPane().add(fonts);
				frame.getContentPane().add(sizes);
				frame.getContentPane().add(button);
				frame.pack();
				frame.setLocationRelativeTo(null);
				frame.setVisible(true);
			}
		});
	}
}
