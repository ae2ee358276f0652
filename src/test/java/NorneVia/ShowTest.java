/*
 * Exercises scenes, the timeline and the stage view buttons that work on them. Before each test a
 * project named Show starts, the timeline is taken from the system, and tab 1, the first area, is
 * selected so that added devices land there. Device levels are set directly on control components
 * or through the stage mixer's slider. sceneOnTimeline then stores a scene of the selected devices
 * and moves it to the timeline, the path most tests take. Windows opened by the buttons are hidden
 * or disposed before a test ends.
 */
package NorneVia;

import static NorneVia.StageTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import DMXDevicePackage.DMXDevice;
import DMXDevicePackage.DMXDeviceView;

import DMXEffectsPackage.DMXEffect;

import DMXMixer.DMXControlComponent;

import DMXScenePackage.DMXScene;
import DMXScenePackage.DMXSceneFilter;

import DMXVirtualPackage.LiveShowDMXObject;
import DMXVirtualPackage.LiveShowDMXObjectDescription;
import DMXVirtualPackage.LiveShowDMXVIP;

import LiveShowPlayPackage.PlaySceneBridgePanel;

import StartPackage.LiveShowDMXSystem;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Scenes, the timeline and what the stage view does with them: the scene filter, show in
 * timeline, device tracking, the HTML export, printing and the scene bridge strip.
 */
class ShowTest
{
    @TempDir
    Path m_Directory;

    /**
     * Both are set anew by startProject before each test; the timeline is the one the start built.
     */
    private LiveShowDMXStageView m_View;
    private LiveShowDMXVIP m_Timeline;

    @BeforeEach
    void startProject()
    {
        m_View = start(m_Directory, "Show");
        m_Timeline = LiveShowDMXSystem.getLiveShowDMXVIP();
        selectTab(m_View, 1);
    }

    private void selectOnly(DMXDevice... p_DMXDevices)
    {
        // The selection is held statically by the stage view, so it is cleared before the given
        // devices are clicked.
        onEdt(() -> LiveShowDMXStageView.clearSelectedDMXDevices());
        for (DMXDevice o_DMXDevice : p_DMXDevices) clickView(o_DMXDevice);
    }

    /**
     * Stores a scene of the selected devices in the scene view and puts it on the timeline with
     * that length, as the user does.
     */
    private DMXScene sceneOnTimeline(String p_Name, int p_Frames)
    {
        Object o_SceneView = LiveShowDMXSceneView.s_SelfReference;
        JList<?> o_Scenes = field(o_SceneView, "jList_Scenes");
        onEdt(() ->
        {
            ((JTextField)field(o_SceneView, "jTextField_SceneName")).setText(p_Name);
            click(o_SceneView, "jButton_StoreScene");
            // The newly stored scene is taken to be the last entry of the list; the selected entry
            // is what the timeline button moves, with the frame count typed beforehand.
            o_Scenes.setSelectedIndex(o_Scenes.getModel().getSize() - 1);
            ((JTextField)field(o_SceneView, "jTextField_Frames")).setText(String.valueOf(p_Frames));
            click(o_SceneView, "jButton_ToTimeline");
        });
        return (DMXScene)o_Scenes.getSelectedValue();
    }

    @Test
    void aStoredSceneKeepsTheSelectedDevicesValuesAndGoesOnTheTimelineWithItsLength()
    {
        ArrayList<DMXDevice> o_Dimmers = addDevices(m_View, "Dimmer 1ch", 2);
        selectOnly(o_Dimmers.get(0));
        // The first slider of the stage mixer sets the selected dimmer to 128, the value the
        // stored scene must hold for that dimmer's first control component.
        onEdt(() -> ((List<javax.swing.JSlider>)field(field(m_View, "dMXMixerPanel_Stage"), "m_JSliders")).get(0).setValue(128));
        DMXScene o_Scene = sceneOnTimeline("Warm", 50);
        assertEquals("Warm", o_Scene.getName());
        assertEquals(128, o_Scene.getValue(o_Dimmers.get(0).getDMXControlComponent(0), 0, 0));
        // The second dimmer was not selected, so the scene leaves it out.
        assertFalse(o_Scene.useDMXDevice(o_Dimmers.get(1)));
        assertEquals(1, m_Timeline.getLiveShowObjectInterfaceCount());
        LiveShowDMXObject o_Object = (LiveShowDMXObject)m_Timeline.getLiveShowObjectInterface(0);
        assertSame(o_Scene, o_Object.getDMXScene());
        assertEquals(50, o_Object.getFrameLength());
        assertEquals(1, ((JList<?>)field(m_Timeline, "jList_Objects")).getModel().getSize());
    }

    @Test
    void theSceneFilterButtonShowsTheScenesOfTheSelectedDevicesAndAllShowsEveryScene()
    {
        ArrayList<DMXDevice> o_Dimmers = addDevices(m_View, "Dimmer 1ch", 2);
        selectOnly(o_Dimmers.get(0));
        sceneOnTimeline("A", 10);
        selectOnly(o_Dimmers.get(1));
        sceneOnTimeline("B", 10);
        Window o_Window = SwingUtilities.getWindowAncestor(LiveShowDMXSceneView.s_SelfReference);
        // The second dimmer is still selected from the last selectOnly, so the filter keeps only
        // scene B, and the button also shows the scene view's window.
        click(m_View, "jButton_DMXSceneFilter");
        JList<?> o_Scenes = field(LiveShowDMXSceneView.s_SelfReference, "jList_Scenes");
        assertEquals(1, o_Scenes.getModel().getSize());
        assertEquals("B", o_Scenes.getModel().getElementAt(0).toString());
        assertTrue(o_Window.isVisible());
        // Choosing the All filter in the scene view's combo box shows both scenes again.
        onEdt(() -> ((JComboBox<?>)field(LiveShowDMXSceneView.s_SelfReference, "jComboBox_SceneFilter")).setSelectedItem(DMXSceneFilter.s_DMXSceneFilterAll));
        assertEquals(2, o_Scenes.getModel().getSize());
        onEdt(() -> o_Window.setVisible(false));
    }

    @Test
    void aSceneCountsADimmerOrDimmerSubstituteAboveZeroAsOn()
    {
        DMXDevice o_Head = addDevices(m_View, "Moving Head 2 DMX", 1).get(0);
        DMXDevice o_Par = addDevices(m_View, "LED Par RGBW", 1).get(0);
        ArrayList<DMXDevice> o_Both = new ArrayList<>(List.of(o_Head, o_Par));
        o_Head.getDMXControlComponent(1).setValue(1, 0, 255);
        // A scene built from the devices takes their current values; 255 on the head's second
        // control component alone does not turn its dimmer on.
        assertFalse(new DMXScene("position only", o_Both).isDimmerOn(o_Head));
        o_Par.getDMXControlComponent(0).setValue(1, 0, 1);
        o_Head.getDMXControlComponent(0).setValue(0, 1, 9);
        // Now a value of 1 on the par and 9 on the head, both on control component 0, are enough:
        // anything above zero counts as on.
        DMXScene o_Scene = new DMXScene("on", o_Both);
        assertTrue(o_Scene.isDimmerOn(o_Par));
        assertTrue(o_Scene.isDimmerOn(o_Head));
    }

    @Test
    void showInTimelineSelectsTheObjectsWhoseSceneHasTheDimmerOnOrWhoseEffectUsesTheDevice()
    {
        ArrayList<DMXDevice> o_Dimmers = addDevices(m_View, "Dimmer 1ch", 3);
        Window o_Window = SwingUtilities.getWindowAncestor(m_Timeline);
        selectOnly(o_Dimmers.get(0));
        o_Dimmers.get(0).getDMXControlComponent(0).setValue(0, 0, 255);
        // The first dimmer at 255 makes scene On object 0, and at 0 the next scene Off is object
        // 1; the Chase effect on the second dimmer becomes object 2, and a scene bridge follows
        // it.
        sceneOnTimeline("On", 10);
        o_Dimmers.get(0).getDMXControlComponent(0).setValue(0, 0, 0);
        sceneOnTimeline("Off", 10);
        onEdt(() ->
        {
            m_Timeline.addLiveShowObject(new LiveShowDMXObject(null, new DMXEffect("Chase", new ArrayList<>(List.of(o_Dimmers.get(1)))), 10));
            click(m_Timeline, "jButton_AddSceneBridge");
        });

        click(m_View, "jButton_ShowInTimeline");
        // Only object 0 is picked: Off holds the first dimmer at 0, the effect uses another device
        // and the bridge has none.
        assertEquals(1, m_Timeline.getSelectedObjectsCount());
        assertEquals(List.of(m_Timeline.getLiveShowObjectInterface(0)), ((JList<?>)field(m_Timeline, "jList_Objects")).getSelectedValuesList());
        assertTrue(o_Window.isVisible());
        onEdt(() -> o_Window.setVisible(false));

        // The second dimmer is only in the effect, so object 2 alone is selected.
        selectOnly(o_Dimmers.get(1));
        click(m_View, "jButton_ShowInTimeline");
        assertEquals(List.of(m_Timeline.getLiveShowObjectInterface(2)), ((JList<?>)field(m_Timeline, "jList_Objects")).getSelectedValuesList());
        onEdt(() -> o_Window.setVisible(false));

        // The third dimmer is in no object, so nothing is selected and the timeline window stays
        // hidden.
        selectOnly(o_Dimmers.get(2));
        click(m_View, "jButton_ShowInTimeline");
        assertEquals(0, m_Timeline.getSelectedObjectsCount());
        assertFalse(o_Window.isVisible());
    }

    @Test
    void trackingShowsEachDevicesDimmerLevelPerObjectAndADeletedDeviceLeavesItAndTheTimelineTexts()
    {
        ArrayList<DMXDevice> o_Dimmers = addDevices(m_View, "Dimmer 1ch", 2);
        selectOnly(o_Dimmers.get(0), o_Dimmers.get(1));
        o_Dimmers.get(0).getDMXControlComponent(0).setValue(0, 0, 200);
        sceneOnTimeline("Half", 25);
        click(m_View, "jButton_DeviceTracking");
        LiveShowDMXDeviceTracking o_Tracking = null;
        // The tracking window is the visible instance among all windows; if more than one were
        // visible, the last one found would be kept.
        for (Window o_Window : Window.getWindows())
        {
            if ((o_Window instanceof LiveShowDMXDeviceTracking) && o_Window.isVisible()) o_Tracking = (LiveShowDMXDeviceTracking)o_Window;
        }
        JTable o_Table = field(o_Tracking, "jTable_Tracking");
        // One row for the one timeline object; the three columns are one plus one per selected
        // dimmer, holding 200 and 0.
        assertEquals(1, o_Table.getRowCount());
        assertEquals(3, o_Table.getColumnCount());
        assertEquals(200, o_Table.getValueAt(0, 1));
        assertEquals(0, o_Table.getValueAt(0, 2));

        String stringDeleted = o_Dimmers.get(1).getName();
        assertTrue(LiveShowDMXObjectDescription.getDescription(m_Timeline.getLiveShowObjectInterface(0)).contains(stringDeleted));
        selectOnly(o_Dimmers.get(1));
        // The delete button opens a modal confirmation that holds the click until it is answered,
        // so the background answer with YES is started first.
        answerDialog(LiveShowDMXStageView.DELETESELECTEDDEVICSES_TITEL, JOptionPane.YES_OPTION);
        click(m_View, "jButton_DeleteDevice");
        // The open tracking table loses the deleted dimmer's column, and the timeline object's
        // description no longer names the dimmer.
        assertEquals(2, o_Table.getColumnCount());
        assertFalse(LiveShowDMXObjectDescription.getDescription(m_Timeline.getLiveShowObjectInterface(0)).contains(stringDeleted));
        LiveShowDMXDeviceTracking o_Closing = o_Tracking;
        onEdt(() -> o_Closing.dispose());
    }

    @Test
    void theStageViewListenersAreToldOnceEachUntilRemoved()
    {
        ArrayList<String> o_Events = new ArrayList<>();
        // A proxy records the name of each listener call. It answers equals by identity so that a
        // listener list can find and remove it, and every other method returns the result of the
        // add.
        LiveShowDMXStageView.LiveShowDMXStageViewListener o_Listener = (LiveShowDMXStageView.LiveShowDMXStageViewListener)Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] { LiveShowDMXStageView.LiveShowDMXStageViewListener.class },
            (p_Proxy, p_Method, p_Args) -> p_Method.getName().equals("equals") ? (Object)(p_Proxy == p_Args[0]) : (Object)o_Events.add(p_Method.getName()));
        LiveShowDMXStageView.addLiveShowStageViewListener(o_Listener);
        // The listener is added twice, yet each event arrives once below, so the second add must
        // not register a duplicate.
        LiveShowDMXStageView.addLiveShowStageViewListener(o_Listener);
        DMXDevice o_Dimmer = addDevices(m_View, "Dimmer 1ch", 1).get(0);
        clickView(o_Dimmer);
        assertEquals(List.of("eventDMXDeviceViewAdded", "eventDMXDeviceViewSelected"), o_Events);
        LiveShowDMXStageView.removeLiveShowStageViewListener(o_Listener);
        clickView(o_Dimmer);
        assertEquals(2, o_Events.size());
    }

    @Test
    void theExportWritesEachShownRowAndTheDimmerTimesSummedOverTheObjects() throws Exception
    {
        Path o_File = m_Directory.resolve("Show_DMX.html");
        click(m_View, "jButton_Export");
        // With no devices the export writes no file.
        assertFalse(Files.exists(o_File));

        DMXDevice o_Dimmer = addDevices(m_View, "Dimmer 1ch", 1).get(0);
        DMXDevice o_Head = addDevices(m_View, "Moving Head 2 DMX", 1).get(0);
        onEdt(() ->
        {
            o_Dimmer.setName("Dim");
            o_Dimmer.setDMXUniverse(DMX512.DMXUniverse.getDMXUniverse("U1"));
        });
        selectOnly(o_Dimmer, o_Head);
        o_Dimmer.getDMXControlComponent(0).setValue(0, 0, 255);
        o_Head.getDMXControlComponent(0).setValue(0, 1, 10);
        // Both devices are selected and set, so both scenes hold them and their times add up over
        // the two objects.
        sceneOnTimeline("Look 1", 50);
        sceneOnTimeline("Look 2", 25);
        click(m_View, "jButton_Export");
        String stringHtml = Files.readString(o_File, StandardCharsets.UTF_8);
        // 75 frames of 40 ms: 3 seconds, on each device row and on its dimmer row below; the
        // head's two sectors are two rows, its dimmer is named by the dimension Fine
        assertTrue(stringHtml.contains(">Dim<") && stringHtml.contains(">U1<") && stringHtml.contains(">1<"));
        assertTrue(stringHtml.contains("(DMX 2)") && stringHtml.contains(">Fine<"));
        // Splitting with limit -1 keeps a trailing empty piece, so the piece count minus one is
        // the number of matches, even when the text ends with one.
        assertEquals(6, stringHtml.split("00:00:03.000", -1).length - 1);
        assertEquals(1 + 2 + 2 + 2, stringHtml.split("<tr", -1).length - 1);

        // The find filter dim narrows the export to the rows it shows: the head's DMX 2 sector
        // disappears.
        onEdt(() -> ((JTextField)field(m_View, "jTextField_FindFilter")).setText("dim"));
        click(m_View, "jButton_Export");
        stringHtml = Files.readString(o_File, StandardCharsets.UTF_8);
        assertFalse(stringHtml.contains("(DMX 2)"));
        assertEquals(1 + 2, stringHtml.split("<tr", -1).length - 1);
    }

    @Test
    void printingAsksForThePrinterAndWithoutOneBreaksNothing()
    {
        addDevices(m_View, "Dimmer 1ch", 1);
        // A null title catches whichever dialog appears first; the reference is filled only if a
        // dialog is found within ten seconds.
        java.util.concurrent.atomic.AtomicReference<Object> o_Message = answerDialog(null, JOptionPane.OK_OPTION);
        assertDoesNotThrow(() -> onEdt(() -> m_View.printDeviceTable(LiveShowDMXSystem.getLiveShowProjectDescription())));
        // the print dialog, or the note that there is no printer, was shown and answered
        assertNotNull(o_Message.get());
    }

    @Test
    void theStripAboveTheAreasMarksTheTimelinesSceneBridges()
    {
        PlaySceneBridgePanel o_Strip = field(m_View, "playSceneBridgePanel1");
        addDevices(m_View, "Dimmer 1ch", 1);
        // The strip gets a size of 200 by 20 so that a paint into an image of the same size covers
        // all of it.
        onEdt(() -> o_Strip.setSize(200, 20));
        BufferedImage o_Empty = paint(o_Strip);
        selectOnly(DMXDevice.getDMXDevice(0));
        sceneOnTimeline("First", 100);
        click(m_Timeline, "jButton_AddSceneBridge");
        sceneOnTimeline("Second", 100);
        BufferedImage o_Marked = paint(o_Strip);
        // Before any bridge the pixel at x 100 matches the one at x 20.
        assertEquals(o_Empty.getRGB(100, 10), o_Empty.getRGB(20, 10));
        // The bridge between two 100-frame scenes is expected at the middle of the strip, x 100,
        // while x 20 keeps its colour.
        assertNotEquals(o_Empty.getRGB(100, 10), o_Marked.getRGB(100, 10));
        assertEquals(o_Empty.getRGB(20, 10), o_Marked.getRGB(20, 10));
    }

    private static BufferedImage paint(PlaySceneBridgePanel p_Strip)
    {
        // Painting into an off-screen image on the event thread lets the test read pixels without
        // the strip being drawn on screen.
        BufferedImage o_Image = new BufferedImage(200, 20, BufferedImage.TYPE_INT_RGB);
        onEdt(() -> p_Strip.paint(o_Image.getGraphics()));
        return o_Image;
    }
}
