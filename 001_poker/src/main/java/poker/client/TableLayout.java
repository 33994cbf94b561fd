/*
 * Computes screen coordinates for one table type, numbered 0 to 9 by initPositions. These are a
 * row of seven seat points, an alternate row of seven, a pot point, six board points, a base point
 * and a dealer point. The constructor fixes the table type and builds a layout for game type 1;
 * initLayout can be called again to rebuild every point for another game type. Inside initLayout
 * the order is fixed: initPositions places points from the table type, applyRuleOffsets moves them
 * by game type, and then the other seats and board points are derived from the moved first points.
 * Getters return the stored Point objects themselves.
 */
package poker.client;

import java.awt.Point;

/**
 * TableLayout determines the position of each gui element for a specific table type.
 */
public class TableLayout {
    /**
     * Set once; it picks the origin in initPositions, the branch in applyRuleOffsets and the board
     * step directions in initLayout.
     */
    private final int tableType;
    /**
     * Index 0 is set by initPositions; each later index adds the alternate step, (5,3) for game
     * type 1 and (4,2) for any other type.
     */
    private Point[] altSeatPoints;
    /**
     * Index 0 may be moved by applyRuleOffsets before indexes 1 to 6 are derived from it.
     */
    private Point[] seatPoints;
    private Point potPoint;
    /**
     * Six points; only index 0 is placed by table type and game type, and indexes 1 to 5 are
     * computed from it at the end of initLayout.
     */
    private Point[] boardPoints;
    private Point basePoint;
    private Point dealerPoint;
    /**
     * Set per table type in initPositions and used by getLayoutPoint; a type outside 0 to 9 leaves
     * it unchanged, which is null on a fresh instance.
     */
    private Anchor layoutStyle;

    /**
     * Creates a layout engine for the given table.
     *
     * @param tableType The table type id.
     */
    public TableLayout(int tableType) {
        this.tableType = tableType;
        // Builds a complete layout at once, so every getter has a point to return before any
        // caller picks game rules.
        initLayout(1);
    }

    /**
     * Adjusts table element positions based on game type and table type.
     *
     * @param gameType The rules type.
     */
    private void applyRuleOffsets(int gameType) {
        // Game types fall into two groups. For 1, 2, 3, 8, 9 and 11, the tweaks move seat 0, the
        // pot or the board directly, and the dealer is then placed from seat 0. For 4, 5, 6, 7, 12
        // and 13, the tweaks move the base point and board, and seat 0 and the dealer are rebuilt
        // from the base, which discards seat 0 from initPositions. Any other game type changes
        // nothing.
        switch (gameType) {
            case 1:
                switch (tableType) {
                    case 0:
                        getSeatPoint(0).translate(0, 7);
                        getBoardBase().translate(0, 5);
                        break;
                    case 1:
                        getPotPoint().translate(-30, -40);
                        break;
                    case 3:
                        getBoardBase().translate(0, -6);
                        break;
                    case 4:
                        getBoardBase().translate(0, -6);
                        break;
                    case 5:
                        getBoardBase().translate(0, -6);
                        break;
                    case 6:
                        getBoardBase().translate(0, -6);
                        break;
                    case 9:
                        getSeatPoint(0).translate(0, 7);
                        break;
                    default:
                        break;
                }
                // Runs after the table switch, so the dealer follows the tweaked seat 0. For table
                // 0, seat 0 goes from (518,3) to (518,10), and the dealer lands at (514,90).
                getDealerPoint().setLocation(getSeatPoint(0));
                getDealerPoint().translate(-4, 80);
                break;
            case 2:
            case 3:
                // Types 2 and 3 differ from type 1 mainly by moving seat 0 35 to the left on
                // tables 0 to 2.
                switch (tableType) {
                    case 0:
                        getSeatPoint(0).translate(-35, 7);
                        getBoardBase().translate(0, 5);
                        break;
                    case 1:
                        getSeatPoint(0).translate(-35, 0);
                        getPotPoint().translate(-45, -40);
                        break;
                    case 2:
                        getSeatPoint(0).translate(-35, 0);
                        getPotPoint().translate(-22, 26);
                        break;
                    case 4:
                        getBoardBase().translate(0, -6);
                        break;
                    case 6:
                        getBoardBase().translate(0, -6);
                        break;
                    case 7:
                        getPotPoint().translate(12, 12);
                        getBoardBase().translate(12, 0);
                        break;
                    case 8:
                        getSeatPoint(0).translate(0, 4);
                        getPotPoint().translate(2, -2);
                        break;
                    case 9:
                        getPotPoint().translate(-110, 7);
                        break;
                    default:
                        break;
                }
                getDealerPoint().setLocation(getSeatPoint(0));
                getDealerPoint().translate(-4, 80);
                break;
            case 4:
            case 5:
            case 12:
            case 13:
                switch (tableType) {
                    case 0:
                        getBasePoint().translate(-10, 50);
                        break;
                    case 1:
                        getBasePoint().translate(-25, 25);
                        break;
                    case 2:
                        getBasePoint().translate(-25, -20);
                        break;
                    case 4:
                        getBasePoint().translate(0, -10);
                        getBoardBase().translate(0, -4);
                        break;
                    case 6:
                        getBasePoint().translate(0, -10);
                        getBoardBase().translate(0, -4);
                        break;
                    case 7:
                        getPotPoint().translate(12, 12);
                        getBasePoint().translate(0, -20);
                        getBoardBase().translate(35, 15);
                        break;
                    case 8:
                        getBasePoint().translate(0, 30);
                        break;
                    case 9:
                        getBasePoint().translate(-10, 50);
                        getBoardBase().translate(-10, 0);
                        break;
                    default:
                        break;
                }
                // Seat 0 and the dealer come from the tweaked base. For table 0, the base moves
                // from (510,3) to (500,53), which puts seat 0 at (504,3) and the dealer at
                // (500,83).
                getSeatPoint(0).setLocation(getBasePoint());
                getSeatPoint(0).translate(4, -50);
                getDealerPoint().setLocation(getBasePoint());
                getDealerPoint().translate(0, 30);
                break;

            case 6:
            case 7:
                switch (tableType) {
                    case 0:
                        getBasePoint().translate(-35, 55);
                        getBoardBase().translate(0, 10);
                        break;
                    case 1:
                        getBasePoint().translate(-50, 35);
                        getBoardBase().translate(-15, 3);
                        break;
                    case 2:
                        getBasePoint().translate(-50, -20);
                        getBoardBase().translate(-20, 0);
                        break;
                    case 4:
                        getBasePoint().translate(0, -10);
                        getBoardBase().translate(0, -11);
                        break;
                    case 6:
                        getBasePoint().translate(0, -10);
                        getBoardBase().translate(30, -11);
                        break;
                    case 7:
                        getBasePoint().translate(0, -20);
                        getBoardBase().translate(65, 15);
                        break;
                    case 8:
                        getBasePoint().translate(0, 30);
                        getBoardBase().translate(30, 25);
                        break;
                    case 9:
                        getBasePoint().translate(-40, 55);
                        getBoardBase().translate(-10, 10);
                        break;
                    default:
                        break;
                }
                // Same derivation as above; for table 0 the base becomes (475,58), so seat 0 is at
                // (479,8) and the dealer at (475,88).
                getSeatPoint(0).setLocation(getBasePoint());
                getSeatPoint(0).translate(4, -50);
                getDealerPoint().setLocation(getBasePoint());
                getDealerPoint().translate(0, 30);
                break;

            case 8:
            case 9:
            case 11:
                // For table 0 these types also move the pot by (10,9), unlike types 1 to 3.
                switch (tableType) {
                    case 0:
                        getBoardBase().translate(0, 5);
                        getSeatPoint(0).translate(-35, 7);
                        getPotPoint().translate(10, 9);
                        break;
                    case 2:
                        getSeatPoint(0).translate(-35, 0);
                        getPotPoint().translate(-22, 26);
                        break;
                    case 4:
                        getBoardBase().translate(0, -6);
                        break;
                    case 6:
                        getBoardBase().translate(0, -6);
                        break;
                    case 8:
                        getSeatPoint(0).translate(0, 4);
                        getPotPoint().translate(-45, 60);
                        getBoardBase().translate(3, 0);
                        break;
                    case 9:
                        getSeatPoint(0).translate(-16, 0);
                        getPotPoint().translate(-120, 7);
                        break;
                    default:
                        break;
                }
                getDealerPoint().setLocation(getSeatPoint(0));
                getDealerPoint().translate(-4, 80);
                break;
            // These are exactly the game types that computeRuleSize then rejects, so initLayout
            // throws for them.
            default:
                break;
        }
    }

    /**
     * Returns the stored Point, not a copy, so applyRuleOffsets translates it in place and a
     * caller that moves it moves the layout; index must be 0 to 6.
     */
    public Point getSeatPoint(int index) {
        return seatPoints[index];
    }

    public Point getBasePoint() {
        return basePoint;
    }

    /**
     * Returns the per-seat step as a Point: its x and y are added to the previous seat to place
     * the next one.
     */
    private Point computeRuleSize(int gameType, boolean altLayout) {
        int columns;
        int rows;
        // The alternate step depends only on whether the game type is 1 and never throws.
        if (altLayout) {
            if (gameType == 1) {
                columns = 5;
                rows = 3;
            } else {
                columns = 4;
                rows = 2;
            }
        } else {
            // Main steps are 20 for type 1, 18 for 2, 3, 4, 5, 12 and 13, 17 for 6 and 7, and 19
            // for 8, 9 and 11, always with a y of 2. For type 1, seat 6 therefore sits 120 right
            // of and 12 below seat 0.
            switch (gameType) {
                case 1:
                    columns = 20;
                    rows = 2;
                    break;
                case 2:
                case 3:
                case 12:
                    columns = 18;
                    rows = 2;
                    break;
                case 4:
                case 5:
                case 13:
                    columns = 18;
                    rows = 2;
                    break;
                case 6:
                case 7:
                    columns = 17;
                    rows = 2;
                    break;
                case 8:
                case 9:
                case 11:
                    columns = 19;
                    rows = 2;
                    break;
                // initLayout has already replaced every point object when this throws, so after a
                // caught exception seats 1 to 6 stay at (0,0) and board points 1 to 5 are null.
                default:
                    throw new IllegalArgumentException("Unknown game rule type " + gameType);
            }
        }
        return new Point(columns, rows);
    }

    /**
     * Private because only applyRuleOffsets moves board point 0 directly; the other board points
     * are built from it.
     */
    private Point getBoardBase() {
        return boardPoints[0];
    }

    /**
     * index picks one of the six board points, 0 to 5; that point and direction go to the table
     * type's anchor style, which gives the result.
     */
    public Point getLayoutPoint(int index, Object direction) {
        Point basePoint2 = boardPoints[index];
        return layoutStyle.anchorFor(basePoint2, direction);
    }

    public Point getPotPoint() {
        return potPoint;
    }

    public int getTableType() {
        return tableType;
    }

    public Point getAltSeatPoint(int index) {
        return altSeatPoints[index];
    }

    public Point getDealerPoint() {
        return dealerPoint;
    }

    /**
     * Initializes the layout points for the table type and game rules.
     *
     * @param gameType The rules type.
     */
    public void initLayout(int gameType) {
        // Each call allocates new points, so Points returned by earlier getter calls keep their
        // old values and are no longer part of the layout.
        basePoint = new Point();
        dealerPoint = new Point();
        boardPoints = new Point[6];
        potPoint = new Point();
        seatPoints = new Point[7];
        altSeatPoints = new Point[7];
        for (int i = 0; i < 7; i++) {
            seatPoints[i] = new Point();
            altSeatPoints[i] = new Point();
        }
        boardPoints[0] = new Point();
        // The order matters: rule offsets are relative to the type positions, and the later seats
        // and board points must be computed from the already offset first points.
        initPositions();
        applyRuleOffsets(gameType);
        Point primarySize = computeRuleSize(gameType, false);
        Point altSize = computeRuleSize(gameType, true);
        // Each seat adds one step to the previous one; for game type 1, seat i is seat 0 plus
        // (20i, 2i), and alt seat i is alt seat 0 plus (5i, 3i).
        for (int i = 1; i < 7; i++) {
            setOffset(seatPoints[i], seatPoints[i - 1], primarySize);
            setOffset(altSeatPoints[i], altSeatPoints[i - 1], altSize);
        }
        // Remaining board points follow the first one in rows of four.
        for (int i = 1; i < 6; i++) {
            // Types 0 to 3 step right and types 4 and up step left; types 2 to 7 put index 4 and 5
            // above, the rest below. For table 0, indexes 1 to 5 sit at (25,0), (50,0), (75,0),
            // (0,30) and (25,30) from index 0.
            int xStep;
            if (tableType < 4) {
                xStep = 25;
            } else {
                xStep = -25;
            }
            int yStep;
            if (tableType >= 2 && tableType <= 7) {
                yStep = -30;
            } else {
                yStep = 30;
            }
            boardPoints[i] = new Point(
                    boardPoints[0].x + xStep * (i % 4),
                    boardPoints[0].y + yStep * (i / 4)
            );
        }
    }

    /**
     * Sets base layout points for the current table type.
     */
    private void initPositions() {
        // origin is the absolute corner for the table type; basePoint equals it, and every other
        // point is an offset from it.
        Point origin = new Point();
        switch (tableType) {
            case 0:
                origin.setLocation(510, 3);
                setOffset(basePoint, origin, 0, 0);
                setOffset(dealerPoint, origin, 88, 10);
                setOffset(potPoint, origin, 94, 60);
                setOffset(boardPoints[0], origin, 35, 103);
                setOffset(altSeatPoints[0], origin, 43, 54);
                setOffset(seatPoints[0], origin, 8, 0);
                layoutStyle = Anchor.UPPER_RIGHT;
                break;
            case 1:
                origin.setLocation(706, 83);
                setOffset(basePoint, origin, 0, 0);
                setOffset(dealerPoint, origin, 33, 65);
                setOffset(potPoint, origin, 3, 59);
                setOffset(boardPoints[0], origin, -58, 76);
                setOffset(altSeatPoints[0], origin, -34, 40);
                setOffset(seatPoints[0], origin, 14, -22);
                layoutStyle = Anchor.LOWER_RIGHT;
                break;
            case 2:
                origin.setLocation(706, 281);
                setOffset(basePoint, origin, 0, 0);
                setOffset(dealerPoint, origin, 33, 19);
                setOffset(potPoint, origin, -22, 3);
                setOffset(boardPoints[0], origin, -51, -45);
                setOffset(altSeatPoints[0], origin, -27, -53);
                setOffset(seatPoints[0], origin, 12, -68);
                layoutStyle = Anchor.LOWER_RIGHT;
                break;
            case 3:
                origin.setLocation(584, 365);
                setOffset(basePoint, origin, 0, 0);
                setOffset(dealerPoint, origin, -27, 17);
                setOffset(potPoint, origin, -18, -37);
                setOffset(boardPoints[0], origin, -14, -64);
                setOffset(altSeatPoints[0], origin, 9, -59);
                setOffset(seatPoints[0], origin, 8, -58);
                layoutStyle = Anchor.LOWER_LEFT;
                break;
            case 4:
                origin.setLocation(448, 365);
                setOffset(basePoint, origin, 0, 0);
                setOffset(dealerPoint, origin, -27, 17);
                setOffset(potPoint, origin, -17, -37);
                setOffset(boardPoints[0], origin, -8, -64);
                setOffset(altSeatPoints[0], origin, 7, -59);
                setOffset(seatPoints[0], origin, 8, -58);
                layoutStyle = Anchor.LOWER_LEFT;
                break;
            case 5:
                origin.setLocation(310, 365);
                setOffset(basePoint, origin, 0, 0);
                setOffset(dealerPoint, origin, -28, 17);
                setOffset(potPoint, origin, -21, -37);
                setOffset(boardPoints[0], origin, 0, -64);
                setOffset(altSeatPoints[0], origin, 8, -59);
                setOffset(seatPoints[0], origin, 7, -58);
                layoutStyle = Anchor.LOWER_LEFT;
                break;
            case 6:
                origin.setLocation(171, 365);
                setOffset(basePoint, origin, 0, 0);
                setOffset(dealerPoint, origin, -28, 17);
                setOffset(potPoint, origin, -18, -45);
                setOffset(boardPoints[0], origin, -1, -64);
                setOffset(altSeatPoints[0], origin, 6, -59);
                setOffset(seatPoints[0], origin, 7, -58);
                layoutStyle = Anchor.LOWER_LEFT;
                break;
            case 7:
                origin.setLocation(2, 281);
                setOffset(basePoint, origin, 0, 0);
                setOffset(dealerPoint, origin, 14, 18);
                setOffset(potPoint, origin, 90, 3);
                setOffset(boardPoints[0], origin, 98, -50);
                setOffset(altSeatPoints[0], origin, 84, -46);
                setOffset(seatPoints[0], origin, 1, -69);
                layoutStyle = Anchor.LOWER_LEFT;
                break;
            case 8:
                origin.setLocation(2, 84);
                setOffset(basePoint, origin, 0, 0);
                setOffset(dealerPoint, origin, 57, -36);
                setOffset(potPoint, origin, 110, 4);
                setOffset(boardPoints[0], origin, 134, 52);
                setOffset(altSeatPoints[0], origin, 94, 24);
                setOffset(seatPoints[0], origin, 1, -23);
                layoutStyle = Anchor.LOWER_LEFT;
                break;
            case 9:
                origin.setLocation(210, 3);
                setOffset(basePoint, origin, 0, 0);
                setOffset(dealerPoint, origin, -52, 11);
                setOffset(potPoint, origin, 84, 57);
                setOffset(boardPoints[0], origin, 45, 108);
                setOffset(altSeatPoints[0], origin, -5, 55);
                setOffset(seatPoints[0], origin, 6, 1);
                layoutStyle = Anchor.UPPER_LEFT;
                break;
            // Types outside 0 to 9 leave every point at (0,0) and keep the previous layoutStyle.
            default:
                break;
        }
    }

    /**
     * target is reset to base first, so its earlier value has no effect; for table 0, the dealer
     * becomes (510+88, 3+10), which is (598,13).
     */
    private void setOffset(Point target, Point base, int xOffset, int yOffset) {
        target.setLocation(base);
        target.translate(xOffset, yOffset);
    }

    /**
     * Applies offset as a vector, which is how the seat steps from computeRuleSize are added.
     */
    private void setOffset(Point target, Point base, Point offset) {
        target.setLocation(base);
        target.translate(offset.x, offset.y);
    }
}
