package unnamed;

import javax.microedition.lcdui.Image;

/**
 * One menu entry: its code (also the property prefix of its children), name, optional image and
 * the submenu built from its children.
 */
public final class MenuItem {

    public String code;
    public String name;
    public Image image;
    public MenuList submenu;

    public MenuItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Resets image on failure, so an earlier image never stays on the entry.
     */
    public final void loadImage(String path) {
        try {
            image = Image.createImage(path);
        } catch (Exception e) {
            // An image that cannot be loaded leaves the entry as text.
            image = null;
        }
    }

    /**
     * A null submenu marks a leaf.
     */
    public final boolean hasSubmenu() {
        return submenu != null;
    }
}
