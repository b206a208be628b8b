/*
 * Tests the tec MIDlet by starting it once in a headless MicroEmulator and reading the screen it
 * shows. All tests share the static MIDlet reference set up before any test runs. The display is
 * polled through MIDletBridge, because the emulator builds screens and handles commands on its own
 * thread. The pause/resume test compares the report against itself, and the exit test sends the
 * MIDlet's exit command.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts tec once in a headless MicroEmulator, as the phone would, with the file API (JSR-75).
 * The tests run in name order: the exit test, which ends the MIDlet, runs last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class tecTest
{
    /**
     * Set once in startPhone and used by every test; after the exit test its context is gone.
     */
    static tec midlet;

    @BeforeClass
    public static void startPhone()
    {
        // Set before the emulator starts, so AWT is already headless when the emulator first uses
        // it.
        System.setProperty("java.awt.headless", "true");
        // In-memory record stores keep nothing between runs, and loading tec through the system
        // class loader lets the cast on the next line succeed.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "tec"});
        midlet = (tec) MIDletBridge.getCurrentMIDlet();
    }

    /** The emulator shows screens and runs commands on its own thread: wait up to ten seconds. */
    static void await(BooleanSupplier done) throws InterruptedException
    {
        // 100 polls of 100 ms each; on timeout it returns quietly and leaves the failure to the
        // caller's assertion.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
            Thread.sleep(100);
    }

    static Form current() throws InterruptedException
    {
        // If no screen appears in time, null is returned and the caller's first use of the form
        // throws.
        await(() -> MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().getCurrent() != null);
        return (Form) MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().getCurrent();
    }

    @Test
    public void deviceReportListsFeaturesAndFoundClasses() throws InterruptedException
    {
        Form form = current();
        assertEquals("Lehetőségek", form.getTitle());
        assertEquals(2, form.size());
        StringItem features = (StringItem) form.get(0);
        assertEquals("A te készüléked erre képes:", features.getLabel());
        assertEquals("Módosított Opera Mini használatakor, Fájlok letöltése JSR75,", features.getText());
        StringItem classes = (StringItem) form.get(1);
        assertEquals("Nélkülözhetetlen class lista", classes.getLabel());
        // Every class name, the last included, ends in a newline.
        assertEquals("javax.microedition.io.Connector\n"
                + "javax.microedition.io.ContentConnection\n"
                + "javax.microedition.io.HttpConnection\n"
                + "javax.microedition.io.InputConnection\n"
                + "javax.microedition.io.file.FileConnection\n"
                + "javax.microedition.io.file.FileSystemRegistry\n", classes.getText());
    }

    /** A phone pauses the MIDlet, say for a call, and resumes it: startApp runs again. */
    @Test
    public void deviceReportStaysTheSameAfterPauseAndResume() throws Exception
    {
        Form form = current();
        String features = ((StringItem) form.get(0)).getText();
        String classes = ((StringItem) form.get(1)).getText();
        MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
        // Both calls run on the test thread, as the phone's pause and resume would.
        access.pauseApp();
        access.startApp();
        // Fetched again because startApp may show a new screen.
        form = current();
        assertEquals(2, form.size());
        assertEquals(features, ((StringItem) form.get(0)).getText());
        assertEquals(classes, ((StringItem) form.get(1)).getText());
    }

    @Test
    public void exitCommandEndsMidlet() throws InterruptedException
    {
        Form form = current();
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().commandAction(midlet.exitCommand, form);
        // A null context means the emulator has destroyed the MIDlet.
        await(() -> MIDletBridge.getMIDletContext(midlet) == null);
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }
}
