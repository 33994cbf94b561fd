/*
 * Defines three shared Identifier instances named VISIBLE_ENABLED, VISIBLE_DISABLED and INVISIBLE,
 * each built from its name string.
 */
package poker.client;

public class LoginCapability$2 extends Identifier {

    public LoginCapability$2(String s) {
        super(s);
    }

    public static final LoginCapability$2 visibleEnabled = new LoginCapability$2("VISIBLE_ENABLED");
    public static final LoginCapability$2 visibleDisabled = new LoginCapability$2("VISIBLE_DISABLED");
    public static final LoginCapability$2 invisible = new LoginCapability$2("INVISIBLE");

}
