/*
 * Holds a toolbar button that keeps its icon and label so that either can be hidden and restored
 * later. Each setter acts only while the other part is visible, and otherwise returns without any
 * change. After construction the text is cleared and the given icon stays, because setIconVisible
 * returns early once the label is hidden.
 */
package drarovo.emeraldEditor.toolbars;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * The custom JButton for the main toolbar
 *
 */
public class ToolBarButton extends JButton {

    private ImageIcon icon;
    private String label;
    private boolean labelIsVisible = false,
                    iconIsVisible = true;

    public ToolBarButton(ImageIcon icon, String label) {
        super(label, icon);
        this.icon = icon;
        this.label = getText();
        setLabelVisible(false);
        setIconVisible(true);
    }

    public void setLabelVisible(boolean labelsAreEnabled) {
        if (!iconIsVisible) //both can not be invisible
            return;
        if (labelsAreEnabled)
            setText(label);
        else
            setText(null);

        labelIsVisible = labelsAreEnabled;
    }

    public void setIconVisible(boolean iconsAreEnabled) {
        if (!labelIsVisible) //both can not be invisible
            return;
        if (iconsAreEnabled)
            setIcon(icon);
        else
            setIcon(null);

        iconIsVisible = iconsAreEnabled;
    }
}
