/*
 * Runs one player's battleship game on a grid against a computer opponent that places and shoots
 * at random, and draws it. Key presses set a cursor position or one action flag, then gameUpdate
 * advances the phase: STARTING, then PLACING the player's five ships, then PROGRESS with
 * alternating shots, then OVER. Two shot boards record who fired where, and two check boards hold
 * ship cells and their blocked neighbours. gameUpdate reads the check boards through addShot,
 * checkHit and checkShip, and paint draws only the shot boards, the ship arrays and the cursor.
 * init must run before the first key press, because restart allocates the check boards and
 * enemyShips.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Screen;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;

class BattleCanvas extends Canvas {

    /**
     * Phase codes held in phase. gameUpdate and paint act on STARTING, PLACING, PROGRESS and OVER,
     * and restart always returns to STARTING.
     */
    public static final int STARTING = 0;
    public static final int PLACING = 1;
    public static final int PROGRESS = 2;
    public static final int WAITING_FOR_ENEMY = 3;
    public static final int SUSPENDED = 4;
    public static final int OVER = 5;
    // player score
    private int currScore = 0;
    /**
     * Starts at 0, which is STARTING, so paint shows the logo even before restart runs.
     */
    private int phase;

    /**
     * In OVER, gameUpdate advances this on every game-key press and wraps 2 back to 0. switchView
     * sets 1 or 2 directly.
     */
    private int overCounter = 0; // 0 - game over text, 1 - show my grid, 2 - show enemy grid
    /**
     * Orientation of the ship being placed: false runs down along y, true runs right along x.
     * placeShip resets it to false for each new ship.
     */
    private boolean currentOrientation;

    /**
     * One flag per ship type, 1 to 5, read by paintShip instead of the Ship's own orientation.
     * GAME_A flips the current type's flag together with currentOrientation, and both start false,
     * so they stay equal.
     */
    boolean myOrientation5;
    boolean myOrientation4;
    boolean myOrientation3;
    boolean myOrientation2;
    boolean myOrientation1;

    /**
     * placeEnemyShips writes these on every random attempt. The accepted attempt writes last, so
     * after placing they match the stored enemy ships.
     */
    boolean enemyOrientation5;
    boolean enemyOrientation4;
    boolean enemyOrientation3;
    boolean enemyOrientation2;
    boolean enemyOrientation1;


    public static final int BOARD_SIZE = 10;
    public static final int SHIP_COUNT = 5;

    /**
     * Indexed [x][y]. myBoard records the player's shots at the enemy, and enemyBoard records the
     * enemy's shots at the player.
     */
    int [][] myBoard; // shot hits, index 0 - untouched, 1 - hit, 2 - missed
    int [][] enemyBoard;

    /**
     * A ship cell (1) overwrites a neighbour mark (2), because addShip marks the neighbours before
     * the ship cells.
     */
    int [][] myCheckBoard; // ship placing and hit checking, index 0 - untouched, 1 - has ship, 2 - next to a ship
    int [][] enemyCheckBoard;

    /**
     * Slot i holds the ship of type i+1. A slot stays null until that ship is placed.
     */
    Ship [] myShips;
    Ship [] enemyShips;

    Ship currentShip;

    /**
     * 0 after restart, n while ship n is being placed, and 6 once all five are down.
     */
    int placedCounter;

    /**
     * Counts every player fire, including repeated shots at the same cell. It becomes currScore,
     * the moves shown on the score screen.
     */
    int roundCount;

    /**
     * true shows the player's shots with the cursor. false shows the enemy's shots at the player.
     */
    boolean showSide;
    boolean winSide; // true - my player won, false - enemy won

    String message;
    
    String overStr = "";

    // cursor position
    private int cursorx = 5, cursory = 5;
    // player actions (set by keyPressed)

    private boolean fire = false;
    /**
     * keyPressed sets at most one of these, and the gameUpdate it calls clears them all, so a flag
     * lives only for that one call.
     */
    private boolean actionA = false;
    private boolean actionB = false;
    private boolean actionC = false;
    private boolean actionD = false;

    Image logo;

    /**
     * Pixel size of one cell and left margin of the grid. init sets them from the canvas size.
     */
    private int cell = 1;
    private int xoffs = 0;
    private int w, h;
    private int bwidth, bheight;

    private Score score;

    private Battleship battleship;

    private Display display;
    private CommandListener listener;
    private Random random;

    private Form scoreForm;
    private TextBox levelText;

    /**
     * Grid lines, misses and cells next to a ship use gridColor. Hits and ships use shipColor.
     * The cursor, the placing ship and the text use cursorColor.
     */
    private static int gridColor = 0x7F7F7F;
    private static int backgroundColor = 0xFFFFFF;
    private static int shipColor = 0x000000;
    private static int storeColor = 0x000000;
    private static int cursorColor = 0x000000;
    private static boolean useDottedLine = false;

    /**
     * Allocates only the shot boards and myShips. The check boards and enemyShips come from
     * restart, which init calls.
     */
    public BattleCanvas(Battleship battleship, Score s) {
        super();
        this.battleship = battleship;
        display = Display.getDisplay(battleship);
        this.score = s;

        myBoard = new int [BOARD_SIZE][BOARD_SIZE];
        enemyBoard = new int [BOARD_SIZE][BOARD_SIZE];

        myShips = new Ship [SHIP_COUNT];

        // Must follow the display lookup above, because initColors queries it.
        initColors();
        message = "";
        random = new Random();

        // If the image fails to load, logo stays null and paintLogo skips it, while the error text
        // shows in the message line.
        try{
            logo = Image.createImage("/logo.png");
        }
        catch(IOException ex){
            message = "logo error";
        }
    }

    /**
     * Fits eleven cells into the smaller of the width and the height minus 14 pixels. Example:
     * w=128, h=160 gives 128 < 146, cell = 128/11 = 11, and xoffs = (128-110)/2 = 9.
     */
    public void init() {
        h = getHeight();
        w = getWidth();
        // The bottom 14 pixels are kept for the message line drawn by paint.
        if (w < h-14) {
            cell = w/(BOARD_SIZE+1);
        } else {
            cell = (h-14)/(BOARD_SIZE+1);
        }
        xoffs = (w-cell*BOARD_SIZE)/2;
        restart();
        repaint(); // shows the logo
    }

    public void destroy() {
    }

    /**
     * Picks one of three palettes: colour screens, grey screens with more than two levels, and
     * two-level screens. The colours are static, so they are shared by all instances.
     */
    private void initColors() {
        boolean isColor = display.isColor();
        int numColors = display.numColors();
        if (isColor) {
            setColors(0x6D55,  // custom
                    0xFFFFFF, 0xFF6D00, // white, orange
                    0xB60055, // pinkish
                    0x6D6DFF); // a nice blue
        } else if (numColors > 2) {
            setColors(0x999999,  // gray
                    0xFFFFFF, 0x666666, // white, dark gray
                    0xBBBBBB, // gray
                    0x000000
                    ); // black
        } else { // monochrome display
            setColors(0x6A6A6A,  // gray
                    0xFFFFFF, 0x6A6A6A, // white / gray
                    0x000000, 0);
            useDottedLine = true;
        }
    }

    /**
     * A value of -1 leaves that colour as it is, so callers can change only some of them.
     */
    private void setColors(int newGrid, int newBackground, int newShip,
            int newStore, int newCursor) {
        if (newGrid != -1) {
            gridColor = newGrid;
        }
        if (newBackground != -1) {
            backgroundColor = newBackground;
        }
        if (newShip != -1) {
            shipColor = newShip;
        }
        if (newStore != -1) {
            storeColor = newStore;
        }
        if (newCursor != -1) {
            cursorColor = newCursor;
        }
    }

    /**
     * Reads hex text. null gives -1, which setColors treats as "keep". Text that is not hex makes
     * Integer.parseInt throw NumberFormatException.
     */
    private int parseColor(String s) {
        if (s == null) {
            return -1;
        } else {
            return Integer.parseInt(s, 16);
        }
    }

    /**
     * Draws evenly from 0 to range inclusive, so a board coordinate takes BOARD_SIZE-1.
     * getRandom(1) yields 0 or 1.
     */
    public int getRandom(int range){
        return random.nextInt(range + 1);
    }

    /**
     * Places the enemy ships in type order 1 to 5, retrying random positions until checkShip
     * accepts one. Failed tries leave "Can't place here" in message, which placeShip overwrites
     * when gameUpdate calls it next.
     */
    public void placeEnemyShips(){

        boolean orientation;

        for(int i = 1; i <= SHIP_COUNT; i++){
            boolean loop = true;
            orientation = false;

            // One Ship object is reused across the attempts and stored only once it fits.
            Ship ship = new Ship(i,0,0);

            while(loop){
                ship.setX(getRandom(BOARD_SIZE-1));
                ship.setY(getRandom(BOARD_SIZE-1));

                // Each orientation has an even chance, because getRandom(1) returns 0 or 1.
                if(getRandom(1) == 0){
                    orientation = true;
                }
                else{
                    orientation = false;
                }

                ship.setOrientation(orientation);

                if(ship.getType() == 5){
                    enemyOrientation5 = orientation;
                }
                if(ship.getType() == 4){
                    enemyOrientation4 = orientation;
                }
                if(ship.getType() == 3){
                    enemyOrientation3 = orientation;
                }
                if(ship.getType() == 2){
                    enemyOrientation2 = orientation;
                }
                if(ship.getType() == 1){
                    enemyOrientation1 = orientation;
                }

                // Only a fitting position is marked, so a rejected try leaves enemyCheckBoard
                // unchanged.
                if(checkShip(ship,false)){
                    addShip(ship,false);
                    enemyShips[i-1] = ship;
                    loop = false;
                }


            }
        }
    }

    /**
     * Fires the enemy's shot at a random cell it has not tried yet, or ends the game if the enemy
     * already has all hits. The win test runs before shooting, so the enemy's last hit ends the
     * game at the player's next fire.
     */
    public void doEnemyShot(){
        int x = 0;
        int y = 0;

        try{
            if(countHits(false) == getTotalShipPieces()){
                phase = OVER;
                winSide = false;
            }
            else{
                boolean loop = true;

                // Redraws until the cell is untouched in enemyBoard, so the enemy never fires at
                // the same cell twice.
                while(loop){
                    x = getRandom(BOARD_SIZE-1);
                    y = getRandom(BOARD_SIZE-1);

                    if(enemyBoard[x][y] == 0){
                        addShot(x,y,false);
                        loop = false;
                    }
                }
            }
        }
        catch(Exception ex){
            System.out.println("error in do enemy shot : " + x + "," + y );
        }
    }
    
    /**
     * Stores currentShip at the cursor and readies the next ship. It returns true only once all
     * five are placed. Trace: the first call after restart has currentShip null, only raises
     * placedCounter to 1 and creates ship 1. Each later fire stores ship n at myShips[n-1], and
     * after ship 5 the counter reaches 6 and the method returns true.
     */
    public boolean placeShip(){

        if (currentShip != null ) {
            // pass the display coordinates
            currentShip.setX(cursorx);
            currentShip.setY(cursory);
            currentShip.setOrientation(currentOrientation);
            // A rejected position keeps the same ship and counter, and checkShip has already set
            // the message.
            if (!checkShip(currentShip,true)) {
                return false;
            }
            addShip(currentShip,true);

            myShips[placedCounter-1] = currentShip;
        }

        // Each new ship starts at cell (5,5), lying vertically.
        cursorx = 5; // reset placing cursor
        cursory = 5;
        currentOrientation = false;

        placedCounter++;

        if(placedCounter > SHIP_COUNT){
            return true;
        }

        // The type equals the counter, so ships go down in type order 1 to 5.
        currentShip = new Ship(placedCounter,5,5);
        message = "Place the " + (currentShip.getName());

        return false;
    }
    
    /**
     * Marks the ship's cells as 1 and a border one cell wide as 2. Example: a vertical ship of
     * length 3 at (5,5) marks x 4 to 6 and y 4 to 8 as 2, then sets (5,5), (5,6) and (5,7) to 1.
     */
    public void addShip(Ship ship, boolean side){
        // block the fields around the ship first
        for(int j = -1; j <= ship.getLength(); j++ ){
            for(int k = -1; k < 2; k++){
                if(!ship.getOrientation()){
                    addCheckField(ship.getX() + k, ship.getY() + j, side);
                }
                else{
                    addCheckField(ship.getX() + j, ship.getY() + k, side);
                }
            } // k loop
        } // j loop

        // lock the ship fields
        if(side){
            for(int i = 0; i < ship.getLength(); i++){
                if(!ship.getOrientation()){
                    myCheckBoard[ship.getX()][ship.getY()+i] = 1;
                }
                else{
                    myCheckBoard[ship.getX()+i][ship.getY()] = 1;
                }
            }
        }
        else{
            for(int i = 0; i < ship.getLength(); i++){
                if(!ship.getOrientation()){
                    enemyCheckBoard[ship.getX()][ship.getY()+i] = 1;
                }
                else{
                    enemyCheckBoard[ship.getX()+i][ship.getY()] = 1;
                }
            }
        }
    }
    
    /**
     * Cells off the board are skipped, so a ship at an edge marks a smaller border.
     */
    private void addCheckField(int x, int y, boolean side){
        if( x >= 0 && x < BOARD_SIZE && y >= 0 && y < BOARD_SIZE ){
            if(side){
                myCheckBoard[x][y] = 2;
            }
            else{
                enemyCheckBoard[x][y] = 2;
            }
        }
    }

    /**
     * A cell off the board counts as not free, so checkShip rejects any ship that overhangs the
     * grid.
     */
    private boolean checkField(int x, int y, boolean side){
        if( x >= 0 && x < BOARD_SIZE && y >= 0 && y < BOARD_SIZE ){
            if(side){
                if(myCheckBoard[x][y] == 0){
                    return true;
                }
                else{
                    return false;
                }
            }
            else{
                if(enemyCheckBoard[x][y] == 0){
                    return true;
                }
                else {
                    return false;
                }
            }

        }
        return false;
    }

    /**
     * Accepts the ship only if every cell it covers is on the board and unmarked, which keeps
     * ships from touching even at corners. The first bad cell sets the message.
     */
    public boolean checkShip(Ship ship, boolean side){
        for(int i = 0 ; i < ship.getLength(); i++){
            if(ship.getOrientation()){
                if(!checkField(ship.getX()+i,ship.getY(),side)){
                    message = "Can't place here";
                    return false;
                }
            }
            else{
                if(!checkField(ship.getX(),ship.getY()+i,side)){
                    message = "Can't place here";
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * side true records the player's shot against enemyCheckBoard in myBoard, and side false
     * records the enemy's shot against myCheckBoard in enemyBoard. 1 means hit, 2 means miss.
     */
    public void addShot(int x, int y, boolean side){
        if(! (x < 0 || y < 0 || x  > BOARD_SIZE || y  > BOARD_SIZE )){
            if(side){
                if(enemyCheckBoard[x][y] == 1){
                    myBoard[x][y] = 1;
                }
                else{
                    myBoard[x][y] = 2;
                }
            }
            else{
                if(myCheckBoard[x][y] == 1){
                    enemyBoard[x][y] = 1;
                }
                else{
                    enemyBoard[x][y] = 2;
                }
            }
        }
    }

    /**
     * Counts hit cells, not shots, so a repeated shot at an already hit cell does not raise the
     * count.
     */
    public int countHits(boolean side){
        int retVal = 0;
        for(int i = 0; i <= BOARD_SIZE-1; i++){
            for(int j = 0; j <= BOARD_SIZE-1; j++){
                if(side){
                    if(myBoard[i][j] == 1){
                        retVal ++;
                    }
                }
                else{
                    if(enemyBoard[i][j] == 1){
                        retVal ++;
                    }
                }

            }

        }
        return retVal;
    }

    public int getTotalShipPieces(){
        return 15; // the sum of all ship lengths
    }
    
    /**
     * side true looks at the player's ships and side false at the enemy's.
     */
    public boolean checkHit(int x, int y, boolean side){
        if(!(x < 0 || y < 0 || x  > BOARD_SIZE || y  > BOARD_SIZE )){
            if(side){
                if(myCheckBoard[x][y] == 1){
                    return true;
                }
            }
            else{
                if(enemyCheckBoard[x][y] == 1){
                    return true;
                }
            }
        }
        else{
            return false;
        }
        return false;
    }

    /**
     * Runs once per handled key press, reading the single action flag that keyPressed just set.
     */
    public void gameUpdate() {
        switch (phase) {
            case STARTING:
                // start once fire is pressed
                if (fire) {
                    // The phase changes before placeShip runs, so the next key press reaches the
                    // PLACING branch with ship 1 ready.
                    phase = PLACING;
                    placeEnemyShips();
                    placeShip(); // place the first
                }
                break;
            case PLACING:
                // place my ships first

                message = "Place the " + (currentShip.getName());
                if (fire) {
                    //show next ship to place
                    if (placeShip()) {
                        phase = PROGRESS;
                        message = "Aim and fire";
                        cursorx = 5;
                        cursory = 5;
                    }
                }
                // Flips both the orientation used for checking and the per-type flag that
                // paintShip reads.
                if (actionA) {
                    currentOrientation = !currentOrientation;
                    if(currentShip.getType() == 5){
                        myOrientation5 = !myOrientation5;
                    }
                    if(currentShip.getType() == 4){
                        myOrientation4 = !myOrientation4;
                    }
                    if(currentShip.getType() == 3){
                        myOrientation3 = !myOrientation3;
                    }
                    if(currentShip.getType() == 2){
                        myOrientation2 = !myOrientation2;
                    }
                    if(currentShip.getType() == 1){
                        myOrientation1 = !myOrientation1;
                    }
                }
                
                break;
            case PROGRESS:
                // While the enemy view is shown, any game key first switches back to the player's
                // view. The break skips firing for that press.
                if(!showSide){
                    showSide = true;
                    message = "Aim and fire";
                    break;
                }
                // The player's turn: record the shot, test for a win, report the hit or miss, then
                // let the enemy fire.
                if(fire){
                    roundCount++;
                    currScore = roundCount;
                    addShot(cursorx,cursory,true);
                    // A player win is decided once countHits(true) reaches getTotalShipPieces().
                    if(countHits(true) == getTotalShipPieces()){
                        winSide = true;
                        phase = OVER;
                    }
                    // Tests the enemy's check board at the cursor, the same cell addShot just
                    // recorded.
                    if(checkHit(cursorx,cursory,false)){
                        message = "R : " + roundCount + ", Hit (" + countHits(true) + "/" + getTotalShipPieces() + ")";
                    }
                    else{
                        message = "R : " + roundCount + ", Miss";
                    }

                    // the enemy shoots in the same turn
                    doEnemyShot();
                }
                else{
                    message = "Aim and fire";
                }
                if(actionB){
                    showSide = false;
                    message = "Enemy view";
                }
                break;
            case OVER:
                // Cycles 0, 1, 2, 0 on each game-key press: the game-over text, then the player's
                // view, then the enemy's view.
                overCounter++;
                if(overCounter == 3){
                    overCounter = 0;
                }
                break;
        }
        // clear commands
        fire = false;
        actionA = false;
        actionB = false;
        actionC = false;
        actionD = false;
    }

    /**
     * Builds a fresh form on each call. Example: a won game in 30 moves against a stored best of
     * 40 shows "New Best: 30 moves" and "Old Best: 40 moves" under the title Congratulations.
     */
    public Screen getScoreScreen() {
        int bestScore = score.getScore();
        boolean newbest = isNewBest();

        Form scoreForm = new Form(null);
        scoreForm.append(
                new StringItem(newbest ? "New Best:\n" : "Current:\n",
                currScore +  " moves"));
        scoreForm.append(
                new StringItem(newbest ? "Old Best:\n" : "Best:\n",
                bestScore + " moves"));

        String title = "Scores";
        if(newbest){
            title = "Congratulations";
        }
        scoreForm.setTitle(title);
        return scoreForm;
    }

    /**
     * Every game action handled by keyPressed is listed, so holding any game key repeats it, FIRE
     * included.
     */
    protected void keyRepeated(int keyCode) {
        int action = getGameAction(keyCode);
        // allow the game keys to repeat
        switch (action) {
            case UP:
            case DOWN:
            case LEFT:
            case RIGHT:
            case GAME_A:
            case GAME_B:
            case GAME_C:
            case GAME_D:
            case FIRE:
                keyPressed(keyCode);
        }
    }

    /**
     * Applies cursor moves at once and turns the other game keys into action flags, then updates
     * the game and repaints.
     */
    protected void keyPressed(int keyCode) {
        int action = getGameAction(keyCode);

        switch (action) {
            case UP:
                if(cursory > 0) cursory--;
                break;
            case LEFT:
                if(cursorx > 0) cursorx--;
                break;
            case RIGHT:
                if(cursorx < BOARD_SIZE-1) cursorx++;
                break;
            case DOWN:
                if(cursory < BOARD_SIZE-1 ) cursory++;
                break;
            case FIRE:
                fire = true;
                break;
            case GAME_A:
                actionA = true;
                break;
            case GAME_B:
                actionB = true;
                break;
            case GAME_C:
                actionC = true;
                break;
            case GAME_D:
                actionD = true;
                break;
            // Keys with no game action return early, so they neither update the game nor repaint.
            default:
                return;
        }
        gameUpdate();
        repaint();
    }

    /**
     * Clears all boards and ships and returns to STARTING. The enemy orientation flags are left as
     * they are, but placeEnemyShips rewrites them before any enemy ship is drawn.
     */
    public void restart() {
        // Must run before phase is reset, since isNewBest checks for OVER.
        updateScores();
    	myBoard = new int [BOARD_SIZE][BOARD_SIZE];
        enemyBoard = new int [BOARD_SIZE][BOARD_SIZE];
        myCheckBoard = new int [BOARD_SIZE][BOARD_SIZE];
        enemyCheckBoard = new int [BOARD_SIZE][BOARD_SIZE];

        
        for(int i = 0; i < BOARD_SIZE; i++){
            for(int j = 0; j < BOARD_SIZE; j++){
                myBoard[i][j] = 0;
                enemyBoard[i][j] = 0;
                myCheckBoard[i][j] = 0;
                enemyCheckBoard[i][j] = 0;
            }
        }
        myShips = new Ship [SHIP_COUNT];
        enemyShips = new Ship [SHIP_COUNT];
        placedCounter = 0;
        // no ship from the previous game is still being placed
        currentShip = null;
        myOrientation5 = false;
        myOrientation4 = false;
        myOrientation3 = false;
        myOrientation2 = false;
        myOrientation1 = false;

        roundCount = 0;
        currScore = 0;
        overCounter = 0;
        // A new game starts on the player's view.
        showSide = true;

        phase = STARTING;
    }

    /**
     * Show Me (true) and Show Enemy (false). During play they switch the views as the keys do, at
     * game over they show my shots or the enemy's, and before play they change nothing.
     */
    public void switchView(boolean side) {
        if (phase == PROGRESS) {
            showSide = side;
            message = side ? "Aim and fire" : "Enemy view";
        } else if (phase == OVER) {
            overCounter = side ? 1 : 2;
        }
        repaint();
    }

    /**
     * Keeps the moves of a won game that beat the best. restart calls it before the next game
     * begins, so the game-over score screen still compares with the best from before.
     */
    private void updateScores() {
        if (isNewBest()) {
            score.setScore(currScore);
        }
    }

    /**
     * Whether the game just ended beats the best. A lost game never does.
     */
    private boolean isNewBest() {
        int bestScore = score.getScore();
        return (phase == OVER && winSide &&
                (bestScore == 0 || currScore < bestScore));
    }

    /**
     * Keeps the listener in a field as well as handing it to Canvas.
     */
    public void setCommandListener(CommandListener l) {
        super.setCommandListener(l);
        listener = l;
    }

    /**
     * Clears the screen, draws the logo at the top and shows the start hint.
     */
    private void paintLogo(Graphics g) {
        g.setColor(backgroundColor);
        g.fillRect(0,0,w,h);
        if(logo!=null){
            // Centres the logo on the assumption that it is 80 pixels wide.
            g.drawImage(logo, (w-80)/2,0, g.TOP|g.LEFT);
        }
        g.setColor(gridColor);
        if(h>62) {
            // The hint sits on the same row as the message line, which paint draws afterwards.
            g.drawString("Press Fire to Start", (w-g.getFont().stringWidth("Press Fire to Start"))/2, h - 14, g.TOP|g.LEFT);
        }
    }

    /**
     * Draws BOARD_SIZE+1 lines each way, enough to frame BOARD_SIZE cells. The grid starts at y=0
     * and is cell*BOARD_SIZE pixels high.
     */
    private void paintGrid(Graphics g) {
        g.setColor(backgroundColor);
        g.fillRect(0,0,w,h);

        g.setColor(gridColor);
        for (int i = 0; i < BOARD_SIZE+1; i++) {
            g.drawLine((i)*cell + xoffs, 0, (i)*cell + xoffs, BOARD_SIZE*cell); // vertical line
        }
        for (int j = 0; j < BOARD_SIZE+1; j++) {
            g.drawLine(xoffs, j*cell, xoffs + BOARD_SIZE*cell, j*cell);
        }
    }

    /**
     * Fills hits in shipColor and misses in gridColor. side true reads myBoard and side false
     * reads enemyBoard.
     */
    private void paintHits(Graphics g, boolean side){
        for(int i = 0 ; i <= BOARD_SIZE-1; i++){
            for(int j = 0 ; j <= BOARD_SIZE-1; j++){
                if(side){
                    if(myBoard[i][j] == 1){
                        g.setColor(shipColor);
                        // The one-pixel inset and the size of cell-1 keep the grid lines visible
                        // around each filled cell.
                        g.fillRect(xoffs + 1+(i)*cell, (j)*cell+1, cell-1, cell-1);
                    }
                    if(myBoard[i][j] == 2){
                        g.setColor(gridColor);
                        g.fillRect(xoffs + 1+(i)*cell, (j)*cell+1, cell-1, cell-1);
                    }
                }
                else{
                    if(enemyBoard[i][j] == 1){
                        g.setColor(shipColor);
                        g.fillRect(xoffs + 1+(i)*cell, (j)*cell+1, cell-1, cell-1);
                    }
                    if(enemyBoard[i][j] == 2){
                        g.setColor(gridColor);
                        g.fillRect(xoffs + 1+(i)*cell, (j)*cell+1, cell-1, cell-1);
                    }
                }
            }
        }
    }

    /**
     * Draws a check board: ship cells in shipColor and blocked neighbours in gridColor.
     */
    private void paintCheck(Graphics g,boolean side){
        for(int i = 0 ; i <= BOARD_SIZE-1; i++){
            for(int j = 0 ; j <= BOARD_SIZE-1; j++){
                if(side){

                    if(myCheckBoard[i][j] == 1){
                        g.setColor(shipColor);
                        g.fillRect(xoffs + 1+(i)*cell, (j)*cell+1, cell-1, cell-1);
                    }
                    if(myCheckBoard[i][j] == 2){
                        g.setColor(gridColor);
                        g.fillRect(xoffs + 1+(i)*cell, (j)*cell+1, cell-1, cell-1);
                    }
                }
                else{
                    if(enemyCheckBoard[i][j] == 1){
                        g.setColor(shipColor);
                        g.fillRect(xoffs + 1+(i)*cell, (j)*cell+1, cell-1, cell-1);
                    }
                    if(enemyCheckBoard[i][j] == 2){
                        g.setColor(gridColor);
                        g.fillRect(xoffs + 1+(i)*cell, (j)*cell+1, cell-1, cell-1);
                    }
                }
            }
        }
    }

    /**
     * Fills the whole cell under the cursor, which covers any hit or miss drawn there.
     */
    private void paintCursor(Graphics g) {
        g.setColor(cursorColor);
        g.fillRect(xoffs + 1+(cursorx)*cell, (cursory)*cell+1, cell-1, cell-1);
    }

    /**
     * Draws the ship being placed from the cursor. Cells past the board edge are not drawn, and
     * checkShip rejects that position on fire.
     */
    private void paintPlacingShip(Graphics g){
        if(currentShip == null){
            return; // precaution
        }
        
        g.setColor(cursorColor);
        int max = currentShip.getLength();

        for(int i = 0; i < max; i++){
            if(currentOrientation){

                if(i + cursorx < BOARD_SIZE ){
                    g.fillRect(xoffs + 1+(cursorx + i)*cell, (cursory)*cell+1, cell-1, cell-1);
                }
            }
            else{
                if(i + cursory < BOARD_SIZE){
                    g.fillRect(xoffs + 1+(cursorx)*cell, (cursory + i)*cell+1, cell-1, cell-1);
                }
            }
        } // end i loop
    }

    /**
     * Takes the orientation from the per-type flags of the given side rather than from the ship
     * itself.
     */
    private void paintShip(Graphics g, Ship ship, boolean side){
        if(ship == null){
            return;
        }
        g.setColor(shipColor);
        int max = ship.getLength();

        boolean orientation = false;

        for(int i = 0 ; i < max; i++){
            if(side){

                if(ship.getType() == 5){
                    orientation = myOrientation5;
                }
                if(ship.getType() == 4){
                    orientation = myOrientation4;
                }
                if(ship.getType() == 3){
                    orientation = myOrientation3;
                }
                if(ship.getType() == 2){
                    orientation = myOrientation2;
                }
                if(ship.getType() == 1){
                    orientation = myOrientation1;
                }
            }
            else{
                if(ship.getType() == 5){
                    orientation = enemyOrientation5;
                }
                if(ship.getType() == 4){
                    orientation = enemyOrientation4;
                }
                if(ship.getType() == 3){
                    orientation = enemyOrientation3;
                }
                if(ship.getType() == 2){
                    orientation = enemyOrientation2;
                }
                if(ship.getType() == 1){
                    orientation = enemyOrientation1;
                }
                
            }
            if(orientation){
                g.fillRect(xoffs + 1+(ship.getX() + i)*cell, (ship.getY())*cell+1, cell-1, cell-1);
            }
            else{
                g.fillRect(xoffs + 1+(ship.getX())*cell, (ship.getY() + i)*cell +1, cell-1, cell-1);
            }

        } // end i loop
    }

    /**
     * Null slots are skipped, so while placing only the ships already placed are drawn.
     */
    private void paintShips(Graphics g, boolean side){
        for(int i = 0 ; i < SHIP_COUNT; i++){
            Ship ship = null;
            if(side){
                ship = myShips[i];
            }
            else{
                ship = enemyShips[i];
            }
            if(ship != null){
                paintShip(g,ship,side);
            }
        } // end i loop
    }

    /**
     * Draws the screen for the current phase, then the message line at the bottom.
     */
    protected void paint(Graphics g) {
        switch (phase) {
            case STARTING:
                paintLogo(g);
                break;
            case PLACING:
                // this will show the available grid and the ships to place
                paintGrid(g);
                // paint already placed ships
                paintShips(g,true);
                // paint current ship to place
                paintPlacingShip(g);
                break;
            case PROGRESS:
                paintGrid(g);
                
                // During play no ships are drawn, only shots.
                if(showSide){ // which player's grid is visible
                    paintHits(g,true);
                    // paint cursor
                    paintCursor(g);
                }
                else{
                    paintHits(g,false);
                }

                break;
            case OVER:
                // overCounter 0 shows the text screen. 1 and 2 show the boards with ships
                // revealed.
                if(overCounter == 0){
                    g.setColor(backgroundColor);
                    g.fillRect(0,0,w,h);
                    g.setColor(cursorColor);
                    overStr = "Game Over.";
                    g.drawString(overStr, (w-g.getFont().stringWidth(overStr))/2, h/2 - 15, g.TOP|g.LEFT);
                    if(winSide){
                        overStr = "You won";
                    }
                    else{
                        overStr = "Enemy won";
                    }
                    g.drawString(overStr, (w-g.getFont().stringWidth(overStr))/2, h/2 + 15, g.TOP|g.LEFT);
                }
                else{
                    paintGrid(g);
                    // Each view shows one side's shots on the ships they were fired at.
                    if(overCounter == 1){
                        paintShips(g,false);
                        paintHits(g,true);
                        message = "Your view";
                    }
                    else{
                        paintShips(g,true);
                        paintHits(g,false);
                        message = "Enemy view";                    
                    }
                }
                break;
        }

        // Drawn after every phase, so the message overlays the bottom 14 pixels.
        g.setColor(cursorColor);
        g.drawString(message, 0, h-14, g.TOP|g.LEFT);
    }
}
