/*
 * Keeps named groups of devices in a static list guarded by a lock, and mirrors each registered
 * group's filter into the device filter list model. Each group makes its filter once, so the same
 * filter object is added on registering and removed on removal. The device list is copied on
 * construction, so later changes to the caller's list do not change the group.
 */
package DMXDevicePackage;

import java.util.ArrayList;

/**
 * A named set of devices. While a group exists (from addDMXDeviceGroup to removeDMXDeviceGroup)
 * its filter stands in the device filter list.
 */
public class DMXDeviceGroup
{
    private static ArrayList<DMXDeviceGroup>    s_DMXDeviceGroups       = new ArrayList<>();
    private static final Object                 s_SyncDMXDeviceGroups   = new Object();

    private String                              m_Name;
    private ArrayList<DMXDevice>                m_DMXDevices;
    private DMXDeviceFilter.DMXDeviceFilterGroup m_DMXDeviceFilter;

    public DMXDeviceGroup(String p_Name, ArrayList<DMXDevice> p_DMXDevices)
    {
        m_Name = p_Name;
        // A null list throws here.
        m_DMXDevices = new ArrayList<>(p_DMXDevices);
        m_DMXDeviceFilter = new DMXDeviceFilter.DMXDeviceFilterGroup(this);
    }

    public static void addDMXDeviceGroup(DMXDeviceGroup p_DMXDeviceGroup)
    {
        synchronized (s_SyncDMXDeviceGroups)
        {
            // Compared by identity, as equals is not overridden; a second add is ignored.
            if (s_DMXDeviceGroups.contains(p_DMXDeviceGroup)) return;
            s_DMXDeviceGroups.add(p_DMXDeviceGroup);
        }
        DMXDeviceFilter.getListModel().add(p_DMXDeviceGroup.m_DMXDeviceFilter);
    }

    public static void removeDMXDeviceGroup(DMXDeviceGroup p_DMXDeviceGroup)
    {
        synchronized (s_SyncDMXDeviceGroups)
        {
            // A group not registered leaves the filter list unchanged.
            if (!s_DMXDeviceGroups.remove(p_DMXDeviceGroup)) return;
        }
        DMXDeviceFilter.getListModel().remove(p_DMXDeviceGroup.m_DMXDeviceFilter);
    }

    public static ArrayList<DMXDeviceGroup> getDMXDeviceGroups()
    {
        synchronized (s_SyncDMXDeviceGroups)
        {
            // A copy, so callers may loop over it while groups change.
            return new ArrayList<>(s_DMXDeviceGroups);
        }
    }

    public String getName()
    {
        return m_Name;
    }

    public boolean containsDMXDevice(DMXDevice p_DMXDevice)
    {
        return m_DMXDevices.contains(p_DMXDevice);
    }

    @Override
    public String toString()
    {
        // Example: a group "Front" of 3 devices shows as "Front (3)".
        return m_Name + " (" + m_DMXDevices.size() + ")";
    }
}
