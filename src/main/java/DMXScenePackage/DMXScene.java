/*
 * Captures device values into a scene and answers lookups on them afterwards. The constructor
 * walks the given devices, skips nulls and repeats, and copies every value of each of their
 * control components into a jagged array keyed by the component. After that the scene never reads
 * the devices' values again, so later changes on the devices leave it as stored. getValue,
 * isDimmerOn and useDMXDevice read only that copy and the device list, and getDMXDevices hands out
 * a copy of the list.
 */
package DMXScenePackage;

import DMXDevicePackage.DMXDevice;

import DMXMixer.DMXControlComponent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A named snapshot of the values of some devices: every dimension of every control component of
 * each device, as it was when the scene was stored.
 */
public class DMXScene
{
    private String                                  m_Name;
    private ArrayList<DMXDevice>                    m_DMXDevices;
    /**
     * Stored values per control component, [control type][dimension].
     */
    private HashMap<DMXControlComponent, int[][]>   m_Values;

    public DMXScene(String p_Name, ArrayList<DMXDevice> p_DMXDevices)
    {
        // A null name is stored as an empty string, so getName and toString never return null.
        m_Name = (p_Name == null) ? "" : p_Name;
        initMembers(p_DMXDevices);
    }

    private void initMembers(ArrayList<DMXDevice> p_DMXDevices)
    {
        m_DMXDevices = new ArrayList<>();
        m_Values = new HashMap<>();
        if (p_DMXDevices == null)
        {
            return;
        }
        for (DMXDevice o_DMXDevice : p_DMXDevices)
        {
            // Devices are compared with contains, so a device given twice is stored and its values
            // copied only once.
            if ((o_DMXDevice == null) || m_DMXDevices.contains(o_DMXDevice))
            {
                continue;
            }
            m_DMXDevices.add(o_DMXDevice);
            for (int intComponent = 0; intComponent < o_DMXDevice.getDMXControlComponentCount(); intComponent++)
            {
                DMXControlComponent o_DMXControlComponent = o_DMXDevice.getDMXControlComponent(intComponent);
                if (o_DMXControlComponent != null)
                {
                    // Components that are null are left out, so getValue later gives 0 for them.
                    m_Values.put(o_DMXControlComponent, copyValues(o_DMXControlComponent));
                }
            }
        }
    }

    private static int[][] copyValues(DMXControlComponent p_DMXControlComponent)
    {
        // Rows are sized per control type, so the array can be jagged: a component with two
        // control types of 3 and 1 dimensions gives rows of length 3 and 1.
        int[][] o_Values = new int[p_DMXControlComponent.getControlTypeCount()][];
        for (int intControlType = 0; intControlType < o_Values.length; intControlType++)
        {
            int intDimensionCount = p_DMXControlComponent.getControlType(intControlType).getControlDimensionTypeCount();
            o_Values[intControlType] = new int[intDimensionCount];
            for (int intDimension = 0; intDimension < intDimensionCount; intDimension++)
            {
                o_Values[intControlType][intDimension] = p_DMXControlComponent.getValue(intControlType, intDimension);
            }
        }
        return o_Values;
    }

    public String getName()
    {
        return m_Name;
    }

    /**
     * True when the scene was stored from this device.
     */
    public boolean useDMXDevice(DMXDevice p_DMXDevice)
    {
        return (p_DMXDevice != null) && m_DMXDevices.contains(p_DMXDevice);
    }

    /**
     * The stored value, or 0 when the scene holds none for it.
     */
    public int getValue(DMXControlComponent p_DMXControlComponent, int p_ControlType, int p_Dimension)
    {
        int[][] o_Values = (p_DMXControlComponent == null) ? null : m_Values.get(p_DMXControlComponent);
        if ((o_Values == null) || (p_ControlType < 0) || (p_ControlType >= o_Values.length))
        {
            return 0;
        }
        if ((p_Dimension < 0) || (p_Dimension >= o_Values[p_ControlType].length))
        {
            return 0;
        }
        // Together with the checks above, any index outside the stored array gives 0, the same as
        // a stored 0.
        return o_Values[p_ControlType][p_Dimension];
    }

    /**
     * True when a dimmer or dimmer-substitute component of the device has a stored value above 0.
     */
    public boolean isDimmerOn(DMXDevice p_DMXDevice)
    {
        if (!useDMXDevice(p_DMXDevice))
        {
            return false;
        }
        // Goes over the device's current components, not the stored ones. A component the scene
        // holds no values for is skipped, and any dimension of any control type above 0 is enough.
        for (int intComponent = 0; intComponent < p_DMXDevice.getDMXControlComponentCount(); intComponent++)
        {
            DMXControlComponent o_DMXControlComponent = p_DMXDevice.getDMXControlComponent(intComponent);
            if ((o_DMXControlComponent == null)
                || (!o_DMXControlComponent.getIsDimmer() && !o_DMXControlComponent.getIsDimmerSubstitute()))
            {
                continue;
            }
            int[][] o_Values = m_Values.get(o_DMXControlComponent);
            if (o_Values == null)
            {
                continue;
            }
            for (int[] o_DimensionValues : o_Values)
            {
                for (int intValue : o_DimensionValues)
                {
                    if (intValue > 0)
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A copy of the devices the scene was stored from.
     */
    public ArrayList<DMXDevice> getDMXDevices()
    {
        return new ArrayList<>(m_DMXDevices);
    }

    @Override
    public String toString()
    {
        return m_Name;
    }
}
