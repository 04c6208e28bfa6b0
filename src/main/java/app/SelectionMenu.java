/*
 * Holds a set of image buttons in two stages. addItem queues items into parallel Vectors, and
 * build copies them into parallel arrays that draw, setImages and handleKey read, so build must
 * run after adding items and before those calls. draw highlights an item when its id equals the
 * key-selected index or when the touch point falls inside its image, and it records that item's
 * name for getHoveredName. The touch and reset methods clear the selection and set the name back
 * to "N/A".
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SelectionMenu {

    private String[] names;
    private int[] ids;
    private Image[] selectedImages;
    private Image[] unselectedImages;
    private int[] xs;
    private int[] ys;
    private int touchX;
    private int touchY;
    private Vector nameList;
    private Vector idList;
    private Vector selectedImageList;
    private Vector unselectedImageList;
    private Vector xList;
    private Vector yList;
    private String hoveredName;
    /**
     * Key navigation wraps this over array positions, while draw compares it with ids, so keys
     * select an item only when ids equal positions 0 to n-1.
     */
    private int selectedIndex;

    public SelectionMenu() {
        hoveredName = "N/A";
        selectedIndex = -1;
        nameList = new Vector();
        idList = new Vector();
        selectedImageList = new Vector();
        unselectedImageList = new Vector();
        xList = new Vector();
        yList = new Vector();
    }

    public final void addItem(String name, int id, Image selectedImage, Image unselectedImage, int x, int y) {
        nameList.addElement(name);
        // Ids and coordinates are queued as strings and parsed back to ints in build.
        idList.addElement(new StringBuffer(String.valueOf(id)).toString());
        selectedImageList.addElement(selectedImage);
        unselectedImageList.addElement(unselectedImage);
        xList.addElement(new StringBuffer(String.valueOf(x)).toString());
        yList.addElement(new StringBuffer(String.valueOf(y)).toString());
    }

    /**
     * Only the queues are emptied. The arrays from the last build stay in use by draw until build
     * runs again.
     */
    public final void clear() {
        nameList.removeAllElements();
        idList.removeAllElements();
        selectedImageList.removeAllElements();
        unselectedImageList.removeAllElements();
        xList.removeAllElements();
        yList.removeAllElements();
    }

    /**
     * Changes only the built arrays, for every item whose name matches ignoring case. A later
     * build restores the images queued in addItem.
     */
    public final void setImages(String name, Image selectedImage, Image unselectedImage) {
        for (int i = 0; i < names.length; i++) {
            if (name.equalsIgnoreCase(names[i])) {
                this.selectedImages[i] = selectedImage;
                this.unselectedImages[i] = unselectedImage;
            }
        }
    }

    public final void build() {
        // && binds tighter than ||, so this builds when the names and both image lists are
        // non-empty, or when both coordinate lists are. addItem grows all six lists together, so
        // one queued item is enough. With nothing queued, the old arrays are kept.
        if (nameList.size() != 0 && selectedImageList.size() != 0 && unselectedImageList.size() != 0 || xList.size() != 0 && yList.size() != 0) {
            names = new String[nameList.size()];
            ids = new int[idList.size()];
            selectedImages = new Image[selectedImageList.size()];
            unselectedImages = new Image[unselectedImageList.size()];
            xs = new int[xList.size()];
            ys = new int[yList.size()];
            for (int i = 0; i < nameList.size(); i++) {
                names[i] = (String) nameList.elementAt(i);
                ids[i] = Integer.parseInt(idList.elementAt(i).toString());
                selectedImages[i] = (Image) selectedImageList.elementAt(i);
                unselectedImages[i] = (Image) unselectedImageList.elementAt(i);
                xs[i] = Integer.parseInt(xList.elementAt(i).toString());
                ys[i] = Integer.parseInt(yList.elementAt(i).toString());
            }
        }
    }

    public final void draw(Graphics g) {
        for (int i = 0; i < names.length; i++) {
            // The hit box is the selected image centered on (x, y) with exclusive bounds. An item
            // at (120,100) with an 80x40 image is hit for x in (80,160) and y in (80,120).
            if (selectedIndex == ids[i] || (touchX > xs[i] - selectedImages[i].getWidth() / 2 && touchX < xs[i] + selectedImages[i].getWidth() / 2 && touchY > ys[i] - selectedImages[i].getHeight() / 2 && touchY < ys[i] + selectedImages[i].getHeight() / 2)) {
                // When several items match, hoveredName ends as the last one in array order.
                hoveredName = names[i];
                g.drawImage(selectedImages[i], xs[i], ys[i], Graphics.VCENTER | Graphics.HCENTER);
            } else {
                g.drawImage(unselectedImages[i], xs[i], ys[i], Graphics.VCENTER | Graphics.HCENTER);
            }
        }
    }

    public final void setTouchPoint(int x, int y) {
        selectedIndex = -1;
        hoveredName = "N/A";
        touchX = x;
        touchY = y;
    }

    public final void resetSelection() {
        selectedIndex = -1;
        hoveredName = "N/A";
    }

    public final void clearTouch() {
        selectedIndex = -1;
        touchX = -10;
        touchY = -10;
        hoveredName = "N/A";
    }

    public final void handleKey(int keyCode) {
        System.out.println("key pressed called >>>>>>>>>>>");
        // Key -1 steps back and -2 forward, wrapping at both ends. With 3 items, from the reset
        // value -1, key -2 gives 0, key -1 gives 2, and key -2 from 2 gives 0.
        if (keyCode == -1) {
            selectedIndex--;
            if (selectedIndex < 0) {
                selectedIndex = names.length - 1;
            }
        } else if (keyCode == -2) {
            selectedIndex++;
            if (selectedIndex >= names.length) {
                selectedIndex = 0;
            }
        }
    }

    public final String getHoveredName() {
        return hoveredName;
    }

}
