package drarovo.components;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.JButton;

public class OTransparentButton extends JButton
{
	private float transparency;

	/**
	 * creates a new OTransparentButton object with the
	 * given transparency without a text and with the
	 * given icon
	 * @param transparency
	 * - the transparency value of the button
	 * @param icon
	 * - the given icon
	 */
	public OTransparentButton(float transparency, Icon icon)
	{
		this(transparency, null, icon);
	}

	/**
	 * creates a new OTransparentButton object with the
	 * given transparency and with the given text without
	 * an icon.
	 * @param text
	 * - the given text
	 * @param transparency
	 * - the transparency value of the button
	 */
	public OTransparentButton(float transparency, String text)
	{
		this(transparency, text, null);
	}

	/**
	 * creates a new OTransparentButton object with the
	 * given transparency and text and with the given icon
	 * @param text
	 * - the given text
	 * @param transparency
	 * - the given transparency value
	 * @param icon
	 * - the given icon
	 */
	public OTransparentButton(float transparency, String text, Icon icon)
	{
		super(text, icon);
		// Non-opaque, so Swing paints the parent's background behind the button first.
		setOpaque(false);
		this.transparency = transparency;
	}

	/**
	 * paints the button
	 */
	@Override
	public void paint(Graphics g)
	{
		// Swing hands components a Graphics2D, which setting a composite needs.
		// A copy, so the composite stays off the caller's context and disposing it frees only the
		// copy.
		Graphics2D g2d = (Graphics2D) g.create();
		// Everything super.paint draws, including text, icon and border, is blended at the given
		// transparency over what lies beneath.
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, transparency));
		super.paint(g2d);
		g2d.dispose();
	}
}
