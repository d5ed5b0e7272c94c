/*
 * Builds the View menu, which has three parts: a user-interface submenu of look-and-feel radio
 * items, a checkbox that moves the Status bar between its toolbar and its floating window, and an
 * item that raises the Preference dialog. The checkbox's starting state and the radio selection
 * are read from workspace properties when the menu is built, so the menu reflects saved settings.
 * Picking a look and feel does not switch it in place: it writes the property and restarts the
 * application through Startup.
 */
package drarovo.emeraldEditor.menus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import drarovo.emeraldEditor.Startup;
import drarovo.emeraldEditor.Workspace;
import drarovo.emeraldEditor.dialogs.Preference;
import drarovo.emeraldEditor.toolbars.Status;

/**
 * The view menu
 *
 */
public class MenuView extends JMenu {

    /**
     * Shared instances: the float checkbox only forwards to status.toggle, which flips the visible
     * view and saves the same status.isFloating property read below.
     */
    private Status status = Status.getInstance();
    private Workspace workspace = Workspace.getWorkspace();

    public MenuView() {
        super("View");

        super.setMnemonic('V');

        add(new SubMenuUserInterface());

        JCheckBoxMenuItem mntmFloatStatus = new JCheckBoxMenuItem("Float Status Bar");
        mntmFloatStatus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                status.toggle();
            }
        });
        // Starts checked when the saved status.isFloating is true; false is passed as the default.
        mntmFloatStatus.setSelected(workspace.getProperty("status.isFloating", false));
        add(mntmFloatStatus);

        JMenuItem mntmPreferences = new JMenuItem("Show Preferences Dialog");
        mntmPreferences.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A dialog that is already open is brought to the front instead of being shown
                // again.
                if (Preference.isShowing)
                    Preference.getInstance().toFront();
                else Preference.getInstance().setVisible(true);
            }
        });
        mntmPreferences.setToolTipText("Show the preferences dialog");
        add(mntmPreferences);
    }


    /**
     * The User Interface sub menu
     *
     */
    private class SubMenuUserInterface extends JMenu {
        public SubMenuUserInterface() {
            super("User Interface");

            // One group spans the items in this menu and in the nested one, so selecting any item
            // deselects all the others.
            ButtonGroup buttonGroup = new ButtonGroup();
            // The saved look and feel, with METAL passed as the default, decides which radio item
            // starts selected.
            Workspace.LookAndFeel laf = Workspace.LookAndFeel.valueOf(workspace.getProperty("application.lookAndFeel", Workspace.LookAndFeel.METAL));
            final String copyright = "Copyright (c) 2005-2012, Jonas Feldmann and contributors.  All rights reserved.";


            JMenu mnSubstance = new JMenu("Substance");
            add(mnSubstance);

            // Column 3 is only tested for null: any non-null value puts the item in the nested
            // submenu, and null puts it directly in this menu.
            Object[][] lookItems = new Object[][] {
                    //0-Text, 1-Tool Tip Text, 2-Look and feel, 3-parent, null:top most parent
                    new Object[] {"System", "The Operating System's Look", Workspace.LookAndFeel.SYSTEM, null},
                    new Object[] {"Nimbus", "Nimbus Look", Workspace.LookAndFeel.NIMBUS, null},
                    new Object[] {"Metal ( Java )", "Java's Default Look", Workspace.LookAndFeel.METAL, null},
                    new Object[] {"Motif", "Motif look ( it's not good )", Workspace.LookAndFeel.MOTIF, null},

                    new Object[] {"Office '07 Blue", copyright, Workspace.LookAndFeel.OFFICEBLUE, mnSubstance},
                    new Object[] {"Office '07 Silver", copyright, Workspace.LookAndFeel.OFFICESILVER, mnSubstance},
                    new Object[] {"Twilight", copyright, Workspace.LookAndFeel.TWILIGHT, mnSubstance},
                    new Object[] {"Gemini", copyright, Workspace.LookAndFeel.GEMINI, mnSubstance},
                    new Object[] {"Emerald Dusk", copyright, Workspace.LookAndFeel.EMERALD_DUSK, mnSubstance},
            };

            for (int i = 0; i < lookItems.length; i ++) {
                // Copied into a final local so that the listener built in this iteration keeps its
                // own look and feel.
                final Workspace.LookAndFeel lookEnum = (Workspace.LookAndFeel)lookItems[i][2];
                JRadioButtonMenuItem radioItem = new JRadioButtonMenuItem(lookItems[i][0].toString());
                radioItem.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        changeLookAndFeel(lookEnum);
                    }
                });
                radioItem.setToolTipText(lookItems[i][1].toString());
                radioItem.setSelected(laf.equals(lookEnum));
                buttonGroup.add(radioItem);
                if (lookItems[i][3] != null) mnSubstance.add(radioItem);
                else add(radioItem);
            }
        }

        /**
         * Stores the choice before calling Startup.restart, so the new value is already in the
         * workspace when the restart begins.
         */
        private void changeLookAndFeel(Workspace.LookAndFeel laf) {
            workspace.setProperty("application.lookAndFeel", laf);
            Startup.restart();
        }
    }
}
