/*
 * A borderless, transparent button that shows a chip-holder image, sizes itself to that image and
 * shows a hand cursor on hover while enabled. initialize sets the appearance, picks the image
 * through setRealMoney and setIconType, then calls updateMouseListener to attach the hover
 * listener. setEnabled later swaps the tooltip text and attaches or detaches that listener. Both
 * setRealMoney and setIconType replace the normal, pressed and disabled icons, so whichever runs
 * last decides the image.
 */
package poker.client;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JToolTip;

public class ChipsButton
    extends BaseButton
{

    /**
     * One adapter is created lazily and reused, so removeMouseListener removes the same object
     * that addMouseListener added; listenerAdded stops it being added twice.
     */
    private MouseAdapter mouseListener = null;
    private boolean listenerAdded = false;
    private boolean realMoney = false;
    /**
     * 999 matches no switch case, so the first setIconType(0) counts as a change and loads an
     * icon.
     */
    private int iconType = 999;
    private Icon chipHolderIcon;
    private Icon chipHolderLidIcon;

    public ChipsButton() {
        super();
        initialize();
    }

    public static void applyHoverCursor( ChipsButton the_chipsButton /* in */, boolean enterNotExit ) {
        the_chipsButton.setHoverCursor(enterNotExit);
    }

    /**
     * Each tooltip is a fresh JToolTip tied to this button and coloured by TooltipStyler.
     */
    public JToolTip createToolTip() {
        JToolTip toolTip = new JToolTip();
        toolTip.setComponent( this );
        TooltipStyler.applyColors( toolTip );
        return toolTip;
    }

    private Icon getChipHolderIcon()  {
        if (chipHolderIcon == null)
            chipHolderIcon = ResourceLoader.getInstance().getIcon( "/ui/graphics/chipholder.jpg" );
        return chipHolderIcon;
    }

    private Icon getChipHolderLidIcon()  {
        if (chipHolderLidIcon == null)
            chipHolderLidIcon = ResourceLoader.getInstance().getIcon( "/ui/graphics/chipholderlid.jpg" );
        return chipHolderLidIcon;
    }

    private MouseAdapter getMouseListener()  {
        if (mouseListener == null)
            mouseListener = new MouseAdapter() {

                public void mouseEntered( MouseEvent mouseEvent ) {
                    applyHoverCursor( ChipsButton.this, true );
                }

                public void mouseExited( MouseEvent mouseEvent ) {
                    applyHoverCursor( ChipsButton.this, false );
                }

            };
        return mouseListener;
    }

    private void logError( Throwable throwable ) {
    }

    /**
     * Sets the cursor on both the button and its top-level window; on exit, both go back to the
     * default cursor.
     */
    private void setHoverCursor( boolean enterNotExit ) {
        if (enterNotExit) {
            setCursor( java.awt.Cursor.getPredefinedCursor(  java.awt.Cursor.HAND_CURSOR ) );
            getTopLevelAncestor().setCursor( java.awt.Cursor.getPredefinedCursor(  java.awt.Cursor.HAND_CURSOR ) );
        }
        else {
            setCursor( java.awt.Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
            getTopLevelAncestor().setCursor( java.awt.Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
        }
    }

    private void initialize() {
        try {
            setName( "ChipsButton" );
            setOpaque( false );
            setText( "" );

            setBorderPainted(false);
            setContentAreaFilled(false);
            // This fixed size is replaced a few lines below by the icon's own size.
            setSize( 98, 61 );

            // realMoney starts false, so this call counts as a change and installs the chip holder
            // image.
            this.setRealMoney( true );
        }
        catch (Throwable throwable) {
            logError( throwable );
        }
        // Runs outside the try, so the icon is set even if a step above threw.
        setIconType( 0 );
        setSize( getIcon().getIconWidth(), getIcon().getIconHeight() );

        // to show hand cursor
        updateMouseListener();
    }

    public boolean isFocusTraversable() {
        return false;
    }

    public void setEnabled( boolean enabled ) {
        super.setEnabled(enabled);
        this.setToolTipText( enabled ? "Click here to buy chips" : "Sit down to buy chips" );
        updateMouseListener();
    }

    /**
     * A null icon leaves the size untouched; otherwise both the current and the preferred size
     * follow the icon.
     */
    public void setIcon( Icon icon ) {
        if (icon != null) {
            setSize( icon.getIconWidth(), icon.getIconHeight() );
            setPreferredSize( new Dimension(icon.getIconWidth(), icon.getIconHeight()) );
        }
        super.setIcon(icon);
    }

    public void setIconType( int the_iconType /* in */ ) {
        int oldIconType = this.iconType;
        this.iconType = the_iconType;
        // Swing skips the event when the old and new values are equal and non-null, so listeners
        // hear only real changes.
        firePropertyChange( "iconType", new Integer(oldIconType), new Integer(this.iconType) );
        if (oldIconType != this.iconType) {
            Icon newIcon = null;
            // Types 0 and 2 both show the chip holder and 1 shows the lid; any other value keeps
            // the current icon.
            switch (this.iconType) {
                case 0:
                    newIcon = getChipHolderIcon();
                    break;
                case 1:
                    newIcon = getChipHolderLidIcon();
                    break;
                case 2:
                    newIcon = getChipHolderIcon();
                    break;
            }
            if (newIcon != null) {
                setDisabledIcon( newIcon );
                setIcon( newIcon );
                setPressedIcon( newIcon );
                repaint();
            }
        }
    }

    public void setRealMoney( boolean the_isRealMoney /* in */ ) {
        boolean oldRealMoney = this.realMoney;
        this.realMoney = the_isRealMoney;
        firePropertyChange( "realMoney", BooleanUtils.boxBoolean(oldRealMoney), BooleanUtils.boxBoolean(this.realMoney) );
        if (this.realMoney != oldRealMoney) {
            Icon newIcon = this.realMoney ? getChipHolderIcon() : getChipHolderLidIcon();
            setDisabledIcon( newIcon );
            setIcon( newIcon );
            setPressedIcon( newIcon );
            repaint();
        }
    }


    /**
     * Once the listener is removed, no exit event will restore the cursor. So on disable the
     * default cursor is set here directly, on the top-level window too when there is one.
     */
    private void updateMouseListener() {
        if (isEnabled()==true) {
            if (listenerAdded != true) {
                addMouseListener( getMouseListener() );
                listenerAdded = true;
            }
        }
        else {
            if (listenerAdded==true) {
                removeMouseListener( getMouseListener() );
                listenerAdded = false;
                setCursor( java.awt.Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
                Container myParent = getTopLevelAncestor();
                if (myParent != null) {
                    myParent.setCursor( java.awt.Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
                }
            }
        }
    }
}
