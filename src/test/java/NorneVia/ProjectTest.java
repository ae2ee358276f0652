/*
 * Checks a project's start, save, load and import by driving the program through StageTestSupport
 * on the event thread. Each test calls start, which closes every device and resets the shared
 * static state before it builds and loads a project inside the per-test directory. Files saved
 * under one name are therefore what the next start of that name reads. The save test compares
 * describeDevices before the save and after the reload; the other tests count areas and devices.
 */
package NorneVia;

import static NorneVia.StageTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import DMX512.DMXUniverse;

import DMXDevicePackage.DMXDevice;

import DMXHardwarePackage.DMXPowerSource;

import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowVirtualPackage.LiveShow_ImportDescription;

import StartPackage.LiveShowDMXSystem;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.TreeSet;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The start and the project: a new project, the save and load round trip of areas and devices,
 * the import of another project's devices and a stage file that is none.
 */
class ProjectTest
{
    /**
     * JUnit gives each test a new empty directory, and every project path is built from it, so no
     * test sees another test's files.
     */
    @TempDir
    Path m_Directory;

    @Test
    void aNewProjectShowsTheTableTabAndOneEmptyAreaBesideTheSceneViewAndTimeline()
    {
        // No file of this name exists yet, and start itself asserts that the load returns true, so
        // a missing project counts as a fresh one.
        LiveShowDMXStageView o_View = start(m_Directory, "New");
        JTabbedPane o_Tabs = field(o_View, "jTabbedPane1");
        // The two tabs are the table tab at index 0 and the one area; area tabs follow the table
        // tab, which is why the tests select tab 1 for the first area.
        assertEquals(2, o_Tabs.getTabCount());
        assertSame(field(o_View, "jPanel_DeviceTableParent"), o_Tabs.getComponentAt(0));
        assertEquals(1, o_View.getDMXDeviceAreaCount());
        assertEquals(0, o_View.getDMXDeviceArea(0).getDMXDeviceViewCount());
        assertNotNull(SwingUtilities.getWindowAncestor(LiveShowDMXSceneView.s_SelfReference));
        assertNotNull(SwingUtilities.getWindowAncestor(LiveShowDMXSystem.getLiveShowDMXVIP()));
    }

    /**
     * One line per device: everything the project file keeps of it.
     */
    private static TreeSet<String> describeDevices(LiveShowDMXStageView p_View)
    {
        // A sorted set makes the comparison ignore device order; equal lines count once.
        TreeSet<String> o_Lines = new TreeSet<>();
        for (int intDevice = 0; intDevice < DMXDevice.getDMXDeviceCount(); intDevice++)
        {
            DMXDevice o_Device = DMXDevice.getDMXDevice(intDevice);
            // The area name and the view's normalized position are part of the line, so a device
            // that reloads onto another area or at another position fails the comparison.
            o_Lines.add(o_Device.getID() + " " + o_Device.getName() + " " + o_Device.getDeviceTypeName() + " on "
                        + p_View.findDMXDeviceArea(o_Device).getName() + " at " + view(o_Device).getNormPositionX() + "," + view(o_Device).getNormPositionY()
                        + " " + o_Device.getDMXUniverse() + " " + o_Device.getDMXStartAddress() + " " + o_Device.getDMXPowerSource());
        }
        return o_Lines;
    }

    @Test
    void savedAreasAndDevicesComeBackOnTheirAreasAtTheirPositions() throws Exception
    {
        LiveShowDMXStageView o_View = start(m_Directory, "Show");
        click(o_View, "jButton_AreaAdd");
        onEdt(() ->
        {
            o_View.getDMXDeviceArea(0).setName("Front");
            o_View.getDMXDeviceArea(1).setName("Back");
            // Only Back gets a background image of 40 by 20, an image size of 80 by 40, a position
            // of 10,5 and one zoom step; the reload expects width 40, image width 80, y 5 and zoom
            // 1.2.
            o_View.getDMXDeviceArea(1).setBackgroundImage(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB));
            o_View.getDMXDeviceArea(1).setImage_Size(80, 40);
            o_View.getDMXDeviceArea(1).setImage_Position(10, 5);
            o_View.getDMXDeviceArea(1).zoomPlus();
        });
        // Tab 1 is Front, so the dimmer lands there; tab 2 is Back, which gets both heads and ends
        // with two device views.
        selectTab(o_View, 1);
        addDevices(o_View, "Dimmer 1ch", 1);
        selectTab(o_View, 2);
        ArrayList<DMXDevice> o_Heads = addDevices(o_View, "Moving Head 2 DMX", 2);
        onEdt(() ->
        {
            LiveShowDMXStageView.setGridEnabled(false);
            // The first head gets a non-default universe, start address and power source, and all
            // three are in its describeDevices line, so the save must keep them.
            o_Heads.get(0).setDMXUniverse(DMXUniverse.getDMXUniverse("U2"));
            o_Heads.get(0).setDMXStartAddress(99);
            o_Heads.get(0).setDMXPowerSource(DMXPowerSource.getDMXPowerSource("Rack 1"));
        });
        drag(view(o_Heads.get(1)), 5, 5, 65, 35);
        assertEquals(65 + 50, view(o_Heads.get(1)).getNormPositionX());
        TreeSet<String> o_Saved = describeDevices(o_View);

        // saveProject runs on the event thread and must return true; it writes the .lst stage file
        // and the devices file with FILESUFFIX_DEVICES.
        assertTrue(onEdt(LiveShowDMXSystem::saveProject));
        assertTrue(Files.exists(m_Directory.resolve("Show.lst")));
        assertTrue(Files.exists(m_Directory.resolve("Show" + LiveShowDMXSystem.FILESUFFIX_DEVICES)));

        // Starting again under the same name closes all devices first, so everything checked below
        // comes from the files just written.
        LiveShowDMXStageView o_Loaded = start(m_Directory, "Show");
        assertEquals(2, o_Loaded.getDMXDeviceAreaCount());
        assertEquals("Front", o_Loaded.getDMXDeviceArea(0).getName());
        LiveShowDMXStageView.DMXDeviceArea o_Back = o_Loaded.getDMXDeviceArea(1);
        assertEquals("Back", o_Back.getName());
        assertEquals(1.2, o_Back.getZoom(), 1e-9);
        assertEquals(40, o_Back.getBackgroundImage().getWidth());
        assertEquals(80, o_Back.getImage_Width());
        assertEquals(5, o_Back.getImage_Y());
        assertNull(o_Loaded.getDMXDeviceArea(0).getBackgroundImage());
        assertEquals(o_Saved, describeDevices(o_Loaded));
        assertEquals(2, o_Back.getDMXDeviceViewCount());
    }

    @Test
    void importedDevicesArriveOnAnImportAreaAndTheAreasThereStay()
    {
        // The other project is saved with two LED pars; starting Main afterwards closes them, so
        // only Main's dimmer exists before the import.
        LiveShowDMXStageView o_Other = start(m_Directory, "Other");
        selectTab(o_Other, 1);
        addDevices(o_Other, "LED Par RGBW", 2);
        assertTrue(onEdt(LiveShowDMXSystem::saveProject));

        LiveShowDMXStageView o_View = start(m_Directory, "Main");
        selectTab(o_View, 1);
        addDevices(o_View, "Dimmer 1ch", 1);
        // With an import description of false, the loaded devices join the current ones on a new
        // area named DMXDEVICEAREA_NAMEIMPORT, and Main's own area keeps its dimmer: three devices
        // in all.
        assertTrue(onEdt(() -> LiveShowDMXSystem.loadProject(new LiveShowProjectDescription(m_Directory.resolve("Other").toString()),
                                                              new LiveShow_ImportDescription(false))));
        assertEquals(2, o_View.getDMXDeviceAreaCount());
        assertEquals(1, o_View.getDMXDeviceArea(0).getDMXDeviceViewCount());
        LiveShowDMXStageView.DMXDeviceArea o_Import = o_View.getDMXDeviceArea(1);
        assertEquals(LiveShowDMXStageView.DMXDeviceArea.DMXDEVICEAREA_NAMEIMPORT, o_Import.getName());
        assertEquals(2, o_Import.getDMXDeviceViewCount());
        assertEquals(3, DMXDevice.getDMXDeviceCount());
    }

    @Test
    void aStageFileThatIsNoneGivesFalseAndTheStartGoesOnWithAFreshProject() throws Exception
    {
        // Both files carry the stage suffix: one has no bytes and one has plain text.
        Files.write(m_Directory.resolve("Empty.lst"), new byte[0]);
        Files.writeString(m_Directory.resolve("Text.lst"), "a text, not a stage file");
        LiveShowDMXStageView o_View = start(m_Directory, "Fresh");
        selectTab(o_View, 1);
        addDevices(o_View, "Dimmer 1ch", 1);
        assertFalse(onEdt(() -> LiveShowDMXStageView.loadDMXStageView(new LiveShowProjectDescription(m_Directory.resolve("Empty").toString()),
                                                                       new LiveShow_ImportDescription(true))));
        assertFalse(onEdt(() -> LiveShowDMXSystem.loadProject(new LiveShowProjectDescription(m_Directory.resolve("Text").toString()),
                                                               new LiveShow_ImportDescription(true))));
        // After the two false loads one area remains and the dimmer added earlier is gone, so a
        // failed load with true still leaves a fresh project.
        assertEquals(1, o_View.getDMXDeviceAreaCount());
        assertEquals(0, DMXDevice.getDMXDeviceCount());
    }
}
