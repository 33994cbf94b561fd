/* Stand-in for the Cryptix OpenPGP library (served by no registry), written from what util.crypt.impl.CryptImpl calls;
   this is its NotEncryptedToParameterException: the message is not encrypted to any key of the given bundle. */
package cryptix.message;

public class NotEncryptedToParameterException extends MessageException
{
    public NotEncryptedToParameterException(String message)
    {
        super(message);
    }
}
