/*
 * Holds an immutable pair of currency and chip amount, with arithmetic, comparison and equality
 * defined per currency. add and compareTo throw IllegalArgumentException when the currencies
 * differ, and they compare currencies by reference. Text output goes through three shared
 * US-locale number formats. The currency label goes before the amount for currencies that allow
 * cashing and after it otherwise. The stream constructor and write keep the same order: currency
 * first, then amount.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Value of a currency (AccountType) plus a ChipAmount amount; arithmetic and comparison refuse to mix
 * currencies.
 */
public class Money {

  public static final Money dollars = new Money(AccountType.REAL);
  public static final Money chips = new Money(AccountType.VIP);
  /**
   * Two fixed decimals with grouping, e.g. 1234.5 gives "1,234.50".
   */
  private static NumberFormat twoDecimalFormat = NumberFormat.getNumberInstance(Locale.US);
  static {
    twoDecimalFormat.setMaximumFractionDigits(2);
    twoDecimalFormat.setMinimumFractionDigits(2);
  }
  /**
   * No fraction digits; format uses it only when the cents divide evenly by 100.
   */
  private static NumberFormat wholeNumberFormat = NumberFormat.getNumberInstance(Locale.US);
  static {
    wholeNumberFormat.setMaximumFractionDigits(0);
    wholeNumberFormat.setMinimumFractionDigits(0);
  }
  /**
   * Two fixed decimals with grouping off, e.g. 1234.5 gives "1234.50".
   */
  private static NumberFormat ungroupedFormat;
  static {
    ungroupedFormat = NumberFormat.getNumberInstance(Locale.US);
    ungroupedFormat.setMaximumFractionDigits(2);
    ungroupedFormat.setMinimumFractionDigits(2);
    ungroupedFormat.setGroupingUsed(false);
  }
  /**
   * Both fields are null, so any method that dereferences currency or amount throws
   * NullPointerException on this instance.
   */
  public static final Money empty = new Money(null, null);
  private final AccountType currency;
  private final ChipAmount amount;

  public Money(AccountType c) {
    this.currency = c;
    this.amount = ChipAmount.ZERO;
  }

  public Money(AccountType c, ChipAmount a) {
    this.currency = c;
    this.amount = a;
  }

  public Money(DataInputStream din) throws IOException {
    this.currency = AccountType.read(din);
    this.amount = new ChipAmount(din);
  }

  /**
   * Currencies are compared with !=, so only the identical AccountType object counts as a match.
   */
  public Money add(Money b) {
    if (b.currency != currency)
      throw new IllegalArgumentException("Unable to add " + b + " to " + this);
    return new Money(currency, amount.add(b.amount));
  }

  public static Money add(Money a, Money b) {
    if (a.currency != b.currency)
      throw new IllegalArgumentException("Unable to add " + a + " with " + b);
    return new Money(a.currency, a.amount.add(b.amount));
  }

  public long getCents() {
    return amount.getCents();
  }

  /**
   * Throws ClassCastException for a non-Money argument and returns only -1, 0 or 1.
   */
  public int compareTo(Object o) {
    Money b = (Money)o;
    if (b.getCurrency() != currency)
      throw new IllegalArgumentException("Unable to compare " + this + " with " + b);
    if (amount.isLessThan(b.getAmount()))
      return -1;
    else if (amount.isGreaterThan(b.getAmount()))
      return 1;
    else
      return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof Money)) return false;
    Money m = (Money)obj;
    return currency == m.currency && amount.equals(m.amount);
  }

  public String format() {
    return format(ChipRounding.TRUNCATE_EVEN);
  }

  /**
   * Picks the digit count first: two for the ALWAYS modes and any other mode. The TRUNCATE_EVEN
   * modes use zero when the cents divide by 100 (1500 gives "15") and two otherwise (1550 gives
   * "15.50"). The NO_CURRENCY modes return the bare number.
   */
  public String format(ChipRounding rounding) {
    int digits;
    if (rounding == ChipRounding.ALWAYS_TO_DECIMALS
        || rounding == ChipRounding.ALWAYS_TWO_DECIMALS_NO_CURRENCY) {
      digits = 2;
    } else if (rounding == ChipRounding.TRUNCATE_EVEN
        || rounding == ChipRounding.TRUNCATE_EVEN_NO_CURRENCY) {
      digits = amount.getCents() % 100 == 0 ? 0 : 2;
    } else {
      digits = 2;
    }

    String amountStr = (digits == 0)
      ? wholeNumberFormat.format(amount.getChips())
      : twoDecimalFormat.format(amount.toDouble());

    if (rounding == ChipRounding.TRUNCATE_EVEN
        || rounding == ChipRounding.ALWAYS_TO_DECIMALS) {
      // Cashing currencies put the label first. A negative amount formats its magnitude separately
      // so the minus sign comes before the label, e.g. -1550 cents gives "-" + label + "15.50".
      if (currency.allowsCashing()){
        if (amount.isNegative()) {
          String mag = digits == 0
              ? wholeNumberFormat.format(Math.abs(amount.getCents())/100)
              : twoDecimalFormat.format(Math.abs(amount.getCents())/100d);
          return "-" + currency.getLabel() + mag;
        } else {
          return currency.getLabel() + amountStr;
        }
      } else {
        return amountStr + " " + currency.getLabel();
      }
    } else {
      return amountStr;
    }
  }

  public ChipAmount getAmount() {
    return this.amount;
  }

  public String formatAmount() {
    return formatCents(amount.getCents());
  }

  /**
   * Whole units print without decimals (1500 gives "15"). Anything else gets two ungrouped
   * decimals (123456 gives "1234.56", -150 gives "-1.50").
   */
  public String formatCents(long amt) {
    return amt % 100 == 0 ? String.valueOf(amt/100) : ungroupedFormat.format(amt/100d);
  }

  public long getCentsValue() {
    return amount.getCents();
  }

  public AccountType getCurrency() {
    return this.currency;
  }

  public boolean isNegative() {
    return amount.isNegative();
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 37 * result + currency.hashCode();
    result = 37 * result + amount.hashCode();
    return result;
  }

  public boolean isChips() {
    return currency.isReal();
  }

  public boolean isZero() {
    return amount.isZero();
  }

  /**
   * Returns this same instance when b is 1; the static times always builds a new Money.
   */
  public Money times(int b) {
    if (b == 1) {
      return this;
    } else {
      return new Money(currency, amount.multiply(b));
    }
  }

  public static Money times(Money d, int b) {
    return new Money(d.currency, d.amount.multiply(b));
  }

  @Override
  public String toString() {
    // Uses the same label placement as format, but with the ungrouped formatAmount. Non-cashing
    // currencies append currency.toString() directly.
    if (currency.allowsCashing()){
      if (amount.isNegative()) {
        return "-" + currency.getLabel() + formatCents(Math.abs(amount.getCents()));
      } else {
        return currency.getLabel() + formatAmount();
      }
    } else {
      return formatAmount() + currency.toString();
    }
  }

  /**
   * Must mirror the stream constructor: currency entry first, then the amount.
   */
  public void write(DataOutputStream dout) throws IOException {
    currency.writeEntry(dout);
    amount.writeTo(dout);
  }

}
