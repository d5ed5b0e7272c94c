/*
 * Sets up a fixed-size utility dialog with absolute layout, whose title-bar close button does
 * nothing.
 */
package drarovo.emeraldEditor.toolbars;

import javax.swing.JDialog;

/**
 * The parent dialog for this editor.
 *
 */
public class MainDialog extends JDialog {

    public MainDialog() {
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setType(Type.UTILITY);
        setResizable(false);
        setBounds(100, 100, 160, 300);
        getContentPane().setLayout(null);
    }
}
