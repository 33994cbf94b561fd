/*
 * Lazily created singleton that loads face images for four suits of 13 ranks and precomputes six
 * variants of each, plus four fold icons. getCardIcon2 turns a card's state into a variant index
 * and returns the matching precomputed icon, or a fold icon for all-in cards. setDefaultDeck
 * reloads everything from the other path set when the choice changes.
 */
package poker.client;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CardIconCache {
	private static final Log log = LogFactory.getLog(CardIconCache.class);
	
	/**
	 * Card face paths, one per suit. Each path holds the 13 cards of a suit
	 * from 1 to king.
	 */
	
	private static final String[] defaultPaths = { "/ui/graphics/heart/", "/ui/graphics/spade/",
			"/ui/graphics/diamond/", "/ui/graphics/club/" };
	
	
	/**
	 * Same hearts and spades as the default set, with diamonds and clubs from other subfolders;
	 * used when defaultDeck is false.
	 */
	private static final String[] bluePaths = { "/ui/graphics/heart/", "/ui/graphics/spade/",
		"/ui/graphics/diamond/blue/", "/ui/graphics/club/green/"};

	/**
	 * Rank index 0 maps to "1" and 12 to "king", so getCardIcon2 needs getRank() to be in 0..12.
	 */
	private static final String[] rankNames = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
			"jack", "queen", "king" };

	private static CardIconCache instance = null;

	/**
	 * Variant 1 overlays black at 15% opacity.
	 */
	private static final AlphaComposite dimComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, .15f);

	/**
	 * Variant 2 overlays black at 30% opacity.
	 */
	private static final AlphaComposite halfComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, .3f);

	private static final AlphaComposite glowComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, .3f);

	private Icon funFoldIcon;
	private Icon foldIcon;
	private Icon bigFunFoldIcon;
	private Icon bigFoldIcon;

	/**
	 * Card icons by variant, suit and rank. Variants: 0 plain, 1 dimmed,
	 * 2 half dimmed, 3 to 5 the same with glow.
	 */
	private Icon cardIcons[][][];

	private Dimension spareSize = null;

	private Dimension cardSize = null;

	/**
	 * True selects defaultPaths, false selects bluePaths.
	 */
	private boolean defaultDeck = true;

	private CardIconCache() {
		loadIcons();
	}

	/**
	 * Returns a new image and leaves the input icon unchanged. Type 0 adds no darkening, 1 uses
	 * dimComposite and 2 uses halfComposite; any other type throws. Glow is painted on top of any
	 * darkening.
	 */
	public Icon decorate(Icon icon, Icon mask, int type, boolean glow) {

		int w = icon.getIconWidth(), h = icon.getIconHeight();
		AlphaComposite comp = null;
		if (type == 1) {
			comp = dimComposite;
		} else if (type == 2) {
			comp = halfComposite;
		} else if (type != 0) {
			throw new IllegalArgumentException("Unknown type " + type);
		}

		BufferedImage bimg = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = (Graphics2D) bimg.getGraphics();

		icon.paintIcon(null, g, 0, 0);

		RectangularShape clip;

		clip = new Rectangle2D.Double(0, 0, icon.getIconWidth(), icon.getIconHeight());

		if (comp != null) {
			g.setComposite(comp);
			g.setPaint(Color.black);
			g.fill(clip);
		}

		if (glow) {
			g.setComposite(glowComposite);
			// A cyclic gradient runs from yellow at the corner to white at 1.5 times the size. For
			// a 72x96 card the white point is (108,144), outside the card, so only the
			// yellow-to-partly-white part is visible.
			g.setPaint(new GradientPaint(0, 0, Color.yellow, (float) (1.5 * clip.getWidth()),
					(float) (1.5 * clip.getHeight()), Color.white, true));
			g.fill(clip);
		}

		return new ImageIcon(bimg);
	}

	/**
	 * Turns the icon 90 degrees clockwise into an image of swapped size, so a 72x96 icon becomes
	 * 96x72. After the translate and rotate, source point (x,y) lands at (h-y, x), which puts the
	 * top-left corner at the top-right.
	 */
	public Icon rotateIcon(Icon icon) {
		int w = icon.getIconWidth();
		int h = icon.getIconHeight();
		BufferedImage destImg;
		destImg = new BufferedImage(h, w, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = (Graphics2D) destImg.getGraphics();
		g.translate(h, 0);
		g.rotate(Math.PI / 2);
		icon.paintIcon(null, g, 0, 0);
		return new ImageIcon(destImg);
	}

	public Dimension getCardSize() {
		if (cardSize == null) {
			// Taken once from bigFoldIcon and cached; it is not recomputed when the deck changes,
			// and bigFoldIcon must have loaded.
			cardSize = new Dimension(bigFoldIcon.getIconWidth(), bigFoldIcon.getIconHeight());
		}
		return cardSize;
	}

	public Icon getCardIcon2(Card card, int style) {
		try {

			if (card == null) {
				log.error("Illegal access: card is null");
				throw new IllegalArgumentException("card sd null");
			}

			// All-in cards show a fold icon instead of their face: style 3 selects the fun
			// variants, and isWaiting selects the smaller icon over the big one.
			if (card.isAllIn()) {
				switch (style) {
				case 3:
					if (card.isWaiting()) {
						return funFoldIcon;
					}
					return bigFunFoldIcon;
				default:
					if (card.isWaiting()) {
						return foldIcon;
					}
					return bigFoldIcon;
				}
			}

			int suit = card.getSuit(), rank = card.getRank();

			int iconIndex = 0;
			// Ready maps to 0, folded to 1 and raised to 2; highlighting adds 3 for the glow
			// variant, so a folded, highlighted card uses index 4.
			if (card.isReady()) {
				iconIndex = card.isHighlighted() ? 3 : 0;
			} else if (card.isFolded()) {
				iconIndex = card.isHighlighted() ? 4 : 1;
			} else if (card.isRaised()) {
				iconIndex = card.isHighlighted() ? 5 : 2;
			} else {
				throw new IllegalArgumentException("Unknown card type " + card.getStatus());
			}

			// Suit indexes the path order heart, spade, diamond, club; an out-of-range suit or
			// rank throws, and the catch below logs and rethrows it.
			return cardIcons[iconIndex][suit][rank];
		} catch (RuntimeException ex) {
			log.error("Uncought exception in getCardIcon( " + card + ", " + style + " ) :" + ex);
			throw ex;
		}
	}

	public static CardIconCache getInstance() {
		// Created on first use, which also loads every icon.
		if (instance == null) {
			instance = new CardIconCache();
		}
		return instance;
	}

	/**
	 * Index 3 selects the smaller icon and any other value the big one; style 3 selects the fun
	 * pair.
	 */
	public Icon getFoldIcon(int iconIndex, int style) {
		switch (style) {
		case 3:
			if (iconIndex == 3)
				return funFoldIcon;
			return bigFunFoldIcon;
		default:
			if (iconIndex == 3)
				return foldIcon;
			return bigFoldIcon;
		}
	}

	/**
	 * @return the defaultDeck
	 */
	public boolean isDefaultDeck() {
		return defaultDeck;
	}

	private void loadIcons() {
		Icon cardMask;

		try {
			// The mask is required, so failing to load it aborts construction.
			cardMask = ResourceLoader.getInstance().getIcon("/ui/graphics/cardmask.gif");
		} catch (RuntimeException ex) {
			log.error("The required icon {" + "/ui/graphics/cardmask.gif" + "} could not be loaded");
			throw ex;
		}

		String[] paths = isDefaultDeck() ? defaultPaths : bluePaths;
		
		
		// Failures for the four fold icons are ignored and leave the field unchanged, which is
		// null on first load.
		try {
			foldIcon = ResourceLoader.getInstance().getIcon("/ui/graphics/fold.gif");
		} catch (Exception ex) {
		}
		try {
			funFoldIcon = ResourceLoader.getInstance().getIcon("/ui/graphics/funfold.gif");
		} catch (Exception ex) {
		}
		try {
			bigFoldIcon = ResourceLoader.getInstance().getIcon("/ui/graphics/bigfold.gif");
		} catch (Exception ex) {
		}
		try {
			bigFunFoldIcon = ResourceLoader.getInstance().getIcon("/ui/graphics/bigfunfold.gif");
		} catch (Exception ex) {
		}

		// A new array is assigned before the loop, so if an image fails, the entries after it stay
		// null while the exception propagates.
		cardIcons = new ImageIcon[6][paths.length][rankNames.length];
		String name = null;
		for (int pathIndex = 0; pathIndex < paths.length; pathIndex++) {
			for (int rankIndex = 0; rankIndex < rankNames.length; rankIndex++) {
				try {

					// For example, the default deck with pathIndex 2 and rankIndex 10 gives
					// "/ui/graphics/diamond/jack.gif".
					name = paths[pathIndex] + rankNames[rankIndex] + "." + "gif";

					Icon icon = ResourceLoader.getInstance().getIcon(name);
					cardIcons[0][pathIndex][rankIndex] = icon;
					cardIcons[1][pathIndex][rankIndex] = decorate(icon, cardMask,
							1, false);
					cardIcons[2][pathIndex][rankIndex] = decorate(icon, cardMask,
							2, false);
					cardIcons[3][pathIndex][rankIndex] = decorate(icon, cardMask, 0,
							true);
					cardIcons[4][pathIndex][rankIndex] = decorate(icon, cardMask,
							1, true);
					cardIcons[5][pathIndex][rankIndex] = decorate(icon, cardMask,
							2, true);
				} catch (RuntimeException ex) {
					log.error("The required icon {" + name + "} could not be loaded");
					throw ex;
				}
			}
		}
	}

	public void setDefaultDeck(boolean defaultDeck) {
		// Reloads only when the value actually changes.
		if (this.defaultDeck != defaultDeck) {
			this.defaultDeck = defaultDeck;
			loadIcons();
		}
	}

}
