/*
 * Builds the Swing "Preferences" menu, whose items write the user's choices into the shared
 * Workspace property store. The toolbar items also show or hide the icon and label of each
 * ToolBarButton on EmeraldEditor.toolBar. Each submenu reads its stored value while it is being
 * built and preselects the matching item, so the menu opens showing earlier settings. Restore
 * Defaults overwrites a fixed set of keys and then calls Startup.restart. The toolbar submenu
 * keeps at least one of Icons and Text checked by disabling whichever checked item is the only one
 * left.
 */
package drarovo.emeraldEditor.menus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import drarovo.emeraldEditor.EmeraldEditor;
import drarovo.emeraldEditor.Startup;
import drarovo.emeraldEditor.Workspace;
import drarovo.emeraldEditor.toolbars.ToolBarButton;

public class MenuPreferences extends JMenu {
	/**
	 * Set once in the constructor; the anonymous listeners and both inner submenu classes read
	 * this same instance.
	 */
	private final Workspace workspace;
	
	public MenuPreferences() {
		
		super("Preferences");
		super.setMnemonic('P');
		
		workspace = Workspace.getWorkspace();
		
		JMenuItem mntmRestoreDefaults;
		
		add(new SubMenuStatusBar());
		add(new SubMenuToolBar());
		
		mntmRestoreDefaults = new JMenuItem("Restore Defaults");
		mntmRestoreDefaults.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The frame is reset to 760 by 475 with position -1, -1. Startup.restart comes
				// last so that every key is written before it runs.
				workspace.setProperty("application.lookAndFeel", Workspace.LookAndFeel.METAL);
				workspace.setProperty("editor.tabPlacement", Workspace.TabPlacement.TOP);
				workspace.setProperty("editor.tabLayout", Workspace.TabLayout.WRAP);
				workspace.setProperty("status.typingMeasure", Workspace.TypingMeasurement.WPM);
				workspace.setProperty("status.wordCount", Workspace.Counting.WORDS);
				workspace.setProperty("toolbar.viewType", Workspace.ToolBar.ICONS_AND_TEXT);
				workspace.setProperty("frame.width", 760);
				workspace.setProperty("frame.height", 475);
				workspace.setProperty("frame.x", -1);
				workspace.setProperty("frame.y", -1);
				Startup.restart();
			}
		});
		mntmRestoreDefaults.setToolTipText("Restore the default settings");
		
		addSeparator();
		add(mntmRestoreDefaults);
	}
	
	private class SubMenuStatusBar extends JMenu {
		
		public SubMenuStatusBar() {
			
			super("Status Bar");
			
			JMenu mnTypingSpeed;
			JRadioButtonMenuItem mntmWordsPM;
			JRadioButtonMenuItem mntmWordsPS;
			JRadioButtonMenuItem mntmCharsPM;
			JRadioButtonMenuItem mntmCharsPS;
			
			JMenu mnWordCount;
			JRadioButtonMenuItem mntmWords;
			JRadioButtonMenuItem mntmChars;
			
			mnTypingSpeed = new JMenu("Typing Speed");
			add(mnTypingSpeed);
			
			// The group lets only one of the four speed items be selected at a time; each listener
			// below only stores its choice and updates nothing else directly.
			ButtonGroup typingSpeedBG = new ButtonGroup();
			mntmWordsPM = new JRadioButtonMenuItem("Words Per Minute");
			mntmWordsPM.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					workspace.setProperty("status.typingMeasure", Workspace.TypingMeasurement.WPM);
				}
			});
			mntmWordsPM.setToolTipText("The rate at which you are typing will be measured in words a minute");
			mnTypingSpeed.add(mntmWordsPM);
			typingSpeedBG.add(mntmWordsPM);
			
			mntmWordsPS = new JRadioButtonMenuItem("Words Per Second");
			mntmWordsPS.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					workspace.setProperty("status.typingMeasure", Workspace.TypingMeasurement.WPS);
				}
			});
			mntmWordsPS.setToolTipText("The rate at which you are typing will be measured in words a second");
			mnTypingSpeed.add(mntmWordsPS);
			typingSpeedBG.add(mntmWordsPS);
			
			mntmCharsPM = new JRadioButtonMenuItem("Characters Per Minute");
			mntmCharsPM.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					workspace.setProperty("status.typingMeasure", Workspace.TypingMeasurement.CPM);
				}
			});
			mntmCharsPM.setToolTipText("The rate at which you are typing will be measured in characters a minute");
			mnTypingSpeed.add(mntmCharsPM);
			typingSpeedBG.add(mntmCharsPM);
			
			mntmCharsPS = new JRadioButtonMenuItem("Characters Per Second");
			mntmCharsPS.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					workspace.setProperty("status.typingMeasure", Workspace.TypingMeasurement.CPS);
				}
			});
			mntmCharsPS.setToolTipText("The rate at which you are typing will be measured in characters a second");
			mnTypingSpeed.add(mntmCharsPS);
			typingSpeedBG.add(mntmCharsPS);
			
			// valueOf needs an exact constant name, so a stored value that matches none throws
			// IllegalArgumentException and stops the menu from being built. setSelected fires no
			// ActionListener, so preselecting here does not write the property back.
			switch(Workspace.TypingMeasurement.valueOf(workspace.getProperty("status.typingMeasure", Workspace.TypingMeasurement.WPM))) {
			case WPM:
				mntmWordsPM.setSelected(true);
				break;
			case WPS:
				mntmWordsPS.setSelected(true);
				break;
			case CPM:
				mntmCharsPM.setSelected(true);
				break;
			case CPS:
				mntmCharsPS.setSelected(true);
				break;
			}
			
			mnWordCount = new JMenu("Word Count");
			add(mnWordCount);
			
			ButtonGroup wordBG = new ButtonGroup();
			mntmWords = new JRadioButtonMenuItem("Words");
			mntmWords.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					workspace.setProperty("status.wordCount", Workspace.Counting.WORDS);
				}
			});
			mntmWords.setToolTipText("You will see how many words you have in the current document");
			mnWordCount.add(mntmWords);
			wordBG.add(mntmWords);
			
			mntmChars = new JRadioButtonMenuItem("Characters");
			mntmChars.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					workspace.setProperty("status.wordCount", Workspace.Counting.CHARS);
				}
			});
			mntmChars.setToolTipText("You will see how many character that you have in the current document");
			mnWordCount.add(mntmChars);
			wordBG.add(mntmChars);
			
			// Works the same way as the typing speed switch: WORDS or CHARS is preselected without
			// running its listener.
			switch(Workspace.Counting.valueOf(workspace.getProperty("status.wordCount", Workspace.Counting.WORDS))) {
			case WORDS:
				mntmWords.setSelected(true);
				break;
			case CHARS:
				mntmChars.setSelected(true);
				break;
			}
		}
	}
	
	private class SubMenuToolBar extends JMenu {
		
		/**
		 * Assigned in the constructor after mntmText's listener is registered. That listener reads
		 * it only when an event fires, and by then it is set.
		 */
		private JCheckBoxMenuItem mntmIcons;
		private JCheckBoxMenuItem mntmText = new JCheckBoxMenuItem("Text");
		
		public SubMenuToolBar() {
			
			super("Tool Bars");
			
			mntmText.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The toolbar buttons are updated first and the viewType is stored after. For
					// example, with both items checked, unchecking Text gives updateToolBars(true,
					// false), stores ICONS and disables Icons so it cannot be unchecked as well.
					updateToolBars(mntmIcons.isSelected(), mntmText.isSelected());
					
					// Text is enabled only while Icons is checked, so Text being unchecked here
					// means icons alone remain and ICONS is the matching value.
					if(!mntmText.isSelected()) {
						mntmIcons.setEnabled(false);
						workspace.setProperty("toolbar.viewType", Workspace.ToolBar.ICONS);
					} else {
						if(mntmIcons.isSelected()) {
							workspace.setProperty("toolbar.viewType", Workspace.ToolBar.ICONS_AND_TEXT);
						} else {
							workspace.setProperty("toolbar.viewType", Workspace.ToolBar.TEXT);
						}
						
						mntmIcons.setEnabled(true);
					}
				}
			});
			add(mntmText);
			
			mntmIcons = new JCheckBoxMenuItem("Icons");
			mntmIcons.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					updateToolBars(mntmIcons.isSelected(), mntmText.isSelected());
					
					// This mirrors the Text listener: unchecking Icons leaves text only, so TEXT
					// is stored and Text is locked until Icons is checked again.
					if(!mntmIcons.isSelected()) {
						workspace.setProperty("toolbar.viewType", Workspace.ToolBar.TEXT);
						mntmText.setEnabled(false);
					} else {
						if(mntmText.isSelected()) {
							workspace.setProperty("toolbar.viewType", Workspace.ToolBar.ICONS_AND_TEXT);
						} else {
							workspace.setProperty("toolbar.viewType", Workspace.ToolBar.ICONS);
						}
						
						mntmText.setEnabled(true);
					}
				}
			});
			add(mntmIcons);
			
			// When only one part is shown, its item is checked and also disabled, which matches
			// the lock the listeners apply. A stored name that is not a ToolBar constant makes
			// valueOf throw.
			switch(Workspace.ToolBar.valueOf(workspace.getProperty("toolbar.viewType", Workspace.ToolBar.ICONS_AND_TEXT))) {
			case ICONS:
				mntmIcons.setSelected(true);
				mntmIcons.setEnabled(false);
				break;
			case TEXT:
				mntmText.setSelected(true);
				mntmText.setEnabled(false);
				break;
			case ICONS_AND_TEXT:
				mntmIcons.setSelected(true);
				mntmText.setSelected(true);
				break;
			}
			
			// No listener ran during the preselection above, so this call applies the stored view
			// to the buttons. EmeraldEditor.toolBar must already exist when this menu is built.
			updateToolBars(mntmIcons.isSelected(), mntmText.isSelected());
		}
		
		/**
		 * Shows or hides the icon and label of every ToolBarButton. Components of any other type
		 * fail the cast and are skipped. One pass sets labels and a second sets icons, since a
		 * button hides its icon only while its label shows.
		 */
		private void updateToolBars(boolean icons, boolean text) {
			// This pass catches every Exception, while the icon pass catches only
			// ClassCastException.
			for(int i = 0; i < EmeraldEditor.toolBar.getComponentCount(); i++) {
				try {
					((ToolBarButton) EmeraldEditor.toolBar.getComponent(i)).setLabelVisible(text);
				} catch(Exception e) {}
			}
			
			for (int i = 0; i < EmeraldEditor.toolBar.getComponentCount(); i++) {
				try {
					((ToolBarButton) EmeraldEditor.toolBar.getComponent(i)).setIconVisible(icons);
				} catch(ClassCastException e) {
					// Swallow this error, it only occurs when the JToolBar finds an object that is not a ToolBarButton
				}
			}
		}
	}
}
