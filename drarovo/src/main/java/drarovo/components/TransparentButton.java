package drarovo.components;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.JButton;

public class TransparentButton extends JButton {
	private float transparency;

	public TransparentButton(float transparency, Icon image) {
		this(transparency, null, image);
	}
	
	public TransparentButton(float transparency, String name) {
		this(transparency, name, null);
	}
	
	public TransparentButton(float transparency, String name, Icon image) {
		super(name, image);
		// Non-opaque so the parent paints behind the button and shows through the blended pixels.
		setOpaque(false);
		this.transparency = transparency;
	}

	@Override
	public void paint(Graphics g) {
		// Drawn on a copy, which alone is disposed.
		Graphics2D g2 = (Graphics2D) g.create();
		// The button is drawn at the given transparency as alpha.
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, transparency));
		super.paint(g2);
		g2.dispose();
	}
}
