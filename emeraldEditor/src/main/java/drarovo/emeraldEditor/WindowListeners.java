package drarovo.emeraldEditor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the main window goes through the same exit as File > Exit.
 */
public class WindowListeners extends WindowAdapter
{
	@Override
	public void windowClosing(WindowEvent e)
	{
		EmeraldEditor.exit(false);
	}
}
