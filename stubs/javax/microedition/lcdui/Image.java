/*
 * Stands in for the phone's MIDP platform (no phone runs here).
 */
package javax.microedition.lcdui;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class Image {

    final BufferedImage image;

    private Image(BufferedImage image) {
        this.image = image;
    }

    /**
     * Reads the image at name on the class path.
     */
    public static Image createImage(String name) throws IOException {
        try (InputStream in = Image.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("no image " + name);
            }
            // Undecodable data gives an Image holding null here, where MIDP throws IOException.
            return new Image(ImageIO.read(in));
        }
    }
}
