package DMX512;

import java.util.HashMap;

/**
 * A DMX universe, known by its name. There is one shared object per name, so devices on the
 * same universe hold the same object.
 */
public class DMXUniverse
{
    private static HashMap<String, DMXUniverse> s_DMXUniverses = new HashMap<>();

    private String m_Name;

    private DMXUniverse(String p_Name)
    {
        m_Name = p_Name;
    }

    /**
     * The shared universe of that name, made on first use; null for a null or empty name.
     */
    public static synchronized DMXUniverse getDMXUniverse(String p_Name)
    {
        // The name is trimmed before lookup and storage, so " A" and "A" give the same object.
        // Equal names are therefore always the identical instance, and entries are never removed.
        if ((p_Name == null) || (p_Name.trim().length() <= 0)) return null;
        DMXUniverse o_DMXUniverse = s_DMXUniverses.get(p_Name.trim());
        if (o_DMXUniverse == null)
        {
            o_DMXUniverse = new DMXUniverse(p_Name.trim());
            s_DMXUniverses.put(p_Name.trim(), o_DMXUniverse);
        }
        return o_DMXUniverse;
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
