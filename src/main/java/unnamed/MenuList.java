/*
 * A List screen that keeps MenuItem objects alongside its visible rows and reacts to commands.
 * Back returns to the screen recorded by showWithBack, or closes the menu when none was recorded.
 * The continue command's label picks the mode: with "Lanjutkan", a selection goes to the midlet's
 * selectItem. Otherwise, including after clearCommands nulls that command, a selection opens the
 * item's submenu or shows a message.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import mbro.mobile.voucher.VoucherQMIDlet;

public final class MenuList extends List implements CommandListener {

    /**
     * Index i here matches row i of the list because addItem appends to both together, and
     * commandAction relies on that.
     */
    private Vector items;
    private Command backCommand;
    private Command continueCommand;
    public Displayable previousScreen;
    public VoucherQMIDlet midlet;

    public MenuList(VoucherQMIDlet parent, String s, int type, String id, Command cmd1, Command cmd2) {
        super(s, type);
        midlet = parent;
        items = new Vector();

        backCommand = cmd2;
        continueCommand = cmd1;
        this.addCommand(backCommand);
        this.addCommand(continueCommand);
        this.setCommandListener(this);
    }

    public final void clearCommands() {
        this.removeCommand(backCommand);
        this.removeCommand(continueCommand);
        // Nulling the command moves later selections into the submenu-navigation branch of
        // commandAction.
        continueCommand = null;
    }

    private void showWithBack(Displayable back) {
        previousScreen = back;

        Display.getDisplay(midlet).setCurrent(this);
    }

    public final void addItem(MenuItem item) {
        items.addElement(item);
        this.append(item.name, item.image);
    }

    public final void commandAction(Command c, Displayable displayable) {
        MenuItem item = (MenuItem) items.elementAt(this.getSelectedIndex());

        if (c == backCommand) {
            // previousScreen stays null unless showWithBack or outside code has set it.
            if (previousScreen == null) {
                midlet.closeMenu();
            } else {
                Display.getDisplay(midlet).setCurrent(previousScreen);
            }
        } else if ((c == continueCommand || c == List.SELECT_COMMAND)
                && (continueCommand == null || !continueCommand.getLabel().equals("Lanjutkan"))) {
            // Without a "Lanjutkan" command, selecting an entry opens its submenu
            if (item.hasSubmenu()) {
                item.submenu.showWithBack(this);
            } else {
                // The text comes from the "Pesan-Submenu-Kosong" property.
                midlet.showMessage(midlet.getAppProperty("Pesan-Submenu-Kosong"));
            }
        } else if ((c == continueCommand || c == List.SELECT_COMMAND)
                && continueCommand.getLabel().equals("Lanjutkan")) {
            this.midlet.selectItem(item.name, item.code);
        }
    }
}
