/*
 * Turns game settings, chip amounts, player actions, durations and packed hand-score integers into
 * English display text. Every amount goes through formatAmount, whose type argument picks either a
 * whole-chip number or a two-decimal number; the action and stakes helpers all call it.
 * formatByCode reads a short letter code into at most four field specs, then looks each one up
 * against a Placement's lane, level, span and amounts. The score methods unpack bit fields from an
 * int and build phrases from rank, suit and kicker names. The two static number formats are shared
 * by every instance, while withPrefix belongs to each instance.
 */
package poker.client;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Formats amounts, game descriptions, player actions and hand scores as text.
 */
public class PokerFormatter {
	/**
	 * Field kinds that formatByCode stores in FormatField.kind: NN for the game name, LIMIT for
	 * the limit, SPAN and BLIND for the two money-type letters, and STAKES for the amounts.
	 */
	private static final int NN = 0;

	private static final int LIMIT = 1;

	private static final int SPAN = 2;

	private static final int BLIND = 3;

	private static final int STAKES = 4;

	/**
	 * Form selectors stored in FormatField.variant: VARIANT for a single letter, LONG for a
	 * doubled one.
	 */
	private static final int VARIANT = 0;

	private static final int LONG = 1;

	/**
	 * Default-locale number format with exactly two fraction digits, set up once in the static
	 * block below; formatAmount uses it whenever decimals are wanted.
	 */
	private static NumberFormat numberFormat;

	static {
		numberFormat = NumberFormat.getNumberInstance();
		numberFormat.setMinimumIntegerDigits(1);
		numberFormat.setMaximumFractionDigits(2);
		numberFormat.setMinimumFractionDigits(2);
	}

	/**
	 * Shared by all instances; getDecimalFormat creates it on first use, and parseAmount uses it
	 * to read amounts back.
	 */
	private static DecimalFormat decimalFormat;

	/**
	 * Held by getInstance, which creates it on the first call and returns the same object after
	 * that.
	 */
	private static PokerFormatter instance = null;

	/**
	 * Default for the overloads that take no prefix argument; when true, Messages.getDescription()
	 * is placed before each amount.
	 */
	private boolean withPrefix;
	/**
	 * Constructor with default prefix switching off
	 */
	public PokerFormatter() {
		this(false);
	}

	/**
	 * Constructor with specification if prefix should be printed.
	 */
	public PokerFormatter(boolean prefix) {
		withPrefix = prefix;
		// Assigns the static field, so every construction after the first gets the same
		// DecimalFormat object back.
		decimalFormat = getDecimalFormat();
	}
	/**
	 * Format an amount of money
	 * 
	 * @param amount
	 *            amount
	 * @param type
	 *            0 for a plain number, 1 for decimals only where the amount
	 *            has a fraction, anything else for decimals
	 * @return formatted amount
	 */
	public String formatAmount(ChipAmount amount, int type) {
		return formatAmount(amount, type, withPrefix);
	}
	/**
	 * Format an amount of money with the prefix set externally
	 * 
	 * @param value
	 *            amount
	 * @param type
	 *            0 for a plain number, 1 for decimals only where the amount
	 *            has a fraction, anything else for decimals
	 * @param wantPrefix
	 *            if you want the prefix or not
	 * @return formatted amount
	 */
	public String formatAmount(ChipAmount value, int type, boolean wantPrefix) {
		String prefix = "";
		if (wantPrefix) {
			prefix = Messages.getDescription();
		}
		if (type != 0
				&& (type != 1 || value.hasFraction())) {
			return prefix + ""
					+ numberFormat.format(value.toDouble());
		} else {
			// The plain branch prints getChips() with a fresh default-locale number format rather
			// than the shared two-decimal one.
			return prefix
					+ ""
					+ NumberFormat.getNumberInstance().format(
							value.getChips());
		}
	}
	/**
	 * Format an amount of money.
	 * 
	 * @param value
	 *            the amount
	 * @param forHumans
	 *            if true, the amount is formatted as type 0, otherwise as
	 *            type 1
	 * @return the formatted String
	 */
	public String formatAmount(ChipAmount value, boolean forHumans) {
		if (forHumans) {
			return formatAmount(value, 0);
		} else {
			return formatAmount(value, 1);
		}
	}
	/**
	 * Format an amount of money.
	 * 
	 * @param value
	 *            the amount
	 * @param forHumans
	 *            if true, the amount is formatted as type 0, otherwise as
	 *            type 1
	 * @param wantPrefix
	 *            if you want the prefix or not
	 * @return the formatted String
	 */
	public String formatAmount(ChipAmount value, boolean forHumans,
			boolean wantPrefix) {
		if (forHumans) {
			return formatAmount(value, 0, wantPrefix);
		} else {
			return formatAmount(value, 1, wantPrefix);
		}
	}
	/**
	 * Format a game according to a field code made of single letters. The
	 * following codes are understood: N/n : game name, L/l : limit, M/m and
	 * C/c : money type, S/s : stakes. A doubled letter selects the long form,
	 * a lowercase letter the lowercase form. At most four fields are used.
	 */
	public static String formatByCode(Placement placement, String code) {
		// Has five slots, but the parse loop stops after four fields, so the last slot stays null
		// and the output loop stops at the first null.
		FormatField[] fields = new FormatField[5];
		int fieldCount = 0;
		int fieldSeparatorIndex = -1;
		int fieldStartIndex = -1;
		int fieldEndIndex = -1;
		int fieldOffset = 0;
		// A default instance, so stakes amounts are printed without the prefix whatever the
		// caller's own setting is.
		PokerFormatter pokerFormatter = new PokerFormatter();
		// Each letter, or each doubled pair, makes one field; an empty code gives an empty result.
		for (int i = 0; i < code.length(); i++) {
			FormatField field = new FormatField();
			char c = code.charAt(i);
			field.variant = VARIANT;
			switch (c) {
			case 'S' :
				field.kind = STAKES;
				field.capitalized = 1;
				break;
			case 's' :
				field.kind = STAKES;
				field.capitalized = 0;
				break;
			case 'N' :
				field.kind = NN;
				field.capitalized = 1;
				break;
			case 'n' :
				field.kind = NN;
				field.capitalized = 0;
				break;
			case 'M' :
				field.kind = SPAN;
				field.capitalized = 1;
				break;
			case 'm' :
				field.kind = SPAN;
				field.capitalized = 0;
				break;
			case 'L' :
				field.kind = LIMIT;
				field.capitalized = 1;
				break;
			case 'l' :
				field.kind = LIMIT;
				field.capitalized = 0;
				break;
			case 'C' :
				field.kind = BLIND;
				field.capitalized = 1;
				break;
			case 'c' :
				field.kind = BLIND;
				field.capitalized = 0;
				break;
			default :
				throw new IllegalArgumentException(
						"Error in format argument " + code);
			}
			// A letter repeated right after itself selects the long form and consumes both
			// letters. So "mmss" parses to two fields, money type and stakes, both long and
			// lowercase, and a third repeat of a letter starts a new field.
			if (i + 1 < code.length() && c == code.charAt(i + 1)) {
				field.variant = LONG;
				i++;
			}
			fields[fieldCount++] = field;
			// Letters after the fourth field are never read, so they are not checked for validity
			// either.
			if (fieldCount >= 4) {
				break;
			}
		}
		String result = "";
		// Fields are printed in the order they were parsed and joined by single spaces.
		for (int i = 0; i < fields.length; i++) {
			String fString;
			FormatField field = fields[i];
			if (field == null) {
				break;
			}
			// Starts as true so that lowercase letters lower-case the text; only the short limit
			// forms clear it, which keeps abbreviations such as "PL" and "NL" in capitals.
			boolean fieldDowncase = true;
			switch (field.kind) {
			case LIMIT :
				// Caribbean Stud has no limit
				if (placement.getLane() == 9) {
					fString = "";
				} else {
					switch (field.variant) {
					case VARIANT :
						// The lowercase and capitalized tables differ only for fixed and spread;
						// both keep the pot-limit abbreviations exactly as written.
						if (field.capitalized == 0) {
							switch (placement.getLevel()) {
							case 1 :
								fString = "fixed";
								fieldDowncase = true;
								break;
							case 2 :
								fString = "spread";
								fieldDowncase = true;
								break;
							case 3 :
								fString = "1/2 PL";
								fieldDowncase = false;
								break;
							case 4 :
								fString = "PL";
								fieldDowncase = false;
								break;
							case 5 :
								fString = "NL";
								fieldDowncase = false;
								break;
							default :
								fString = "unknown";
								fieldDowncase = false;
								break;
							}
						} else {
							switch (placement.getLevel()) {
							case 1 :
								fString = "Fixed";
								fieldDowncase = false;
								break;
							case 2 :
								fString = "Spread";
								fieldDowncase = false;
								break;
							case 3 :
								fString = "1/2 PL";
								fieldDowncase = false;
								break;
							case 4 :
								fString = "PL";
								fieldDowncase = false;
								break;
							case 5 :
								fString = "NL";
								fieldDowncase = false;
								break;
							default :
								fString = "Unknown";
								fieldDowncase = false;
								break;
							}
						}
						break;
					// Long limit names leave fieldDowncase true, so a lowercase "ll" prints, for
					// example, "no limit".
					case LONG :
						switch (placement.getLevel()) {
						case 1 :
							fString = "Fixed Limit";
							break;
						case 2 :
							fString = "Spread Limit";
							break;
						case 3 :
							fString = "Half Pot Limit";
							break;
						case 4 :
							fString = "Pot Limit";
							break;
						case 5 :
							fString = "No Limit";
							break;
						default :
							fString = "Unknown";
							break;
						}
						break;
					default :
						throw new IllegalArgumentException(
								"Error in format argument " + code);
					}
				}
				break;
			case NN :
				switch (field.variant) {
				case VARIANT :
					// Lane codes 1 to 13 map to short game names here and to long names in the
					// LONG table below; any other lane prints "Unknown".
					switch (placement.getLane()) {
					case 1 :
						fString = "Hold'em";
						break;
					case 2 :
						fString = "Omaha Hi";
						break;
					case 3 :
						fString = "Omaha H/L";
						break;
					case 4 :
						fString = "Soko";
						break;
					case 5 :
						fString = "Soko H/L";
						break;
					case 6 :
						fString = "7-Stud";
						break;
					case 7 :
						fString = "7-Stud H/L";
						break;
					case 8 :
						fString = "5-Draw";
						break;
					case 9 :
						fString = "Caribbean";
						break;
					case 10 :
						fString = "Pai Gow";
						break;
					case 11 :
						fString = "2-7 3-Draw";
						break;
					case 12 :
						fString = "Telesina";
						break;
					case 13 :
						fString = "Americana";
						break;
					default :
						fString = "Unknown";
						break;
					}
					break;
				case LONG :
					switch (placement.getLane()) {
					case 1 :
						fString = "Texas Hold'em";
						break;
					case 2 :
						fString = "Omaha High";
						break;
					case 3 :
						fString = "Omaha Hi/Lo";
						break;
					case 4 :
						fString = "Soko";
						break;
					case 5 :
						fString = "Soko Hi/Lo";
						break;
					case 6 :
						fString = "7-Card Stud High";
						break;
					case 7 :
						fString = "7-Card Stud Hi/Lo";
						break;
					case 8 :
						fString = "5-Card Draw";
						break;
					case 9 :
						fString = "Caribbean Stud";
						break;
					case 10 :
						fString = "Pai Gow";
						break;
					case 11 :
						fString = "2-7 Triple Draw";
						break;
					case 12 :
						fString = "Telesina";
						break;
					case 13 :
						fString = "Americana";
						break;
					default :
						fString = "Unknown";
						break;
					}
					break;
				default :
					throw new IllegalArgumentException(
							"Error in format argument " + code);
				}
				break;
			case SPAN :
				switch (field.variant) {
				case VARIANT :
					// Span 1 uses Messages.getDescription(), and spans 2 and 3 give empty text,
					// except that the long form names span 3 "Fun". The output loop drops empty
					// text without adding a space.
					switch (placement.getSpan()) {
					case 1 :
						fString = Messages.getDescription();
						break;
					case 2 :
						fString = "";
						break;
					case 3 :
						fString = "";
						break;
					default :
						fString = "Unknown";
						break;
					}
					break;
				case LONG :
					switch (placement.getSpan()) {
					case 1 :
						fString = Messages.getDescription();
						break;
					case 2 :
						fString = "";
						break;
					case 3 :
						fString = "Fun";
						break;
					default :
						fString = "Unknown";
						break;
					}
					break;
				default :
					throw new IllegalArgumentException(
							"Error in format argument " + code);
				}
				break;
			case BLIND :
				switch (field.variant) {
				case VARIANT :
					// The BLIND kind also switches on getSpan(), with Messages.getTitle() for span
					// 1 and "FUN" for span 3 in the long form.
					switch (placement.getSpan()) {
					case 1 :
						fString = Messages.getTitle();
						break;
					case 2 :
						fString = "";
						break;
					case 3 :
						fString = "";
						break;
					default :
						fString = "Unknown";
						break;
					}
					break;
				case LONG :
					switch (placement.getSpan()) {
					case 1 :
						fString = Messages.getTitle();
						break;
					case 2 :
						fString = "";
						break;
					case 3 :
						fString = "FUN";
						break;
					default :
						fString = "Unknown";
						break;
					}
					break;
				default :
					throw new IllegalArgumentException(
							"Error in format argument " + code);
				}
				break;
			case STAKES :
				// Head is the base amount for every lane; tail is used as the ante.
				ChipAmount low = placement.getHead();
				ChipAmount ante = placement.getTail();
				// bi is half of head with a floor of one cent, so even the smallest head gives a
				// nonzero bring-in.
				ChipAmount bb = low.divide(2L);
				ChipAmount bi = bb;
				if (bi.isZero()) {
					bi = ChipAmount.fromCents(1L);
				}
				// Lane 9 prints a range that runs from one third of head to twenty times that
				// third, with both ends in the forHumans whole-chip form.
				if (placement.getLane() == 9) {
					ChipAmount start = low.divide(3L);
					ChipAmount goal = low.divide(3L).multiply(20L);
					fString = pokerFormatter.formatAmount(start, true)
							+ " - " + pokerFormatter.formatAmount(goal, true);
				} else if (placement.getLane() == 4
						|| placement.getLane() == 5
						|| placement.getLane() == 12
						|| placement.getLane() == 13
						|| placement.getLane() == 6
						|| placement.getLane() == 7) {
					// Starts as the ante, which is also the result for levels outside 1 to 5.
					fString = pokerFormatter.formatAmount(ante, false);
					switch (placement.getLevel()) {
					// Level 1 prints head and double head separated by a slash; the long form
					// appends the ante when it is nonzero.
					case 1 :
						fString = pokerFormatter
								.formatAmount(low, false)
								+ "/"
								+ pokerFormatter.formatAmount(low
										.multiply(2L), false);

						if (field.variant == LONG && !ante.isZero()) {
							fString = fString
									+ " - "
									+ (field.capitalized == 0
											? "ante"
											: "Ante") + " "
									+ pokerFormatter.formatAmount(ante, false);
						}
						break;
					case 2 :
					case 3 :
					case 4 :
					case 5 :
						// Levels 2 to 5 append bi only when the tail is zero, after the ante text
						// already in fString; with a nonzero tail the ante is printed alone.
						switch (field.variant) {
						case VARIANT :
							if (placement.getTail().isZero()) {
								fString = fString + "-"
										+ pokerFormatter.formatAmount(bi, false);
							}
							break;
						case LONG :
							if (placement.getTail().isZero()) {
								fString = fString
										+ " - "
										+ pokerFormatter
												.formatAmount(bi, false)
										+ (field.capitalized == 0
												? " bring-in"
												: " Bring-In");
							}
							break;
						}
					}
				} else {
					// Remaining lanes: level 1 prints head and double head, levels 2 to 5 print
					// ChipSplitter.mapValue(head) before head, and any other level prints "?/?".
					switch (placement.getLevel()) {
					case 1 :
						fString = pokerFormatter.formatAmount(low, false)
								+ "/"
								+ pokerFormatter.formatAmount(low.multiply(2L), false);
						break;
					case 2 :
					case 3 :
					case 4 :
					case 5 :
						ChipAmount small = ChipSplitter.mapValue(low);
						fString = pokerFormatter.formatAmount(small, false)
								+ "/" + pokerFormatter.formatAmount(low, false);
						break;
					default :
						fString = "?/?";
						break;
					}
				}
				break;
			default :
				fString = "Unknown field";
				break;
			}
			// Empty fields are skipped before the separator is added, so no double or leading
			// spaces appear.
			if (fString.length() == 0) {
				continue;
			}
			// Lowercasing happens after the lookup, so an entry like "Texas Hold'em" comes out
			// lowercase for a lowercase letter.
			if (field.capitalized == 0 && fieldDowncase) {
				fString = fString.toLowerCase();
			}
			if (result.length() != 0) {
				result += " ";
			}
			result += fString;
		}
		return result;
	}
	public static String formatLimit(int limit, boolean doubled,
			boolean lowercase) {
		// The limit goes in the level that the limit field reads; the amounts are zero because a
		// limit field never reads them.
		Placement field = new Placement(1, 1,
				limit, ChipAmount.ZERO, ChipAmount.ZERO, 0);
		// One of "L", "LL", "l" or "ll": doubled picks the long name and lowercase the lowercase
		// letter, and formatByCode then prints only the limit field.
		String code;
		if (doubled) {
			if (lowercase) {
				code = "ll";
			} else {
				code = "LL";
			}
		} else {
			if (lowercase) {
				code = "l";
			} else {
				code = "L";
			}
		}
		return formatByCode(field, code);
	}
	/**
	 * Builds a Placement from the arguments and prints money type and stakes as two fields.
	 * Doubled selects the long forms, which can append ante or bring-in text where the lane and
	 * level allow it.
	 */
	public static String formatStakes(int span, int limitType, int lane,
			ChipAmount bb, ChipAmount ante, boolean doubled, boolean lowercase) {
		Placement field = new Placement(span, limitType, lane, bb, ante,
				0);
		String code;
		if (doubled) {
			if (lowercase) {
				code = "mmss";
			} else {
				code = "MMSS";
			}
		} else {
			if (lowercase) {
				code = "ms";
			} else {
				code = "MS";
			}
		}
		return formatByCode(field, code);
	}
	/**
	 * Codes 0 to 12 run from deuce to ace, and any other code gives an empty string. The score
	 * methods pass either plain rank codes or, through shiftedRankName, 3-bit ranks offset by
	 * five.
	 */
	public static String rankName(int cardCode) {
		String cardName = "";
		switch (cardCode) {
		case 0 :
			cardName = "deuce";
			break;
		case 1 :
			cardName = "three";
			break;
		case 2 :
			cardName = "four";
			break;
		case 3 :
			cardName = "five";
			break;
		case 4 :
			cardName = "six";
			break;
		case 5 :
			cardName = "seven";
			break;
		case 6 :
			cardName = "eight";
			break;
		case 7 :
			cardName = "nine";
			break;
		case 8 :
			cardName = "ten";
			break;
		case 9 :
			cardName = "jack";
			break;
		case 10 :
			cardName = "queen";
			break;
		case 11 :
			cardName = "king";
			break;
		case 12 :
			cardName = "ace";
			break;
		}
		return cardName;
	}
	/**
	 * Plural counterpart of rankName, using the same codes 0 to 12 and giving empty output for any
	 * other code.
	 */
	public static String rankNamePlural(int cardCode) {
		String cardName = "";
		switch (cardCode) {
		case 0 :
			cardName = "deuces";
			break;
		case 1 :
			cardName = "threes";
			break;
		case 2 :
			cardName = "fours";
			break;
		case 3 :
			cardName = "fives";
			break;
		case 4 :
			cardName = "sixes";
			break;
		case 5 :
			cardName = "sevens";
			break;
		case 6 :
			cardName = "eights";
			break;
		case 7 :
			cardName = "nines";
			break;
		case 8 :
			cardName = "tens";
			break;
		case 9 :
			cardName = "jacks";
			break;
		case 10 :
			cardName = "queens";
			break;
		case 11 :
			cardName = "kings";
			break;
		case 12 :
			cardName = "aces";
			break;
		}
		return cardName;
	}
	/**
	 * Names the highest kickers ranks found in the 13-bit rank mask cards, highest first, joined
	 * with commas and a final "and". For example, a mask with bits 12 and 9 and kickers 2 gives
	 * "ace and jack". Zero kickers or an empty mask give an empty string.
	 */
	public static String formatCards(int cards, int kickers) {
		String holeString;
		holeString = "";
		if (kickers > 0) {
			int[] cardNums = bitIndices(cards);
			// Caps the request at the number of set bits, so asking for three names from a two-bit
			// mask prints two.
			if (kickers > cardNums.length) {
				kickers = cardNums.length;
			}
			switch (kickers) {
			case 0 :
				break;
			case 1 :
				holeString += rankName(cardNums[0]);
				break;
			case 2 :
				holeString += rankName(cardNums[0]) + " "
						+ "and" + " "
						+ rankName(cardNums[1]);
				break;
			case 3 :
				holeString += rankName(cardNums[0]) + ", "
						+ rankName(cardNums[1]) + " "
						+ "and" + " "
						+ rankName(cardNums[2]);
				break;
			case 4 :
				holeString += rankName(cardNums[0]) + ", "
						+ rankName(cardNums[1]) + ", "
						+ rankName(cardNums[2]) + " "
						+ "and" + " "
						+ rankName(cardNums[3]);
				break;
			default :
				holeString += rankName(cardNums[0]) + ", "
						+ rankName(cardNums[1]) + ", "
						+ rankName(cardNums[2]) + ", "
						+ rankName(cardNums[3]) + " "
						+ "and" + " "
						+ rankName(cardNums[4]);
			}
		}
		return holeString;
	}
	/**
	 * Creates the shared two-decimal DecimalFormat on the first call and returns that same object
	 * afterwards.
	 */
	public static DecimalFormat getDecimalFormat() {
		if (decimalFormat == null) {
			decimalFormat = new DecimalFormat();
			decimalFormat.setMinimumIntegerDigits(1);
			decimalFormat.setMinimumFractionDigits(2);
			decimalFormat.setMaximumFractionDigits(2);
		}
		return decimalFormat;
	}
	/**
	 * Appends a kicker phrase after a made hand of baseCards cards, capping kickers so the total
	 * stays at five. For example, a pair (baseCards 2) with kickers 4 is capped to 3 and gives ",
	 * with king, queen and jack as kickers" for a mask holding those ranks. The phrase starts with
	 * a comma, and it is empty when no kicker fits.
	 */
	public static String formatKickers(int kickerCodes, int baseCards,
			int kickers) {
		String holeString;
		holeString = "";
		if (kickers > 0) {
			if (kickers > 5 - baseCards) {
				kickers = 5 - baseCards;
			}
			if (kickers > 0) {
				holeString += ", with "
						+ formatCards(kickerCodes, kickers) + " ";
				if (kickers == 1) {
					holeString += "as kicker";
				} else {
					holeString += "as kickers";
				}
			}
		}
		return holeString;
	}
	/** e.g. 3 -> "of hearts" */
	private static String suitPhrase(int suit) {
		return "of " + suitName(suit);
	}
	/**
	 * Builds a verb phrase for an action id, and each non-null result starts with a space. Ids 0
	 * and 16 give null, and unlisted ids give "UNKNOWN_" plus the id. Amounts use type 1, and
	 * actionAmountShort decides only the prefix, not the decimal style.
	 */
	public String describeAction(PlayerAction inputAction,
			boolean actionAmountShort) {
		switch (inputAction.getActionId()) {
		case 0 :
			return null;
		case 1 :
			return " is sitting out";
		case 2 :
			return " folds";
		case 3 :
			return " checks";
		case 4 :
			return " calls ("
					+ formatAmount(inputAction.getTotalAmount(), false, actionAmountShort)
					+ ")";
		case 5 :
			return " bets ("
					+ formatAmount(inputAction.getTotalAmount(), false, actionAmountShort)
					+ ")";
		case 6 :
			return " raises ("
					+ formatAmount(inputAction.getTotalAmount(), false, actionAmountShort)
					+ ")";
		case 7 :
			return " posts small blind ("
					+ formatAmount(inputAction.getTotalAmount(), false, actionAmountShort)
					+ ")";
		case 8 :
			return " posts big blind ("
					+ formatAmount(inputAction.getTotalAmount(), false, actionAmountShort)
					+ ")";
		case 9 :
			return " posts small and big blind ("
					+ formatAmount(inputAction.getTotalAmount(), false, actionAmountShort)
					+ ")";
		case 11 :
			return " is all-in ("
					+ formatAmount(inputAction.getTotalAmount(), false, actionAmountShort)
					+ ")";
		case 12 :
			return " mucks cards";
		case 13 :
			return " show cards";
		case 14 :
			return " posts ante ("
					+ formatAmount(inputAction.getTotalAmount(), false, actionAmountShort)
					+ ")";
		case 15 :
			return " brings in ("
					+ formatAmount(inputAction.getTotalAmount(), false, actionAmountShort)
					+ ")";
		case 16 :
			return null;
		case 50 :
			return " shows high cards";
		case 51 :
			return " shows low cards";
		case 52 :
			return " mucks high cards";
		case 53 :
			return " mucks low cards";
		default :
			return "UNKNOWN_" + inputAction.getActionId();
		}
	}
	/**
	 * Upper-case labels for the action ids used by describeAction and formatActionWithAmount; id
	 * 10 has no entry and falls through to "UNKNOWN_10".
	 */
	public static String actionLabel(int actionId) {
		switch (actionId) {
		case 0 :
			return "NONE";
		case 1 :
			return "SIT OUT";
		case 2 :
			return "FOLD";
		case 3 :
			return "CHECK";
		case 4 :
			return "CALL";
		case 5 :
			return "BET";
		case 6 :
			return "RAISE";
		case 7 :
			return "SMALL B";
		case 8 :
			return "BIG B";
		case 9 :
			return "SB&BB";
		case 11 :
			return "ALL-IN";
		case 12 :
			return "MUCK";
		case 13 :
			return "SHOW";
		case 14 :
			return "ANTE";
		case 15 :
			return "BRING-IN";
		case 16 :
			return "DISCARD";
		default :
			return "UNKNOWN_" + actionId;
		}
	}
	/**
	 * Title-case names for the same ids as actionLabel, except that 16 has no entry here.
	 */
	public static String actionDescription(int actionId) {
		switch (actionId) {
		case 0 :
			return "None";
		case 1 :
			return "Sit Out";
		case 2 :
			return "Fold";
		case 3 :
			return "Check";
		case 4 :
			return "Call";
		case 5 :
			return "Bet";
		case 6 :
			return "Raise";
		case 7 :
			return "Small Blind";
		case 8 :
			return "Big Blind";
		case 9 :
			return "Small + Big Blind";
		case 11 :
			return "All-In";
		case 12 :
			return "Muck Cards";
		case 13 :
			return "Show Cards";
		case 14 :
			return "Ante";
		case 15 :
			return "Bring-In";
		default :
			return "UNKNOWN_" + actionId;
		}
	}
	/** Build the description for a player action */
	public String formatActionWithAmount(PlayerAction action, boolean shortStyle) {
		// Short style is type 1, which shows decimals only for fractional amounts; otherwise type
		// 3 always shows two decimals.
		int style = shortStyle ? 1 : 3;
		int actionId = action.getActionId();
		String baseText = actionLabel(actionId);
		switch (actionId) {
		case 4 :
		case 5 :
		case 6 :
		case 7 :
		case 8 :
		case 11 :
		case 14 :
		case 15 :
			baseText += " (" + formatAmount(action.getTotalAmount(), style) + ")";
			break;
		// Id 9 replaces the label entirely, taking the small blind from getExtraAmount() and the
		// big blind from getPlayerAmount().
		case 9 :
			baseText = "SB (" + formatAmount(action.getExtraAmount(), style) + ") & "
					+ "BB" + " (" + formatAmount(action.getPlayerAmount(), style)+ ")";
			break;
		case 16 :
			// The value 0xFF yields the forced stand-pat text; any other value is counted as a bit
			// mask of discards. So 0b101 gives "DISCARD (2 cards)", and zero gives "STAND PAT".
			if (action.getDiscardedCards() == 0xFF) {
				baseText = "STAND PAT (forced)";
			} else {
				int discards = BitCounter.bitCount(action.getDiscardedCards());

				if (discards == 0) {
					baseText = "STAND PAT";
				} else if (discards == 1) {
					baseText += " (1 card)";
				} else {
					baseText += " (" + discards + " cards)";
				}
			}
			break;
		}
		return baseText;
	}
	/** Like formatActionWithAmount, but returns the parts as a list. */
	public List actionParts(PlayerAction action, boolean shortStyle) {
		int style = shortStyle ? 1 : 3;
		int actionId = action.getActionId();
		int l;
		List sl = new ArrayList();
		sl.add(actionLabel(actionId));
		// has amount
		switch (actionId) {
		case 4 :
		case 5 :
		case 6 :
		case 7 :
		case 8 :
		case 11 :
		case 14 :
		case 15 :
			sl.add("("
					+ formatAmount(action.getTotalAmount(), style)
					+ ")");
			break;
		case 9 :
			// Id 9 swaps the single label for two parts, the small blind and the big blind
			// amounts.
			sl.clear();
			sl.add("SB ("
					+ formatAmount(action.getExtraAmount(), style) + ")");
			sl.add("BB ("
					+ formatAmount(action.getPlayerAmount(), style) + ")");
			break;
		case 16 :
			// The forced and zero-discard cases clear the label first; a forced stand pat yields
			// the parts "STAND PAT" and "(forced)".
			if (action.getDiscardedCards() == 0xFF) {
				sl.clear();
				sl.add("STAND PAT");
				sl.add("(forced)");
				break;
			}

			l = BitCounter.bitCount(action.getDiscardedCards());

			if (l == 0) {
				sl.clear();
				sl.add("STAND PAT");
				break;
			}
			if (l == 1) {
				sl.add("(1 card)");
				break;
			}
			sl.add("(" + l + " cards)");
			break;
		}
		return sl;
	}
	/**
	 * Labels under a numbering that differs from actionLabel: here 7 is all-in, 12 is discard and
	 * 13 is ante, and id 11 gives a two-space blank.
	 */
	public static String actionTag(int actionId) {
		switch (actionId) {
		case 1 :
			return "FOLD/CHECK";
		case 2 :
			return "FOLD";
		case 3 :
			return "CHECK";
		case 4 :
			return "CALL";
		case 5 :
			return "BET";
		case 6 :
			return "RAISE";
		case 7 :
			return "ALL-IN";
		case 8 :
			return "MUCK CARDS";
		case 9 :
			return "SHOW CARDS";
		case 10 :
			return "BRING-IN";
		case 11 :
			return "  ";
		case 12 :
			return "DISCARD";
		case 13 :
			return "ANTE";
		default :
			return "UNKNOWN_" + actionId;
		}
	}
	/**
	 * Joins at most the first two parts from actionPartsWithAmount with a space. For example, id 5
	 * gives "BET" followed by the bracketed amount, and id 2 gives just "FOLD".
	 */
	public String describeActionCode(int actionId, ChipAmount amount,
			ChipAmount option, boolean shortMode) {
		List sl = actionPartsWithAmount(actionId, amount, option, shortMode);
		String s = (String) sl.get(0);
		if (sl.size() > 1) {
			s += " " + (String) sl.get(1);
		}
		return s;
	}
	/**
	 * Overload for actions without an amount; it passes zero amounts through the same list path.
	 */
	public String describeActionCode(int actionId, boolean shortMode) {
		return describeActionCode(actionId, ChipAmount.ZERO,
				ChipAmount.ZERO, shortMode);
	}
	/**
	 * List form for the actionTag numbering, where only id 12 gets a discard count. Discards is a
	 * bit mask: 0xFF gives the forced stand-pat parts, and zero gives a plain "STAND PAT".
	 */
	public List discardParts(int actionId, int discards, boolean shortStyle) {
		int style = shortStyle ? 1 : 3;
		int l;
		List sl = new ArrayList();
		sl.add(actionTag(actionId));
		// only for discard
		switch (actionId) {
		case 12 :
			if (discards == 0xFF) {
				sl.clear();
				sl.add("STAND PAT");
				sl.add("(forced)");
				break;
			}

			l = BitCounter.bitCount(discards);

			if (l == 0) {
				sl.clear();
				sl.add("STAND PAT");
				break;
			}
			if (l == 1) {
				sl.add("(1 card)");
				break;
			}
			sl.add("(" + l + " cards)");
		}
		return sl;
	}
	/**
	 * Returns the tag plus, for actionTag ids 4, 5, 6, 7 and 10, the bracketed amount in style 1
	 * or 3; other ids give the tag alone.
	 */
	public List actionPartsWithAmount(int actionId, ChipAmount amount,
			ChipAmount amount2, boolean shortStyle) {
		int style = shortStyle ? 1 : 3;
		List sl = new ArrayList();
		sl.add(actionTag(actionId));
		// has amount
		switch (actionId) {
		case 4 :
		case 5 :
		case 6 :
		case 7 :
		case 10 :
			sl.add("(" + formatAmount(amount, style) + ")");
			break;
		}
		return sl;
	}
	/**
	 * Singleton getter
	 */
	public static PokerFormatter getInstance() {
		if (instance == null) {
			instance = new PokerFormatter();
		}
		return instance;
	}
	/**
	 * Maps a 3-bit rank from formatScoreDetail onto rankName by adding five, so 0 is seven and 7
	 * is ace.
	 */
	private static String shiftedRankName(int rank) {
		return rankName(rank + 5);
	}
	/**
	 * For example, rank 7 and suit 3 give "ace of hearts".
	 */
	private static String rankWithSuit(int rank, int suit) {
		return shiftedRankName(rank) + " " + suitPhrase(suit);
	}
	private static String shiftedRankPlural(int rank) {
		return rankNamePlural(rank + 5);
	}
	/**
	 * Suit codes 0 to 3 are named; any other code gives an empty string.
	 */
	private static String suitName(int suit) {
		switch (suit) {
		case 0 :
			return "spades";
		case 1 :
			return "clubs";
		case 2 :
			return "diamonds";
		case 3 :
			return "hearts";
		default :
			return "";
		}
	}
	/**
	 * Lists the set bit positions of the low eight bits, with the highest in slot 4 and lower ones
	 * before it; unused slots stay 0. For example, 0x44 gives [0, 0, 0, 2, 6], so slot 4 holds the
	 * top kicker.
	 */
	private static int[] cardIndices(int cards) {
		int[] cardNums = new int[5];
		int i = 4;
		for (int j = 7; j >= 0; j--)
			if ((cards & 1 << j) != 0) {
				cardNums[i--] = j;
			}
		return cardNums;
	}
	/**
	 * Get a label string for a pot name.
	 * 
	 * @param pot
	 *            the pot type code
	 */
	public static String potLabel(int pot) {
		// Each label begins with a space; unknown codes give an empty string.
		switch (pot) {
		case 1 :
			return " split pot";
		case 2 :
			return " main pot";
		case 3 :
			return " side pot";
		case 4 :
			return " split main pot";
		case 5 :
			return " split side pot";
		case 1001 :
			return " Bad Beat Jackpot";
		default :
			return "";
		}
	}
	/**
	 * Makes two passes over the low 13 bits: the first counts set bits to size the array, and the
	 * second stores their positions so the highest comes first. For example, 0x1200 gives [12, 9].
	 */
	private static int[] bitIndices(int cards) {
		int i = 0;
		int val = 1;
		for (int j = 0; j < 13; j++) {
			if ((cards & val) != 0) {
				i++;
			}
			val *= 2;
		}
		int[] cardNums = new int[i];
		i = cardNums.length - 1;
		val = 1;
		for (int j = 0; j < 13; j++) {
			if ((cards & val) != 0) {
				cardNums[i--] = j;
			}
			val *= 2;
		}
		return cardNums;
	}
	/**
	 * Reads a string formatted with the shared {@link DecimalFormat}.
	 * 
	 * @param buy
	 *            A string encoded amount of money
	 * @return Returns the parsed amount of money or {@link ChipAmount#ZERO}
	 *         if there was an error.
	 */
	public ChipAmount parseAmount(String buy) {
		// Defaults to ZERO, which is returned if parsing fails. DecimalFormat.parse reads from the
		// start of the text and may stop before its end, so trailing characters are ignored.
		ChipAmount amount = ChipAmount.ZERO;
		try {
			amount = ChipAmount
					.fromDouble(getDecimalFormat().parse(buy)
							.doubleValue());
		} catch (ParseException e) {
		}
		return amount;
	}
	/**
	 * Formats a duration (in seconds) as English text, e.g.:
	 * "2 days and 1 minute". The method takes care of plurals.
	 */
	public static String formatDuration(int seconds, boolean seventyFive) {
		final int SECOND = 0;
		final int MINUTE = 1;
		final int HOUR = 2;
		final int DAY = 3;
		String[] names = {
				"second", "minute", "hour", "day"};
		int[] times = new int[4];
		String[] timesStr = new String[4];
		// Each unit is split off by division and remainder. For example, 90061 seconds gives 1
		// day, 1 hour, 1 minute and 1 second before the pruning below, which leaves "1 day and 1
		// hour".
		times[SECOND] = seconds % 60;
		times[MINUTE] = (seconds / 60) % 60;
		times[HOUR] = (seconds / 3600) % 24;
		times[DAY] = seconds / 86400;
		// with days, drop minutes and seconds, and hours beyond nine days
		if (times[DAY] > 0) {
			times[SECOND] = -1;
			times[MINUTE] = -1;
			if (times[DAY] > 9) {
				times[HOUR] = -1;
			}
		}
		if (times[HOUR] > 0) { // hours and minutes
			times[SECOND] = -1;
		}
		for (int i = 0; i < 4; i++) {
			if (times[i] == -1) { // skip this
				timesStr[i] = "";
			} else if (times[i] == 0) {
				if (i == 0 && (seconds == 0 || seventyFive)) {
					timesStr[i] = "0 seconds";
				} else {
					timesStr[i] = "";
				}
			} else if (times[i] == 1) {
				timesStr[i] = times[i] + " " + names[i];
			} else {
				timesStr[i] = times[i] + " " + names[i] + "s";
			}
		}
		String ret = "";
		// Units are joined from days down to seconds with " and ", and empty units are skipped.
		for (int j = 3; j >= 0; j--)
			if (timesStr[j].length() > 0) {
				if (ret.length() > 0) {
					ret += " and ";
				}
				ret += timesStr[j];
			}
		return ret;
	}
	/**
	 * Sets whether amounts are printed with the prefix.
	 */
	public void setWithPrefix(boolean withPrefix) {
		this.withPrefix = withPrefix;
	}
	/**
	 * Handle hand scores according to HandCodes
	 * 
	 * @param score
	 * @return the ranks of the score as comma separated symbols, or an error
	 *         text if the score cannot be formatted
	 */
	public static String formatScore(int score) {
		boolean ok;
		String slotString;
		slotString = "";
		int slot = HandCodes.getSlot(score);
		if (HandCodes.isActiveSlot(score)) {
			// Walks bits 12 down to 0, so symbols come out from the highest rank to the lowest,
			// separated by commas. An inactive slot leaves the string empty, which then fails the
			// length check.
			int val = 1 << 12;
			int rank = 12;
			while (rank >= 0) {
				if ((score & val) != 0) {
					if (slotString.length() != 0) {
						slotString += ",";
					}
					slotString += RankNames.SYMBOLS[rank];
				}
				val /= 2;
				rank--;
			}
		}
		ok = false;
		// Slot 0 is accepted only with a string of length 9, and slot 1 only with length 7, which
		// also gets a "4-card " prefix; any other slot or length yields the error text.
		switch (slot) {
		case 0 :
			ok = slotString.length() == 9;
			break;
		case 1 :
			ok = slotString.length() == 7;
			slotString = "4-card " + slotString;
			break;
		default :
			break;
		}
		if (!ok) {
			return "Error formatting score";
		}
		return slotString;
	}
	public static String formatHandScore(int score, int kickers) {
		int strength;
		int rank1;
		int rank2;
		int rank3;
		int strengthNibble;
		rank3 = 0;
		rank2 = 0;
		rank1 = 0;
		strength = 0;
		// Bits 28 to 31 select the layout: 3 sends the score to formatScoreDetail, 2 lists
		// ALT_SYMBOLS when the strength is 0, and 4 passes the strength through
		// HandCodes.reducedHandType.
		strengthNibble = (score & 0xf0000000) >> 28;
		if (strengthNibble == 3) {
			return formatScoreDetail(score, kickers);
		}
		strength = (score & 0xf000000) >> 24;
		// Strength 3 with a zero top nibble uses a different packing, with rank2 in the low four
		// bits and the rank mask in bits 8 to 23. Every other score has rank1 in bits 20 to 23,
		// rank2 in bits 16 to 19 and the mask in the low 16 bits.
		if (strength == 3 && strengthNibble == 0) {
			rank1 = 0;
			rank2 = score & 0xf;
			rank3 = (score & 0xffff00) >> 8;
		} else {
			rank1 = (score & 0xf00000) >> 20;
			rank2 = (score & 0xf0000) >> 16;
			rank3 = score & 0xffff;
		}
		if (strengthNibble == 4) {
			strength = HandCodes.reducedHandType(strength);
		}
		String sh;
		switch (strength) {
		case 0 :
			if (strengthNibble == 2) {
				sh = "";
				int val = 1 << 12;
				int rank = 12;
				while (rank >= 0) {
					if ((rank3 & val) != 0) {
						if (sh.length() != 0) {
							sh += ",";
						}
						sh += RankNames.ALT_SYMBOLS[rank];
					}
					val /= 2;
					rank--;
				}
				break;
			}
			// The high card counts as one of the named cards, so kickers is raised by one and
			// capped at five before formatCards lists that many ranks from the mask.
			kickers++;
			if (kickers > 5) {
				kickers = 5;
			}
			if (rank3 == 0) {
				sh = "";
			} else {
				sh = "high card " + formatCards(rank3, kickers);
			}
			break;
		case 1 :
			// For example, rank2 12 with a mask of king, queen and jack and kickers 3 gives "a
			// pair of aces, with king, queen and jack as kickers".
			sh = "a pair of " + rankNamePlural(rank2)
					+ formatKickers(rank3, 2, kickers);
			break;
		case 2 :
			sh = "a 4-straight, " + rankName(rank1) + " " + "high";
			// A rank2 of 15 suppresses the kicker phrase even when kickers are requested.
			if (kickers > 0 && rank2 != 15) {
				sh += ", with " + rankName(rank2) + " " + "as kicker";
			}
			break;
		case 3 :
			kickers++;
			if (kickers > 5) {
				kickers = 5;
			}
			// Only the four flush cards are named from the mask; the fifth card, from rank2, is
			// added only when kickers was at least 4 on entry and rank2 is not 15.
			sh = "a 4-flush, " + formatCards(rank3, Math.min(kickers, 4)) + " "
					+ "high";
			if (kickers == 5 && rank2 != 15) {
				sh += ", with " + rankName(rank2) + " " + "as kicker";
			}
			break;
		case 4 :
			// A base of four cards leaves formatKickers room for at most one kicker.
			sh = "two pairs, " + rankNamePlural(rank1) + " "
					+ "and" + " "
					+ rankNamePlural(rank2) + formatKickers(rank3, 4, kickers);
			break;
		case 5 :
			sh = "three of a kind, " + rankNamePlural(rank2)
					+ formatKickers(rank3, 3, kickers);
			break;
		case 6 :
			sh = "a straight, " + rankName(rank2) + " " + "high";
			break;
		case 7 :
			kickers++;
			if (kickers > 5) {
				kickers = 5;
			}
			sh = "a flush, " + formatCards(rank3, kickers) + " "
					+ "high";
			break;
		case 8 :
			sh = "a full house, " + rankNamePlural(rank1) + " "
					+ "full of" + " "
					+ rankNamePlural(rank2);
			break;
		case 9 :
			sh = "four of a kind, " + rankNamePlural(rank2)
					+ formatKickers(rank3, 4, kickers);
			break;
		case 10 :
			// Rank 12 is the ace, so an ace-high straight flush is printed as a royal flush.
			if (rank2 == 12) {
				sh = "a royal flush";
			} else {
				sh = "a straight flush, " + rankName(rank2) + " " + "high";
			}
			break;
		default :
			sh = "Error formatting score";
			break;
		}
		return sh;
	}
	public static String formatScoreDetail(int score, int kickers) {
		int t = (score & 0xf000000) >> 24;
		String ret = "";
		// Types 0 to 4 are high-card hands with t+1 cards, each packed as a 3-bit rank offset by
		// five plus a 2-bit suit. Detail is capped at twice the card count minus one, and each
		// level either names the next rank or adds the suit of the last rank named.
		if (t >= 0 && t <= 4) {
			// high card hands: up to five ranks with their suits
			int cardCount = t + 1;
			int rank1 = (score & 0xe00000) >> 21;
			int suit1 = (score & 0x1f0000) >> 19;
			int rank2 = (score & 0x70000) >> 16;
			int suit2 = (score & 0xc000) >> 14;
			int rank3 = (score & 0x3f00) >> 11;
			int suit3 = (score & 0x700) >> 9;
			int rank4 = (score & 0x1c0) >> 6;
			int suit4 = (score & 0x30) >> 4;
			int rank5 = (score & 0xc) >> 2;
			int suit5 = score & 3;
			// For example, t 2 (three cards) with kickers 9 caps detail at 5 and prints the top
			// three ranks with the suit of the third. A kickers value of zero or less leaves just
			// the top rank.
			int detail = Math.min(kickers, cardCount * 2 - 1);
			ret = "high card " + shiftedRankName(rank1);
			switch (detail) {
				case 1 :
					ret += " of " + suitName(suit1);
					break;
				case 2 :
					ret += " and " + shiftedRankName(rank2);
					break;
				case 3 :
					ret += " and " + rankWithSuit(rank2, suit2);
					break;
				case 4 :
					ret += ", " + shiftedRankName(rank2) + ", " + "and" + " "
							+ shiftedRankName(rank3);
					break;
				case 5 :
					ret += ", " + shiftedRankName(rank2) + ", " + "and" + " "
							+ rankWithSuit(rank3, suit3);
					break;
				case 6 :
					ret += ", " + shiftedRankName(rank2) + ", "
							+ shiftedRankName(rank3) + ", " + "and" + " "
							+ shiftedRankName(rank4);
					break;
				case 7 :
					ret += ", " + shiftedRankName(rank2) + ", "
							+ shiftedRankName(rank3) + ", " + "and" + " "
							+ rankWithSuit(rank4, suit4);
					break;
				case 8 :
					ret += ", " + shiftedRankName(rank2) + ", "
							+ shiftedRankName(rank3) + ", "
							+ shiftedRankName(rank4) + ", " + "and" + " "
							+ shiftedRankName(rank5);
					break;
				case 9 :
					ret += ", " + shiftedRankName(rank2) + ", "
							+ shiftedRankName(rank3) + ", "
							+ shiftedRankName(rank4) + ", " + "and" + " "
							+ rankWithSuit(rank5, suit5);
					break;
				default :
					break;
			}
		} else {
			// All other types share one layout: topRank in bits 21 to 23, the main rank in bits 18
			// to 20, a kicker mask in bits 10 to 17, and five 2-bit suits below.
			int topRank = (score & 0xe00000) >> 21;
			int rank = (score & 0x1c0000) >> 18;
			int kickerBits = (score & 0x3fc00) >> 10;
			int kickerCount = BitCounter.bitCount(kickerBits);
			int suit1 = (score & 0x300) >> 8;
			int suit2 = (score & 0xc0) >> 6;
			int suit3 = (score & 0x30) >> 4;
			int suit4 = (score & 0xc) >> 2;
			int suit5 = score & 3;
			// Kickers come out of cardIndices highest first, so kicker1 is the top kicker; slots
			// past the mask's bit count hold 0.
			int[] cardArray = cardIndices(kickerBits);
			int kicker1 = cardArray[4];
			int kicker2 = cardArray[3];
			int kicker3 = cardArray[2];
			switch (t) {
				case 5 :
					ret = "a pair of " + shiftedRankPlural(rank);
					// For pairs and trips the detail cap is twice the kicker count plus one. Lower
					// levels name kickers and their suits, while the top level instead puts a suit
					// after the made rank and lists the kickers plainly.
					switch (kickerCount) {
						case 0 :
							switch (Math.min(kickers, 1)) {
								case 1 :
									ret += " " + suitName(suit1);
									break;
								default :
									break;
							}
							break;
						case 1 :
							// For example, a pair of aces (rank 7) with one kicker at bit 6, suit1
							// 3 and kickers 2 gives "a pair of aces, with king of hearts as
							// kicker".
							switch (Math.min(kickers, 3)) {
								case 1 :
									ret += ", with " + shiftedRankName(kicker1) + " "
											+ "as kicker";
									break;
								case 2 :
									ret += ", with " + rankWithSuit(kicker1, suit1) + " "
											+ "as kicker";
									break;
								case 3 :
									ret += " " + suitName(suit2) + ", "
											+ "with" + " "
											+ shiftedRankName(kicker1) + " "
											+ "as kicker";
									break;
								default :
									break;
							}
							break;
						case 2 :
							switch (Math.min(kickers, 5)) {
								case 1 :
									ret += ", with " + shiftedRankName(kicker1) + " "
											+ "as kicker";
									break;
								case 2 :
									ret += ", with " + shiftedRankName(kicker1) + " "
											+ "and" + " "
											+ shiftedRankName(kicker2) + " "
											+ "as kickers";
									break;
								case 3 :
									ret += ", with " + rankWithSuit(kicker1, suit1) + " "
											+ "and" + " "
											+ shiftedRankName(kicker2) + " "
											+ "as kickers";
									break;
								case 4 :
									ret += ", with " + shiftedRankName(kicker1) + " "
											+ "and" + " "
											+ rankWithSuit(kicker2, suit2) + " "
											+ "as kickers";
									break;
								case 5 :
									ret += " " + suitName(suit3) + ", "
											+ "with" + " "
											+ shiftedRankName(kicker1) + " "
											+ "and" + " "
											+ shiftedRankName(kicker2) + " "
											+ "as kickers";
									break;
								default :
									break;
							}
							break;
						case 3 :
							switch (Math.min(kickers, 7)) {
								case 1 :
									ret += ", with " + shiftedRankName(kicker1) + " "
											+ "as kicker";
									break;
								case 2 :
									ret += ", with " + shiftedRankName(kicker1) + " "
											+ "and" + " "
											+ shiftedRankName(kicker2) + " "
											+ "as kickers";
									break;
								case 3 :
									ret += ", with " + shiftedRankName(kicker1) + ", "
											+ shiftedRankName(kicker2) + ", "
											+ "and" + " "
											+ shiftedRankName(kicker3) + " "
											+ "as kickers";
									break;
								case 4 :
									ret += ", with " + rankWithSuit(kicker1, suit1) + ", "
											+ shiftedRankName(kicker2) + ", "
											+ "and" + " "
											+ shiftedRankName(kicker3) + " "
											+ "as kickers";
									break;
								case 5 :
									ret += ", with " + shiftedRankName(kicker1) + ", "
											+ rankWithSuit(kicker2, suit2) + ", "
											+ "and" + " "
											+ shiftedRankName(kicker3) + " "
											+ "as kickers";
									break;
								case 6 :
									ret += ", with " + shiftedRankName(kicker1) + ", "
											+ shiftedRankName(kicker2) + ", "
											+ "and" + " "
											+ rankWithSuit(kicker3, suit3) + " "
											+ "as kickers";
									break;
								case 7 :
									ret += " " + suitName(suit4) + ", "
											+ "with" + " "
											+ shiftedRankName(kicker1) + ", "
											+ shiftedRankName(kicker2) + " "
											+ "and" + " "
											+ shiftedRankName(kicker3) + " "
											+ "as kickers";
									break;
								default :
									break;
							}
							break;
						default :
							break;
					}
					break;
				case 6 :
					ret = "two pairs, ";
					// With no kicker, two pairs put suit1 after the top pair at level 1 and suit2
					// after the second pair at level 2. With one kicker, levels 1 to 4 add the
					// kicker, the kicker with its suit, or a pair suit with the kicker.
					switch (kickerCount) {
						case 0 :
							switch (Math.min(kickers, 2)) {
								case 0 :
									ret += shiftedRankPlural(topRank) + " "
											+ "and" + " "
											+ shiftedRankPlural(rank);
									break;
								case 1 :
									ret += shiftedRankPlural(topRank) + " "
											+ suitName(suit1) + " "
											+ "and" + " "
											+ shiftedRankPlural(rank);
									break;
								case 2 :
									ret += shiftedRankPlural(topRank) + " "
											+ "and" + " "
											+ shiftedRankPlural(rank) + " "
											+ suitName(suit2);
									break;
								default :
									break;
							}
							break;
						case 1 :
							switch (Math.min(kickers, 4)) {
								case 0 :
									ret += shiftedRankPlural(topRank) + " "
											+ "and" + " "
											+ shiftedRankPlural(rank);
									break;
								case 1 :
									ret += shiftedRankPlural(topRank) + " "
											+ "and" + " "
											+ shiftedRankPlural(rank) + ", "
											+ "with" + " "
											+ shiftedRankName(kicker1) + " "
											+ "as kicker";
									break;
								case 2 :
									ret += shiftedRankPlural(topRank) + " "
											+ "and" + " "
											+ shiftedRankPlural(rank) + ", "
											+ "with" + " "
											+ rankWithSuit(kicker1, suit1) + " "
											+ "as kicker";
									break;
								case 3 :
									ret += shiftedRankPlural(topRank) + " "
											+ suitName(suit2) + " "
											+ "and" + " "
											+ shiftedRankPlural(rank) + ", "
											+ "with" + " "
											+ shiftedRankName(kicker1) + " "
											+ "as kicker";
									break;
								case 4 :
									ret += shiftedRankPlural(topRank) + " "
											+ "and" + " "
											+ shiftedRankPlural(rank) + " "
											+ suitName(suit3) + ", "
											+ "with" + " "
											+ shiftedRankName(kicker1) + " "
											+ "as kicker";
									break;
								default :
									break;
							}
							break;
						default :
							break;
					}
					break;
				case 7 :
					ret = "three of a kind, " + shiftedRankPlural(rank);
					switch (kickerCount) {
						case 0 :
							switch (Math.min(kickers, 1)) {
								case 1 :
									ret += " " + suitName(suit1);
									break;
								default :
									break;
							}
							break;
						case 1 :
							switch (Math.min(kickers, 3)) {
								case 1 :
									ret += ", with " + shiftedRankName(kicker1) + " "
											+ "as kicker";
									break;
								case 2 :
									ret += ", with " + rankWithSuit(kicker1, suit1) + " "
											+ "as kicker";
									break;
								case 3 :
									ret += " " + suitName(suit2) + ", "
											+ "with" + " "
											+ shiftedRankName(kicker1) + " "
											+ "as kicker";
									break;
								default :
									break;
							}
							break;
						case 2 :
							switch (Math.min(kickers, 5)) {
								case 1 :
									ret += ", with " + shiftedRankName(kicker1) + " "
											+ "as kicker";
									break;
								case 2 :
									ret += ", with " + shiftedRankName(kicker1) + " "
											+ "and" + " "
											+ shiftedRankName(kicker2) + " "
											+ "as kickers";
									break;
								case 3 :
									ret += ", with " + rankWithSuit(kicker1, suit1) + " "
											+ "and" + " "
											+ shiftedRankName(kicker2) + " "
											+ "as kickers";
									break;
								case 4 :
									ret += ", with " + shiftedRankName(kicker1) + " "
											+ "and" + " "
											+ rankWithSuit(kicker2, suit2) + " "
											+ "as kickers";
									break;
								case 5 :
									ret += " " + suitName(suit3) + ", "
											+ "with" + " "
											+ shiftedRankName(kicker1) + " "
											+ "and" + " "
											+ shiftedRankName(kicker2) + " "
											+ "as kickers";
									break;
								default :
									break;
							}
							break;
						default :
							break;
					}
					break;
				case 8 : {
					// For straights, kickers picks which card's suit is named, from 1 for the
					// highest card to 5 for the fifth.
					int i = Math.min(kickers, 5);
					ret = "a straight, " + shiftedRankName(rank) + " "
							+ "high";
					switch (i) {
						case 1 :
							ret += ", with highest card " + suitName(suit1);
							break;
						case 2 :
							ret += ", with 2nd highest card " + suitName(suit2);
							break;
						case 3 :
							ret += ", with 3rd highest card " + suitName(suit3);
							break;
						case 4 :
							ret += ", with 4th highest card " + suitName(suit4);
							break;
						case 5 :
							ret += ", with 5th highest card " + suitName(suit5);
							break;
						default :
							break;
					}
					break;
				}
				case 9 : {
					// Level 1 places suit1 after the three-card rank, and level 2 places suit2
					// after the pair rank.
					int i = Math.min(kickers, 2);
					ret = "a full house, " + shiftedRankPlural(topRank) + " ";
					switch (i) {
						case 0 :
							ret += "full of " + shiftedRankPlural(rank);
							break;
						case 1 :
							ret += suitName(suit1) + " "
									+ "full of" + " "
									+ shiftedRankPlural(rank);
							break;
						case 2 :
							ret += "full of " + shiftedRankPlural(rank) + " "
									+ suitName(suit2);
							break;
						default :
							break;
					}
					break;
				}
				case 10 :
					ret = "a flush of " + suitName(suit1);
					break;
				case 11 :
					// With no kicker bits, the kicker text is skipped whatever kickers asks for.
					if (kickerCount == 0) {
						kickers = 0;
					}
					ret = "four of a kind, " + shiftedRankPlural(rank);
					if (kickers == 1) {
						ret += ", with " + shiftedRankName(kicker1) + " "
								+ "as kicker";
					} else if (kickers > 1) {
						ret += ", with " + rankWithSuit(kicker1, suit1) + " "
								+ "as kicker";
					}
					break;
				case 12 :
					// Rank 7 maps through the offset of five to ace, so an ace-high straight flush
					// prints as a royal flush.
					if (rank == 7) {
						ret = "a royal flush of " + suitName(suit1);
					} else {
						ret = "a straight flush of " + suitName(suit1) + ", "
								+ shiftedRankName(rank) + " "
								+ "high";
					}
					break;
				default :
					break;
			}
		}
		return ret;
	}
	/**
	 * One parsed letter of a formatByCode code: kind is one of the field-kind constants, variant
	 * is VARIANT or LONG, and capitalized is 1 for an uppercase letter and 0 for a lowercase one.
	 */
	private static class FormatField {
		public int kind;

		public int variant;

		public int capitalized;
		/**
		 * Prints the three codes separated by spaces, in the order kind, variant, capitalized.
		 */
		public String toString() {
			return kind + " " + variant + " " + capitalized;
		}
	} /* end class FormatField */
}
