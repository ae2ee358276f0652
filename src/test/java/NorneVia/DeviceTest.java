/*
 * Tests device jobs in the stage view: adding, selecting by click, table rows and brush strokes,
 * the mixer faders, moving, deleting, the settings dialog, the right-click tooltip and the window
 * resize grip. Each test starts a fresh project named Devices in its own temporary directory on
 * the first area tab. It acts through the view's own controls and reads private parts such as
 * buttons, sliders and the strip's label map with field.
 */
package NorneVia;

import static NorneVia.StageTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import DMXDevicePackage.DMXDevice;
import DMXDevicePackage.DMXDeviceView;

import DMXMixer.DMXMixerPanel;

import StartPackage.LiveShowDMXSystem;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The device jobs: add, select (click, table rows, brush), mixer, move, delete, settings, and the
 * right-click tooltip and the resize handle.
 */
class DeviceTest
{
    @TempDir
    Path m_Directory;

    private LiveShowDMXStageView m_View;

    @BeforeEach
    void startProject()
    {
        m_View = start(m_Directory, "Devices");
        selectTab(m_View, 1);
    }

    private boolean enabled(String p_ButtonName)
    {
        return ((JButton)field(m_View, p_ButtonName)).isEnabled();
    }

    /**
     * Sliders of the stage mixer, which follow the current selection.
     */
    private ArrayList<JSlider> faders()
    {
        return field(field(m_View, "dMXMixerPanel_Stage"), "m_JSliders");
    }

    /**
     * Two heads of one type stand on one row 65 apart, and each fills two table rows, so row 3
     * belongs to the second head. Add Device works only on an area tab.
     */
    @Test
    void addingTwoOfATypePlacesThemSideBySideWithARowPerSector()
    {
        ArrayList<DMXDevice> o_Heads = addDevices(m_View, "Moving Head 2 DMX", 2);
        assertEquals(2, m_View.getDMXDeviceArea(0).getDMXDeviceViewCount());
        DMXDeviceView o_First = view(o_Heads.get(0));
        DMXDeviceView o_Second = view(o_Heads.get(1));
        assertEquals(o_First.getNormPositionY(), o_Second.getNormPositionY());
        // the view width 64 rounded up to the next step of the grid of 5
        assertEquals(65, o_Second.getNormPositionX() - o_First.getNormPositionX());
        assertEquals(4, DMXDevice.getTableModel().getRowCount());
        assertSame(o_Heads.get(1), DMXDevice.getTableModel().getDMXDeviceInternalSector(3).getDMXDevice());
        assertTrue(enabled("jButton_AddDevice"));
        selectTab(m_View, 0);
        assertFalse(enabled("jButton_AddDevice"));

        // the type selection is not modal: opened on an area, it adds nothing with the device
        // table in front and stays open
        selectTab(m_View, 1);
        click(m_View, "jButton_AddDevice");
        selectTab(m_View, 0);
        assertTrue(addDevices(m_View, "Dimmer 1ch", 1).isEmpty());
        assertTrue(LiveShowDMXSystem.getDMXDeviceTypeSelection().isVisible());
        // Hidden here because the window comes from a static getter and would stay open for later
        // tests.
        onEdt(() -> LiveShowDMXSystem.getDMXDeviceTypeSelection().setVisible(false));
    }

    /**
     * A click on the head selects it and both its table rows, switches the tab icon, enables the
     * five device buttons and shows ten faders; the first fader writes straight to the head's
     * first control component.
     */
    @Test
    void aClickOrTheTableRowsSelectAndTheControlsFollowTheSelection()
    {
        DMXDevice o_Head = addDevices(m_View, "Moving Head 2 DMX", 1).get(0);
        DMXDevice o_Dimmer = addDevices(m_View, "Dimmer 1ch", 1).get(0);
        JTable o_Table = field(m_View, "jTable_Device");
        JTabbedPane o_Tabs = field(m_View, "jTabbedPane1");

        clickView(o_Head);
        assertTrue(view(o_Head).getSelected());
        assertEquals(2, o_Table.getSelectedRowCount());
        assertSame(LiveShowDMXStageView.s_Icon_DMX_Selected, o_Tabs.getIconAt(1));
        assertTrue(enabled("jButton_DeviceSettings") && enabled("jButton_DeleteDevice") && enabled("jButton_DeviceTracking")
                   && enabled("jButton_ShowInTimeline") && enabled("jButton_DMXSceneFilter"));
        assertEquals(2 + 4 + 4, faders().size());
        onEdt(() -> faders().get(0).setValue(200));
        assertEquals(200, o_Head.getDMXControlComponent(0).getValue(0, 0));

        // Adding the dimmer's row selects its view too; with two devices selected Settings is
        // disabled, and the dimmer's one fader brings the count to 11.
        onEdt(() -> o_Table.addRowSelectionInterval(2, 2));
        assertTrue(view(o_Dimmer).getSelected());
        assertFalse(enabled("jButton_DeviceSettings"));
        assertEquals(11, faders().size());

        // Clicks toggle, so a second click on each device clears the selection, the rows, the icon
        // and the faders.
        clickView(o_Head);
        clickView(o_Dimmer);
        assertEquals(0, m_View.getSelectedDMXDeviceCount());
        assertEquals(0, o_Table.getSelectedRowCount());
        assertFalse(enabled("jButton_DeleteDevice"));
        assertSame(LiveShowDMXStageView.s_Icon_DMX, o_Tabs.getIconAt(1));
        assertEquals(0, faders().size());
    }

    /**
     * A stroke that starts on the empty background at 10, 60, below the views, and crosses all
     * three selects them all.
     */
    @Test
    void aBrushOverTheBackgroundSelectsOrDeselectsByTheFirstViewItCrosses()
    {
        ArrayList<DMXDevice> o_Dimmers = addDevices(m_View, "Dimmer 1ch", 3);
        java.awt.Container o_Panel = view(o_Dimmers.get(0)).getParent();
        // the views stand at x 0, 65 and 130, 64 x 40 each; the stroke starts below them
        drag(o_Panel, 10, 60, 10, 20, 100, 20, 150, 20);
        assertEquals(3, m_View.getSelectedDMXDeviceCount());

        // The click deselects the middle view. The second stroke crosses the selected left view
        // first and so deselects, leaves the middle one off, and ends before the right view at
        // 130, which stays selected.
        clickView(o_Dimmers.get(1));
        drag(o_Panel, 10, 60, 10, 20, 100, 20);
        assertFalse(view(o_Dimmers.get(0)).getSelected());
        assertFalse(view(o_Dimmers.get(1)).getSelected());
        assertTrue(view(o_Dimmers.get(2)).getSelected());
    }

    /**
     * With the grid of 5 on, the right view at 65 stays put after a 2 pixel drag and reaches 70
     * after 9; a drag does not select it.
     */
    @Test
    void aDragMovesInGridStepsAndSelectedViewsMoveTogetherNotBelowZero()
    {
        ArrayList<DMXDevice> o_Dimmers = addDevices(m_View, "Dimmer 1ch", 2);
        DMXDeviceView o_Left = view(o_Dimmers.get(0));
        DMXDeviceView o_Right = view(o_Dimmers.get(1));
        drag(o_Right, 5, 5, 7, 5);
        assertEquals(65, o_Right.getNormPositionX());
        drag(o_Right, 5, 5, 8, 5, 11, 5, 14, 7);
        assertEquals(70, o_Right.getNormPositionX());
        assertFalse(o_Right.getSelected());

        clickView(o_Dimmers.get(0));
        clickView(o_Dimmers.get(1));
        // With the grid off both selected views move 20, to 20 and 90. A drag of -100 stops where
        // the left view hits 0, so both move only 20, keep their spacing, and Y stays at 0.
        onEdt(() -> LiveShowDMXStageView.setGridEnabled(false));
        drag(o_Right, 5, 5, 25, 5);
        assertEquals(20, o_Left.getNormPositionX());
        assertEquals(90, o_Right.getNormPositionX());
        drag(o_Right, 5, 5, -95, -95);
        assertEquals(0, o_Left.getNormPositionX());
        assertEquals(70, o_Right.getNormPositionX());
        assertEquals(0, o_Right.getNormPositionY());
    }

    /**
     * Two devices in two areas are selected, and answering NO to the several-areas message keeps
     * both. With the back one deselected, YES to the plain message removes the front device along
     * with its view, table row, faders and strip entry.
     */
    @Test
    void deleteAsksFirstAndOnlyYesRemovesViewsRowsFadersAndStripEntries()
    {
        DMXDevice o_Front = addDevices(m_View, "Dimmer 1ch", 1).get(0);
        click(m_View, "jButton_AreaAdd");
        DMXDevice o_Back = addDevices(m_View, "Dimmer 1ch", 1).get(0);
        clickView(o_Front);
        clickView(o_Back);

        // The reference ends up holding the message of the dialog with this title, answered with
        // NO.
        AtomicReference<Object> o_Message = answerDialog(LiveShowDMXStageView.DELETESELECTEDDEVICSES_TITEL, JOptionPane.NO_OPTION);
        click(m_View, "jButton_DeleteDevice");
        assertEquals(LiveShowDMXStageView.DELETE_SELECTEDDEVICES_SEVERALDEVICEAREAS, o_Message.get());
        assertEquals(2, DMXDevice.getDMXDeviceCount());
        assertEquals(2, m_View.getSelectedDMXDeviceCount());

        clickView(o_Back);
        o_Message = answerDialog(LiveShowDMXStageView.DELETESELECTEDDEVICSES_TITEL, JOptionPane.YES_OPTION);
        click(m_View, "jButton_DeleteDevice");
        assertEquals(LiveShowDMXStageView.DELETE_SELECTEDDEVICES, o_Message.get());
        assertEquals(1, DMXDevice.getDMXDeviceCount());
        assertNull(view(o_Front));
        assertEquals(0, m_View.getDMXDeviceArea(0).getDMXDeviceViewCount());
        assertEquals(1, DMXDevice.getTableModel().getRowCount());
        assertEquals(0, faders().size());
        Map<DMXDevice, JLabel> o_Strip = field(field(m_View, "dMXDeviceFunctionPanel1"), "m_JLabels");
        assertEquals(1, o_Strip.size());
    }

    /**
     * Edits applied in the settings dialog show in the table: name plus channel label in column 0,
     * universe in column 4, address in column 5, and power source in column 6 of the head's second
     * row. The name also becomes the strip label.
     */
    @Test
    void settingsOfTheOneSelectedDeviceShowInTheTableAndTheStrip()
    {
        DMXDevice o_Head = addDevices(m_View, "Moving Head 2 DMX", 1).get(0);
        clickView(o_Head);
        click(m_View, "jButton_DeviceSettings");
        LiveShowDMXDeviceSettings o_Settings = LiveShowDMXSystem.getLiveShowDMXDeviceSettings();
        assertTrue(o_Settings.isVisible());
        onEdt(() ->
        {
            ((JTextField)field(o_Settings, "jTextField_Name")).setText("Spot 1");
            ((JTextField)field(o_Settings, "jTextField_Universe")).setText("U1");
            ((JTextField)field(o_Settings, "jTextField_Address")).setText("10");
            ((JTextField)field(o_Settings, "jTextField_PowerSource")).setText("Rack 3");
        });
        click(o_Settings, "jButton_Apply");
        JTable o_Table = field(m_View, "jTable_Device");
        assertEquals("Spot 1 (DMX 1)", o_Table.getValueAt(0, 0));
        assertEquals("U1", o_Table.getValueAt(0, 4));
        assertEquals(10, o_Table.getValueAt(0, 5));
        assertEquals(16, o_Table.getValueAt(1, 5));
        assertEquals("Rack 3", o_Table.getValueAt(1, 6));
        Map<DMXDevice, JLabel> o_Strip = field(field(m_View, "dMXDeviceFunctionPanel1"), "m_JLabels");
        assertEquals("Spot 1", o_Strip.get(o_Head).getText());
    }

    /**
     * The window is made visible for the tooltip and the resize. A right press on Add shows the
     * shared popup with that button's tooltip text, and dragging the grip from 2, 2 to 42, 32
     * grows the window by exactly 40 x 30.
     */
    @Test
    void aRightClickShowsTheTooltipAndTheCornerHandleResizesTheWindow()
    {
        Window o_Window = SwingUtilities.getWindowAncestor(m_View);
        onEdt(() -> o_Window.setVisible(true));
        try
        {
            JButton o_Add = field(m_View, "jButton_AddDevice");
            onEdt(() -> o_Add.dispatchEvent(new MouseEvent(o_Add, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 4, 4, 1, true, MouseEvent.BUTTON3)));
            PopUpToolTip o_PopUp = PopUpToolTip.getSelfReference();
            assertTrue(o_PopUp.isVisible());
            assertEquals(o_Add.getToolTipText(), ((JLabel)field(o_PopUp, "m_JLabel")).getText());
            onEdt(() -> o_PopUp.setVisible(false));

            Dimension o_Size = o_Window.getSize();
            drag(m_View.getLabel_ResizeFrame(), 2, 2, 42, 32);
            assertEquals(new Dimension(o_Size.width + 40, o_Size.height + 30), o_Window.getSize());
        }
        finally
        {
            onEdt(() -> o_Window.setVisible(false));
        }
    }
}
