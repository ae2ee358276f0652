package DMXDevicePackage;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import SwingModelPackage.TableAndListModel;

import java.awt.Color;
import java.awt.Component;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.RowFilter;
import javax.swing.table.TableRowSorter;

/**
 * A device filter of the stage view's filter combo: it tells which devices it contains. The
 * list model holds, in order, the all-devices filter, the search filter, the filter of the
 * groups selected in the group window, and one filter per device group. The invert flag is
 * shared by all filters.
 */
public abstract class DMXDeviceFilter
{
    @LiveLanguageString
    public static String                                            NAME_FILTERALL                  = "All";
    @LiveLanguageString
    public static String                                            NAME_FILTERTEXT                 = "Search";
    @LiveLanguageString
    public static String                                            NAME_FILTERSELECTEDGROUPS       = "Selected Groups";

    public static final DMXDeviceFilterAll                          s_DMXDeviceFilterAll            = new DMXDeviceFilterAll();
    public static final DMXDeviceFilterText                         s_DMXDeviceFilterText           = new DMXDeviceFilterText();
    public static final DMXDeviceFilterSelectedDMXDeviceGroups      s_DMXDeviceFilterSelectedDMXDeviceGroups = new DMXDeviceFilterSelectedDMXDeviceGroups();

    /**
     * Made on first call. The three fixed filters always come first; group filters are appended
     * after them.
     */
    private static TableAndListModel.ListModel<DMXDeviceFilter>     s_ListModel;
    /**
     * Read by every row filter, so it applies to whichever filter is chosen. Setting it does not
     * filter the table again by itself.
     */
    private static boolean                                          s_InvertFilter                  = false;

    public static synchronized TableAndListModel.ListModel<DMXDeviceFilter> getListModel()
    {
        if (s_ListModel == null)
        {
            s_ListModel = new TableAndListModel.ListModel<>();
            s_ListModel.add(s_DMXDeviceFilterAll);
            s_ListModel.add(s_DMXDeviceFilterText);
            s_ListModel.add(s_DMXDeviceFilterSelectedDMXDeviceGroups);
        }
        return s_ListModel;
    }

    /**
     * Shows each filter by its name; group filters in blue.
     */
    public static ListCellRenderer<Object> getListCellRenderer()
    {
        return new DefaultListCellRenderer()
        {
            @Override
            public Component getListCellRendererComponent(JList<?> p_JList, Object p_Value, int p_Index, boolean p_Selected, boolean p_Focus)
            {
                Component o_Component = super.getListCellRendererComponent(p_JList, p_Value, p_Index, p_Selected, p_Focus);
                // Group filters are those with a filter interface. Selected cells keep the
                // selection colours.
                if ((p_Value instanceof DMXDeviceFilter) && (((DMXDeviceFilter)p_Value).getFilterInterface() != null) && !p_Selected)
                {
                    o_Component.setForeground(Color.BLUE);
                }
                return o_Component;
            }
        };
    }

    public static boolean getInvertFilter()
    {
        return s_InvertFilter;
    }

    public static void setInvertFilter(boolean p_InvertFilter)
    {
        s_InvertFilter = p_InvertFilter;
    }

    public abstract boolean containsDMXDevice(DMXDevice p_DMXDevice);

    public abstract String getName();

    /**
     * The device group behind a group filter; null for the other filters.
     */
    public Object getFilterInterface()
    {
        return null;
    }

    @Override
    public String toString()
    {
        return getName();
    }

    public static class DMXDeviceFilterAll extends DMXDeviceFilter
    {
        @Override
        public boolean containsDMXDevice(DMXDevice p_DMXDevice)
        {
            return true;
        }

        @Override
        public String getName()
        {
            return NAME_FILTERALL;
        }
    }

    /**
     * The devices whose name, type name or manufacturer holds the search string, ignoring case.
     */
    public static class DMXDeviceFilterText extends DMXDeviceFilter
    {
        private String m_FilterString = "";

        public void setFilterString(String p_FilterString)
        {
            // Lowercased once here and the device texts at each test. A null or empty search
            // matches every device, since every string contains "".
            m_FilterString = (p_FilterString == null) ? "" : p_FilterString.toLowerCase();
        }

        @Override
        public boolean containsDMXDevice(DMXDevice p_DMXDevice)
        {
            if (p_DMXDevice == null) return false;
            // Relies on name, type name and manufacturer being non-null; setName never stores
            // null.
            return p_DMXDevice.getName().toLowerCase().contains(m_FilterString)
                || p_DMXDevice.getDeviceTypeName().toLowerCase().contains(m_FilterString)
                || p_DMXDevice.getManufacturerName().toLowerCase().contains(m_FilterString);
        }

        @Override
        public String getName()
        {
            return NAME_FILTERTEXT;
        }
    }

    /**
     * The devices of the groups selected in the group window.
     */
    public static class DMXDeviceFilterSelectedDMXDeviceGroups extends DMXDeviceFilter
    {
        @Override
        public boolean containsDMXDevice(DMXDevice p_DMXDevice)
        {
            // With no group selected, or the window never shown, the list is empty and this filter
            // contains no device.
            for (DMXDeviceGroup o_DMXDeviceGroup : DMXDeviceGroupPanel.getSelectedDMXDeviceGroups())
            {
                if (o_DMXDeviceGroup.containsDMXDevice(p_DMXDevice)) return true;
            }
            return false;
        }

        @Override
        public String getName()
        {
            return NAME_FILTERSELECTEDGROUPS;
        }
    }

    /**
     * The devices of one group; it stands in the list while the group exists.
     */
    public static class DMXDeviceFilterGroup extends DMXDeviceFilter
    {
        private DMXDeviceGroup m_DMXDeviceGroup;

        public DMXDeviceFilterGroup(DMXDeviceGroup p_DMXDeviceGroup)
        {
            m_DMXDeviceGroup = p_DMXDeviceGroup;
        }

        @Override
        public boolean containsDMXDevice(DMXDevice p_DMXDevice)
        {
            return m_DMXDeviceGroup.containsDMXDevice(p_DMXDevice);
        }

        @Override
        public String getName()
        {
            return m_DMXDeviceGroup.getName();
        }

        @Override
        public Object getFilterInterface()
        {
            return m_DMXDeviceGroup;
        }
    }

    /**
     * The row filter of the device table: a row is shown when the current filter contains its
     * device, or, with the invert flag, when it does not. No filter shows every row.
     */
    public static class DMXDeviceRowFilter extends RowFilter<DMXDevice.DMXDeviceTableModel, Integer>
    {
        private TableRowSorter<?>   m_TableRowSorter;
        private DMXDeviceFilter     m_DMXDeviceFilter;

        public DMXDeviceRowFilter(TableRowSorter<?> p_TableRowSorter)
        {
            m_TableRowSorter = p_TableRowSorter;
        }

        /**
         * Sets the filter and filters the table again.
         */
        public void setDMXDeviceFilter(DMXDeviceFilter p_DMXDeviceFilter)
        {
            m_DMXDeviceFilter = p_DMXDeviceFilter;
            // sort() runs the row filter again. Without it the table keeps the rows of the old
            // filter until the next sort.
            m_TableRowSorter.sort();
        }

        @Override
        public boolean include(Entry<? extends DMXDevice.DMXDeviceTableModel, ? extends Integer> p_Entry)
        {
            // With no filter every row shows and the invert flag is ignored.
            if (m_DMXDeviceFilter == null) return true;
            // The identifier is the model row index, so sorting does not change which sector is
            // tested.
            DMXDevice o_DMXDevice = p_Entry.getModel().getDMXDeviceInternalSector(p_Entry.getIdentifier()).getDMXDevice();
            // != acts as exclusive or: with invert off a row shows when contained, with invert on
            // when not contained.
            return m_DMXDeviceFilter.containsDMXDevice(o_DMXDevice) != getInvertFilter();
        }
    }
}
