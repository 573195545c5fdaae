/*
 * Starts the MIDlet once for all tests in a headless emulator and drives it by dispatching
 * commands to the display as soft keys would, then reads the screen that follows. The tests share
 * one MIDlet and one record store, so choices made in one test stay in the store for the others.
 */
package mbro.mobile.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

import unnamed.MenuItem;

/** Drives Voucher Q in the headless MicroEmulator with the shipped VoucherQ.jad, as a user's soft keys do. */
public class VoucherQMIDletTest {

    private static DisplayAccess display;
    private static List mainScreen;

    @BeforeClass
    public static void start() throws Exception {
        Headless.main(new String[] {"--usesystemclassloader", "mbro.mobile.voucher.VoucherQMIDlet",
                "--propertiesjad", "VoucherQ.jad"});
        display = MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).getDisplayAccess();
        // Passing null waits until any screen is current, which is the main list once startApp has
        // run.
        mainScreen = (List) waitForChange(null);
        assertEquals("Voucher Q", mainScreen.getTitle());
    }

    private static Displayable waitForChange(Displayable before) throws InterruptedException {
        // Polls at most 250 times at 20 ms, about five seconds, then returns the current screen
        // even if it never changed.
        for (int i = 0; i < 250 && display.getCurrent() == before; i++) {
            Thread.sleep(20);
        }
        return display.getCurrent();
    }

    private static Displayable press(String label, int row) throws InterruptedException {
        Displayable current = display.getCurrent();
        if (row >= 0) {
            ((List) current).setSelectedIndex(row, true);
        }
        // Fallback when no command has the label, so an empty label selects the highlighted row of
        // an implicit list. If several commands match, the last one wins.
        Command command = List.SELECT_COMMAND;
        Vector commands = display.getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            if (((CommandUI) commands.elementAt(i)).getCommand().getLabel().equals(label)) {
                command = ((CommandUI) commands.elementAt(i)).getCommand();
            }
        }
        display.commandAction(command, current);
        return waitForChange(current);
    }

    /**
     * Each row ends with '|', so three rows give "Telkomsel|Indosat|XL|" and an empty list gives
     * "".
     */
    private static String rows(List list) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            text.append(list.getString(i)).append('|');
        }
        return text.toString();
    }

    @Test
    public void pilihChoosesEntriesIntoTheCatalog() throws Exception {
        List root = (List) press("Pilih", -1);
        assertEquals("Dealer Voucher Maju", root.getTitle());
        assertEquals("Telkomsel|Indosat|XL|", rows(root));
        // Row 0 stores "TSEL Telkomsel"; the second pick, row 2, adds "XL XL" after it in store
        // order.
        press("Lanjutkan", 0);
        press("Pilih", -1);
        assertSame(mainScreen, press("Lanjutkan", 2));
        assertEquals("TSEL Telkomsel|XL XL|", rows(mainScreen));
    }

    @Test
    public void lihatOpensSubmenusAndKembaliReturns() throws Exception {
        List root = (List) press("Lihat", -1);
        // The Lihat root has its commands cleared, so the empty label falls back to SELECT_COMMAND
        // and opens row 0's submenu.
        List submenu = (List) press("", 0);
        assertEquals("Telkomsel", submenu.getTitle());
        assertEquals("Simpati 10rb|Simpati 20rb|", rows(submenu));
        assertSame(root, press("Kembali", -1));
        // Row 2 has no submenu, so an alert appears; OK returns to the root it was shown over.
        Alert alert = (Alert) press("", 2);
        assertEquals("Menu ini tidak punya submenu", alert.getString());
        assertSame(root, press("OK", -1));
    }

    @Test
    public void kembaliOnPilihRootReturnsToMainScreenShowingTheCatalog() throws Exception {
        press("Pilih", -1);
        press("Lanjutkan", 1);
        press("Pilih", -1);
        // Deleting the store before Kembali shows that the main list is refilled from storage, not
        // kept, so it comes back empty.
        RecordStore.deleteRecordStore("VoucherQ");
        assertSame(mainScreen, press("Kembali", -1));
        assertEquals("", rows(mainScreen));
    }

    @Test
    public void imageLoadsFromResourceAndMissingOneLeavesText() {
        MenuItem item = new MenuItem("TSEL", "Telkomsel");
        // loadImage catches the failure on the missing resource and clears the image loaded just
        // before.
        item.loadImage("/tsel.png");
        assertNotNull(item.image);
        item.loadImage("/missing.png");
        assertNull(item.image);
    }
}
