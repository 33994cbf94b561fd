/*
 * Holds the price of an entry: a real-money cash cost with a percent, an extra chips fee, a VIP
 * cost with its chips equivalent, a bonus time range and a flag for whether cash and VIP are both
 * required. The full constructor checks currencies and signs in validate and throws
 * IllegalArgumentException on the first rule that fails. The stream constructor and writeTo use
 * the same field order, so one can read what the other wrote. format builds the display text, with
 * Side choosing a longer client wording or a compact server wording, and toString uses the server
 * form. perUnit and scaled both work from the sum of cash cost and extra fee.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class EntryCost {
   /**
    * format checks isFree before comparing with DEFAULT, so a cost equal to DEFAULT that is also
    * free prints as Free or Freeroll rather than an empty string.
    */
   public static EntryCost DEFAULT = new EntryCost(new Money(AccountType.REAL, ChipAmount.ZERO));
   private final Money cashCost;
   /**
    * validate keeps it in 0..100. It is written as one byte, read back unsigned, and shown only in
    * the server form of format.
    */
   private final int percent;
   private final Money cashExtraFee;
   private final Money vipCost;
   private final Money vipEquivalent;
   private final TimeRange bonus;
   /**
    * Picks the joiner between the cash and VIP parts in format. equals and hashCode ignore it, so
    * two costs that differ only here are equal.
    */
   private final boolean requireAll;

   public EntryCost() {
      // Delegates to the full constructor, so these defaults also pass through validate.
      this(Money.dollars, 0, Money.dollars, Money.chips, Money.dollars, TimeRange.NONE, false);
   }

   public EntryCost(Money cashCost) {
      this(cashCost, 0, Money.dollars, Money.chips, Money.dollars, TimeRange.NONE, false);
   }

   public EntryCost(Money cashCost, int percent, Money cashExtraFee, Money vipCost, Money vipEquivalent, TimeRange bonus, boolean requireAll) {
      this.cashCost = cashCost;
      this.percent = percent;
      this.cashExtraFee = cashExtraFee;
      this.vipCost = vipCost;
      this.vipEquivalent = vipEquivalent;
      this.bonus = bonus;
      this.requireAll = requireAll;
      // Runs after every field is set. If a rule fails, the exception propagates and no instance
      // is returned.
      this.validate();
   }

   /**
    * Reads the fields in exactly the order writeTo writes them; percent comes back from an
    * unsigned byte, so its range here is 0..255.
    */
   public EntryCost(DataInputStream in) throws IOException {
      this.cashCost = new Money(in);
      this.percent = in.readUnsignedByte();
      this.cashExtraFee = new Money(in);
      this.vipCost = new Money(in);
      this.vipEquivalent = new Money(in);
      this.bonus = new TimeRange(in);
      this.requireAll = in.readBoolean();
   }

   public boolean equals(Object obj) {
      boolean result;
      if (obj == this) {
         result = true;
      } else if (!(obj instanceof EntryCost)) {
         result = false;
      } else {
         EntryCost other = (EntryCost)obj;
         // Compares every field except requireAll, matching the fields hashCode uses.
         result = this.cashCost.equals(other.cashCost) && this.percent == other.percent && this.cashExtraFee.equals(other.cashExtraFee) && this.vipCost.equals(other.vipCost) && this.vipEquivalent.equals(other.vipEquivalent) && this.bonus.equals(other.bonus);
      }

      return result;
   }

   /**
    * A free cost prints Freeroll or Free, and a cost equal to DEFAULT prints nothing. Otherwise
    * the cash part comes first, then a joiner, then the VIP part with its extras. For example,
    * with cash text A, VIP text B and requireAll true, the client form is "A and B" and the server
    * form is "A&B"; with requireAll false they are "A or B" and "A/B".
    */
   public String format(Side side, boolean freeroll) {
      String retVal = "";
      if(isFree()) {
        retVal = freeroll?"Freeroll":"Free";
      } else if(equals(DEFAULT)) {
        retVal = "";
      } else {
        // The cash part appears only when cash cost plus extra fee is non-zero. The fee follows a
        // plus sign and is formatted with ChipRounding.TRUNCATE_EVEN_NO_CURRENCY.
        if(!perUnit().isZero()) {
          retVal = new StringBuffer(String.valueOf(retVal)).append(cashCost).toString();
          if(side == Side.SERVER && percent != 0) {
              retVal = new StringBuffer(String.valueOf(retVal)).append("(").append(percent).append("%)").toString();
            }

          if(!cashExtraFee.isZero())
            retVal = new StringBuffer(String.valueOf(retVal)).append("+").append(cashExtraFee.format(ChipRounding.TRUNCATE_EVEN_NO_CURRENCY)).toString();
          }

        if(!vipCost.isZero()) {
            // A joiner is added only after a printed cash part. On the client side the joining
            // word has a space on each side, and on the server side the symbol has none.
            if(retVal.length() != 0 && !perUnit().isZero()) {
              String vipToken;
              String cashToken;
              if(side == Side.CLIENT) {
                cashToken = new StringBuffer(String.valueOf(retVal)).append(" ").toString();
                } else {
                    cashToken = retVal;
                }

              if(requireAll) {
                    if(side == Side.CLIENT) {
                        vipToken = new StringBuffer(String.valueOf(cashToken)).append("and").toString();
                        } else {
                            vipToken = new StringBuffer(String.valueOf(cashToken)).append("&").toString();
                        }
                } else if(side == Side.CLIENT) {
                    vipToken = new StringBuffer(String.valueOf(cashToken)).append("or").toString();
                    } else {
                        vipToken = new StringBuffer(String.valueOf(cashToken)).append("/").toString();
                    }

                retVal = side == Side.CLIENT?new StringBuffer(String.valueOf(vipToken)).append(" ").toString():vipToken;
                }

            retVal = new StringBuffer(String.valueOf(retVal)).append(vipCost).toString();
            if(!vipEquivalent.isZero() && side == Side.SERVER)
                retVal = new StringBuffer(String.valueOf(retVal)).append("(").append(vipEquivalent).append(")").toString();

            // The bonus is appended only when its kind is non-zero. It is wrapped in brackets only
            // if its text is longer than one character.
            if(!bonus.getKind().isZero()) {
              String bonusStr = "";
              if(side == Side.SERVER)
                bonusStr = bonus.format(Side.SERVER);
              else if(side == Side.CLIENT)
                bonusStr = bonus.format(Side.CLIENT);

              if(bonusStr.length() > 1)
                bonusStr = new StringBuffer("[").append(bonusStr).append("]").toString();

              retVal = new StringBuffer(String.valueOf(retVal)).append(bonusStr).toString();
            }
        }
    }

    return retVal;
   }

   public Money perUnit() {
      return this.scaled(1);
   }

   /**
    * Adds cash cost and extra fee before multiplying, so scaled(3) is three times that sum.
    * vipCost never enters, and perUnit is scaled(1).
    */
   public Money scaled(int n) {
      return Money.add(this.cashCost, this.cashExtraFee).times(n);
   }

   public Money getVipCost() {
      return this.vipCost;
   }

   public TimeRange getBonus() {
      return this.bonus;
   }

   public int hashCode() {
      // Uses the usual 17/37 combination over the same fields equals compares; a null field
      // contributes 0.
      int result = 17;
      result = 37 * result + (this.cashCost == null?0:this.cashCost.hashCode());
      result = 37 * result + this.percent;
      result = 37 * result + (this.cashExtraFee == null?0:this.cashExtraFee.hashCode());
      result = 37 * result + (this.vipCost == null?0:this.vipCost.hashCode());
      result = 37 * result + (this.vipEquivalent == null?0:this.vipEquivalent.hashCode());
      result = 37 * result + (this.bonus == null?0:this.bonus.hashCode());
      return result;
   }

   public boolean isRequireAll() {
      return this.requireAll;
   }

   /**
    * vipEquivalent and bonus do not count here, so a cost whose only non-zero values are those two
    * is still free.
    */
   public boolean isFree() {
      return this.cashCost.isZero() && this.cashExtraFee.isZero() && this.vipCost.isZero();
   }

   /**
    * Uses the server wording without freeroll, so a free cost prints as Free.
    */
   public String toString() {
      return this.format(Side.SERVER, false);
   }

   /**
    * Checks run in a fixed order: cash cost in REAL currency and not negative; percent in 0..100;
    * extra fee in chips and not negative; VIP cost in VIP currency and not negative; VIP
    * equivalent in chips and not negative.
    */
   private void validate() {
      if(this.cashCost.getCurrency() != AccountType.REAL) {
         throw new IllegalArgumentException(new StringBuffer("cashCost has currency = ").append(this.cashCost.getCurrency()).toString());
      } else if(this.cashCost.getAmount().isNegative()) {
         throw new IllegalArgumentException(new StringBuffer("cashCost is negative = ").append(this.cashCost).toString());
      } else if(this.percent < 0 || this.percent > 100) {
         throw new IllegalArgumentException(new StringBuffer("percent is not between 0 and 100. percent = ").append(this.percent).toString());
      } else if(!this.cashExtraFee.isChips()) {
         throw new IllegalArgumentException(new StringBuffer("cashExtraFee has currency = ").append(this.cashExtraFee.getCurrency()).toString());
      } else if(this.cashExtraFee.getAmount().isNegative()) {
         throw new IllegalArgumentException(new StringBuffer("vipCost is negative = ").append(this.cashExtraFee).toString());
      } else if(this.vipCost.getCurrency() != AccountType.VIP) {
         throw new IllegalArgumentException(new StringBuffer("vipCost has currency = ").append(this.vipCost.getCurrency()).toString());
      } else if(this.vipCost.getAmount().isNegative()) {
         throw new IllegalArgumentException(new StringBuffer("vipCost is negative = ").append(this.vipCost).toString());
      } else if(this.vipCost.isNegative()) {
         throw new IllegalArgumentException(new StringBuffer("vipCost has fractions : ").append(this.vipCost).toString());
      } else if(!this.vipEquivalent.isChips()) {
         throw new IllegalArgumentException(new StringBuffer("vipEquivalent has currency = ").append(this.vipEquivalent.getCurrency()).toString());
      } else if(this.vipEquivalent.getAmount().isNegative()) {
         throw new IllegalArgumentException(new StringBuffer("vipEquivalent is negative = ").append(this.vipEquivalent).toString());
      }
   }

   /**
    * The order must match the stream constructor. percent fits in one byte because validate keeps
    * it in 0..100.
    */
   public void writeTo(DataOutputStream out) throws IOException {
      this.cashCost.write(out);
      out.writeByte(this.percent);
      this.cashExtraFee.write(out);
      this.vipCost.write(out);
      this.vipEquivalent.write(out);
      this.bonus.writeTo(out);
      StreamUtil.writeBoolean(out, this.requireAll);
   }
}
