/*
 * Builds the Edit menu, whose four items act on whatever editor EmeraldEditor.getCurrentEditor
 * returns at the moment of the click. addItem gives each item its Ctrl accelerator and tool tip.
 * It also picks the item's action by matching the item's name.
 */
package drarovo.emeraldEditor.menus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import drarovo.emeraldEditor.EmeraldEditor;

/**
 * The edit menu: cut, copy, paste and select all in the current editor.
 */
@SuppressWarnings("serial")
public class MenuEdit extends JMenu {
    public MenuEdit() {
        super("Edit");
        super.setMnemonic('E');

        addItem("Cut", KeyEvent.VK_X, "Move the selected text to the clipboard");
        addItem("Copy", KeyEvent.VK_C, "Copy the selected text to the clipboard");
        addItem("Paste", KeyEvent.VK_V, "Insert the clipboard's text at the cursor");

        // The separator sets Select All apart from the three clipboard items.
        addSeparator();

        addItem("Select All", KeyEvent.VK_A, "Select all of the text in the current file");
    }

    /**
     * Adds an item that acts on the current editor; a tab without an editor (a picture) is left
     * alone.
     */
    private void addItem(final String name, int key, String toolTip) {
        JMenuItem mntm = new JMenuItem(name);
        mntm.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The editor is looked up at click time, not when the menu is built, so the action
                // follows tab switches.
                JEditorPane editor = EmeraldEditor.getCurrentEditor();
                if (editor == null) {
                    return;
                }
                // The action is chosen by the item's text, so changing a name passed to addItem
                // changes what the item does, and any name other than the first three falls to
                // selectAll.
                switch (name) {
                case "Cut":
                    editor.cut();
                    break;
                case "Copy":
                    editor.copy();
                    break;
                case "Paste":
                    editor.paste();
                    break;
                default:
                    editor.selectAll();
                }
            }
        });
        // CTRL_MASK with the given keys gives Ctrl+X, Ctrl+C, Ctrl+V and Ctrl+A.
        mntm.setAccelerator(KeyStroke.getKeyStroke(key, ActionEvent.CTRL_MASK));
        mntm.setToolTipText(toolTip);
        add(mntm);
    }
}
