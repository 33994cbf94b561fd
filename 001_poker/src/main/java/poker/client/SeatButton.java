/*
 * Draws one table seat as a button whose icon, labels and transparency follow a Seat supplied from
 * outside. With no Seat it paints plainly. Otherwise it paints through an offscreen image at
 * reduced opacity, for a status-2 seat that is not connected or for a dimmed button, and paints
 * directly with labels in every other case. A lazily built mouse handler, registered only while
 * enabled, shows a popup on hover; while disabled, the popup's visibility follows the in-turn
 * flag. A formatter must be set through setNameProvider before a seat of status 2 or 3 is painted.
 */
package poker.client;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JToolTip;

public class SeatButton extends BaseButton
{
    private static int[] pixelBuffer = null;
    /**
     * Style 1 is Font.BOLD; this 10-point font draws the rebuy markers.
     */
    private static Font rebuyFont = new Font("dialog", 1, 10);
    private static final Color awayColor;
    private static final Color markedColor;
    private static final Color normalForeground;
    private Icon currentIcon = null;
    /**
     * Loaded on first use and then reused by setInTurn.
     */
    private Icon inTurnIcon = null;
    private Icon outOfTurnIcon = null;
    /**
     * Tracks whether the hover handler is registered, so updateMouseListener never adds it twice
     * or removes it when absent.
     */
    private boolean mouseListenerAdded = false;
    private MouseAdapter mouseHandler = null;
    private boolean inTurn = false;
    private Seat seat = null;
    private TableEdgeLabel popup = null;
    private PokerFormatter formatter = null;
    /**
     * Created once at 100 by 50 pixels, whatever the button size, and reused with its Graphics by
     * every offscreen paint.
     */
    private BufferedImage offscreenImage;
    private Graphics2D offscreenGraphics;
    private int position = 0;
    private boolean dimmed = false;
    /**
     * Rule 3 is SRC_OVER; alpha 0.65 fades unconnected status-2 seats, and 0.82 fades dimmed
     * buttons.
     */
    private AlphaComposite faintComposite = AlphaComposite.getInstance(3, 0.65F);
    private AlphaComposite dimmedComposite = AlphaComposite.getInstance(3, 0.82F);
    private AlphaComposite clearComposite = AlphaComposite.getInstance(3, 0.0F);
    
    public SeatButton()
    {
        super();
        initialize();
    }

    public static void setHovered(final SeatButton seatButton, final boolean b) {
        seatButton.showPopup(b);
    }

    
    public JToolTip createToolTip() {
        final JToolTip jToolTip = new SkinToolTip();
        jToolTip.setComponent(this);
        TooltipStyler.applyColors(jToolTip);
        return jToolTip;
    }
    
    private Icon getInTurnIcon() {
        if (inTurnIcon == null) {
            inTurnIcon = ResourceLoader.getInstance().getIcon("/ui/graphics/seatinturn.gif");
        }
        return inTurnIcon;
    }
    
    /**
     * One instance is kept so the object passed to removeMouseListener is the same one that was
     * added; a fresh adapter would not be found and the old one would stay registered.
     */
    private MouseAdapter getMouseHandler() {
        if (mouseHandler == null) {
            mouseHandler = new MouseAdapter() {
                private final SeatButton owner;
                
                public void mouseEntered(final MouseEvent mouseEvent) {
                    setHovered(owner, true);
                }
                
                public void mouseExited(final MouseEvent mouseEvent) {
                    setHovered(owner, false);
                }
                
                {
                    owner = SeatButton.this;
                }
            };
        }
        return mouseHandler;
    }

    private Icon getOutOfTurnIcon() {
        if (outOfTurnIcon == null) {
            outOfTurnIcon = ResourceLoader.getInstance().getIcon("/ui/graphics/seatoutofturn.gif");
        }
        return outOfTurnIcon;
    }
    public int getPosition() {
        return this.position;
    }
    
    private Seat getSeatState() {
        return this.seat;
    }
    
    private TableEdgeLabel getPopup() {
        return this.popup;
    }
    
    private void logError(final Throwable t) {
    }
    
    private void showPopup(final boolean visible) {
        if (this.getPopup() != null) {
            this.getPopup().setVisible(visible);
        }
    }
    
    private void initialize() {
        // Any failure while setting up the look goes to logError, and initialization goes on.
        try {
            this.setName("SeatButton");
            this.setRolloverIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/seatover.gif"));
            this.setFocusPainted(false);
            this.setHorizontalTextPosition(0);
            // This size holds only until an icon is set; the setIcon override resizes the button
            // to the icon.
            this.setSize(86, 40);
            this.setMargin(new Insets(0, 0, 0, 0));
            this.setOpaque(false);
            this.setText(" ");
            this.setForeground(SeatButton.normalForeground);
            this.setDisabledIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/seatoutofturn.gif"));
            this.setIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/seat.gif"));
            this.setBorderPainted(false);
            this.setContentAreaFilled(false);
        }
        catch (Throwable t) {
            this.logError(t);
        }
        try {
            // Resizes to the current icon; an exception here, such as when no icon loaded, is
            // ignored and the earlier size stays.
            this.setSize(this.getIcon().getIconWidth(), this.getIcon().getIconHeight());
            this.refreshIcons();
        }
        catch (Exception ex) {}
        // Registers the hover handler if enabled, or syncs the popup if not.
        this.updateMouseListener();
    }
    
    public boolean isFocusTraversable() {
        return false;
    }
    
    public boolean isInTurn() {
        return this.inTurn;
    }
    
    public boolean isDimmed() {
        return this.dimmed;
    }
    
    
    public void paintComponent(final Graphics graphics) {
        final Seat getSeatState = this.getSeatState();
        // Without a Seat there is nothing to label, so only the superclass painting runs.
        if (getSeatState == null) {
            super.paintComponent(graphics);
            return;
        }
        if (getSeatState.getStatus() == 2 && !getSeatState.isConnected()) {
            this.paintActive(graphics);
        }
        else {
            this.paintNormal(graphics);
        }
    }
    
    private void paintActive(final Graphics graphics) {
        this.paintOffscreen(graphics, this.faintComposite);
    }
    
    private void paintNormal(final Graphics graphics) {
        // Dimmed buttons are painted offscreen and drawn at 0.82 opacity; others are painted
        // directly with their labels.
        if (this.isDimmed()) {
            this.paintOffscreen(graphics, this.dimmedComposite);
        }
        else {
            super.paintComponent(graphics);
            this.paintLabels((Graphics2D)graphics);
        }
    }
    
    /**
     * Text is centered at (width - textWidth - 1) / 2, so an 86-pixel button with 50-pixel text
     * draws at x = 17. A single line sits on baseline 25, and two lines on 16 and 32.
     */
    private void paintLabels(final Graphics2D graphics2D) {
        final int width = this.getWidth();
        switch (this.seat.getStatus()) {
            case 0: {
                graphics2D.setColor(this.getForeground());
                final String s = "Seat Open";
                // Status 0 shows Seat Open unless getTableSeats() returns 2, which leaves the
                // button without text.
                if (this.seat.getTableSeats() != 2) {
                    graphics2D.drawString(s, (this.getWidth() - graphics2D.getFontMetrics().stringWidth(s) - 1) / 2, 25);
                    break;
                }
                break;
            }
            case 1: {
                graphics2D.setColor(this.getForeground());
                final String s2 = "Reserved for";
                final String s3 = this.seat.getDisplayName();
                graphics2D.drawString(s2, (width - graphics2D.getFontMetrics().stringWidth(s2) - 1) / 2, 16);
                graphics2D.drawString(s3, (width - graphics2D.getFontMetrics().stringWidth(s3) - 1) / 2, 32);
                break;
            }
            case 3:
            case 2: {
                // Statuses 2 and 3 share this branch; the dealer color wins over the away color,
                // which wins over the normal foreground.
                if (this.seat.isDealer()) {
                    graphics2D.setColor(SeatButton.markedColor);
                }
                else if (this.seat.isAway()) {
                    graphics2D.setColor(SeatButton.awayColor);
                }
                else {
                    graphics2D.setColor(this.getForeground());
                }
                if (this.seat.getRebuysLeft() > 0) {
                    final Font font = graphics2D.getFont();
                    graphics2D.setFont(SeatButton.rebuyFont);
                    int n = this.seat.getRebuysLeft();
                    // At most three markers are drawn, right to left at x = width - 10, - 17 and -
                    // 24, so five rebuys left still show three.
                    if (n > 3) {
                        n = 3;
                    }
                    for (int i = 0; i < n; ++i) {
                        graphics2D.drawString("R", width - 10 - i * 7, this.getHeight() - 4);
                    }
                    // Restores the previous font so the name and action text below use it.
                    graphics2D.setFont(font);
                }
                if (this.seat.getHand() != null) {
                    // One part is centered on baseline 25; otherwise lines go on 16 and 32. Only a
                    // list of exactly two parts fills the second line, and an empty list throws on
                    // get(0).
                    final List list = this.formatter.actionParts(this.seat.getHand(), true);
                    final String s4 = (String) list.get(0);
                    String s5 = "";
                    if (list.size() == 2) {
                        s5 = (String) list.get(1);
                    }
                    if (list.size() == 1) {
                        graphics2D.drawString(s4, (width - graphics2D.getFontMetrics().stringWidth(s4) - 1) / 2, 25);
                        break;
                    }
                    graphics2D.drawString(s4, (width - graphics2D.getFontMetrics().stringWidth(s4) - 1) / 2, 16);
                    graphics2D.drawString(s5, (width - graphics2D.getFontMetrics().stringWidth(s5) - 1) / 2, 32);
                    break;
                }
                else {
                    String s6;
                    if (this.seat.isLeaving()) {
                        s6 = "Sit-Out";
                    }
                    else {
                        // The formatter gets 3 instead of 0 as its second argument only when
                        // getTableSeats() returns 1 and the last action is at least 10 chips.
                        final boolean b = this.seat.getTableSeats() == 1 && this.seat.getLastAction().isAtLeast(ChipAmount.fromChips(10L));
                        s6 = this.formatter.formatAmount(this.seat.getLastAction(), b ? 3 : 0);
                    }
                    // Status 3 wraps the text in parentheses, turning Sit-Out into (Sit-Out).
                    if (this.seat.getStatus() == 3) {
                        s6 = new StringBuffer().append("(").append(s6).append(")").toString();
                    }
                    graphics2D.drawString(this.seat.getDisplayName(), 5, 16);
                    graphics2D.drawString(s6, 5, 32);
                    break;
                }
            }
            default: {}
        }
    }
    
    // Paints the button into an offscreen image and draws that image with the given transparency.
    private void paintOffscreen(final Graphics graphics, final AlphaComposite alphaComposite) {
        final Graphics2D graphics2D = (Graphics2D)graphics;
        if (this.offscreenImage == null) {
            // Type 2 is TYPE_INT_ARGB, so pixels never painted are transparent when the image is
            // drawn.
            this.offscreenImage = new BufferedImage(100, 50, 2);
            if (this.offscreenGraphics == null) {
                this.offscreenGraphics = (Graphics2D)this.offscreenImage.getGraphics();
                // The offscreen Graphics takes the font of the first Graphics it paints for and
                // keeps it afterwards.
                this.offscreenGraphics.setFont(graphics.getFont());
            }
        }
        else {
            SeatButton.pixelBuffer = this.offscreenImage.getRGB(0, 0, this.offscreenImage.getWidth(), this.offscreenImage.getHeight(), null, 0, this.offscreenImage.getWidth());
            this.offscreenImage.setRGB(0, 0, this.offscreenImage.getWidth(), this.offscreenImage.getHeight(), SeatButton.pixelBuffer, 0, this.offscreenImage.getWidth());
        }
        // Paints the button and labels into the image so the whole result gets one opacity when
        // drawn.
        super.paintComponent(this.offscreenGraphics);
        this.paintLabels(this.offscreenGraphics);
        final Composite composite = graphics2D.getComposite();
        graphics2D.setComposite(alphaComposite);
        graphics2D.drawImage(this.offscreenImage, 0, 0, this);
        // Restores the caller's composite so later painting on the same Graphics is not
        // translucent.
        if (composite != null) {
            graphics2D.setComposite(composite);
        }
    }
    
    
    /**
     * Resets both icons to the plain seat and out-of-turn images. inTurn is left unchanged, so a
     * later setInTurn with the same value does not bring the in-turn icon back.
     */
    public void refreshIcons() {
        this.setDisabledIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/seatoutofturn.gif"));
        this.setIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/seat.gif"));
    }
    
    @Override
	public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        this.updateMouseListener();
    }
    
    @Override
	public void setIcon(final Icon currentIcon) {
        // The button and its preferred size follow the icon's size; a null icon leaves the size as
        // it was.
        if (currentIcon != null) {
            this.setSize(currentIcon.getIconWidth(), currentIcon.getIconHeight());
            this.setPreferredSize(new Dimension(currentIcon.getIconWidth(), currentIcon.getIconHeight()));
        }
        super.setIcon(currentIcon);
    }
    
    public void setInTurn(final boolean inTurn) {
        // Acts only on a change; the popup shows while in turn, and the disabled icon is set as
        // well so a disabled button shows the same image.
        if (this.inTurn != inTurn) {
            this.inTurn = inTurn;
            final Icon icon = inTurn ? this.getInTurnIcon() : this.getOutOfTurnIcon();
            if (this.getPopup() != null) {
                this.getPopup().setVisible(inTurn);
            }
            this.setIcon(icon);
    		this.setDisabledIcon(icon);
        }
    }
    
    public void setPosition(final int position) {
        final int position2 = this.position;
        this.position = position;
        // Listeners get the old and new position; equal values fire no event.
        this.firePropertyChange("position", new Integer(position2), new Integer(position));
    }
    
    public void setSeatState(final Seat seat) {
        this.seat = seat;
    }
    
    public void setNameProvider(final PokerFormatter formatter) {
        this.formatter = formatter;
    }
    
    public void setPopup(final TableEdgeLabel popup) {
        this.popup = popup;
        // A disabled button has no hover handling, so its popup is synced with the in-turn flag at
        // once.
        if (!this.isEnabled() && this.popup != null) {
            this.popup.setVisible(this.isInTurn());
        }
    }
    
    public void setDimmed(final boolean dimmed) {
        // No repaint is requested; the change shows at the next paint.
        this.dimmed = dimmed;
    }
    
    /**
     * While disabled, the hover handler is removed and the popup shows only when the seat is in
     * turn.
     */
    private void updateMouseListener() {
        if (this.isEnabled()) {
            if (!this.mouseListenerAdded) {
                this.addMouseListener(this.getMouseHandler());
                this.mouseListenerAdded = true;
            }
        }
        else {
            if (this.mouseListenerAdded) {
                this.removeMouseListener(this.getMouseHandler());
                this.mouseListenerAdded = false;
            }
            if (this.getPopup() != null) {
                this.getPopup().setVisible(this.isInTurn());
            }
        }
    }
    
    static {
        // Theme colors are read once, when the class loads, and kept in final fields.
        awayColor = ResourceLoader.getInstance().getColor(ThemeKey.tableSeatButtonAwayColor);
        markedColor = ResourceLoader.getInstance().getColor(ThemeKey.tableSeatButtonMarkedColor);
        normalForeground = ResourceLoader.getInstance().getColor(ThemeKey.tableSeatButtonNormalForeground);
    }
}
