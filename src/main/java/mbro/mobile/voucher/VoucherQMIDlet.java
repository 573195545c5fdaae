/*
 * Runs the app's two screens: a main list that builder refills on every return, and a menu that
 * builder makes on each Pilih or Lihat press. commandAction dispatches the three soft-key
 * commands. selectItem stores a choice in catalog, and closeMenu then brings the main list back.
 */
package mbro.mobile.voucher;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import unnamed.MenuBuilder;
import unnamed.MenuCatalog;
import unnamed.MenuList;

/**
 * Voucher Q: the main screen lists the chosen entries; Pilih chooses one from the menu of the
 * application properties, Lihat browses that menu level by level.
 */
public class VoucherQMIDlet extends MIDlet implements CommandListener {

    public MenuCatalog catalog;
    private MenuBuilder builder;
    private List mainList;
    private Command pilihCommand;
    private Command lihatCommand;
    private Command keluarCommand;

    public VoucherQMIDlet() {
        catalog = new MenuCatalog("VoucherQ");
        builder = new MenuBuilder(this);
        // An implicit list fires List.SELECT_COMMAND on a row. That command matches no branch in
        // commandAction, so selecting a main-screen row does nothing.
        mainList = new List("Voucher Q", List.IMPLICIT);
        pilihCommand = new Command("Pilih", Command.SCREEN, 1);
        lihatCommand = new Command("Lihat", Command.SCREEN, 2);
        // Three priorities: with two equal ones MicroEmulator's soft-key menu ran Keluar for Lihat.
        keluarCommand = new Command("Keluar", Command.EXIT, 3);
        mainList.addCommand(pilihCommand);
        mainList.addCommand(lihatCommand);
        mainList.addCommand(keluarCommand);
        mainList.setCommandListener(this);
    }

    /**
     * Runs again on every resume after pauseApp, so the main list is refilled and shown each time.
     */
    protected void startApp() {
        closeMenu();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public final void closeMenu() {
        // Refills before setCurrent so the screen never appears with stale rows.
        builder.fillList(mainList);
        Display.getDisplay(this).setCurrent(mainList);
    }

    public final void showMessage(String text) {
        Display display = Display.getDisplay(this);
        // The second argument is the screen the alert returns to once dismissed, here whatever was
        // showing.
        display.setCurrent(new Alert("Voucher Q", text, null, AlertType.INFO), display.getCurrent());
    }

    public final void selectItem(String name, String code) {
        // add catches its own store failure, so the main screen still opens.
        catalog.add(code, name);
        closeMenu();
    }

    public final void commandAction(Command c, Displayable displayable) {
        if (c == keluarCommand) {
            // notifyDestroyed does not call destroyApp itself, so it is called first.
            destroyApp(true);
            notifyDestroyed();
        } else if (c == pilihCommand || c == lihatCommand) {
            MenuList root = builder.buildRootMenu();
            if (c == lihatCommand) {
                // Without Lanjutkan, selecting a root entry opens its submenu.
                root.clearCommands();
            }
            Display.getDisplay(this).setCurrent(root);
        }
    }
}
