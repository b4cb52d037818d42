/**
 * One ship of a fleet. Its type runs from 1 to BattleCanvas.SHIP_COUNT and is also its length.
 * Orientation false runs along y and true along x, as BattleCanvas reads it.
 */
public class Ship {

    /**
     * Indexed by type minus 1, so type 3 gives "Cruiser"; a type outside 1 to 5 throws
     * ArrayIndexOutOfBoundsException here.
     */
    private static final String [] NAMES = {
            "Submarine", "Destroyer", "Cruiser", "Battleship", "Aircraft Carrier"};

    private int type;
    private int x, y;
    /**
     * The constructor never sets this, so a new ship starts false, along y, until setOrientation
     * is called.
     */
    private boolean orientation;

    public Ship(int type, int x, int y) {
        this.type = type;
        this.x = x;
        this.y = y;
    }

    public int getType() {
        return type;
    }

    /**
     * Same value as getType: a type 4 ship covers 4 cells.
     */
    public int getLength() {
        return type;
    }

    public String getName() {
        return NAMES[type-1];
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public boolean getOrientation() {
        return orientation;
    }

    public void setOrientation(boolean orientation) {
        this.orientation = orientation;
    }
}
