/*
 * Builds the Language menu from a table of display names and content types, turning each entry
 * into a radio item that calls EmeraldEditor.setLanguage with its content type. All items,
 * including those inside submenus, share one ButtonGroup, so at most one is selected at a time,
 * and none is selected at start.
 */
package drarovo.emeraldEditor.menus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import drarovo.emeraldEditor.EmeraldEditor;

@SuppressWarnings("serial")
public class MenuLanguage extends JMenu {
    public MenuLanguage() {
        super("Language");

        ButtonGroup bg = new ButtonGroup();

        // Groups with a single entry are added directly; larger groups get a sub menu named by their first letter
        Language[][] languages = {
        		{mkLang("Batch", "text/dosbatch")},
        		{mkLang("C", "text/c"),
        		 mkLang("C++", "text/cpp")},
               {mkLang("Groovy", "text/groovy")},
               {mkLang("HTML", "text/xhtml")},
               {mkLang("Java", "text/java"),
                mkLang("JavaScript", "text/js")},
               {mkLang("Text", "text/plain")},
               {mkLang("XPath", "text/xpath"),
               	mkLang("XML", "text/xml")}
        };

        // total counts menu items, not groups: the table has seven groups but ten entries, so this
        // prints Loaded 10 languages.
        int total = 0;
        for (int i = 0; i < languages.length; i++) {
            if (languages[i].length != 1) {
                // A submenu is named by the first character of its first entry: C and C++ go under
                // C, Java and JavaScript under J, XPath and XML under X. Every group needs at
                // least one entry, since both branches read index 0.
                JMenu menu = new JMenu(languages[i][0].name.substring(0, 1));
                add(menu);
                for (int j = 0; j < languages[i].length; j++) {
                    // Copied into a final local so the anonymous listener can capture it; the loop
                    // counters i and j change and cannot be captured.
                    final String lang = languages[i][j].contentType;
                    JRadioButtonMenuItem menuItem = new JRadioButtonMenuItem(languages[i][j].name);
                    menuItem.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            EmeraldEditor.setLanguage(lang);
                        }
                    });
                    // Submenu items join the same group as the top-level ones, so picking C++
                    // clears a selected Text.
                    bg.add(menuItem);
                    menu.add(menuItem);
                    total++;
                }
            }
            else {
                final String lang = languages[i][0].contentType;
                JRadioButtonMenuItem menuItem = new JRadioButtonMenuItem(languages[i][0].name);
                menuItem.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        EmeraldEditor.setLanguage(lang);
                    }
                });
                bg.add(menuItem);
                add(menuItem);
                total++;
            }
        }

        System.out.println("Loaded " + total + " languages");
    }

    /**
     * Language is an inner class, so it needs this enclosing instance; mkLang builds it from
     * inside the menu.
     */
    private Language mkLang(String name, String contentType) {
        return new Language(name, contentType);
    }

    @SuppressWarnings("unused")
    private class Language {
        public final String name, contentType;

        public Language(String name, String contentType) {
            this.name = name;
            this.contentType = contentType;
        }
    }
}
