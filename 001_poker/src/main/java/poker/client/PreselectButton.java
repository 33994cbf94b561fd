/*
 * Builds a preselect checkbox in the table theme's colours, which are read once when the class
 * loads. Its body is see-through, its box is opaque, it has no text and no margin, and its size is
 * fixed at 93 by 25.
 */
package poker.client;

import java.awt.Color;
import java.awt.Insets;

public class PreselectButton extends poker.client.ImageCheckBox
{
    private static Color foreground = ResourceLoader.getInstance().getColor(ThemeKey.tableCheckboxForeground);
    private static Color background = ResourceLoader.getInstance().getColor(ThemeKey.tableCheckboxBackground);


    public PreselectButton()
    {
        super();
        // Any Throwable from the setup goes to handleError, whose body is empty, so a setup
        // failure does not stop the button from being constructed.
        try
        {
            getCheckedIcon();
        }
        catch (Throwable throwable)
        {
            handleError(throwable);
        }
    }



    private void handleError(Throwable e)
    {

    }



    private void getCheckedIcon() throws Exception
    {
        this.setName("PreselectButton");
        this.setOpaque(false);
        this.setForeground(foreground);
        this.setBackground(background);
        this.setCheckBoxBackground(background);
        this.setText("");
        this.setCheckBoxOpaque(true);
        this.setContentAreaFilled(false);
        this.setSize(93, 25);
        this.setMargin(new Insets(0, 0, 0, 0));
    }




}
