/*
 * Window with a table of dimmer levels: one row per DMX object of the system's timeline, one
 * column per device given to addDMXDevice. The rows are read again from the timeline each time the
 * window is made visible, not when the timeline changes. Columns change when a device is added, or
 * when the stage view reports that a tracked device's view was removed. The table model reads the
 * two lists directly, so every change to them is followed by a fire call that makes the JTable ask
 * again. Closing disposes the window, which removes it from the stage view's listeners.
 */
package NorneVia;

import DMX512.DMXUniverse;

import DMXDevicePackage.DMXDevice;
import DMXDevicePackage.DMXDeviceGroup;
import DMXDevicePackage.DMXDeviceView;

import DMXMixer.DMXControlComponent;

import DMXScenePackage.DMXScene;

import DMXVirtualPackage.LiveShowDMXObject;
import DMXVirtualPackage.LiveShowDMXVIP;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectInterface;

import LiveShowVirtualPackage.LiveShowVIP;

import StartPackage.LiveShowDMXSystem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Shows, for each scene or effect of the timeline, the dimmer level of each tracked device: one
 * row per timeline object, one column per device.
 */
public class LiveShowDMXDeviceTracking extends JFrame implements LiveShowDMXStageView.LiveShowDMXStageViewListener
{
    /**
     * Window title; setTitle reads it once, in the constructor.
     */
    @LiveLanguageString
    public static String TITLE              = "device tracking";
    /**
     * Header of the first column, the one holding each object's start time and name.
     */
    @LiveLanguageString
    public static String COLUMN_OBJECT      = "object";
    /**
     * Shown instead of a number when the object's effect uses the device.
     */
    @LiveLanguageString
    public static String CELL_EFFECT        = "effect";

    /**
     * Devices in the order they were added: device i fills table column i plus 1.
     */
    private ArrayList<DMXDevice>            m_DMXDevices;
    /**
     * DMX objects in timeline order; refreshRows clears and refills this list.
     */
    private ArrayList<LiveShowDMXObject>    m_LiveShowDMXObjects;
    private TrackingTableModel              m_TrackingTableModel;

    private JScrollPane                     jScrollPane_Tracking;
    private JTable                          jTable_Tracking;

    public LiveShowDMXDeviceTracking()
    {
        initMembers();
        initComponents();
        // Registers the window so that the language system owns the three text fields above.
        LiveLanguage.addLanguageListener(this, null);
        setTitle(TITLE);
        // Registers with the stage view's static listener list; dispose removes it again,
        // otherwise the stage view would keep sending events to a closed window.
        LiveShowDMXStageView.addLiveShowStageViewListener(this);
    }

    private void initMembers()
    {
        m_DMXDevices = new ArrayList<>();
        m_LiveShowDMXObjects = new ArrayList<>();
        m_TrackingTableModel = new TrackingTableModel();
    }

    private void initComponents()
    {
        jTable_Tracking = new JTable(m_TrackingTableModel);
        jScrollPane_Tracking = new JScrollPane(jTable_Tracking);

        // With DISPOSE_ON_CLOSE, closing the window calls the overridden dispose, which
        // unregisters it.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // Lets a structure change rebuild the columns, so new devices and their names appear in
        // the header.
        jTable_Tracking.setAutoCreateColumnsFromModel(true);
        jTable_Tracking.getTableHeader().setReorderingAllowed(false);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(jScrollPane_Tracking, BorderLayout.CENTER);
        setSize(new Dimension(600, 300));
    }

    /**
     * Adds a column for the device; each device once, null is ignored.
     */
    public void addDMXDevice(DMXDevice p_DMXDevice)
    {
        // Duplicates are found with contains, that is with equals, so each device gets at most one
        // column.
        if ((p_DMXDevice == null) || m_DMXDevices.contains(p_DMXDevice))
        {
            return;
        }
        m_DMXDevices.add(p_DMXDevice);
        // Structure change, not data change, because the number and names of the columns have
        // changed.
        m_TrackingTableModel.fireTableStructureChanged();
    }

    /**
     * Rebuilds the rows from the timeline before the window is shown.
     */
    @Override
    public void setVisible(boolean p_Visible)
    {
        // Refreshes before super.setVisible so that the first paint shows the current rows; hiding
        // the window keeps the old rows.
        if (p_Visible)
        {
            refreshRows();
        }
        super.setVisible(p_Visible);
    }

    /**
     * Closing the window (dispose on close) stops listening to the stage view.
     */
    @Override
    public void dispose()
    {
        LiveShowDMXStageView.removeLiveShowStageViewListener(this);
        super.dispose();
    }

    private void refreshRows()
    {
        m_LiveShowDMXObjects.clear();
        // With no timeline the row list stays empty and the table shows only its header.
        LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
        if (o_LiveShowDMXVIP != null)
        {
            for (int intObject = 0; intObject < o_LiveShowDMXVIP.getLiveShowObjectInterfaceCount(); intObject++)
            {
                LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowDMXVIP.getLiveShowObjectInterface(intObject);
                // Skips null entries and every object that is not a LiveShowDMXObject.
                if (o_LiveShowObjectInterface instanceof LiveShowDMXObject)
                {
                    m_LiveShowDMXObjects.add((LiveShowDMXObject) o_LiveShowObjectInterface);
                }
            }
        }
        // Only the rows changed, so a data change is enough and the columns stay as they are.
        m_TrackingTableModel.fireTableDataChanged();
    }

    /**
     * The device's dimmer level in the object: the highest stored value of its dimmer and
     * dimmer-substitute components in the object's scene (0 when none), or the text "effect" for
     * an effect that uses the device.
     */
    private static Object getDimmerLevel(LiveShowDMXObject p_LiveShowDMXObject, DMXDevice p_DMXDevice)
    {
        // The effect takes priority: an object whose effect uses the device shows "effect" even if
        // its scene sets a level.
        if ((p_LiveShowDMXObject.getDMXEffect() != null) && p_LiveShowDMXObject.getDMXEffect().useDMXDevice(p_DMXDevice))
        {
            return CELL_EFFECT;
        }
        DMXScene o_DMXScene = p_LiveShowDMXObject.getDMXScene();
        int intLevel = 0;
        // No scene, or a scene that does not use the device, gives 0.
        if ((o_DMXScene == null) || !o_DMXScene.useDMXDevice(p_DMXDevice))
        {
            return intLevel;
        }
        for (int intComponent = 0; intComponent < p_DMXDevice.getDMXControlComponentCount(); intComponent++)
        {
            DMXControlComponent o_DMXControlComponent = p_DMXDevice.getDMXControlComponent(intComponent);
            // Only dimmer and dimmer-substitute components count towards the level; every other
            // component is skipped.
            if ((o_DMXControlComponent == null)
                || (!o_DMXControlComponent.getIsDimmer() && !o_DMXControlComponent.getIsDimmerSubstitute()))
            {
                continue;
            }
            for (int intControlType = 0; intControlType < o_DMXControlComponent.getControlTypeCount(); intControlType++)
            {
                int intDimensionCount = o_DMXControlComponent.getControlType(intControlType).getControlDimensionTypeCount();
                for (int intDimension = 0; intDimension < intDimensionCount; intDimension++)
                {
                    // Keeps the highest value over every control type and dimension of every
                    // counted component. For example, two dimmers stored at 120 and 255 give 255.
                    intLevel = Math.max(intLevel, o_DMXScene.getValue(o_DMXControlComponent, intControlType, intDimension));
                }
            }
        }
        return intLevel;
    }

    @Override
    public void eventDMXDeviceViewRemoved(DMXDeviceView p_DMXDeviceView)
    {
        // Ignores a null view, and a device without a column: remove returns false then, and the
        // columns stay unchanged.
        if ((p_DMXDeviceView == null) || !m_DMXDevices.remove(p_DMXDeviceView.getDMXDevice()))
        {
            return;
        }
        m_TrackingTableModel.fireTableStructureChanged();
    }

    /**
     * The other stage view events are ignored by this window.
     */
    @Override
    public void eventDMXDeviceGroupAdded(DMXDeviceGroup p_DMXDeviceGroup)
    {
    }

    @Override
    public void eventDMXDeviceGroupRemoved(DMXDeviceGroup p_DMXDeviceGroup)
    {
    }

    @Override
    public void eventDMXDeviceGroupChanged(DMXDeviceGroup p_DMXDeviceGroup)
    {
    }

    @Override
    public void eventDMXUniverseAdded(DMXUniverse p_DMXUniverse)
    {
    }

    @Override
    public void eventDMXUniverseRemoved(DMXUniverse p_DMXUniverse)
    {
    }

    @Override
    public void eventDMXUniverseChanged(DMXUniverse p_DMXUniverse)
    {
    }

    @Override
    public void eventDMXDeviceViewAdded(DMXDeviceView p_DMXDeviceView)
    {
    }

    @Override
    public void eventDMXDeviceViewChanged(DMXDeviceView p_DMXDeviceView)
    {
    }

    @Override
    public void eventDMXDeviceViewSelected(DMXDeviceView p_DMXDeviceView, boolean p_Selected)
    {
    }

    @Override
    public void eventDMXControlComponentAdded(DMXControlComponent p_DMXControlComponent, int p_UniverseNumber)
    {
    }

    @Override
    public void eventDMXControlComponentRemoved(DMXControlComponent p_DMXControlComponent, int p_UniverseNumber)
    {
    }

    @Override
    public void eventDMXControlComponentVisible(DMXControlComponent p_DMXControlComponent, int p_UniverseNumber, boolean p_Visible)
    {
    }

    @Override
    public void eventControlGroupsChangeType(int p_Type)
    {
    }

    /**
     * Column 0 is the object's start time and name, then one column per tracked device.
     */
    private class TrackingTableModel extends AbstractTableModel
    {
        @Override
        public int getRowCount()
        {
            return m_LiveShowDMXObjects.size();
        }

        @Override
        public int getColumnCount()
        {
            // One object column plus one per device: three devices give four columns.
            return 1 + m_DMXDevices.size();
        }

        @Override
        public String getColumnName(int p_Column)
        {
            if (p_Column == 0)
            {
                return COLUMN_OBJECT;
            }
            // Subtracting 1 skips the object column, so column 1 is device 0.
            return m_DMXDevices.get(p_Column - 1).getName();
        }

        @Override
        public Object getValueAt(int p_Row, int p_Column)
        {
            LiveShowDMXObject o_LiveShowDMXObject = m_LiveShowDMXObjects.get(p_Row);
            if (p_Column == 0)
            {
                // Frame start times milliseconds per frame, cut to a long. For example, frame 1630
                // times 40 gives 65200, shown as "00:01:05.200".
                String stringStart = LiveShowObject.getTimeStringFromMillis(
                        (long) (o_LiveShowDMXObject.getFrameStart() * LiveShowVIP.getFRAMETIME()));
                // Two spaces separate the start time from the object's name.
                return stringStart + "  " + o_LiveShowDMXObject.getName();
            }
            // Either an Integer level or the effect text, computed afresh each time the table asks
            // for the cell.
            return getDimmerLevel(o_LiveShowDMXObject, m_DMXDevices.get(p_Column - 1));
        }
    }
}
