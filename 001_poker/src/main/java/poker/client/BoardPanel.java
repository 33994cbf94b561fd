/*
 * Transparent Swing panel with absolute positioning that stores two icon sources for other code to
 * fetch and hands all painting to an optional Paintable.
 */
package poker.client;

import java.awt.Graphics;

import javax.swing.JPanel;

public class BoardPanel extends JPanel {

    private IconProvider boardState;
    private IconSelector seatLayout;
    private Paintable renderer;


    public BoardPanel() {
        boardState = null;
        seatLayout = null;
        setOpaque(false);
        setLayout(null);
    }

    public IconSelector getSeatLayout() {
        return seatLayout;
    }

    public IconProvider getBoardState() {
        return boardState;
    }

    /**
     * With no renderer set nothing is drawn, and super.paintComponent is never called, so the
     * background is never filled.
     */
    public void paintComponent(Graphics graphics) {
        if(renderer != null) {
            renderer.paint(graphics);
        }
    }

    public void setSeatLayout(IconSelector cardIconFactory) {
        seatLayout = cardIconFactory;
    }

    public void setBoardState(IconProvider cardImageSet) {
        boardState = cardImageSet;
    }

    public void setRenderer(Paintable animationHost) {
        renderer = animationHost;
    }
}
