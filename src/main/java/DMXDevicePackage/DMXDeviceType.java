/*
 * Loads the catalogue of device types from a UTF-8 classpath resource on the first call of any
 * public static accessor, caches it, and serves it by index or by manufacturer and type name.
 * Those accessors are synchronized on the class, so the private loader that fills the cache runs
 * under that lock. Each type keeps its sectors as pairs of channel count and wattage, and its
 * control components as templates built while parsing. If reading fails, the cache stays null and
 * the error surfaces as an IllegalStateException, so the next call tries the read again.
 */
package DMXDevicePackage;

import DMXMixer.DMXControlComponent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * A kind of device the user can add: manufacturer, type name, its DMX sectors (channels and
 * wattage each) and its control components. The types are read once from the data file
 * DMXDeviceTypes.txt in the resources; its header describes the lines.
 */
public class DMXDeviceType
{
    /**
     * The leading slash makes the name absolute, so the file is looked up at the classpath root
     * rather than next to this package.
     */
    public static final String                  RESOURCE_DEVICETYPES    = "/DMXDeviceTypes.txt";

    /**
     * Null until a read succeeds; it is read and set only through getDMXDeviceTypes, which only
     * the synchronized accessors call.
     */
    private static ArrayList<DMXDeviceType>     s_DMXDeviceTypes;

    private String                              m_ManufacturerName;
    private String                              m_TypeName;
    /**
     * Each entry is {channel count, wattage}, in the order the sector lines appear.
     */
    private ArrayList<int[]>                    m_Sectors;
    private ArrayList<DMXControlComponent>      m_DMXControlComponents;

    private DMXDeviceType(String p_ManufacturerName, String p_TypeName)
    {
        m_ManufacturerName = p_ManufacturerName;
        m_TypeName = p_TypeName;
        m_Sectors = new ArrayList<>();
        m_DMXControlComponents = new ArrayList<>();
    }

    public static synchronized int getDMXDeviceTypeCount()
    {
        return getDMXDeviceTypes().size();
    }

    public static synchronized DMXDeviceType getDMXDeviceType(int p_Index)
    {
        if ((p_Index < 0) || (p_Index >= getDMXDeviceTypes().size())) return null;
        return getDMXDeviceTypes().get(p_Index);
    }

    /**
     * The type with that manufacturer and type name, or null, as a project file names it.
     */
    public static synchronized DMXDeviceType findDMXDeviceType(String p_ManufacturerName, String p_TypeName)
    {
        for (DMXDeviceType o_DMXDeviceType : getDMXDeviceTypes())
        {
            // Both names must match exactly, case included; with duplicate entries the first in
            // file order wins.
            if (o_DMXDeviceType.m_ManufacturerName.equals(p_ManufacturerName) && o_DMXDeviceType.m_TypeName.equals(p_TypeName))
            {
                return o_DMXDeviceType;
            }
        }
        return null;
    }

    private static ArrayList<DMXDeviceType> getDMXDeviceTypes()
    {
        if (s_DMXDeviceTypes == null)
        {
            try (InputStream o_InputStream = DMXDeviceType.class.getResourceAsStream(RESOURCE_DEVICETYPES))
            {
                s_DMXDeviceTypes = readDMXDeviceTypes(new BufferedReader(new InputStreamReader(o_InputStream, StandardCharsets.UTF_8)));
            }
            catch (Exception ex)
            {
                // Every failure, such as a NumberFormatException, a missing field while parsing or
                // the IOException for an unknown line, becomes this one unchecked exception.
                throw new IllegalStateException("device types cannot be read from " + RESOURCE_DEVICETYPES, ex);
            }
        }
        return s_DMXDeviceTypes;
    }

    /**
     * Reads the lines "type", "sector" and "component" (fields split at "|"); a sector or
     * component line belongs to the type above it. Blank lines and lines starting with # are
     * skipped.
     */
    private static ArrayList<DMXDeviceType> readDMXDeviceTypes(BufferedReader p_Reader) throws IOException
    {
        ArrayList<DMXDeviceType> o_DMXDeviceTypes = new ArrayList<>();
        DMXDeviceType o_DMXDeviceType = null;
        String stringLine;
        while ((stringLine = p_Reader.readLine()) != null)
        {
            stringLine = stringLine.trim();
            // Trimming first means indented comment lines and whitespace-only lines are skipped
            // too.
            if ((stringLine.length() <= 0) || stringLine.startsWith("#")) continue;
            // The bar is escaped because split takes a regular expression, in which a bare | means
            // alternation.
            String[] arrayFields = stringLine.split("\\|");
            for (int intField = 0; intField < arrayFields.length; intField++)
            {
                arrayFields[intField] = arrayFields[intField].trim();
            }
            if (arrayFields[0].equals("type"))
            {
                // A type line needs at least three fields (the keyword, the manufacturer and the
                // type name), or the indexing throws.
                o_DMXDeviceType = new DMXDeviceType(arrayFields[1], arrayFields[2]);
                o_DMXDeviceTypes.add(o_DMXDeviceType);
            }
            else if (arrayFields[0].equals("sector"))
            {
                // Sector and component lines need a type line before them; before the first one,
                // o_DMXDeviceType is null and the read fails.
                o_DMXDeviceType.m_Sectors.add(new int[] { Integer.parseInt(arrayFields[1]), Integer.parseInt(arrayFields[2]) });
            }
            else if (arrayFields[0].equals("component"))
            {
                ArrayList<DMXControlComponent.ControlType> o_ControlTypes = new ArrayList<>();
                // Field 4 lists control types split at ; with each written as
                // name:dimension,dimension; for example Pan:Coarse,Fine;Tilt:Coarse,Fine gives two
                // control types with two dimensions each.
                for (String stringControl : arrayFields[4].split(";"))
                {
                    String[] arrayControl = stringControl.split(":");
                    ArrayList<DMXControlComponent.ControlDimensionType> o_Dimensions = new ArrayList<>();
                    for (String stringDimension : arrayControl[1].split(","))
                    {
                        o_Dimensions.add(new DMXControlComponent.ControlDimensionType(stringDimension.trim()));
                    }
                    o_ControlTypes.add(new DMXControlComponent.ControlType(arrayControl[0].trim(), o_Dimensions));
                }
                // Fields 2 and 3 are the dimmer and dimmer-substitute flags; parseBoolean reads
                // anything other than true, in any case, as false.
                o_DMXDeviceType.m_DMXControlComponents.add(new DMXControlComponent(arrayFields[1], Boolean.parseBoolean(arrayFields[2]), Boolean.parseBoolean(arrayFields[3]), o_ControlTypes));
            }
            else
            {
                throw new IOException("unknown line in the device types: " + stringLine);
            }
        }
        return o_DMXDeviceTypes;
    }

    public String getManufacturerName()
    {
        return m_ManufacturerName;
    }

    public String getTypeName()
    {
        return m_TypeName;
    }

    public int getSectorCount()
    {
        return m_Sectors.size();
    }

    public int getSectorChannelCount(int p_Sector)
    {
        // The sector index is not checked; outside 0 to getSectorCount()-1 the list throws.
        return m_Sectors.get(p_Sector)[0];
    }

    public int getSectorWattage(int p_Sector)
    {
        return m_Sectors.get(p_Sector)[1];
    }

    public int getDMXControlComponentCount()
    {
        return m_DMXControlComponents.size();
    }

    /**
     * The template of a component; each device makes its own copy of it.
     */
    public DMXControlComponent getDMXControlComponent(int p_Index)
    {
        // No copy is made here, so setting values on the returned object changes the template
        // itself.
        return m_DMXControlComponents.get(p_Index);
    }

    @Override
    public String toString()
    {
        return m_ManufacturerName + " " + m_TypeName;
    }
}
