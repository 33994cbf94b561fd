package poker.client;

import javax.swing.JPanel;

/**
 * The table view, content of a table window. Only what the window frame uses is here so far: the
 * frame tells the view's sounds whether its window is the active one.
 */
public class GamePanel extends JPanel
{
    public SoundManager getView()
    {
        return SoundManager.getInstance();
    }
}
