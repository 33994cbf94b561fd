package poker.client;

import java.awt.Color;

public class ThemeColors
{
  public static Color backgroundColor()
  {
    return PropertyResolver.getInstance().getColor(ThemeKey.dialogBackground);
  }

  public static Color textColor()
  {
    return PropertyResolver.getInstance().getColor(ThemeKey.dialogForeground);
  }

  public static Color borderColor()
  {
    return PropertyResolver.getInstance().getColor(ThemeKey.dialogObjectBackground);
  }

  public static Color highlightColor()
  {
    return PropertyResolver.getInstance().getColor(ThemeKey.dialogObjectForeground);
  }

  public static Color shadowColor()
  {
    return PropertyResolver.getInstance().getColor(ThemeKey.dialogTitleForeground);
  }

  public static Color foregroundColor()
  {
    return PropertyResolver.getInstance().getColor(ThemeKey.lobbyForeground);
  }

  public static Color buttonColor()
  {
    return PropertyResolver.getInstance().getColor(ThemeKey.lobbyTableBackground);
  }

  public static Color buttonTextColor()
  {
    return PropertyResolver.getInstance().getColor(ThemeKey.lobbyTableForeground);
  }

  public static Color headerColor()
  {
    return PropertyResolver.getInstance().getColor(ThemeKey.tournamentareaBackground);
  }

  public static Color headerTextColor()
  {
    return PropertyResolver.getInstance().getColor(ThemeKey.tournamentareaForeground);
  }

  public static Color warningColor()
  {
    return PropertyResolver.getInstance().getColor(ThemeKey.tournamentareaTableBackground);
  }

  public static Color errorColor()
  {
    return PropertyResolver.getInstance().getColor(ThemeKey.tournamentareaTableForeground);
  }
}
