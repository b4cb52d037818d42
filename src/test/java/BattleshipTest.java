/*
 * Runs the Battleship MIDlet in the same JVM through the platform stubs. Each test starts the
 * MIDlet with startApp, passes keypad digits to the BattleCanvas through keyPressed, and triggers
 * commands by calling the shown screen's listener, just as the shell's buttons do. Hidden state is
 * read by reflection through field: the commands, their labels, the listener, the score store and
 * the screen image. The canvas's boards and message are read directly. The helpers build on each
 * other: press under fireAt, and fireAt under winGame and loseGame, so a test can reach a placed
 * fleet, a win or a loss in one call.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.List;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import org.junit.Before;
import org.junit.Test;

/**
 * Starts the MIDlet as the shell does and presses keypad keys on its canvas: 2/4/6/8 move, 5 is
 * FIRE, 1 turns a ship (GAME_A). Commands are chosen as the shell's buttons choose them.
 */
public class BattleshipTest {

    /**
     * From the first "Place the" on, puts ships 1 to 5 down columns 0, 2, 4, 6 and 8 from row 0.
     */
    private static final String FLEET =
            "22222444445" + "222224445" + "2222245" + "2222265" + "222226665";

    /**
     * Set by the overridden notifyDestroyed, which replaces the stub's frame disposal, so the Exit
     * test can see that the MIDlet asked to end.
     */
    private boolean destroyed;
    private final Battleship midlet = new Battleship() {
        public void notifyDestroyed() {
            destroyed = true;
        }
    };
    private BattleCanvas canvas;

    @Before
    public void start() {
        midlet.startApp();
        // Throws ClassCastException if startApp made anything other than a BattleCanvas current.
        canvas = (BattleCanvas) shown();
    }

    @Test
    public void startShowsTheCanvasAndFireBeginsPlacing() throws Exception {
        assertEquals(6, ((List<?>) field(canvas, Displayable.class, "commands")).size());
        press("5");
        assertEquals("Place the " + new Ship(1, 0, 0).getName(), canvas.message);
        // 15 = 1+2+3+4+5, the lengths of ship types 1 to 5, so the first FIRE has already laid the
        // whole enemy fleet down.
        assertEquals(15, count(canvas.enemyCheckBoard, 1));
    }

    @Test
    public void placingMovesTurnsAndRefusesATouchingSpot() {
        press("5" + "22222444445");
        assertEquals(1, canvas.myCheckBoard[0][0]);
        press("1" + "222244444" + "5"); // turned, at 0,1: beside the first ship
        assertEquals("Can't place here", canvas.message);
        // One step down to 0,2 leaves row 1 empty between the ships, so FIRE now places the turned
        // ship.
        press("85");
        assertEquals(1, canvas.myCheckBoard[1][2]); // lies along x from 0,2
        press("2222245" + "2222265" + "222226665");
        assertEquals("Aim and fire", canvas.message);
        assertEquals(15, count(canvas.myCheckBoard, 1));
    }

    @Test
    public void aShotSaysHitOrMiss() {
        press("5" + FLEET + "5"); // at 5,5
        // The expected text depends on whether the random enemy fleet covers 5,5, so the check
        // holds either way.
        assertEquals(canvas.enemyCheckBoard[5][5] == 1 ? "R : 1, Hit (1/15)" : "R : 1, Miss",
                canvas.message);
    }

    @Test
    public void shotsAtAllEnemyShipsWin() {
        press("5" + FLEET);
        winGame();
        assertTrue(canvas.winSide);
    }

    @Test
    public void exitClosesTheScoreStoreAndEnds() throws Exception {
        command("Exit");
        assertTrue(destroyed);
        assertNull(shown());
        Object score = field(midlet, Battleship.class, "score");
        try {
            ((RecordStore) field(score, Score.class, "store")).enumerateRecords(null, null, false);
            fail("the score store is still open");
        } catch (RecordStoreException expected) {
        }
    }

    @Test
    public void randomBoardCoordinatesReachBothEdgesAndNoFurther() {
        int min = BattleCanvas.BOARD_SIZE, max = -1;
        for (int i = 0; i < 10000; i++) {
            // getRandom(9) must give 0 through 9 inclusive; across 10000 draws, both ends must
            // appear.
            int r = canvas.getRandom(BattleCanvas.BOARD_SIZE - 1);
            min = Math.min(min, r);
            max = Math.max(max, r);
        }
        assertEquals(0, min);
        assertEquals(BattleCanvas.BOARD_SIZE - 1, max);
    }

    /**
     * The timeout ends the test if a turn never returns.
     */
    @Test(timeout = 10000)
    public void eachTurnTheEnemyShootsOneNewCellUntilItWins() {
        loseGame();
        assertFalse(canvas.winSide);
    }

    @Test
    public void showEnemyAndShowMeSwitchTheView() throws Exception {
        press("5");
        command("Show Enemy"); // before play it changes nothing
        assertEquals("Place the " + new Ship(1, 0, 0).getName(), canvas.message);
        press(FLEET);
        command("Show Enemy");
        assertFalse(canvas.showSide);
        assertEquals("Enemy view", canvas.message);
        command("Show Me");
        assertTrue(canvas.showSide);
        assertEquals("Aim and fire", canvas.message);
        winGame();
        command("Show Enemy");
        assertEquals("Enemy view", canvas.message);
        command("Show Me");
        assertEquals("Your view", canvas.message);
    }

    @Test
    public void startOverShowsANewGame() throws Exception {
        press("5" + FLEET + "5");
        command("Start Over");
        BufferedImage screen = (BufferedImage) field(Display.getDisplay(midlet), Display.class, "screen");
        // getRGB returns 0xFF alpha in the top byte, so masking is needed before comparing with
        // plain white.
        assertEquals(0xFFFFFF, screen.getRGB(8, 100) & 0xFFFFFF); // no grid line: the start screen
        assertEquals("", canvas.message);
        // 400 = four boards of 100 cells, all 0, so Start Over cleared every board.
        assertEquals(400, count(canvas.myBoard, 0) + count(canvas.enemyBoard, 0)
                + count(canvas.myCheckBoard, 0) + count(canvas.enemyCheckBoard, 0));
        press("5");
        assertEquals("Place the " + new Ship(1, 0, 0).getName(), canvas.message);
    }

    @Test
    public void aWonGameIsKeptAsTheBest() throws Exception {
        press("5" + FLEET);
        winGame();
        command("Show Scores");
        // 15 moves: winGame never misses and fires once at each of the 15 enemy ship cells.
        assertEquals("Congratulations\nNew Best:\n15 moves\nOld Best:\n0 moves", shown().toString());
        command("OK");
        command("Start Over");
        command("Show Scores");
        // Start Over resets Current to 0 but keeps the best of 15.
        assertEquals("Scores\nCurrent:\n0 moves\nBest:\n15 moves", shown().toString());
        command("OK");
        press("5" + FLEET);
        winGame(); // as many moves is no new best
        command("Show Scores");
        assertEquals("Scores\nCurrent:\n15 moves\nBest:\n15 moves", shown().toString());
    }

    @Test(timeout = 10000)
    public void aLostGameIsNoNewBest() throws Exception {
        loseGame();
        command("Show Scores");
        assertEquals("Scores\nCurrent:\n" + canvas.roundCount + " moves\nBest:\n0 moves",
                shown().toString());
        command("OK");
        command("Start Over");
        command("Show Scores");
        assertEquals("Scores\nCurrent:\n0 moves\nBest:\n0 moves", shown().toString());
    }

    /**
     * Fires at a cell without an enemy ship until the enemy has won, each turn adding one enemy
     * shot.
     */
    private void loseGame() {
        press("5" + FLEET);
        int x = 0;
        // Finds the first column of row 0 with no enemy ship, so every shot there misses and only
        // the enemy can win.
        while (canvas.enemyCheckBoard[x][0] == 1) {
            x++;
        }
        // Stops once 15 cells of enemyBoard hold 1, one for each of the player's 15 ship cells.
        for (int turn = 1; count(canvas.enemyBoard, 1) < 15; turn++) {
            fireAt(x, 0);
            // Turn n leaves exactly n cells non-zero, so every turn the enemy shoots one new cell;
            // for example, after turn 3, 97 cells are still 0.
            assertEquals(turn, 100 - count(canvas.enemyBoard, 0));
        }
        fireAt(x, 0); // the enemy's win is found on its next turn
        press("5");
        assertEquals("Your view", canvas.message); // the game is over: a key shows my grid
    }

    /**
     * Fires once at each enemy ship cell.
     */
    private void winGame() {
        for (int x = 0; x < BattleCanvas.BOARD_SIZE; x++) {
            for (int y = 0; y < BattleCanvas.BOARD_SIZE; y++) {
                if (canvas.enemyCheckBoard[x][y] == 1) {
                    fireAt(x, y);
                }
            }
        }
    }

    private void fireAt(int x, int y) {
        // Nine UPs and nine LEFTs cover the distance from row or column 9 to 0; then x RIGHTs and
        // y DOWNs reach x,y.
        press("222222222444444444");
        for (int i = 0; i < x; i++) {
            press("6");
        }
        for (int i = 0; i < y; i++) {
            press("8");
        }
        press("5");
    }

    private void press(String keys) {
        for (char key : keys.toCharArray()) {
            // Passes the char code, '0' to '9', which the stub Canvas maps to game actions.
            canvas.keyPressed(key);
        }
    }

    private void command(String label) throws Exception {
        Displayable d = shown();
        // Every command with a matching label fires; an unknown label triggers nothing and raises
        // no error.
        for (Command c : (List<Command>) field(d, Displayable.class, "commands")) {
            if (label.equals(field(c, Command.class, "label"))) {
                ((CommandListener) field(d, Displayable.class, "listener")).commandAction(c, d);
            }
        }
    }

    private Displayable shown() {
        return Display.getDisplay(midlet).getCurrent();
    }

    private static int count(int[][] board, int value) {
        int n = 0;
        for (int[] column : board) {
            for (int cell : column) {
                if (cell == value) {
                    n++;
                }
            }
        }
        return n;
    }

    private static Object field(Object o, Class<?> c, String name) throws Exception {
        // getDeclaredField looks only at c itself, so c must be the declaring class, such as
        // Displayable for a canvas's commands.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
