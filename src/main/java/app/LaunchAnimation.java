/*
 * Draws one launch effect at a fixed point: a six-frame blast strip and a two-frame pig sprite
 * that climbs off the top of the screen. Each paint call advances both by one step, so the
 * caller's repaint rate sets the speed.
 */
package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class LaunchAnimation {

    private int originX;
    private int currentX;
    private int originY;
    private int currentY;
    private Sprite pigSprite;
    private Sprite blastSprite;
    private int pigFrame = 0;
    private int blastFrame = 0;
    /**
     * Public and static, so all instances share it. Without an outside reset the blast stops after
     * 100 paint calls in total. Its frame steps every 7 calls and wraps after frame 5, so the
     * strip plays about two and a half times.
     */
    public static int frameCounter = 0;
    private static int pigTickCounter = 0;

    public LaunchAnimation(int originX, int originY) {
        this.originX = originX;
        this.currentX = originX;
        this.originY = originY;
        this.currentY = originY;
        // Frame width is the image width divided by 2 and by 6, so each image must hold exactly
        // that many equal frames side by side.
        this.pigSprite = new Sprite(GameImages.immuneImage, GameImages.immuneImage.getWidth() / 2, GameImages.immuneImage.getHeight());
        this.blastSprite = new Sprite(GameImages.blastImage, GameImages.blastImage.getWidth() / 6, GameImages.blastImage.getHeight());
    }

    public final void paint(Graphics g) {

        if (frameCounter < 100) {
            blastSprite.setPosition(currentX - 30, currentY);
            if (blastFrame > 5) {
                blastFrame = 0;
            }
            blastSprite.setFrame(blastFrame);
            blastSprite.paint(g);
            if (frameCounter % 7 == 0) {
                blastFrame++;
            }
            frameCounter++;
        }

        // the pig rises 4 pixels per frame until it leaves the top of the screen
        if (originY + pigSprite.getHeight() > 0) {
            pigSprite.setPosition(originX - 40, originY);
            originY -= 4;
            if (pigFrame > 1) {
                pigFrame = 0;
            }
            pigSprite.setFrame(pigFrame);
            pigSprite.paint(g);
            // The counter is zeroed at each multiple of 5 and then incremented, so the pig frame
            // flips every 5 calls.
            if (pigTickCounter % 5 == 0) {
                pigTickCounter = 0;
                pigFrame++;
            }
            pigTickCounter++;
        }
    }
}
