/*
 * Builds the "Tab" menu. Its items set the layout and placement of the shared
 * EmeraldEditor.tabbedPane, store each choice in Workspace, and close tabs through
 * EmeraldEditor.closeTabAt. The layout and placement submenus restore the saved choice with
 * doClick, which runs the item's listener, so building the menu also configures the pane and
 * writes the property again. Both fields are read when the menu is created, so
 * EmeraldEditor.tabbedPane must be set before then.
 */
package drarovo.emeraldEditor.menus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

import drarovo.emeraldEditor.EmeraldEditor;
import drarovo.emeraldEditor.Workspace;

public class MenuTab extends JMenu {
	private Workspace workspace = Workspace.getWorkspace();
	/**
	 * The reference is copied when the menu is created; if EmeraldEditor.tabbedPane is later
	 * replaced, this menu still acts on the old pane.
	 */
	private JTabbedPane tabbedPane = EmeraldEditor.tabbedPane;
	
	public MenuTab() {
		super("Tab");
		super.setMnemonic('T');
		
		JMenuItem mntmCloseCurrent;
		JMenuItem mntmCloseAllBut;
		JMenuItem mntmCloseAll;
		
		add(new SubMenuLayout());
		add(new SubMenuPlacement());
		
		addSeparator();
		
		mntmCloseCurrent = new JMenuItem("Close Current");
		mntmCloseCurrent.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Closes whichever tab EmeraldEditor.getCurrentIndex reports; its boolean result
				// is ignored.
				EmeraldEditor.closeTabAt(EmeraldEditor.getCurrentIndex());
			}
		});
		// The three close items use W with Ctrl, Ctrl+Alt and Ctrl+Shift; the masks are separate
		// bits, so adding them combines them.
		mntmCloseCurrent.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_MASK));
		mntmCloseCurrent.setToolTipText("Close the current tab");
		mntmCloseCurrent.setIcon(EmeraldEditor.getIcon("tab_closeCurrent.png"));
		add(mntmCloseCurrent);
		
		mntmCloseAllBut = new JMenuItem("Close All But Current");
		mntmCloseAllBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int closeTab;
				
				// With zero or one tab there is nothing other than the current tab to close.
				if(tabbedPane.getTabCount() < 2) {
					return;
				}
				
				// Walk from the last tab down, skipping the selected one
				closeTab = tabbedPane.getTabCount() - 1;
				// A save question selects the tab it asks about, so the current tab is kept by the
				// index it had at the start.
				int current = tabbedPane.getSelectedIndex();
				// Closing from the highest index down leaves lower indices, including current, in
				// place. For example, with 4 tabs and current = 1, tabs 3 and 2 are closed, 1 is
				// skipped and 0 is closed, leaving one tab. A tab whose save question is cancelled
				// stays open and the loop moves on.
				while(tabbedPane.getTabCount() != 1 && closeTab >= 0) {
					if(current != closeTab) {
						EmeraldEditor.closeTabAt(closeTab);
					}
					closeTab--;
				}
			}
		});
		mntmCloseAllBut.setToolTipText("Close all tabs but your current one");
		mntmCloseAllBut.setIcon(EmeraldEditor.getIcon("tab_closeAllBut.png"));
		mntmCloseAllBut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, (KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK)));
		add(mntmCloseAllBut);
		
		mntmCloseAll = new JMenuItem("Close All");
		mntmCloseAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Ends when the pane stops being visible, and the tab count is not checked.
				// closeTabAt must therefore hide the pane when the last tab goes. Cancel at a
				// save question stops the closing.
				while(tabbedPane.isVisible()) {
					// Index 0 is used every time because the remaining tabs shift down after each
					// close.
					if(!EmeraldEditor.closeTabAt(0)) {
						return;
					}
				}
			}
		});
		mntmCloseAll.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, (KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK)));
		mntmCloseAll.setToolTipText("Close all of your tabs and open a new file");
		mntmCloseAll.setIcon(EmeraldEditor.getIcon("tab_closeAll.png"));
		add(mntmCloseAll);
	}
	
	private class SubMenuLayout extends JMenu {
		
		public SubMenuLayout() {
			super("Layout");
			
			// The group keeps Scroll and Wrap mutually exclusive; each listener applies the policy
			// to the pane and then stores it.
			ButtonGroup layoutBG = new ButtonGroup();
			JRadioButtonMenuItem mntmScroll = new JRadioButtonMenuItem("Scroll");
			mntmScroll.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
					workspace.setProperty("editor.tabLayout", Workspace.TabLayout.SCROLL);
				}
			});
			mntmScroll.setToolTipText("The tabs will have a button to scroll through tabs when there is too many tabs");
			add(mntmScroll);
			layoutBG.add(mntmScroll);
			
			JRadioButtonMenuItem mntmWrap = new JRadioButtonMenuItem("Wrap");
			mntmWrap.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					tabbedPane.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
					workspace.setProperty("editor.tabLayout", Workspace.TabLayout.WRAP);
				}
			});
			mntmWrap.setToolTipText("The tabs will wrap around to the start of the tabs and stack up when there are too many tabs");
			add(mntmWrap);
			layoutBG.add(mntmWrap);
			
			// doClick selects the item and runs its listener, so the saved layout is applied to
			// the pane and written back. A stored name that matches no TabLayout constant makes
			// valueOf throw.
			switch(Workspace.TabLayout.valueOf(workspace.getProperty("editor.tabLayout", Workspace.TabLayout.WRAP))) {
			case SCROLL:
				mntmScroll.doClick();
				break;
			case WRAP:
				mntmWrap.doClick();
				break;
			}
		}
	}
	
	private class SubMenuPlacement extends JMenu {
		
		public SubMenuPlacement() {
			super("Placement");
			
			ButtonGroup placementBG = new ButtonGroup();
			JRadioButtonMenuItem mntmTop = new JRadioButtonMenuItem("Top");
			mntmTop.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					tabbedPane.setTabPlacement(JTabbedPane.TOP);
					workspace.setProperty("editor.tabPlacement", Workspace.TabPlacement.TOP);
				}
			});
			mntmTop.setToolTipText("The tabs are at the top of the editor");
			add(mntmTop);
			placementBG.add(mntmTop);
			
			JRadioButtonMenuItem mntmLeft = new JRadioButtonMenuItem("Left");
			mntmLeft.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					tabbedPane.setTabPlacement(JTabbedPane.LEFT);
					workspace.setProperty("editor.tabPlacement", Workspace.TabPlacement.LEFT);
				}
			});
			mntmLeft.setToolTipText("The tabs are to the left of the editor");
			add(mntmLeft);
			placementBG.add(mntmLeft);
			
			JRadioButtonMenuItem mntmBottom = new JRadioButtonMenuItem("Bottom");
			mntmBottom.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					tabbedPane.setTabPlacement(JTabbedPane.BOTTOM);
					workspace.setProperty("editor.tabPlacement", Workspace.TabPlacement.BOTTOM);
				}
			});
			mntmBottom.setToolTipText("The tabs are at the bottom of the editor");
			add(mntmBottom);
			placementBG.add(mntmBottom);
			
			JRadioButtonMenuItem mntmRight = new JRadioButtonMenuItem("Right");
			mntmRight.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					tabbedPane.setTabPlacement(JTabbedPane.RIGHT);
					workspace.setProperty("editor.tabPlacement", Workspace.TabPlacement.RIGHT);
				}
			});
			mntmRight.setToolTipText("The tabs are to the right of the editor");
			add(mntmRight);
			placementBG.add(mntmRight);
			
			// For example, a stored "LEFT" leads to mntmLeft.doClick, which calls
			// setTabPlacement(JTabbedPane.LEFT) and stores LEFT again. Unknown names make valueOf
			// throw.
			switch(Workspace.TabPlacement.valueOf(workspace.getProperty("editor.tabPlacement", Workspace.TabPlacement.TOP))) {
			case TOP:
				mntmTop.doClick();
				break;
			case LEFT:
				mntmLeft.doClick();
				break;
			case BOTTOM:
				mntmBottom.doClick();
				break;
			case RIGHT:
				mntmRight.doClick();
				break;
			}
		}
	}
}
