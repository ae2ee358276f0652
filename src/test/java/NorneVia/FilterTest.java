/*
 * Tests device filtering in the stage view on four devices named before each test: two dimmers, an
 * LED par and a moving head, which fill five table rows because the head takes two. Groups are
 * made in the groups window by group, filters are chosen in the combo or typed into the search
 * field, and each test reads the table row count, which views are enabled and which are selected.
 * The groups window is a static frame and is hidden after every test.
 */
package NorneVia;

import static NorneVia.StageTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import DMXDevicePackage.DMXDevice;
import DMXDevicePackage.DMXDeviceFilter;
import DMXDevicePackage.DMXDeviceGroup;
import DMXDevicePackage.DMXDeviceGroupPanel;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.TreeSet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The device filters: the filter combo, the search field, invert, the typed letter in the
 * combo and the device groups window.
 */
class FilterTest
{
    @TempDir
    Path m_Directory;

    private LiveShowDMXStageView m_View;
    private DMXDevice m_FrontLeft;
    private DMXDevice m_FrontRight;
    private DMXDevice m_Wash;
    private DMXDevice m_Spot;

    @BeforeEach
    void startProject()
    {
        m_View = start(m_Directory, "Filters");
        selectTab(m_View, 1);
        ArrayList<DMXDevice> o_Dimmers = addDevices(m_View, "Dimmer 1ch", 2);
        m_FrontLeft = o_Dimmers.get(0);
        m_FrontRight = o_Dimmers.get(1);
        m_Wash = addDevices(m_View, "LED Par RGBW", 1).get(0);
        m_Spot = addDevices(m_View, "Moving Head 2 DMX", 1).get(0);
        onEdt(() ->
        {
            m_FrontLeft.setName("Front Left");
            m_FrontRight.setName("Front Right");
            m_Wash.setName("Wash");
            m_Spot.setName("Spot");
        });
    }

    /**
     * The null check covers tests that never open the groups window.
     */
    @AfterEach
    void hideGroupsWindow()
    {
        JFrame o_JFrame = staticField(DMXDeviceGroupPanel.class, "s_JFrame");
        if (o_JFrame != null) onEdt(() -> o_JFrame.setVisible(false));
    }

    /**
     * A new group of the devices, made in the groups window as the user does.
     */
    private DMXDeviceGroup group(String p_Name, DMXDevice... p_DMXDevices)
    {
        // Clearing first makes the group hold only the given devices, since a click toggles a
        // view's selection.
        onEdt(() -> LiveShowDMXStageView.clearSelectedDMXDevices());
        for (DMXDevice o_DMXDevice : p_DMXDevices) clickView(o_DMXDevice);
        onEdt(() ->
        {
            DMXDeviceGroupPanel.showFrame();
            Object o_Panel = staticField(DMXDeviceGroupPanel.class, "s_SelfReference");
            ((JTextField)field(o_Panel, "jTextField_GroupName")).setText(p_Name);
            ((JButton)field(o_Panel, "jButton_NewGroup")).doClick();
        });
        // The newest group is taken to be the last one in the list.
        ArrayList<DMXDeviceGroup> o_Groups = DMXDeviceGroup.getDMXDeviceGroups();
        return o_Groups.get(o_Groups.size() - 1);
    }

    private DMXDeviceFilter groupFilter(String p_Name)
    {
        // Null when no filter has this name, as after its group is deleted.
        return (DMXDeviceFilter)DMXDeviceFilter.getListModel().findByName(p_Name);
    }

    private int shownRows()
    {
        return ((JTable)field(m_View, "jTable_Device")).getRowCount();
    }

    /**
     * True collects the names of selected views, false those of enabled views, which are the ones
     * the current filter shows.
     */
    private TreeSet<String> names(boolean p_Selected)
    {
        TreeSet<String> o_Names = new TreeSet<>();
        for (DMXDevice o_DMXDevice : new DMXDevice[] { m_FrontLeft, m_FrontRight, m_Wash, m_Spot })
        {
            if ((p_Selected ? view(o_DMXDevice).getSelected() : view(o_DMXDevice).isEnabled())) o_Names.add(o_DMXDevice.getName());
        }
        return o_Names;
    }

    private void choose(DMXDeviceFilter p_DMXDeviceFilter)
    {
        onEdt(() -> ((JComboBox<?>)field(m_View, "jComboBox_DMXDeviceFilter")).setSelectedItem(p_DMXDeviceFilter));
    }

    private void search(String p_Text)
    {
        onEdt(() -> ((JTextField)field(m_View, "jTextField_FindFilter")).setText(p_Text));
    }

    private Object chosen()
    {
        return ((JComboBox<?>)field(m_View, "jComboBox_DMXDeviceFilter")).getSelectedItem();
    }

    /**
     * The combo lists All, Text and Selected Groups first, then each group. A group filter shows
     * its two rows and enables and selects exactly its devices; All shows every row and clears the
     * selection.
     */
    @Test
    void theComboListsItsFiltersAndAGroupFilterShowsAndSelectsOnlyItsDevices()
    {
        group("Wings", m_FrontLeft, m_FrontRight);
        JComboBox<?> o_Combo = field(m_View, "jComboBox_DMXDeviceFilter");
        assertEquals(4, o_Combo.getItemCount());
        assertSame(DMXDeviceFilter.s_DMXDeviceFilterAll, o_Combo.getItemAt(0));
        assertSame(DMXDeviceFilter.s_DMXDeviceFilterText, o_Combo.getItemAt(1));
        assertSame(DMXDeviceFilter.s_DMXDeviceFilterSelectedDMXDeviceGroups, o_Combo.getItemAt(2));
        assertEquals("Wings", o_Combo.getItemAt(3).toString());

        choose(groupFilter("Wings"));
        assertEquals(2, shownRows());
        assertEquals(new TreeSet<>(java.util.List.of("Front Left", "Front Right")), names(false));
        assertEquals(names(false), names(true));

        choose(DMXDeviceFilter.s_DMXDeviceFilterAll);
        assertEquals(5, shownRows());
        assertEquals(4, names(false).size());
        assertEquals(0, m_View.getSelectedDMXDeviceCount());
    }

    @Test
    void typingSearchesNamesTypesAndMakersOrPicksTheOneFilterItNames()
    {
        // Search ignores case: wash matches one name and selects it, head matches the head's two
        // rows, and GENERIC matches all five rows, after which nothing is selected.
        search("wash");
        assertEquals(1, shownRows());
        assertEquals(java.util.Set.of("Wash"), names(true));
        search("head");
        assertEquals(2, shownRows());
        search("GENERIC");
        assertEquals(5, shownRows());
        assertEquals(0, m_View.getSelectedDMXDeviceCount());

        group("Stage Left", m_FrontLeft, m_Wash);
        group("Stage Right", m_FrontRight);
        // Text naming exactly one filter switches to that filter and keeps the typed text; stage
        // fits both groups, so it stays a text filter matching no device; an empty field goes back
        // to All.
        search("stage l");
        assertEquals("Stage Left", chosen().toString());
        assertEquals("stage l", ((JTextField)field(m_View, "jTextField_FindFilter")).getText());
        assertEquals(java.util.Set.of("Front Left", "Wash"), names(true));
        search("stage");
        assertSame(DMXDeviceFilter.s_DMXDeviceFilterText, chosen());
        assertEquals(0, shownRows());
        search("");
        assertSame(DMXDeviceFilter.s_DMXDeviceFilterAll, chosen());
        assertEquals(5, shownRows());
    }

    /**
     * Invert is disabled under All and enabled for a group filter. Inverted, the border changes
     * and the three rows of Wash and Spot show; a second click restores the filter, and choosing
     * All resets invert to off.
     */
    @Test
    void invertIsOnlyForARealFilterAndShowsTheOtherDevicesWithARedBorder()
    {
        group("Wings", m_FrontLeft, m_FrontRight);
        JButton o_Invert = field(m_View, "jButton_InvertDMXDeviceFilter");
        JPanel o_FilterPanel = field(m_View, "jPanel_Filter");
        assertFalse(o_Invert.isEnabled());
        choose(groupFilter("Wings"));
        assertTrue(o_Invert.isEnabled());
        assertSame(LiveShowDMXStageView.s_BorderFilterActive, o_FilterPanel.getBorder());

        click(m_View, "jButton_InvertDMXDeviceFilter");
        assertSame(LiveShowDMXStageView.s_BorderFilterActiveInverted, o_FilterPanel.getBorder());
        assertEquals(3, shownRows());
        assertEquals(java.util.Set.of("Spot", "Wash"), names(false));

        click(m_View, "jButton_InvertDMXDeviceFilter");
        assertSame(LiveShowDMXStageView.s_BorderFilterActive, o_FilterPanel.getBorder());
        assertEquals(2, shownRows());

        click(m_View, "jButton_InvertDMXDeviceFilter");
        choose(DMXDeviceFilter.s_DMXDeviceFilterAll);
        assertFalse(DMXDeviceFilter.getInvertFilter());
        assertEquals(5, shownRows());
    }

    /**
     * Only the application's own listener is called, picked by its class name, so look and feel
     * listeners do not react. The letter w jumps to the Wings group, and a then jumps to All.
     */
    @Test
    void aLetterTypedInTheComboJumpsToTheFilterStartingWithIt()
    {
        group("Wings", m_FrontLeft, m_FrontRight);
        JComboBox<?> o_Combo = field(m_View, "jComboBox_DMXDeviceFilter");
        for (char charTyped : new char[] { 'w', 'a' })
        {
            onEdt(() ->
            {
                for (KeyListener o_KeyListener : o_Combo.getKeyListeners())
                {
                    if (o_KeyListener.getClass().getName().startsWith("NorneVia"))
                    {
                        o_KeyListener.keyTyped(new KeyEvent(o_Combo, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, charTyped));
                    }
                }
            });
            if (charTyped == 'w') assertEquals(2, shownRows());
        }
        assertSame(DMXDeviceFilter.s_DMXDeviceFilterAll, chosen());
        assertEquals(5, shownRows());
    }

    /**
     * An empty name gets Group 2. Selecting groups in the window switches the combo to Selected
     * Groups: the first group's devices get selected, and both groups together show four rows.
     * Deleting Mixed leaves only the unnamed group, removes the Mixed filter from the combo, now
     * four entries, and leaves the Selected Groups filter showing no device.
     */
    @Test
    void theGroupsWindowMakesAndDeletesGroupsAndItsSelectionIsTheSelectedGroupsFilter()
    {
        DMXDeviceGroup o_Mixed = group("Mixed", m_FrontLeft, m_Wash);
        DMXDeviceGroup o_Unnamed = group("", m_Spot);
        assertEquals("Group 2", o_Unnamed.getName());
        assertTrue(o_Mixed.containsDMXDevice(m_Wash) && !o_Mixed.containsDMXDevice(m_Spot));
        JList<?> o_List = field(staticField(DMXDeviceGroupPanel.class, "s_SelfReference"), "jList_Groups");

        onEdt(() -> o_List.setSelectedIndex(0));
        assertSame(DMXDeviceFilter.s_DMXDeviceFilterSelectedDMXDeviceGroups, chosen());
        assertEquals(java.util.Set.of("Front Left", "Wash"), names(true));
        onEdt(() -> o_List.setSelectionInterval(0, 1));
        assertEquals(4, shownRows());

        onEdt(() ->
        {
            o_List.setSelectedIndex(0);
            ((JButton)field(staticField(DMXDeviceGroupPanel.class, "s_SelfReference"), "jButton_DeleteGroup")).doClick();
        });
        assertEquals(java.util.List.of(o_Unnamed), DMXDeviceGroup.getDMXDeviceGroups());
        assertNull(groupFilter("Mixed"));
        assertEquals(4, ((JComboBox<?>)field(m_View, "jComboBox_DMXDeviceFilter")).getItemCount());
        assertSame(DMXDeviceFilter.s_DMXDeviceFilterSelectedDMXDeviceGroups, chosen());
        assertEquals(java.util.Set.of(), names(false));
        assertEquals(0, shownRows());
    }
}
