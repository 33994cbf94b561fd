/* Stand-in for the Cryptix OpenPGP library (served by no registry), written from what util.crypt.impl.CryptImpl calls;
   this is its PrincipalException. */
package cryptix.pki;

public class PrincipalException extends Exception
{
    public PrincipalException(String message)
    {
        super(message);
    }
}
