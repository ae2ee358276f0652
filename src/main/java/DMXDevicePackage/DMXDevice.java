/*
 * Builds a lighting device from a device type and keeps every device in a static registry. At
 * construction it gives the device a numbered default name per type, one sector object per sector
 * of the type and one control component per component of the type. Registering or closing a device
 * adds or removes its sector rows in the one shared table model. The setters for name, universe,
 * start address and power source refresh those rows, and the name and universe setters also fire
 * property changes. Each sector derives its universe, address and power source from the device's
 * current fields, and the table reads them per row.
 */
package DMXDevicePackage;

import DMX512.DMXUniverse;

import DMXHardwarePackage.DMXPowerSource;

import DMXMixer.DMXControlComponent;

import GUID.LiveGUID;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import NorneVia.LiveShowDMXStageView;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableRowSorter;

/**
 * One lighting device, made from a device type. All devices of the project are kept in a static
 * registry, which also feeds the device table: one table row per DMX sector of a device.
 */
public class DMXDevice
{
    /**
     * Property names for firePropertyChange; a listener must register under the same name through
     * addPropertyChangeListener to be told.
     */
    public static final String                  PROPERTY_DMXDEVICEUNIVERSE  = "dmxdeviceUniverse";
    public static final String                  PROPERTY_DMXDEVICENAME      = "dmxdeviceName";

    /**
     * Guarded by s_SyncDMXDevices, as is s_NameNumbers.
     */
    private static ArrayList<DMXDevice>         s_DMXDevices                = new ArrayList<>();
    private static final Object                 s_SyncDMXDevices            = new Object();
    /**
     * Updated outside the lock, after the registry list has changed.
     */
    private static DMXDeviceTableModel          s_DMXDeviceTableModel       = new DMXDeviceTableModel();
    /**
     * Running number per type, for the default names.
     */
    private static HashMap<DMXDeviceType, Integer> s_NameNumbers            = new HashMap<>();

    private LiveGUID                            m_ID;
    private String                              m_Name;
    private DMXDeviceType                       m_DMXDeviceType;
    /**
     * Starts empty; its setter neither refreshes the table nor fires an event.
     */
    private String                              m_DMXDeviceAreaID;
    private DMXUniverse                         m_DMXUniverse;
    /**
     * Counted from 0 and kept non-negative by setDMXStartAddress; it has no upper bound.
     */
    private int                                 m_DMXStartAddress;
    private DMXPowerSource                      m_DMXPowerSource;
    /**
     * Fixed at construction, one per sector of the type; the position in the list equals the
     * sector's index.
     */
    private ArrayList<InternalSector>           m_InternalSectors;
    private ArrayList<DMXControlComponent>      m_DMXControlComponents;
    private PropertyChangeSupport               m_PropertyChangeSupport;

    public DMXDevice(DMXDeviceType p_DMXDeviceType)
    {
        // A new device gets a fresh ID.
        this(p_DMXDeviceType, new LiveGUID());
    }

    /**
     * A device with a known ID, as read back from a project file.
     */
    public DMXDevice(DMXDeviceType p_DMXDeviceType, LiveGUID p_ID)
    {
        // The type must not be null: initMembers calls methods on it right away.
        m_DMXDeviceType = p_DMXDeviceType;
        m_ID = p_ID;
        initMembers();
    }

    private void initMembers()
    {
        int intNumber;
        // The counter is keyed by the type object and only grows, so closing a device frees no
        // number and devices read back from a file take numbers too. Example: the first two
        // devices of a type named "Par" are named "Par 1" and "Par 2", and after closing "Par 2"
        // the next one is still "Par 3".
        synchronized (s_SyncDMXDevices)
        {
            intNumber = s_NameNumbers.getOrDefault(m_DMXDeviceType, 0) + 1;
            s_NameNumbers.put(m_DMXDeviceType, intNumber);
        }
        m_Name = m_DMXDeviceType.getTypeName() + " " + intNumber;
        m_DMXDeviceAreaID = "";
        m_DMXUniverse = null;
        m_DMXStartAddress = 0;
        m_DMXPowerSource = null;
        m_PropertyChangeSupport = new PropertyChangeSupport(this);

        m_InternalSectors = new ArrayList<>();
        for (int intSector = 0; intSector < m_DMXDeviceType.getSectorCount(); intSector++)
        {
            // Each sector remembers its index, which its channel count, wattage and address are
            // looked up by.
            m_InternalSectors.add(new InternalSector(intSector));
        }
        m_DMXControlComponents = new ArrayList<>();
        for (int intComponent = 0; intComponent < m_DMXDeviceType.getDMXControlComponentCount(); intComponent++)
        {
            // Component n of the device is built from component n of the type.
            m_DMXControlComponents.add(new DMXControlComponent(m_DMXDeviceType.getDMXControlComponent(intComponent)));
        }
    }

    // -----------------------------------------------------------------------------------
    // registry of all devices
    // -----------------------------------------------------------------------------------

    /**
     * Adds the device and its table rows; false when it is null or already there.
     */
    public static boolean addDMXDevice(DMXDevice p_DMXDevice)
    {
        if (p_DMXDevice == null) return false;
        synchronized (s_SyncDMXDevices)
        {
            // contains compares with equals, which DMXDevice does not override, so this finds the
            // same object only.
            if (s_DMXDevices.contains(p_DMXDevice)) return false;
            s_DMXDevices.add(p_DMXDevice);
        }
        // The table rows are added after the lock is released.
        s_DMXDeviceTableModel.addDMXDevice(p_DMXDevice);
        return true;
    }

    public static int getDMXDeviceCount()
    {
        synchronized (s_SyncDMXDevices)
        {
            return s_DMXDevices.size();
        }
    }

    public static DMXDevice getDMXDevice(int p_Index)
    {
        synchronized (s_SyncDMXDevices)
        {
            // An out-of-range index gives null rather than an exception.
            if ((p_Index < 0) || (p_Index >= s_DMXDevices.size())) return null;
            return s_DMXDevices.get(p_Index);
        }
    }

    public static DMXDeviceTableModel getTableModel()
    {
        return s_DMXDeviceTableModel;
    }

    /**
     * Removes the device from the registry and the table, then tells the stage view, which takes
     * away its view.
     */
    public void close()
    {
        // Removal from the table runs even when the device was not registered; the table model
        // then finds no row and returns.
        synchronized (s_SyncDMXDevices)
        {
            s_DMXDevices.remove(this);
        }
        s_DMXDeviceTableModel.removeDMXDevice(this);
        if (LiveShowDMXStageView.s_SelfReference != null)
        {
            LiveShowDMXStageView.s_SelfReference.eventDMXDeviceClosed(this);
        }
    }

    // -----------------------------------------------------------------------------------
    // properties
    // -----------------------------------------------------------------------------------

    public LiveGUID getID()
    {
        return m_ID;
    }

    public String getName()
    {
        return m_Name;
    }

    public void setName(String p_Name)
    {
        String stringOldName = m_Name;
        // A null name is stored as an empty string; the rows are refreshed before listeners hear
        // of the change.
        m_Name = (p_Name == null) ? "" : p_Name;
        s_DMXDeviceTableModel.refreshDMXDevice(this);
        m_PropertyChangeSupport.firePropertyChange(PROPERTY_DMXDEVICENAME, stringOldName, m_Name);
    }

    public String getManufacturerName()
    {
        return m_DMXDeviceType.getManufacturerName();
    }

    public String getDeviceTypeName()
    {
        return m_DMXDeviceType.getTypeName();
    }

    public DMXDeviceType getDMXDeviceType()
    {
        return m_DMXDeviceType;
    }

    public String getDMXDeviceAreaID()
    {
        return m_DMXDeviceAreaID;
    }

    public void setDMXDeviceAreaID(String p_DMXDeviceAreaID)
    {
        m_DMXDeviceAreaID = p_DMXDeviceAreaID;
    }

    public DMXUniverse getDMXUniverse()
    {
        return m_DMXUniverse;
    }

    public void setDMXUniverse(DMXUniverse p_DMXUniverse)
    {
        DMXUniverse o_DMXUniverseOld = m_DMXUniverse;
        // Universes are shared per name, so setting the universe of the same name again passes
        // equal values and PropertyChangeSupport fires no event.
        m_DMXUniverse = p_DMXUniverse;
        s_DMXDeviceTableModel.refreshDMXDevice(this);
        m_PropertyChangeSupport.firePropertyChange(PROPERTY_DMXDEVICEUNIVERSE, o_DMXUniverseOld, m_DMXUniverse);
    }

    /**
     * The first channel of the first sector, counted from 0; the sectors follow each other.
     */
    public int getDMXStartAddress()
    {
        return m_DMXStartAddress;
    }

    public void setDMXStartAddress(int p_DMXStartAddress)
    {
        // A negative address is clamped to 0. Unlike the name and universe setters, this fires no
        // property change.
        m_DMXStartAddress = Math.max(0, p_DMXStartAddress);
        s_DMXDeviceTableModel.refreshDMXDevice(this);
    }

    public DMXPowerSource getDMXPowerSource()
    {
        return m_DMXPowerSource;
    }

    public void setDMXPowerSource(DMXPowerSource p_DMXPowerSource)
    {
        // No property change is fired here.
        m_DMXPowerSource = p_DMXPowerSource;
        s_DMXDeviceTableModel.refreshDMXDevice(this);
    }

    public void addPropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener)
    {
        m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
    }

    public void removePropertyChangeListener(String p_PropertyName, PropertyChangeListener p_PropertyChangeListener)
    {
        m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyName, p_PropertyChangeListener);
    }

    public int getInternalSectorCount()
    {
        return m_InternalSectors.size();
    }

    public InternalSector getInternalSector(int p_Index)
    {
        // An out-of-range index gives null.
        if ((p_Index < 0) || (p_Index >= m_InternalSectors.size())) return null;
        return m_InternalSectors.get(p_Index);
    }

    public int getDMXControlComponentCount()
    {
        return m_DMXControlComponents.size();
    }

    public DMXControlComponent getDMXControlComponent(int p_Index)
    {
        if ((p_Index < 0) || (p_Index >= m_DMXControlComponents.size())) return null;
        return m_DMXControlComponents.get(p_Index);
    }

    @Override
    public String toString()
    {
        return m_Name;
    }

    /**
     * One DMX sector (DMX input) of a device; it is one row of the device table.
     */
    public class InternalSector
    {
        /**
         * Position of this sector in the device, from 0.
         */
        private int m_SectorIndex;

        private InternalSector(int p_SectorIndex)
        {
            m_SectorIndex = p_SectorIndex;
        }

        public DMXDevice getDMXDevice()
        {
            return DMXDevice.this;
        }

        public int getDMXDeviceSectorIndex()
        {
            return m_SectorIndex;
        }

        public int getInternalChannelCount()
        {
            return m_DMXDeviceType.getSectorChannelCount(m_SectorIndex);
        }

        public DMXUniverse getDMXUniverse()
        {
            // Reads the device's field each time, so every sector follows the device's universe at
            // once.
            return m_DMXUniverse;
        }

        /**
         * Counted from 0: the device's start address plus the channels of the sectors before.
         */
        public int getDMXStartAddress()
        {
            // Example: device start 10 and sector channel counts 4, 6 and 2 give sector 0 address
            // 10, sector 1 address 14 and sector 2 address 20.
            int intAddress = m_DMXStartAddress;
            for (int intSector = 0; intSector < m_SectorIndex; intSector++)
            {
                intAddress += m_DMXDeviceType.getSectorChannelCount(intSector);
            }
            return intAddress;
        }

        public DMXPowerSource getDMXPowerSource()
        {
            return m_DMXPowerSource;
        }

        public int getWattage()
        {
            return m_DMXDeviceType.getSectorWattage(m_SectorIndex);
        }
    }

    /**
     * The device table: one row per sector of every registered device, in the order they were
     * added; a device's sectors stand in consecutive rows.
     */
    public static class DMXDeviceTableModel extends AbstractTableModel
    {
        @LiveLanguageString
        public static String COLUMN_DEVICENAME          = "Name";
        @LiveLanguageString
        public static String COLUMN_DEVICEMANUFACTURER  = "Manufacturer";
        @LiveLanguageString
        public static String COLUMN_DEVICETYPE          = "Type";
        @LiveLanguageString
        public static String COLUMN_DEVICECHANNELS      = "Channels";
        @LiveLanguageString
        public static String COLUMN_DEVICEUNIVERSE      = "Universe";
        @LiveLanguageString
        public static String COLUMN_DEVICEADDRESS       = "Address";
        @LiveLanguageString
        public static String COLUMN_DEVICEPOWERSOURCE   = "Power Source";
        @LiveLanguageString
        public static String COLUMN_DEVICEWATTAGE       = "Wattage";

        /**
         * Each row is a sector object; its model row is its position here, found by a linear
         * indexOf.
         */
        private ArrayList<InternalSector> m_Rows = new ArrayList<>();

        private void addDMXDevice(DMXDevice p_DMXDevice)
        {
            // Example: with 3 rows already, a device with 2 sectors fills rows 3 and 4, and
            // inserted rows 3 to 4 are reported.
            int intFirstRow = m_Rows.size();
            m_Rows.addAll(p_DMXDevice.m_InternalSectors);
            fireTableRowsInserted(intFirstRow, m_Rows.size() - 1);
        }

        private void removeDMXDevice(DMXDevice p_DMXDevice)
        {
            // The device's rows are found through sector 0 and assumed consecutive, as
            // addDMXDevice appends them together; a device not in the table gives -1 and nothing
            // happens.
            int intFirstRow = getRowOfDMXDevice(p_DMXDevice.getInternalSector(0));
            if (intFirstRow < 0) return;
            m_Rows.removeAll(p_DMXDevice.m_InternalSectors);
            // Example: first row 3 and 2 sectors report rows 3 to 4 as deleted.
            fireTableRowsDeleted(intFirstRow, intFirstRow + p_DMXDevice.getInternalSectorCount() - 1);
        }

        private void refreshDMXDevice(DMXDevice p_DMXDevice)
        {
            int intFirstRow = getRowOfDMXDevice(p_DMXDevice.getInternalSector(0));
            if (intFirstRow < 0) return;
            // Same range as on removal, reported as changed so the table repaints every sector row
            // of the device.
            fireTableRowsUpdated(intFirstRow, intFirstRow + p_DMXDevice.getInternalSectorCount() - 1);
        }

        /**
         * Gives the table its row sorter, whose row filter is the device filter of the stage
         * view, and the stage view's colours.
         */
        public void finishJTable(JTable p_JTable)
        {
            TableRowSorter<DMXDeviceTableModel> o_TableRowSorter = new TableRowSorter<>(this);
            // The row filter holds the sorter so that setting a new filter can sort again and
            // apply it.
            o_TableRowSorter.setRowFilter(new DMXDeviceFilter.DMXDeviceRowFilter(o_TableRowSorter));
            p_JTable.setRowSorter(o_TableRowSorter);
            p_JTable.setBackground(Color.BLACK);
            p_JTable.setForeground(Color.WHITE);
            p_JTable.getColumnModel().getColumn(0).setPreferredWidth(160);
        }

        public boolean contains(InternalSector p_InternalSector)
        {
            return m_Rows.contains(p_InternalSector);
        }

        /**
         * The model row of the sector, or -1 when it is not in the table.
         */
        public int getRowOfDMXDevice(InternalSector p_InternalSector)
        {
            return m_Rows.indexOf(p_InternalSector);
        }

        public InternalSector getDMXDeviceInternalSector(int p_Row)
        {
            // A row outside the table throws, as ArrayList.get does.
            return m_Rows.get(p_Row);
        }

        /**
         * Selects the shown rows of every sector of the device; the table's selection listener
         * does the rest.
         */
        public void addSelectedDMXDevice(JTable p_JTable, DMXDevice p_DMXDevice)
        {
            for (int intViewRow : getViewRows(p_JTable, p_DMXDevice))
            {
                // Only rows not yet selected are added, so already selected rows cause no further
                // selection change.
                if (!p_JTable.isRowSelected(intViewRow)) p_JTable.addRowSelectionInterval(intViewRow, intViewRow);
            }
        }

        public void removeSelectedDMXDevice(JTable p_JTable, DMXDevice p_DMXDevice)
        {
            for (int intViewRow : getViewRows(p_JTable, p_DMXDevice))
            {
                if (p_JTable.isRowSelected(intViewRow)) p_JTable.removeRowSelectionInterval(intViewRow, intViewRow);
            }
        }

        private ArrayList<Integer> getViewRows(JTable p_JTable, DMXDevice p_DMXDevice)
        {
            ArrayList<Integer> o_ViewRows = new ArrayList<>();
            for (int intSector = 0; intSector < p_DMXDevice.getInternalSectorCount(); intSector++)
            {
                int intModelRow = getRowOfDMXDevice(p_DMXDevice.getInternalSector(intSector));
                // convertRowIndexToView gives -1 for a row the filter hides; such rows are
                // skipped, so hidden sectors are not selected or deselected.
                int intViewRow = (intModelRow < 0) ? -1 : p_JTable.convertRowIndexToView(intModelRow);
                if (intViewRow >= 0) o_ViewRows.add(intViewRow);
            }
            return o_ViewRows;
        }

        @Override
        public int getRowCount()
        {
            return m_Rows.size();
        }

        @Override
        public int getColumnCount()
        {
            // Must match the cases in getColumnName and getValueAt.
            return 8;
        }

        @Override
        public String getColumnName(int p_Column)
        {
            switch (p_Column)
            {
                case 0: return COLUMN_DEVICENAME;
                case 1: return COLUMN_DEVICEMANUFACTURER;
                case 2: return COLUMN_DEVICETYPE;
                case 3: return COLUMN_DEVICECHANNELS;
                case 4: return COLUMN_DEVICEUNIVERSE;
                case 5: return COLUMN_DEVICEADDRESS;
                case 6: return COLUMN_DEVICEPOWERSOURCE;
                // Column 7 and any index beyond it fall to the wattage column.
                default: return COLUMN_DEVICEWATTAGE;
            }
        }

        @Override
        public Class<?> getColumnClass(int p_Column)
        {
            // Address, channel and wattage columns are Integer so the sorter orders them by
            // number; getValueAt must return Integer for exactly these columns.
            return ((p_Column == 3) || (p_Column == 5) || (p_Column == 7)) ? Integer.class : String.class;
        }

        /**
         * The name of a device with several sectors names the sector too, "(DMX 2)" for the
         * second; the address is shown counted from 1.
         */
        @Override
        public Object getValueAt(int p_Row, int p_Column)
        {
            InternalSector o_InternalSector = m_Rows.get(p_Row);
            DMXDevice o_DMXDevice = o_InternalSector.getDMXDevice();
            switch (p_Column)
            {
                case 0:
                    if (o_DMXDevice.getInternalSectorCount() > 1)
                    {
                        // A device with one sector shows just its name.
                        return o_DMXDevice.getName() + " (DMX " + (o_InternalSector.getDMXDeviceSectorIndex() + 1) + ")";
                    }
                    return o_DMXDevice.getName();
                case 1: return o_DMXDevice.getManufacturerName();
                case 2: return o_DMXDevice.getDeviceTypeName();
                case 3: return o_InternalSector.getInternalChannelCount();
                // No universe shows as an empty cell.
                case 4: return (o_InternalSector.getDMXUniverse() == null) ? "" : o_InternalSector.getDMXUniverse().getName();
                // Example: device start 10, sector 1 after a 4-channel sector 0 is at 14 and is
                // shown as 15.
                case 5: return o_InternalSector.getDMXStartAddress() + 1;
                // No power source shows as an empty cell.
                case 6: return (o_InternalSector.getDMXPowerSource() == null) ? "" : o_InternalSector.getDMXPowerSource().getName();
                default: return o_InternalSector.getWattage();
            }
        }
    }
}
