/*
 * Stands in for the phone's MIDP platform (no phone runs here). A key's code is the keypad digit
 * it is or stands for, '0' to '9' (the shell turns arrows and Enter into 2/4/6/8 and 5).
 */
package javax.microedition.lcdui;

public abstract class Canvas extends Displayable {

    public static final int UP = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 5;
    public static final int DOWN = 6;
    public static final int FIRE = 8;
    public static final int GAME_A = 9;
    public static final int GAME_B = 10;
    public static final int GAME_C = 11;
    public static final int GAME_D = 12;

    /**
     * Game action of each keypad key, '0' to '9'.
     */
    private static final int[] ACTIONS = {0, GAME_A, UP, GAME_B, LEFT, FIRE, RIGHT, GAME_C, DOWN, GAME_D};

    public int getWidth() {
        return Display.WIDTH;
    }

    public int getHeight() {
        return Display.HEIGHT;
    }

    /**
     * Any other code gives 0 here, where MIDP's Canvas throws IllegalArgumentException.
     */
    public int getGameAction(int keyCode) {
        return keyCode >= '0' && keyCode <= '9' ? ACTIONS[keyCode - '0'] : 0;
    }

    /**
     * Paints at once, if this canvas is current on the display that last showed it.
     */
    public final void repaint() {
        // Paints before repaint returns, where MIDP only queues the request.
        if (display != null) {
            display.draw(this);
        }
    }

    protected void keyPressed(int keyCode) {
    }

    protected void keyRepeated(int keyCode) {
    }

    protected abstract void paint(Graphics g);
}
