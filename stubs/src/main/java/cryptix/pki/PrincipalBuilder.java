/* Stand-in for the Cryptix OpenPGP library (served by no registry), written from what util.crypt.impl.CryptImpl calls;
   this is its PrincipalBuilder for "OpenPGP/UserID": an OpenPGP user ID from a String. */
package cryptix.pki;

import java.security.NoSuchAlgorithmException;
import java.security.Principal;

public class PrincipalBuilder
{
    public static PrincipalBuilder getInstance(String algorithm) throws NoSuchAlgorithmException
    {
        if (!"OpenPGP/UserID".equals(algorithm)) {
            throw new NoSuchAlgorithmException("PrincipalBuilder " + algorithm);
        }
        return new PrincipalBuilder();
    }

    public Principal build(Object userId) throws PrincipalException
    {
        if (!(userId instanceof String)) {
            throw new PrincipalException("An OpenPGP user ID is built from a String, not " + userId);
        }
        final String name = (String) userId;
        return new Principal()
        {
            public String getName()
            {
                return name;
            }

            public String toString()
            {
                return name;
            }
        };
    }
}
