package GraphicsDeviceToolsPackage;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Rectangle;

/**
 * Finds screens and their bounds. In a headless environment there are no screens, so every
 * lookup gives null.
 */
public class GraphicsDeviceTools
{
    /**
     * Bounds of one screen, taken from the default configuration of its device.
     */
    public static class GraphicsDeviceDescription
    {
        private final int m_X;
        private final int m_Y;
        private final int m_Width;
        private final int m_Height;
        
        /**
         * The four ints are copied, so later changes to the Rectangle do not affect this
         * description.
         */
        private GraphicsDeviceDescription(Rectangle p_Bounds)
        {
            m_X = p_Bounds.x;
            m_Y = p_Bounds.y;
            m_Width = p_Bounds.width;
            m_Height = p_Bounds.height;
        }
        
        public int getX()
        {
            return m_X;
        }
        
        public int getY()
        {
            return m_Y;
        }
        
        public int getWidth()
        {
            return m_Width;
        }
        
        public int getHeight()
        {
            return m_Height;
        }
    }
    
    /**
     * Returns the screen that holds the point, or null when no screen holds it.
     */
    public static GraphicsDeviceDescription getGraphicsDeviceDescription(int p_X,
                                                                         int p_Y)
    {
        // Screens are queried on every call, so screens added or removed since the last call are
        // taken into account.
        GraphicsDevice[] o_GraphicsDevices = getScreenDevices();
        
        for (int intIndex = 0; intIndex < o_GraphicsDevices.length; intIndex++)
        {
            Rectangle o_Bounds = o_GraphicsDevices[intIndex].getDefaultConfiguration().getBounds();
            // The first screen whose bounds hold the point wins. Rectangle.contains excludes the
            // right and bottom edges: a screen at x 0 with width 1920 holds x 1919 but not 1920.
            if (o_Bounds.contains(p_X, p_Y))
            {
                return new GraphicsDeviceDescription(o_Bounds);
            }
        }
        return null;
    }
    
    /**
     * Returns the screen at that index, or null when the index is out of range.
     */
    public static GraphicsDeviceDescription getGraphicsDeviceDescription(int p_Index)
    {
        GraphicsDevice[] o_GraphicsDevices = getScreenDevices();
        
        if ((p_Index < 0) || (p_Index >= o_GraphicsDevices.length))
        {
            return null;
        }
        // The index follows the order in which the environment returns the devices.
        return new GraphicsDeviceDescription(o_GraphicsDevices[p_Index].getDefaultConfiguration().getBounds());
    }
    
    /**
     * Returns the screen devices; an empty array when the environment is headless.
     */
    private static GraphicsDevice[] getScreenDevices()
    {
        // Checked first, because asking for screen devices in a headless environment throws
        // HeadlessException.
        if (GraphicsEnvironment.isHeadless())
        {
            return new GraphicsDevice[0];
        }
        
        try
        {
            return GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        }
        catch (HeadlessException o_HeadlessException)
        {
            return new GraphicsDevice[0];
        }
    }
}
