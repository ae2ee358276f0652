/*
 * Keeps an effect's name, with null turned into an empty string, and its own list of devices built
 * from the given one, skipping nulls and repeats while keeping the first order.
 */
package DMXEffectsPackage;

import DMXDevicePackage.DMXDevice;

import java.util.ArrayList;

/**
 * An effect and the devices it runs on.
 */
public class DMXEffect
{
    private String                  m_Name;
    private ArrayList<DMXDevice>    m_DMXDevices;

    public DMXEffect(String p_Name, ArrayList<DMXDevice> p_DMXDevices)
    {
        m_Name = (p_Name == null) ? "" : p_Name;
        initMembers(p_DMXDevices);
    }

    private void initMembers(ArrayList<DMXDevice> p_DMXDevices)
    {
        m_DMXDevices = new ArrayList<>();
        // A null list gives an effect with no devices.
        if (p_DMXDevices == null)
        {
            return;
        }
        for (DMXDevice o_DMXDevice : p_DMXDevices)
        {
            // contains compares with equals, so devices that are equal by equals count as repeats.
            if ((o_DMXDevice != null) && !m_DMXDevices.contains(o_DMXDevice))
            {
                m_DMXDevices.add(o_DMXDevice);
            }
        }
    }

    public String getName()
    {
        return m_Name;
    }

    public boolean useDMXDevice(DMXDevice p_DMXDevice)
    {
        return (p_DMXDevice != null) && m_DMXDevices.contains(p_DMXDevice);
    }

    /**
     * A copy of the devices the effect runs on.
     */
    public ArrayList<DMXDevice> getDMXDevices()
    {
        return new ArrayList<>(m_DMXDevices);
    }
}
