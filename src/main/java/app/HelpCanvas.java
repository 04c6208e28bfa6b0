/*
 * Shows a full-screen help page: a fixed help string in a scrolling text box over the splash and
 * background images, a back button, and optional top and bottom banners. A pointer press only
 * records the touch point. The next paint checks whether that point lies on the back button and
 * sets backPressed, and the release then returns to the menu. Drag events become scroll keys for
 * the text box. The show and hide callbacks flip MainMenuCanvas.paused and start or stop the
 * menu's timer, so the timer runs only while this screen is visible, unless BannerManager reports
 * busy.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.BannerManager;

public final class HelpCanvas
        extends Canvas {

    private MainMenuCanvas menu;
    private StartMidlet midlet;
    private static String helpText = " #    Mire e atire no Porquinho usando a catapulta ou o estilingue na parte inferior da tela do jogo. #    Coloque o seu dedo sobre o porquinho na catapulta, puxe, mire em um grupo (ou apenas um) de porquinhos com cores iguais e solte. #    Use o botão azul trocar na parte inferior da tela para trocar o porquinho na catapulta pelo próximo porquinho na fila. #    * Você pode selecionar entre três modalidades diferentes de jogo - Fácil, Difícil & Sobrevivência. #    * Puxe o Porquinho com o seu dedo e mire-o aos porquinhos da mesma cor. #    * Na modalidade Fácil & Difícil, você passará ao próximo nível quando você tiver atingido a pontuação desejada. #    * Para completar um nível na modalidade de Sobrevivência, você precisará jogar o jogo até o final do tempo dado. Se os porquinhos atingirem a parte inferior da tela antes do final do tempo, você perderá o jogo. #    * Você pode desligar o som no menu principal clicando no ícone som. #    * Você pode desativar a vibração no menu principal. #      #    ";
    private ScrollTextBox textBox;
    /**
     * Top edge of the top banner's touch zone. The constructor fixes it at 10, and paint passes it
     * to BannerManager.setLayout.
     */
    private int sliderY;
    /**
     * Set only in paint while banners are active, as canvas height minus back-image height.
     * pointerPressed reads it, so until such a paint has run, the bottom-banner zone is checked
     * against 0.
     */
    private int panelTop;
    /**
     * Last touch point. The -10 that pointerReleased stores lies off the canvas, so the next paint
     * draws the unpressed back image.
     */
    private int pointerX;
    private int pointerY;
    /**
     * Y of the previous touch event, seeded by pointerPressed and compared with each new drag to
     * choose the scroll direction.
     */
    private int dragY;
    private Font font;
    /**
     * Set by paint, not by the pointer handlers, when the recorded touch lies on the back button.
     * pointerReleased consumes it and clears it.
     */
    private boolean backPressed;

    public HelpCanvas(MainMenuCanvas menu, StartMidlet midlet) {
        this.backPressed = false;
        this.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        this.sliderY = 10;
        // Full-screen mode is entered before getWidth and getHeight are read, so the text box is
        // sized for the whole display less 100 pixels kept for the back button row.
        this.setFullScreenMode(true);
        this.menu = menu;
        this.midlet = midlet;
        this.textBox = new ScrollTextBox(helpText, this.getWidth(), this.getHeight() - 100);
        this.textBox.setText(helpText);
    }

    /**
     * scrollPos is a static field of ScrollTextBox, so this rewinds scrolling for every text box,
     * not only this canvas's.
     */
    public static void resetState() {
        ScrollTextBox.scrollPos = 0;
    }

    public final void paint(Graphics g) {
        // landscape layout is not supported on this device model
        if (this.getWidth() > 400 && BannerManager.getDeviceModel().equals("J205")) {
            g.setColor(0);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            g.setColor(255, 255, 255);
            Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            g.setFont(font);
            g.drawString("Landscape view ", this.getWidth() / 2 - font.stringWidth("Landscape view ") / 2, this.getHeight() / 2 - 40, Graphics.TOP | Graphics.LEFT);
            g.drawString(" is not supported.", this.getWidth() / 2 - font.stringWidth(" is not supported.") / 2, this.getHeight() / 2 - 20, Graphics.TOP | Graphics.LEFT);
            g.drawString("Please switch back", this.getWidth() / 2 - font.stringWidth("Please switch back") / 2, this.getHeight() / 2 + 20, Graphics.TOP | Graphics.LEFT);
            g.drawString("to Portrait view.", this.getWidth() / 2 - font.stringWidth("to Portrait view.") / 2, this.getHeight() / 2 + 40, Graphics.TOP | Graphics.LEFT);
            return;
        }
        // The splash and button background go first so the text, button and banners paint over
        // them.
        g.drawImage(GameImages.splashImage, 0, 0, 0);
        g.drawImage(GameImages.buttonBackgroundImage, 0, 0, 0);
        this.textBox.paintText(g);
        // The clip is reset to the whole canvas after the text box paints, so the back button
        // below the text area is not cut off.
        g.setClip(0, 0, this.getWidth(), this.getHeight());
        g.setFont(this.font);
        // The rectangle matches the image drawn with a BOTTOM|RIGHT anchor at (width-20,
        // height-100). With a 240x320 canvas and a 60x30 image, a touch counts when x is in
        // (160,220) and y is in (190,220), all bounds exclusive.
        if (this.pointerX > this.getWidth() - GameImages.backImage.getWidth() - 20 && this.pointerX < this.getWidth() - 20
                && this.pointerY > this.getHeight() - GameImages.backImage.getHeight() - 100 && this.pointerY < this.getHeight() - 100) {
            this.backPressed = true;
            g.drawImage(GameImages.backImage, this.getWidth() - 20, this.getHeight() - 100, Graphics.BOTTOM | Graphics.RIGHT);
        } else {
            g.drawImage(GameImages.backImage2, this.getWidth() - 20, this.getHeight() - 100, Graphics.BOTTOM | Graphics.RIGHT);
        }
        // Banner layout is recomputed on every paint, so panelTop follows the current canvas
        // height.
        if (BannerManager.isActive()) {
            g.setClip(0, 0, this.getWidth(), this.getHeight());
            this.panelTop = this.getHeight() - GameImages.backImage.getHeight();
            BannerManager.setLayout(this.getWidth(), this.getHeight(), this.sliderY, this.panelTop);
            BannerManager.setTopBannerSize(this.getWidth(), 40);
            BannerManager.setBottomBannerSize(this.getWidth(), 40);
            BannerManager.paintTopBanner(g);
            BannerManager.paintBottomBanner(g);
        }
    }

    public final void keyPressed(int keyCode) {
        switch (keyCode) {
            // Key -7 returns straight to the menu through the display, while the touch back button
            // goes through midlet.setScreen. Both banner press flags are cleared so a stale press
            // cannot open a banner later.
            case -7: {
                this.midlet.display.setCurrent(this.menu);
                if (BannerManager.isActive()) {
                    BannerManager.setTopPressed(false);
                    BannerManager.setBottomPressed(false);
                    break;
                }
            }
        }
        // Every key, including -7, is then forwarded to the text box.
        this.textBox.handleKey(keyCode);
        this.repaint();
    }

    protected final void showNotify() {
        MainMenuCanvas.paused = false;
        this.menu.startTimer();
    }

    protected final void hideNotify() {
        MainMenuCanvas.paused = true;
        if (!BannerManager.isBusy()) {
            this.menu.stopTimer();
        }
    }

    public final void pointerPressed(int x, int y) {
        this.pointerX = x;
        this.pointerY = y;
        this.dragY = y;
        if (BannerManager.isActive()) {
            // The top zone spans sliderY up to the banner height plus 5, and the bottom zone spans
            // from the banner height plus 5 above panelTop down to panelTop. A press in one zone
            // clears the other zone's flag.
            if (this.pointerY > this.sliderY && this.pointerY < this.sliderY + BannerManager.getTopBannerHeight() + 5) {
                BannerManager.setTopPressed(true);
                BannerManager.setBottomPressed(false);
            } else if (this.pointerY > this.panelTop - BannerManager.getBottomBannerHeight() - 5 && this.pointerY < this.panelTop) {
                BannerManager.setBottomPressed(true);
                BannerManager.setTopPressed(false);
            }
        }
        this.repaint();
    }

    public final void pointerReleased(int x, int y) {
        // backPressed comes from the paint that followed pointerPressed. If no paint ran between
        // press and release, the tap does not navigate.
        if (this.backPressed) {
            this.backPressed = false;
            this.midlet.setScreen(this.menu);
        }
        this.pointerX = -10;
        this.pointerY = -10;
        if (BannerManager.isActive()) {
            // A banner opens only when the release ends a press that began on it and the banner
            // reports ready. Both flags are cleared afterwards either way.
            if (BannerManager.isTopPressed()) {
                if (BannerManager.isTopReady()) {
                    BannerManager.openTopBanner();
                }
            } else if (BannerManager.isBottomPressed() && BannerManager.isBottomReady()) {
                BannerManager.openBottomBanner();
            }
        }
        BannerManager.setTopPressed(false);
        BannerManager.setBottomPressed(false);
        this.repaint();
    }

    public final void pointerDragged(int x, int y) {
        // A finger moving up (y decreasing) sends key -2 and moving down sends -1. Each drag event
        // scrolls exactly one step, however far the finger moved.
        if (this.dragY > y) {
            this.textBox.handleKey(-2);
        } else if (this.dragY < y) {
            this.textBox.handleKey(-1);
        }
        this.dragY = y;
        this.repaint();
    }
}
