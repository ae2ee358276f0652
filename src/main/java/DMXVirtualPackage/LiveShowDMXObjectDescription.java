package DMXVirtualPackage;

import DMXDevicePackage.DMXDevice;

import LiveShowObjectPackage.LiveShowObjectInterface;

import StartPackage.LiveShowDMXSystem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pool of the description texts the timeline window shows, made once per object.
 */
public class LiveShowDMXObjectDescription
{
    /**
     * Keyed by object. An entry stays until poolClear, so a text lists the devices that were
     * registered when it was first made.
     */
    private static final HashMap<LiveShowObjectInterface, String>   s_Pool      = new HashMap<>();
    private static final Object                                     s_SyncPool  = new Object();

    /**
     * The pooled text, or a new one that is pooled: for a LiveShowDMXObject its name and, in
     * brackets, the comma-separated names of the devices of its scene (or effect) that are still
     * registered, e.g. "Scene 1 (PAR 1, PAR 2)"; for other objects their name.
     */
    public static String getDescription(LiveShowObjectInterface p_LiveShowObjectInterface)
    {
        if (p_LiveShowObjectInterface == null)
        {
            return "";
        }
        // The lookup, make and put run under one lock, so two threads cannot both build and store
        // a text for the same object. makeDescription therefore runs while the lock is held.
        synchronized (s_SyncPool)
        {
            String stringDescription = s_Pool.get(p_LiveShowObjectInterface);
            if (stringDescription == null)
            {
                stringDescription = makeDescription(p_LiveShowObjectInterface);
                s_Pool.put(p_LiveShowObjectInterface, stringDescription);
            }
            return stringDescription;
        }
    }

    /**
     * Empties the pool and repaints the timeline window, so no text names a deleted device.
     */
    public static void poolClear()
    {
        synchronized (s_SyncPool)
        {
            s_Pool.clear();
        }
        // The repaint runs after the lock is released.
        LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
        if (o_LiveShowDMXVIP != null)
        {
            o_LiveShowDMXVIP.repaint();
        }
    }

    private static String makeDescription(LiveShowObjectInterface p_LiveShowObjectInterface)
    {
        if (!(p_LiveShowObjectInterface instanceof LiveShowDMXObject))
        {
            return p_LiveShowObjectInterface.getName();
        }
        LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject) p_LiveShowObjectInterface;
        // Stays empty when the object has neither a scene nor an effect, giving "Name ()".
        ArrayList<DMXDevice> o_DMXDevices = new ArrayList<>();
        if (o_LiveShowDMXObject.getDMXScene() != null)
        {
            o_DMXDevices = o_LiveShowDMXObject.getDMXScene().getDMXDevices();
        }
        else if (o_LiveShowDMXObject.getDMXEffect() != null)
        {
            o_DMXDevices = o_LiveShowDMXObject.getDMXEffect().getDMXDevices();
        }

        StringBuilder o_StringBuilder = new StringBuilder();
        for (DMXDevice o_DMXDevice : o_DMXDevices)
        {
            // Devices that are no longer registered are left out. If none are registered, the text
            // is "Name ()".
            if (!isRegistered(o_DMXDevice))
            {
                continue;
            }
            if (o_StringBuilder.length() > 0)
            {
                o_StringBuilder.append(", ");
            }
            o_StringBuilder.append(o_DMXDevice.getName());
        }
        return o_LiveShowDMXObject.getName() + " (" + o_StringBuilder + ")";
    }

    /**
     * Compares by identity, not equals.
     */
    private static boolean isRegistered(DMXDevice p_DMXDevice)
    {
        for (int intDevice = 0; intDevice < DMXDevice.getDMXDeviceCount(); intDevice++)
        {
            if (DMXDevice.getDMXDevice(intDevice) == p_DMXDevice)
            {
                return true;
            }
        }
        return false;
    }
}
