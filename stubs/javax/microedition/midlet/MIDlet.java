/*
 * Stands in for the phone's MIDP platform (no phone runs here): the MIDlet that the shell,
 * javax.microedition.lcdui.Shell, creates and starts.
 */
package javax.microedition.midlet;

import java.awt.Frame;

public abstract class MIDlet {

    /**
     * Declares no MIDletStateChangeException, which MIDP's startApp and destroyApp may throw.
     */
    protected abstract void startApp();

    protected abstract void pauseApp();

    protected abstract void destroyApp(boolean unconditional);

    /**
     * Closes the shell's window, which ends the program. Without a window there is nothing to close.
     */
    public void notifyDestroyed() {
        for (Frame frame : Frame.getFrames()) {
            frame.dispose();
        }
    }
}
