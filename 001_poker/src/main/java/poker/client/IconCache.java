/*
 * getIcon looks up a cache keyed by game mode and amount in cents. On a miss, drawStack paints a
 * new stack from the chip set that getDenominations picks, and the result is stored and reused by
 * later calls on the same IconCache.
 */
package poker.client;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The chip stack icons of ChipIconFactory, drawn once per chip set and amount and kept: a stack
 * of chips in the colour of the largest denomination the amount holds, one chip per multiple of
 * it, at most ten.
 */
public class IconCache {

    /**
     * Each chip is 18 by 6 pixels, and each chip above sits 3 pixels higher, so neighbouring chips
     * overlap by half their height.
     */
    private static final int CHIP_WIDTH = 18;
    private static final int CHIP_HEIGHT = 6;
    private static final int CHIP_STEP = 3;
    private static final int MAX_CHIPS = 10;

    private static final ChipDenomination[] REAL_DENOMINATIONS = {
        new ChipDenomination(1, new Color(200, 200, 200)),
        new ChipDenomination(5, new Color(200, 40, 40)),
        new ChipDenomination(25, new Color(30, 140, 50)),
        new ChipDenomination(100, new Color(30, 30, 30)),
        new ChipDenomination(500, new Color(120, 50, 160)),
        new ChipDenomination(2500, new Color(230, 180, 30)),
        new ChipDenomination(10000, new Color(230, 120, 170)),
        new ChipDenomination(100000, new Color(60, 120, 220)),
    };

    private static final ChipDenomination[] FUN_DENOMINATIONS = {
        new ChipDenomination(100, new Color(240, 240, 240)),
        new ChipDenomination(500, new Color(220, 60, 60)),
        new ChipDenomination(2500, new Color(40, 160, 60)),
        new ChipDenomination(10000, new Color(40, 40, 40)),
        new ChipDenomination(50000, new Color(140, 60, 180)),
        new ChipDenomination(100000, new Color(240, 190, 40)),
    };

    private final Map icons = new HashMap();

    /**
     * @return the chip values of the set, smallest first
     */
    public ChipDenomination[] getDenominations(GameMode mode) {
        // Any mode other than FUN, null included, gets the real set.
        return mode == GameMode.FUN ? FUN_DENOMINATIONS : REAL_DENOMINATIONS;
    }

    public Icon getIcon(GameMode mode, ChipAmount amount) {
        String key = mode + ":" + amount.getCents();
        Icon icon = (Icon) icons.get(key);
        if (icon == null) {
            icon = drawStack(getDenominations(mode), amount.getCents());
            icons.put(key, icon);
        }
        return icon;
    }

    private static Icon drawStack(ChipDenomination[] denominations, long cents) {
        // Starts from the smallest chip, so an amount below every denomination, zero included,
        // still draws one chip of that value.
        ChipDenomination chip = denominations[0];
        for (int i = denominations.length - 1; i >= 0; i--) {
            if (denominations[i].getAmount() <= cents) {
                chip = denominations[i];
                break;
            }
        }
        // For the real set and 260 cents, the chip is 100 and 260/100 gives 2 chips, making the
        // image 6 + 3 + 1 = 10 pixels tall. 5000000 cents gives 50 chips of 100000, capped at 10.
        int count = (int) Math.max(1, Math.min(MAX_CHIPS, cents / chip.getAmount()));
        int height = CHIP_HEIGHT + (count - 1) * CHIP_STEP + 1;
        // The extra pixel in width and height leaves room for the outline, which drawOval extends
        // one pixel past the given size.
        BufferedImage image = new BufferedImage(CHIP_WIDTH + 1, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        for (int i = 0; i < count; i++) {
            // Chips are drawn from the bottom up. With 2 chips and height 10, the first sits at y
            // 3 and the second at y 0, painted over it.
            int y = height - CHIP_HEIGHT - 1 - i * CHIP_STEP;
            g.setColor(chip.getColor());
            g.fillOval(0, y, CHIP_WIDTH, CHIP_HEIGHT);
            g.setColor(Color.white);
            g.drawOval(0, y, CHIP_WIDTH, CHIP_HEIGHT);
        }
        g.dispose();
        return new ImageIcon(image);
    }
}
