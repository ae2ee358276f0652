package DMXHardwarePackage;

import java.util.HashMap;

/**
 * A power source (a circuit or dimmer pack), known by its name. There is one shared object per
 * name, so devices on the same source hold the same object.
 */
public class DMXPowerSource
{
    /**
     * Entries are never removed, so a name keeps the same object for as long as the class is
     * loaded.
     */
    private static HashMap<String, DMXPowerSource> s_DMXPowerSources = new HashMap<>();

    private String m_Name;

    private DMXPowerSource(String p_Name)
    {
        m_Name = p_Name;
    }

    /**
     * The shared power source of that name, made on first use; null for a null or empty name.
     */
    public static synchronized DMXPowerSource getDMXPowerSource(String p_Name)
    {
        if ((p_Name == null) || (p_Name.trim().length() <= 0)) return null;
        // The key is the trimmed name, so " A " and "A" give the same object; case still counts.
        DMXPowerSource o_DMXPowerSource = s_DMXPowerSources.get(p_Name.trim());
        if (o_DMXPowerSource == null)
        {
            o_DMXPowerSource = new DMXPowerSource(p_Name.trim());
            s_DMXPowerSources.put(p_Name.trim(), o_DMXPowerSource);
        }
        return o_DMXPowerSource;
    }

    public String getName()
    {
        return m_Name;
    }

    @Override
    public String toString()
    {
        return m_Name;
    }
}
