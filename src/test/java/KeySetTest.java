/*
 * Drives the KeySet dialog against a temporary folder of three small keymap files, plus a copy of
 * the French one standing in as the active map. setUp forces the English locale and points
 * KeySet's static defDir and fileDefDir at the folder, so each test must build its own KeySet only
 * after that redirection. Buttons, list selections and window closing are driven by calling the
 * registered listeners directly. Exits are captured by a security manager that turns System.exit
 * into an exception carrying the status. The last test checks Sum's result on a known file and on
 * a missing one.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KeySetTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private File def;
    private File maps;
    private final Locale locale = Locale.getDefault();

    @Before public void setUp() throws Exception {
        Locale.setDefault(Locale.ENGLISH);
        maps = tmp.newFolder("keyboards");
        // Each map has different content, so a byte comparison of xmodmap.def shows which map was
        // written. The us, fr and gr suffixes are expected to list as English (US), French and
        // German.
        write("xmodmap.us", "keycode 24 = q Q\n");
        write("xmodmap.fr", "keycode 24 = a A\n");
        write("xmodmap.gr", "keycode 52 = y Y\n");
        def = new File(tmp.getRoot(), "xmodmap.def");
        // Starting def as an exact copy of the French map is what makes the dialog preselect
        // French and leave Apply disabled.
        Files.copy(new File(maps, "xmodmap.fr").toPath(), def.toPath());
        KeySet.defDir = tmp.getRoot().getPath();
        KeySet.fileDefDir = maps.getPath();
    }

    @After public void tearDown() {
        Locale.setDefault(locale);
        // Disposing every frame keeps dialogs from one test from lingering into the next.
        for (Frame f : Frame.getFrames()) {
            f.dispose();
        }
    }

    private void write(String name, String text) throws Exception {
        Files.write(new File(maps, name).toPath(), text.getBytes(StandardCharsets.US_ASCII));
    }

    private static List list(KeySet k) {
        for (Component c : k.getComponents()) {
            if (c instanceof List) {
                return (List) c;
            }
        }
        throw new AssertionError("no list");
    }

    /** Thrown in place of System.exit, carrying its status. */
    static class Exit extends SecurityException {
        final int status;
        Exit(int status) {
            this.status = status;
        }
    }

    /** Runs r and returns the status it passes to System.exit. */
    private static int exitStatus(Runnable r) {
        // The empty checkPermission allows every other permission, including the call in finally
        // that removes this manager. Without it, that call would itself be refused.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) {
            }
            public void checkExit(int status) {
                // Exit is a SecurityException, so it is thrown out of System.exit and unwinds r in
                // place of ending the JVM.
                throw new Exit(status);
            }
        });
        try {
            r.run();
        } catch (Exit e) {
            return e.status;
        } finally {
            System.setSecurityManager(null);
        }
        // Reached only when r returned normally without calling System.exit.
        throw new AssertionError("no exit");
    }

    private static void press(java.awt.Button b) {
        // Calls the first registered listener on this thread rather than going through the AWT
        // event queue, so its effects are visible as soon as this returns.
        b.getActionListeners()[0].actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, ""));
    }

    private byte[] bytes(File f) throws Exception {
        return Files.readAllBytes(f.toPath());
    }

    @Test public void startListsSortedNamesAndSelectsActiveMap() throws Exception {
        KeySet k = new KeySet();
        List l = list(k);
        assertArrayEquals(new String[] {"English (US)", "French", "German"}, l.getItems());
        assertEquals("French", l.getSelectedItem());
        assertFalse(k.apply.isEnabled());
        k.dispose();

        // Once the active map is gone, the dialog is expected to fall back to English (US) and
        // enable Apply.
        assertTrue(def.delete());
        k = new KeySet();
        assertEquals("English (US)", list(k).getSelectedItem());
        assertTrue(k.apply.isEnabled());
    }

    @Test public void selectingRowEnablesApply() {
        KeySet k = new KeySet();
        List l = list(k);
        l.getItemListeners()[0].itemStateChanged(
            new ItemEvent(l, ItemEvent.ITEM_STATE_CHANGED, "German", ItemEvent.SELECTED));
        assertTrue(k.apply.isEnabled());
    }

    @Test public void applyWritesSelectedMap() throws Exception {
        KeySet k = new KeySet();
        // Index 2 is German in the sorted list, so its map, xmodmap.gr, must replace def before
        // the exit with status 0.
        list(k).select(2);
        assertEquals(0, exitStatus(() -> press(k.apply)));
        assertArrayEquals(bytes(new File(maps, "xmodmap.gr")), bytes(def));
    }

    @Test public void resetWritesUsMap() throws Exception {
        KeySet k = new KeySet();
        // Reset is expected to write the US map, even though French is selected.
        assertEquals(0, exitStatus(() -> press(k.reset)));
        assertArrayEquals(bytes(new File(maps, "xmodmap.us")), bytes(def));
    }

    @Test public void cancelAndCloseLeaveMapAlone() throws Exception {
        byte[] before = bytes(def);
        KeySet k = new KeySet();
        assertEquals(0, exitStatus(() -> press(k.cancel)));
        // The first window listener's windowClosing is expected to exit just as Cancel does,
        // without touching def.
        assertEquals(0, exitStatus(() -> k.getWindowListeners()[0].windowClosing(
            new WindowEvent(k, WindowEvent.WINDOW_CLOSING))));
        assertArrayEquals(before, bytes(def));
    }

    @Test public void windowFollowsLocale() {
        KeySet k = new KeySet();
        assertEquals("Keyboard Configuration", k.getTitle());
        k.dispose();
        // The Russian bundle supplies both the title and the layout names. The active map must
        // therefore still be preselected under its translated name.
        Locale.setDefault(new Locale("ru"));
        k = new KeySet();
        assertEquals("Конфигурация клавиатуры", k.getTitle());
        assertEquals("Французский", list(k).getSelectedItem());
    }

    @Test public void missingKeymapFolderExitsWithMessage() {
        // A keymap folder that does not exist leaves no layouts, so construction must print the
        // error text and exit with status 1. Standard output is captured to read that text.
        KeySet.fileDefDir = new File(tmp.getRoot(), "none").getPath();
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            assertEquals(1, exitStatus(KeySet::new));
        } finally {
            System.setOut(out);
        }
        assertEquals("No keyboard layouts available", buf.toString().trim());
    }

    @Test public void sumOfKnownBytesAndMissingFile() throws Exception {
        File f = tmp.newFile("sum");
        Files.write(f.toPath(), new byte[] {(byte) 0x80, 0x41, 0x01});
        assertEquals(0xC001, new Sum(f.getPath()).CalcSum());
        // A missing file yields 0 rather than an exception.
        assertEquals(0, new Sum(new File(tmp.getRoot(), "none").getPath()).CalcSum());
    }
}
