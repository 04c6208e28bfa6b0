package app;

import javax.microedition.lcdui.Font;

public final class LevelTable {

    // the score that clears each of the 50 levels of Easy and Hard
    public static int[] thresholds = {
        200, 250, 300, 350, 400, 450, 500, 550, 600, 650,
        700, 750, 800, 850, 900, 950, 1000, 1050, 1100, 1150,
        1200, 1250, 1300, 1350, 1400, 1450, 1500, 1550, 1600, 1650,
        1700, 1750, 1800, 1850, 1900, 1950, 2000, 2050, 2100, 2150,
        2200, 2250, 2300, 2350, 2400, 2450, 2500, 2550, 2600, 2650
    };

    // the time of each of the 50 Survival levels, in seconds
    public static int[] limits = {
        30, 35, 40, 45, 50, 55, 60, 65, 70, 75,
        80, 85, 90, 95, 100, 105, 110, 115, 120, 125,
        130, 135, 140, 145, 150, 155, 160, 165, 170, 175,
        180, 185, 190, 195, 200, 205, 210, 215, 220, 225,
        230, 235, 240, 245, 250, 255, 260, 265, 270, 275
    };

    // the score's font
    public static Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
}
