/*
 * Static helpers that each fetch one color from the ResourceLoader singleton by theme key, looked
 * up afresh on every call and never cached. Several names don't match their keys: borderColor
 * reads dialogObjectBackground, highlightColor reads dialogObjectForeground, shadowColor reads
 * dialogTitleForeground, and buttonColor and buttonTextColor read the lobby table colors.
 */
package poker.client;

import java.awt.Color;

public class ThemeColors
{
  public static Color backgroundColor()
  {
    return ResourceLoader.getInstance().getColor(ThemeKey.dialogBackground);
  }

  public static Color textColor()
  {
    return ResourceLoader.getInstance().getColor(ThemeKey.dialogForeground);
  }

  public static Color borderColor()
  {
    return ResourceLoader.getInstance().getColor(ThemeKey.dialogObjectBackground);
  }

  public static Color highlightColor()
  {
    return ResourceLoader.getInstance().getColor(ThemeKey.dialogObjectForeground);
  }

  public static Color shadowColor()
  {
    return ResourceLoader.getInstance().getColor(ThemeKey.dialogTitleForeground);
  }

  public static Color foregroundColor()
  {
    return ResourceLoader.getInstance().getColor(ThemeKey.lobbyForeground);
  }

  public static Color buttonColor()
  {
    return ResourceLoader.getInstance().getColor(ThemeKey.lobbyTableBackground);
  }

  public static Color buttonTextColor()
  {
    return ResourceLoader.getInstance().getColor(ThemeKey.lobbyTableForeground);
  }

  /**
   * The header colors come from the tournament-area keys, and warningColor and errorColor come
   * from that area's table background and foreground.
   */
  public static Color headerColor()
  {
    return ResourceLoader.getInstance().getColor(ThemeKey.tournamentareaBackground);
  }

  public static Color headerTextColor()
  {
    return ResourceLoader.getInstance().getColor(ThemeKey.tournamentareaForeground);
  }

  public static Color warningColor()
  {
    return ResourceLoader.getInstance().getColor(ThemeKey.tournamentareaTableBackground);
  }

  public static Color errorColor()
  {
    return ResourceLoader.getInstance().getColor(ThemeKey.tournamentareaTableForeground);
  }
}
