/*
 * Builds a tree of MenuList screens from application properties and refreshes a List from the
 * midlet's catalog. buildRootMenu titles the root with the "Nama-Dealer" property and starts at
 * parent code "PR". buildSubmenu reads the entries of one level, recurses on each entry's code to
 * attach child menus, and yields null for a level with no entries. fillList stands apart: it
 * reloads the catalog, then copies its rows into the given list.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

import mbro.mobile.voucher.VoucherQMIDlet;

public final class MenuBuilder {

    private VoucherQMIDlet midlet;

    public MenuBuilder(VoucherQMIDlet midlet) {
        this.midlet = midlet;
    }

    public final MenuList buildRootMenu() {
        Command cmd1 = new Command("Lanjutkan", Command.OK, 2);

        Command cmd2 = new Command("Kembali", Command.EXIT, 1);

        String dealerName = readProperty("Nama-Dealer");
        return buildSubmenu(dealerName, "PR", List.IMPLICIT, cmd1, cmd2);
    }

    private String readProperty(String name) {
        try {
            // getAppProperty gives null for an absent key, and any exception also maps to null, so
            // callers treat both as missing.
            return midlet.getAppProperty(name);
        } catch (Exception e) {
            return null;
        }
    }

    private MenuList buildSubmenu(String title, String parentCode, int type, Command cmd1, Command cmd2) {
        MenuList menu = new MenuList(midlet, title, type, parentCode, cmd1, cmd2);
        String name, code, tipeStr;

        // Keys take the form "<parentCode>-<i>-name" for i from 1 to 20, and the first missing
        // name ends the level; for example, PR-1-name and PR-2-name present with PR-3-name absent
        // yields two items.
        for (int i = 1; i <= 20; i++) {
            name = readProperty(parentCode + "-" + i + "-name");
            if (name == null) {
                break;
            }

            code = readProperty(parentCode + "-" + i + "-code");
            MenuItem item = new MenuItem(code, name);

            String image = readProperty(parentCode + "-" + i + "-image");
            if (image != null) {
                item.loadImage(image);
            }

            tipeStr = readProperty(parentCode + "-" + i + "-tipe");
            // A child inherits the parent's list type unless a "-tipe" value overrides it; a
            // non-numeric value makes parseInt throw NumberFormatException, which nothing here
            // catches.
            int tipe = type;
            if (tipeStr != null) {
                tipe = Integer.parseInt(tipeStr);
            }

            // The entry's code becomes the parent code of the next level, so the tree's depth is
            // bounded only by the properties.
            MenuList submenu = buildSubmenu(name, code, tipe, cmd1, cmd2);
            if (submenu != null) {
                item.submenu = submenu;
            }

            menu.addItem(item);
        }

        // Returning null for an empty level leaves leaf items without a submenu, which is what
        // hasSubmenu reports.
        if (menu.size() > 0) {
            return menu;
        } else {
            return null;
        }
    }

    public final void fillList(List list) {
        MenuCatalog catalog = this.midlet.catalog;
        catalog.reload();

        if (catalog.size() > 0) {
            for (int i = 0; i < catalog.size(); i++) {
                // Rows past the list's current size are inserted and existing ones overwritten.
                if (i >= list.size()) {
                    list.insert(i, catalog.get(i).toString(), null);
                } else {
                    list.set(i, catalog.get(i).toString(), null);
                }
            }
        }
        // Surplus old rows are deleted, so the list shows the catalog alone, even an empty one.
        while (list.size() > catalog.size()) {
            list.delete(list.size() - 1);
        }
    }
}
