package poker.client;

import java.awt.event.KeyEvent;

/**
 * Reads menu texts with an '&' before the mnemonic letter: "&File" shows "File" with mnemonic F;
 * "&&" stands for a plain '&'.
 */
public class MnemonicUtil
{
    public static String stripMnemonic(String text)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '&' && i + 1 < text.length())
            {
                c = text.charAt(++i);
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * The key code of the letter after the first single '&', or VK_UNDEFINED.
     */
    public static int mnemonicKey(String text)
    {
        for (int i = 0; i < text.length() - 1; i++)
        {
            if (text.charAt(i) == '&')
            {
                char c = text.charAt(++i);
                if (c != '&')
                {
                    return KeyEvent.getExtendedKeyCodeForChar(c);
                }
            }
        }
        return KeyEvent.VK_UNDEFINED;
    }
}
