/*
 * Fixed 400x70 message panel with an information icon at its top left. When painted, it draws the
 * text lines from its TimeBankCountdown source as a vertically centred block, each line with its
 * own font and alignment. Its colours come from the table-message theme keys and are read once,
 * when the class loads. setInfoSource must be called before the first paint, because
 * paintComponent calls the source without a null check.
 */
package poker.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class InfoPanel extends JPanel {
    private static int width = 400;
    private static int height = 70;
    private static Color backgroundColor = ResourceLoader.getInstance().getColor(ThemeKey.tableMessageBackground);
    private static Color borderColor = ResourceLoader.getInstance().getColor(ThemeKey.tableMessageBorder);
    private static Color textColor = ResourceLoader.getInstance().getColor(ThemeKey.tableMessageForeground);
    private TimeBankCountdown infoSource;
    private JLabel iconLabel;
    private boolean initialized = false;

    public InfoPanel() {
        setBackground(backgroundColor);
        setSize(width, height);
        setLayout(null);
        setPreferredSize(new Dimension(width, height));
        Icon icon = UIManager.getIcon("OptionPane.informationIcon");
        iconLabel = new JLabel(icon);
        iconLabel.setLocation(8, 8);
        iconLabel.setSize(32, 32);
        add(iconLabel);
    }

    public void paintComponent(Graphics graphics) {
        ItemList2 itemList = infoSource.getCurrentState();
        if(itemList == null) {
            super.paintComponent(graphics);
        } else {
            super.paintComponent(graphics);
            graphics.setColor(borderColor);
            graphics.drawRect(0, 0, width - 1, height - 1);
            // The first pass adds up the line heights in each line's font, so the block can be
            // centred before any line is drawn.
            int k = 0;
            for(int i = 0; i < itemList.getItemCount(); i++) {
                graphics.setFont(itemList.getItem(i).getFont());
                k += graphics.getFontMetrics().getHeight();
            }
            // Turns k into the starting baseline offset. For example, a height of 70 and two 15px
            // lines give (70-4-30)/2-1=17; each line then adds its own height before drawing, so
            // the baselines fall at 32 and 47.
            k = (getHeight() - 4 - k) / 2 - 1;
            for(int i = 0; i < itemList.getItemCount(); i++) {
                TextStyle textStyle = itemList.getItem(i);
                String text = textStyle.getName();
                graphics.setFont(textStyle.getFont());
                int l = graphics.getFontMetrics().stringWidth(text);
                k += graphics.getFontMetrics().getHeight();
                int m;
                // 0 = left, 1 = centered, 2 = right
                switch(textStyle.getRank()) {
                case 0:
                    m = 3;
                    break;

                case 1:
                    // Centring and right alignment use the fixed width rather than getWidth(), so
                    // they assume the panel keeps its 400px size.
                    m = (width - l) / 2;
                    break;

                case 2:
                    m = width - l - 3;
                    break;

                default:
                    m = 0;
                }
                graphics.setColor(textColor);
                graphics.drawString(text, m, k);
            }

        }
    }

    public void setInfoSource(TimeBankCountdown timeBankCountdown) {
        infoSource = timeBankCountdown;
    }
}
