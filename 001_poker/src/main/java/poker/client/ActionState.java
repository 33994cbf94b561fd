/*
 * Carries the chip amounts attached to one action choice: starting stack, bet, raise, pot, call
 * amount and pot after calling, plus an all-in flag. Instances are read from a DataInputStream
 * after the superclass's own data and are written back in the same field order, so readFrom and
 * writeTo must change together. The fields stay null until readFrom runs, and equals dereferences
 * them, so both objects must have been read before they are compared.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ActionState extends SelectionOption
{

    private ChipAmount startStack;
    private ChipAmount bet;
    private ChipAmount raise;
    private ChipAmount pot;
    private ChipAmount callAmount;
    private ChipAmount potAfterCall;
    private boolean allIn;

    public ActionState()
    {
    }

    public boolean equals(Object obj)
    {
        if(obj instanceof ActionState)
        {
            ActionState actionState = (ActionState)obj;
            // Two instances are equal only when every amount, the all-in flag and the superclass
            // state all match.
            return actionState.startStack.equals(startStack) && actionState.bet.equals(bet) && actionState.raise.equals(raise) && actionState.pot.equals(pot) && actionState.callAmount.equals(callAmount) && actionState.potAfterCall.equals(potAfterCall) && actionState.allIn == allIn && super.equals(obj);
        } else
        {
            return false;
        }
    }

    public ChipAmount getStartStack()
    {
        return startStack;
    }

    public ChipAmount getCallAmount()
    {
        return callAmount;
    }

    public int getTypeId()
    {
        return 4;
    }

    public ChipAmount getRaise()
    {
        return raise;
    }

    public ChipAmount getBet()
    {
        return bet;
    }

    public ChipAmount getPotAfterCall()
    {
        return potAfterCall;
    }

    public ChipAmount getPot()
    {
        return pot;
    }

    public boolean isAllIn()
    {
        return allIn;
    }

    /**
     * The stream layout is the superclass data, then six amounts in declaration order, then one
     * boolean; writeTo emits the same sequence.
     */
    public void readFrom(DataInputStream datainputstream)
        throws IOException
    {
        super.readFrom(datainputstream);
        startStack = new ChipAmount(datainputstream);
        bet = new ChipAmount(datainputstream);
        raise = new ChipAmount(datainputstream);
        pot = new ChipAmount(datainputstream);
        callAmount = new ChipAmount(datainputstream);
        potAfterCall = new ChipAmount(datainputstream);
        allIn = datainputstream.readBoolean();
    }

    public String toString()
    {
        // If the amounts print as 10, 20, 5 and 35 and allIn is set, the suffix is "(10 - 20ai ,
        // call = 5, pot after call = 35)", with super.toString() placed in front; startStack and
        // pot are not shown.
        String s = (new StringBuffer("(")).append(bet).append(" - ").append(raise).toString();
        if(allIn)
            s = (new StringBuffer(String.valueOf(s))).append("ai").toString();
        s = (new StringBuffer(String.valueOf(s))).append(" , call = ").append(callAmount).append(", pot after call = ").append(potAfterCall).append(")").toString();
        return (new StringBuffer(String.valueOf(super.toString()))).append(s).toString();
    }

    public void writeTo(DataOutputStream dataoutputstream)
        throws IOException
    {
        super.writeTo(dataoutputstream);
        startStack.writeTo(dataoutputstream);
        bet.writeTo(dataoutputstream);
        raise.writeTo(dataoutputstream);
        pot.writeTo(dataoutputstream);
        callAmount.writeTo(dataoutputstream);
        potAfterCall.writeTo(dataoutputstream);
        dataoutputstream.writeBoolean(allIn);
    }
}
