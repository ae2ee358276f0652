package DMXMixer;

import java.util.ArrayList;

/**
 * One control of a device, such as its dimmer or its colour mixing, made from the device's type.
 * It has one or more control types, each with one or more dimensions (one DMX channel each), and
 * holds the current value 0-255 of every dimension, which the mixer sets.
 */
public class DMXControlComponent
{
    private String                      m_Name;
    private boolean                     m_IsDimmer;
    private boolean                     m_IsDimmerSubstitute;
    private ArrayList<ControlType>      m_ControlTypes;
    /**
     * Current values, [control type][dimension].
     */
    private int[][]                     m_Values;

    public DMXControlComponent(String p_Name, boolean p_IsDimmer, boolean p_IsDimmerSubstitute, ArrayList<ControlType> p_ControlTypes)
    {
        m_Name = p_Name;
        m_IsDimmer = p_IsDimmer;
        m_IsDimmerSubstitute = p_IsDimmerSubstitute;
        // The list is held as passed. Each component line read from the device types file gets its
        // own list.
        m_ControlTypes = p_ControlTypes;
        initMembers();
    }

    /**
     * A new component of the same kind as the template, with every value at 0. The control types
     * do not change, so both share them.
     */
    public DMXControlComponent(DMXControlComponent p_Template)
    {
        // The template's values are not copied; the new component starts at 0.
        this(p_Template.m_Name, p_Template.m_IsDimmer, p_Template.m_IsDimmerSubstitute, p_Template.m_ControlTypes);
    }

    private void initMembers()
    {
        // One row per control type, as long as its dimension count, with every value starting at
        // 0.
        m_Values = new int[m_ControlTypes.size()][];
        for (int intControl = 0; intControl < m_ControlTypes.size(); intControl++)
        {
            m_Values[intControl] = new int[m_ControlTypes.get(intControl).getControlDimensionTypeCount()];
        }
    }

    public String getName()
    {
        return m_Name;
    }

    public boolean getIsDimmer()
    {
        return m_IsDimmer;
    }

    /**
     * True for a control that sets the brightness of a device without a dimmer of its own, for
     * example the colour mixing of an LED fixture.
     */
    public boolean getIsDimmerSubstitute()
    {
        return m_IsDimmerSubstitute;
    }

    public int getControlTypeCount()
    {
        return m_ControlTypes.size();
    }

    public ControlType getControlType(int p_Index)
    {
        // An index out of range gives null.
        if ((p_Index < 0) || (p_Index >= m_ControlTypes.size())) return null;
        return m_ControlTypes.get(p_Index);
    }

    /**
     * The controls this component holds: one per control type.
     */
    public int getControlObjectCount()
    {
        return m_ControlTypes.size();
    }

    public int getValue(int p_ControlType, int p_Dimension)
    {
        // There is no range check; a wrong index throws ArrayIndexOutOfBoundsException.
        return m_Values[p_ControlType][p_Dimension];
    }

    /**
     * Values outside 0-255 are clamped into that range.
     */
    public void setValue(int p_ControlType, int p_Dimension, int p_Value)
    {
        // Example: 300 becomes 255, and -5 becomes 0.
        m_Values[p_ControlType][p_Dimension] = Math.max(0, Math.min(255, p_Value));
    }

    public static class ControlType
    {
        private String                              m_Name;
        private ArrayList<ControlDimensionType>     m_ControlDimensionTypes;

        public ControlType(String p_Name, ArrayList<ControlDimensionType> p_ControlDimensionTypes)
        {
            m_Name = p_Name;
            m_ControlDimensionTypes = p_ControlDimensionTypes;
        }

        public String getName()
        {
            return m_Name;
        }

        public int getControlDimensionTypeCount()
        {
            return m_ControlDimensionTypes.size();
        }

        public ControlDimensionType getControlDimensionType(int p_Index)
        {
            if ((p_Index < 0) || (p_Index >= m_ControlDimensionTypes.size())) return null;
            return m_ControlDimensionTypes.get(p_Index);
        }
    }

    public static class ControlDimensionType
    {
        private String m_Name;

        public ControlDimensionType(String p_Name)
        {
            m_Name = p_Name;
        }

        public String getName()
        {
            return m_Name;
        }
    }
}
