/*
 * Tests the stage view's area jobs through its own buttons, fields and dialogs, as a user would.
 * Each test starts a fresh project named Areas in its own temporary directory and selects tab 1,
 * the first area, because tab 0 holds the device table panel. State changes run inside onEdt, and
 * the assertions read button enablement, the order of areas and tabs, zoom factors, the grid
 * settings and the values the settings dialog writes back to the area.
 */
package NorneVia;

import static NorneVia.StageTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import DMXDevicePackage.DMXDevice;

import GraphicsDeviceToolsPackage.GraphicsDeviceTools;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The area jobs: add, remove and move areas, cut and paste, zoom, the grid and the area
 * settings dialog.
 */
class AreaTest
{
    @TempDir
    Path m_Directory;

    private LiveShowDMXStageView m_View;

    @BeforeEach
    void startProject()
    {
        m_View = start(m_Directory, "Areas");
        selectTab(m_View, 1);
    }

    /**
     * Reads the private button of that name from the view and reports whether it is enabled.
     */
    private boolean enabled(String p_ButtonName)
    {
        return ((JButton)field(m_View, p_ButtonName)).isEnabled();
    }

    /**
     * With a single area Remove is disabled and a click keeps the count at 1. A new area is
     * selected, and it can be removed only while empty. Moving it left swaps both the area list
     * and the tabs while the device table panel stays at tab 0; at the front Left is disabled and
     * a further click changes nothing.
     */
    @Test
    void onlyAnEmptyAreaButNeverTheLastIsRemovedAndMovingKeepsTheTableFirst()
    {
        JTabbedPane o_Tabs = field(m_View, "jTabbedPane1");
        assertFalse(enabled("jButton_AreaRemove"));
        click(m_View, "jButton_AreaRemove");
        assertEquals(1, m_View.getDMXDeviceAreaCount());

        click(m_View, "jButton_AreaAdd");
        LiveShowDMXStageView.DMXDeviceArea o_First = m_View.getDMXDeviceArea(0);
        LiveShowDMXStageView.DMXDeviceArea o_Second = m_View.getDMXDeviceArea(1);
        assertSame(o_Second, m_View.getSelectedDMXDeviceArea());
        assertTrue(enabled("jButton_AreaRemove"));
        addDevices(m_View, "Dimmer 1ch", 1);
        assertFalse(enabled("jButton_AreaRemove"));
        click(m_View, "jButton_AreaRemove");
        assertEquals(2, m_View.getDMXDeviceAreaCount());

        assertTrue(enabled("jButton_AreaLeft"));
        assertFalse(enabled("jButton_AreaRight"));
        click(m_View, "jButton_AreaLeft");
        assertSame(o_Second, m_View.getDMXDeviceArea(0));
        assertSame(o_Second, o_Tabs.getComponentAt(1));
        assertSame(field(m_View, "jPanel_DeviceTableParent"), o_Tabs.getComponentAt(0));
        assertFalse(enabled("jButton_AreaLeft"));
        click(m_View, "jButton_AreaLeft");
        assertSame(o_Second, o_Tabs.getComponentAt(1));
        click(m_View, "jButton_AreaRight");
        assertSame(o_First, m_View.getDMXDeviceArea(0));

        // After moving right the first area is back at tab 1; it is empty, so it is removed and
        // the second area is left alone.
        selectTab(m_View, 1);
        click(m_View, "jButton_AreaRemove");
        assertEquals(1, m_View.getDMXDeviceAreaCount());
        assertSame(o_Second, m_View.getDMXDeviceArea(0));
    }

    /**
     * Two selected dimmers are cut; with only their own area present Paste is disabled and a click
     * leaves both in place. Once a second area is added and selected, Paste moves both there,
     * keeps them selected, gives them that area's ID and is disabled again.
     */
    @Test
    void cutDevicesArePastedIntoAnotherAreaSelectedButNeverIntoTheirOwn()
    {
        ArrayList<DMXDevice> o_Dimmers = addDevices(m_View, "Dimmer 1ch", 2);
        clickView(o_Dimmers.get(0));
        clickView(o_Dimmers.get(1));
        click(m_View, "jButton_AreaCutDMXDevices");
        assertFalse(enabled("jButton_AreaPasteDMXDevices"));
        click(m_View, "jButton_AreaPasteDMXDevices");
        assertEquals(2, m_View.getDMXDeviceArea(0).getDMXDeviceViewCount());

        click(m_View, "jButton_AreaAdd");
        assertTrue(enabled("jButton_AreaPasteDMXDevices"));
        click(m_View, "jButton_AreaPasteDMXDevices");
        LiveShowDMXStageView.DMXDeviceArea o_Target = m_View.getDMXDeviceArea(1);
        assertEquals(0, m_View.getDMXDeviceArea(0).getDMXDeviceViewCount());
        assertEquals(2, o_Target.getDMXDeviceViewCount());
        assertEquals(2, o_Target.getSelectedDMXDeviceViewCount());
        assertEquals(o_Target.getID(), o_Dimmers.get(1).getDMXDeviceAreaID());
        assertTrue(view(o_Dimmers.get(0)).getSelected());
        assertFalse(enabled("jButton_AreaPasteDMXDevices"));
    }

    /**
     * A zoom step is a factor of 1.2: the 64 pixel dimmer view becomes 76 wide (76.8 without its
     * fraction) and the 100 x 50 image panel becomes 120 x 60.
     */
    @Test
    void zoomScalesViewsAndImageWithinAQuarterAndEightAndTheWheelZooms()
    {
        DMXDevice o_Dimmer = addDevices(m_View, "Dimmer 1ch", 1).get(0);
        LiveShowDMXStageView.DMXDeviceArea o_Area = m_View.getDMXDeviceArea(0);
        onEdt(() ->
        {
            o_Area.setBackgroundImage(new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB));
            o_Area.setImage_Size(100, 50);
        });
        click(m_View, "jButton_ZoomPlus");
        assertEquals(1.2, o_Area.getZoom(), 1e-9);
        assertEquals(76, view(o_Dimmer).getWidth());
        Component o_Panel = view(o_Dimmer).getParent();
        assertEquals(new Dimension(120, 60), o_Panel.getPreferredSize());
        // Twenty steps run past the bounds: 1.2 to the 11th is about 7.43, while the 12th, about
        // 8.92, would pass 8; 1.2 to the -7th is about 0.279, while the -8th, about 0.233, is
        // below a quarter.
        for (int intClick = 0; intClick < 20; intClick++) click(m_View, "jButton_ZoomPlus");
        assertEquals(Math.pow(1.2, 11), o_Area.getZoom(), 1e-9);
        click(m_View, "jButton_ZoomNull");
        assertEquals(1.0, o_Area.getZoom(), 1e-9);
        for (int intClick = 0; intClick < 20; intClick++) click(m_View, "jButton_ZoomMinus");
        assertEquals(Math.pow(1.2, -7), o_Area.getZoom(), 1e-9);

        click(m_View, "jButton_ZoomNull");
        // A wheel rotation of -1 zooms in one step and +1 zooms back out.
        onEdt(() -> o_Panel.dispatchEvent(new MouseWheelEvent(o_Panel, MouseEvent.MOUSE_WHEEL, 0, 0, 30, 30, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1)));
        assertEquals(1.2, o_Area.getZoom(), 1e-9);
        onEdt(() -> o_Panel.dispatchEvent(new MouseWheelEvent(o_Panel, MouseEvent.MOUSE_WHEEL, 0, 0, 30, 30, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1)));
        assertEquals(1.0, o_Area.getZoom(), 1e-9);
    }

    /**
     * The first click turns the grid off, so a new project starts with it on. A width containing a
     * letter leaves the field at 5, 500 confirmed with Enter becomes 100, and 0 or an empty field
     * left by focus loss becomes 1.
     */
    @Test
    void theGridIsSwitchedAndItsWidthTakesDigitsWithinOneAndAHundred()
    {
        JCheckBox o_Grid = field(m_View, "jCheckBox_EnableGrid");
        onEdt(() -> o_Grid.doClick());
        assertFalse(LiveShowDMXStageView.s_GridEnabled);
        onEdt(() -> o_Grid.doClick());
        assertTrue(LiveShowDMXStageView.s_GridEnabled);

        JTextField o_Width = field(m_View, "jTextField_GridWidth");
        onEdt(() -> o_Width.setText("12a"));
        assertEquals("5", o_Width.getText());
        onEdt(() ->
        {
            o_Width.setText("500");
            keyPressed(o_Width, java.awt.event.KeyEvent.VK_ENTER);
        });
        assertEquals(100, LiveShowDMXStageView.getGridWidth());
        assertEquals("100", o_Width.getText());
        onEdt(() ->
        {
            o_Width.setText("0");
            focusLost(o_Width);
        });
        assertEquals("1", o_Width.getText());
        onEdt(() ->
        {
            o_Width.setText("");
            focusLost(o_Width);
        });
        assertEquals("1", o_Width.getText());
    }

    /**
     * A left press on Edit at screen point 9000, 9000 must still open the dialog wholly inside
     * screen 0. The name is taken on focus loss and Y on Enter; X ends at 0 after one plus and two
     * minus; width plus grows 200 x 100 to 220 x 110 while proportional.
     */
    @Test
    void theAreaSettingsApplyTheirEditsAndCancelOrClosingRestoresTheArea()
    {
        LiveShowDMXStageView.DMXDeviceArea o_Area = m_View.getDMXDeviceArea(0);
        BufferedImage o_Image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        onEdt(() ->
        {
            o_Area.setName("Stage");
            o_Area.setBackgroundImage(o_Image);
            o_Area.setImage_Size(200, 100);
        });
        JButton o_Edit = field(m_View, "jButton_AreaEdit");
        onEdt(() -> o_Edit.dispatchEvent(new MouseEvent(o_Edit, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 9000, 9000, 1, false, MouseEvent.BUTTON1)));
        LiveShowDMXStageDeviceAreaSettings o_Settings = LiveShowDMXStageView.s_DeviceAreaSettings;
        try
        {
            assertTrue(o_Settings.isVisible());
            GraphicsDeviceTools.GraphicsDeviceDescription o_Screen = GraphicsDeviceTools.getGraphicsDeviceDescription(0);
            assertTrue(o_Settings.getX() + o_Settings.getPreferredSize().width <= o_Screen.getX() + o_Screen.getWidth());
            assertTrue(o_Settings.getY() + o_Settings.getPreferredSize().height <= o_Screen.getY() + o_Screen.getHeight());

            JTextField o_Name = field(o_Settings, "jTextField_Name");
            onEdt(() ->
            {
                o_Name.setText("Main Stage");
                focusLost(o_Name);
                ((JButton)field(o_Settings, "jButton_PosXPlus")).doClick();
                ((JButton)field(o_Settings, "jButton_PosXMinus")).doClick();
                ((JButton)field(o_Settings, "jButton_PosXMinus")).doClick();
                JTextField o_PosY = field(o_Settings, "jTextField_PosY");
                o_PosY.setText("30");
                keyPressed(o_PosY, java.awt.event.KeyEvent.VK_ENTER);
                ((JButton)field(o_Settings, "jButton_ZoomPlus_Width")).doClick();
            });
            assertEquals("Main Stage", o_Area.getName());
            assertEquals(0, o_Area.getImage_X());
            assertEquals(30, o_Area.getImage_Y());
            assertEquals(220, o_Area.getImage_Width());
            assertEquals(110, o_Area.getImage_Height());
            // With proportional off, height minus takes 110 to 100, and a typed width of 50 leaves
            // the height alone.
            onEdt(() ->
            {
                ((JCheckBox)field(o_Settings, "jCheckBox_Proprtional")).doClick();
                ((JButton)field(o_Settings, "jButton_ZoomMinus_Height")).doClick();
                JTextField o_Width = field(o_Settings, "jTextField_ScaleWidth");
                o_Width.setText("50");
                focusLost(o_Width);
            });
            assertEquals(50, o_Area.getImage_Width());
            assertEquals(100, o_Area.getImage_Height());
            click(o_Settings, "jButton_Apply");
            assertFalse(o_Settings.isVisible());
            assertEquals("Main Stage", o_Area.getName());
            assertEquals(50, o_Area.getImage_Width());

            // Deleting the image clears it at once, yet Cancel brings back the name, the same
            // image object and Y 30.
            onEdt(() -> o_Settings.showDMXDeviceArea(o_Area, 10, 10));
            onEdt(() ->
            {
                o_Name.setText("Other");
                focusLost(o_Name);
                ((JButton)field(o_Settings, "jButton_DeleteImage")).doClick();
            });
            assertNull(o_Area.getBackgroundImage());
            click(o_Settings, "jButton_Cancel");
            assertEquals("Main Stage", o_Area.getName());
            assertSame(o_Image, o_Area.getBackgroundImage());
            assertEquals(30, o_Area.getImage_Y());

            // Closing the window restores the area as well; the focus loss after closing must not
            // apply the name Side again.
            onEdt(() -> o_Settings.showDMXDeviceArea(o_Area, 10, 10));
            onEdt(() ->
            {
                ((JButton)field(o_Settings, "jButton_PosYPlus")).doClick();
                o_Name.setText("Side");
                focusLost(o_Name);
                o_Settings.dispatchEvent(new WindowEvent(o_Settings, WindowEvent.WINDOW_CLOSING));
                focusLost(o_Name);
            });
            assertEquals(30, o_Area.getImage_Y());
            assertEquals("Main Stage", o_Area.getName());
        }
        finally
        {
            // The dialog is a shared static instance, so it is hidden even when an assertion
            // fails.
            onEdt(() -> o_Settings.setVisible(false));
        }
    }
}
