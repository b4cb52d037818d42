/*
 * Starts the game canvas, wires the menu commands to it and manages the score store over the
 * application's life. startApp opens the score store, reinitialises the canvas (which starts a new
 * game), attaches the commands and shows it. commandAction turns each command into a canvas call
 * or a screen switch. destroyApp closes the store.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Screen;
import javax.microedition.midlet.MIDlet;

public class Battleship extends MIDlet implements CommandListener {

    Display display;
    private BattleCanvas canvas;
    private Score score;
    private Screen scoreScreen;
    private Alert alert;

    /**
     * Both OK and Cancel command types are used only as menu labels here, and commandAction tells
     * the commands apart by reference.
     */
    private Command restartCommand =
            new Command("Start Over", Command.CANCEL, 21);
    private Command exitCommand =
            new Command("Exit", Command.EXIT, 60);
    private Command scoresCommand =
            new Command("Show Scores", Command.SCREEN, 25);
    private Command okCommand =
            new Command("OK", Command.OK, 30);
    private Command meCommand =
            new Command("Show Me", Command.OK, 24);
    private Command enemyCommand =
            new Command("Show Enemy", Command.SCREEN, 22);
    private Command aboutCommand =
            new Command("About", Command.HELP, 30);

    public Battleship() {
        display = Display.getDisplay(this);
        score = new Score();
        canvas = new BattleCanvas(this, score);
        alert= new Alert("Warning");
    }

    /**
     * Every call runs canvas.init, and through it restart, so each start begins a fresh game.
     */
    public void startApp() {
        // Closing first means a repeated start does not leave an earlier store open.
        score.close(); // the store opened at the last start, if any
        if(!score.open()){ // opening scores failed
            System.out.println("Score open failed");
        }
        canvas.init();
        // Canvas.addCommand has no effect for a command already present, so repeated starts do not
        // duplicate the menu.
        canvas.addCommand(scoresCommand);
        canvas.addCommand(restartCommand);
        canvas.addCommand(exitCommand);
        canvas.addCommand(meCommand);
        canvas.addCommand(enemyCommand);
        canvas.addCommand(aboutCommand);
        canvas.setCommandListener(this);
        display.setCurrent(canvas);
    }

    public void pauseApp() {}

    /**
     * Clears the display before releasing the canvas and the store.
     */
    public void destroyApp(boolean unconditional) {
        display.setCurrent(null);
        canvas.destroy();
        if(score != null){
            score.close();
        }
    }

    /**
     * Restart and the view switches act on the canvas. Scores builds a new score form and shows
     * it, and OK on that form returns to the canvas.
     */
    public void commandAction(Command c, Displayable s) {
        if(c == restartCommand){
            canvas.restart();
            // The old game's message would be drawn over the start hint.
            canvas.message = "";
            canvas.repaint();
        }
        else if(c == scoresCommand){
            scoreScreen = canvas.getScoreScreen();
            scoreScreen.addCommand(okCommand);
            scoreScreen.setCommandListener(this);
            display.setCurrent(scoreScreen);
        }else if(c == okCommand && s == scoreScreen)
            display.setCurrent(canvas);
        else if(c == exitCommand){
            destroyApp(false);
            notifyDestroyed();
        }
        else if(c == List.SELECT_COMMAND && s == canvas){
            scoreScreen = canvas.getScoreScreen();
            scoreScreen.addCommand(okCommand);
            scoreScreen.setCommandListener(this);
            display.setCurrent(scoreScreen);
        }
        else if(c == meCommand)
            canvas.switchView(true);
        else if(c == enemyCommand)
            canvas.switchView(false);
        else if(c == aboutCommand){
            // nothing to show
        }
        else{
            System.out.println("Unknown command issued " +c);
        }
    }

}
