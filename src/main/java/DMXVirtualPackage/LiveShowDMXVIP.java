/*
 * Holds the show's objects one after the other and shows them in a JList through a model that
 * reads the object list under m_SyncObjects. Each object is appended with the current end frame as
 * its start, and the list is told of the new row before notifyObjectAdded or
 * notifySceneBridgeAdded is called. Selection lives in two places, m_SelectedObjects and the
 * JList. Changes made from code set m_IsSyncingSelection while they touch the JList, and changes
 * the user makes in the JList are copied back into m_SelectedObjects, with a notice for each newly
 * selected object.
 */
package DMXVirtualPackage;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectInterface;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import javax.swing.AbstractListModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

/**
 * The timeline: the objects of the show one after the other, shown as a list with one line per
 * object. The list's selection and the selected objects are kept in step.
 */
public class LiveShowDMXVIP extends LiveShowVIP
{
    @LiveLanguageString
    public static String BUTTON_ADDSCENEBRIDGE      = "add scene bridge";
    @LiveLanguageString
    public static String TOOLTIP_ADDSCENEBRIDGE     = "adds a scene bridge at the end of the show";
    @LiveLanguageString
    public static String SCENEBRIDGE_NAME           = "Bridge";

    /**
     * Both lists are guarded by m_SyncObjects; every read and write in this class takes that lock
     * first, except getFrameEnd, which expects the caller to hold it.
     */
    private ArrayList<LiveShowObjectInterface>  m_LiveShowObjects;
    private ArrayList<LiveShowObjectInterface>  m_SelectedObjects;
    private final Object                        m_SyncObjects = new Object();
    private ObjectListModel                     m_ObjectListModel;
    /**
     * Set while the list's selection is changed from the selected objects, so the list's
     * selection listener does not write it back.
     */
    private boolean                             m_IsSyncingSelection;

    private JButton                             jButton_AddSceneBridge;
    private JList<LiveShowObjectInterface>      jList_Objects;
    private JScrollPane                         jScrollPane_Objects;

    public LiveShowDMXVIP()
    {
        initMembers();
        initComponents();
        LiveLanguage.addLanguageListener(this, null);
    }

    private void initMembers()
    {
        m_LiveShowObjects = new ArrayList<>();
        m_SelectedObjects = new ArrayList<>();
        m_ObjectListModel = new ObjectListModel();
        m_IsSyncingSelection = false;
    }

    private void initComponents()
    {
        jList_Objects = new JList<>(m_ObjectListModel);
        jScrollPane_Objects = new JScrollPane(jList_Objects);
        jButton_AddSceneBridge = new JButton();

        setLayout(new BorderLayout());
        setPreferredSize(new Dimension(500, 300));

        // Multiple intervals let the user pick several objects, each of which
        // jList_ObjectsValueChanged puts into m_SelectedObjects.
        jList_Objects.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        jList_Objects.setCellRenderer(new ObjectCellRenderer());
        jList_Objects.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jList_ObjectsValueChanged(evt);
            }
        });
        add(jScrollPane_Objects, BorderLayout.CENTER);

        jButton_AddSceneBridge.setText(BUTTON_ADDSCENEBRIDGE);
        jButton_AddSceneBridge.setToolTipText(TOOLTIP_ADDSCENEBRIDGE);
        jButton_AddSceneBridge.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AddSceneBridgeActionPerformed(evt);
            }
        });
        add(jButton_AddSceneBridge, BorderLayout.SOUTH);
    }

    /**
     * Appends the object at the end of the show, which sets its start frame.
     */
    public void addLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface)
    {
        if (p_LiveShowObjectInterface == null)
        {
            return;
        }
        int intIndex;
        synchronized (m_SyncObjects)
        {
            // An object already in the show is ignored, so it is not appended twice or given a new
            // start frame.
            if (m_LiveShowObjects.contains(p_LiveShowObjectInterface))
            {
                return;
            }
            // The start frame is set before the object is added, so getFrameEnd sees only the
            // earlier objects; e.g. objects at 0 with length 100 and at 100 with length 50 give
            // the new one start 150.
            p_LiveShowObjectInterface.setFrameStart(getFrameEnd());
            m_LiveShowObjects.add(p_LiveShowObjectInterface);
            intIndex = m_LiveShowObjects.size() - 1;
        }
        // The model is told of the new row after the lock is released, so the list's listeners run
        // without m_SyncObjects held; the index itself was taken inside the lock.
        m_ObjectListModel.fireAdded(intIndex);

        // Scene bridges and other objects go to different notifications, and each object gets only
        // one of the two.
        if (p_LiveShowObjectInterface instanceof LiveShowSceneBridge)
        {
            notifySceneBridgeAdded((LiveShowSceneBridge) p_LiveShowObjectInterface);
        }
        else
        {
            notifyObjectAdded(p_LiveShowObjectInterface);
        }
    }

    public int getLiveShowObjectInterfaceCount()
    {
        synchronized (m_SyncObjects)
        {
            return m_LiveShowObjects.size();
        }
    }

    /**
     * The object at the index, or null when the index is out of range.
     */
    public LiveShowObjectInterface getLiveShowObjectInterface(int p_Index)
    {
        synchronized (m_SyncObjects)
        {
            if ((p_Index < 0) || (p_Index >= m_LiveShowObjects.size()))
            {
                return null;
            }
            return m_LiveShowObjects.get(p_Index);
        }
    }

    /**
     * Deselects all objects; p_Refresh repaints the window.
     */
    public void clearSelectedObjects(boolean p_Refresh)
    {
        synchronized (m_SyncObjects)
        {
            m_SelectedObjects.clear();
        }
        // The flag keeps jList_ObjectsValueChanged from rebuilding m_SelectedObjects while the
        // list is cleared, and finally resets it even if the list throws. No selection notice is
        // sent for the deselection.
        m_IsSyncingSelection = true;
        try
        {
            jList_Objects.clearSelection();
        }
        finally
        {
            m_IsSyncingSelection = false;
        }
        if (p_Refresh)
        {
            repaint();
        }
    }

    /**
     * Selects the object once; null is ignored.
     */
    public void addSelectedObject(LiveShowObjectInterface p_LiveShowObjectInterface)
    {
        if (p_LiveShowObjectInterface == null)
        {
            return;
        }
        int intIndex;
        synchronized (m_SyncObjects)
        {
            if (m_SelectedObjects.contains(p_LiveShowObjectInterface))
            {
                return;
            }
            m_SelectedObjects.add(p_LiveShowObjectInterface);
            // The index is looked up under the same lock as the selection change. An object not in
            // the show is still recorded as selected but gets no row highlighted.
            intIndex = m_LiveShowObjects.indexOf(p_LiveShowObjectInterface);
        }
        if (intIndex >= 0)
        {
            m_IsSyncingSelection = true;
            try
            {
                jList_Objects.addSelectionInterval(intIndex, intIndex);
            }
            finally
            {
                m_IsSyncingSelection = false;
            }
        }
        // The notice is sent here because the flag above made the list listener skip this change.
        notifyObjectSelection(p_LiveShowObjectInterface);
    }

    public int getSelectedObjectsCount()
    {
        synchronized (m_SyncObjects)
        {
            return m_SelectedObjects.size();
        }
    }

    /**
     * Shows the JFrame this panel is in, restores it when minimized and brings it to front.
     */
    public void toFront()
    {
        Container o_Container = getParent();
        // Climbs the parent chain to the nearest JFrame; a panel not placed in a JFrame is left
        // alone.
        while ((o_Container != null) && !(o_Container instanceof JFrame))
        {
            o_Container = o_Container.getParent();
        }
        if (o_Container == null)
        {
            return;
        }
        JFrame o_JFrame = (JFrame) o_Container;
        o_JFrame.setVisible(true);
        if ((o_JFrame.getExtendedState() & JFrame.ICONIFIED) != 0)
        {
            // Only the ICONIFIED bit is cleared, so other state bits survive: a frame both
            // maximized and iconified comes back maximized.
            o_JFrame.setExtendedState(o_JFrame.getExtendedState() & ~JFrame.ICONIFIED);
        }
        o_JFrame.toFront();
    }

    /**
     * The end of the show: the latest start plus length of the objects held. Call it holding
     * m_SyncObjects.
     */
    private long getFrameEnd()
    {
        // Starts at 0, so an empty show ends at frame 0, and takes the maximum rather than the
        // last object's end, so the result is the latest end even when a later object ends
        // earlier.
        long longFrameEnd = 0;
        for (LiveShowObjectInterface o_LiveShowObjectInterface : m_LiveShowObjects)
        {
            longFrameEnd = Math.max(longFrameEnd,
                                    o_LiveShowObjectInterface.getFrameStart() + o_LiveShowObjectInterface.getFrameLength());
        }
        return longFrameEnd;
    }

    private int getSceneBridgeCount()
    {
        int intCount = 0;
        synchronized (m_SyncObjects)
        {
            for (LiveShowObjectInterface o_LiveShowObjectInterface : m_LiveShowObjects)
            {
                if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
                {
                    intCount++;
                }
            }
        }
        return intCount;
    }

    /**
     * One line of the list: start time, length and description text.
     */
    private static String getLineText(LiveShowObjectInterface p_LiveShowObjectInterface)
    {
        if (p_LiveShowObjectInterface == null)
        {
            return "";
        }
        // Frames are turned into milliseconds by multiplying by the frame time; the cast to long
        // drops any fraction of a millisecond.
        String stringStart = LiveShowObject.getTimeStringFromMillis(
                (long) (p_LiveShowObjectInterface.getFrameStart() * getFRAMETIME()));
        String stringLength = LiveShowObject.getTimeStringFromMillis(
                (long) (p_LiveShowObjectInterface.getFrameLength() * getFRAMETIME()));
        // The description comes from the shared pool, so it is built once per object and rebuilt
        // only after the pool is cleared.
        return stringStart + "  " + stringLength + "  " + LiveShowDMXObjectDescription.getDescription(p_LiveShowObjectInterface);
    }

    private void jList_ObjectsValueChanged(ListSelectionEvent p_ListSelectionEvent)
    {
        // Changes made from code are skipped because their callers update m_SelectedObjects
        // themselves. Events still adjusting, as during a drag, are skipped so that only the
        // settled selection is read.
        if (m_IsSyncingSelection || p_ListSelectionEvent.getValueIsAdjusting())
        {
            return;
        }
        ArrayList<LiveShowObjectInterface> o_NewlySelected = new ArrayList<>();
        synchronized (m_SyncObjects)
        {
            // The old selection is kept only to find which objects are newly selected; objects
            // that were deselected get no notice.
            ArrayList<LiveShowObjectInterface> o_OldSelected = new ArrayList<>(m_SelectedObjects);
            m_SelectedObjects.clear();
            for (LiveShowObjectInterface o_LiveShowObjectInterface : jList_Objects.getSelectedValuesList())
            {
                m_SelectedObjects.add(o_LiveShowObjectInterface);
                if (!o_OldSelected.contains(o_LiveShowObjectInterface))
                {
                    o_NewlySelected.add(o_LiveShowObjectInterface);
                }
            }
        }
        // Notices are sent after the lock is released, and only for newly selected objects, in the
        // list's order.
        for (LiveShowObjectInterface o_LiveShowObjectInterface : o_NewlySelected)
        {
            notifyObjectSelection(o_LiveShowObjectInterface);
        }
    }

    private void jButton_AddSceneBridgeActionPerformed(ActionEvent p_ActionEvent)
    {
        long longFrameEnd;
        synchronized (m_SyncObjects)
        {
            longFrameEnd = getFrameEnd();
        }
        // The bridge is numbered one above the bridges already held, e.g. "Bridge 3" when two are
        // held; addLiveShowObject then sets its start frame from the end of the show.
        addLiveShowObject(new LiveShowSceneBridge(SCENEBRIDGE_NAME + " " + (getSceneBridgeCount() + 1), longFrameEnd));
    }

    /**
     * The list's model, which reads the objects held.
     */
    private class ObjectListModel extends AbstractListModel<LiveShowObjectInterface>
    {
        @Override
        public int getSize()
        {
            // Each call takes m_SyncObjects through the outer methods, and getElementAt gives null
            // for a row beyond the current size.
            return getLiveShowObjectInterfaceCount();
        }

        @Override
        public LiveShowObjectInterface getElementAt(int p_Index)
        {
            return getLiveShowObjectInterface(p_Index);
        }

        private void fireAdded(int p_Index)
        {
            // A single-row interval, as addLiveShowObject adds one object at a time.
            fireIntervalAdded(this, p_Index, p_Index);
        }
    }

    /**
     * Shows an object as its line text, made at paint time so a cleared description pool shows at
     * the next repaint.
     */
    private static class ObjectCellRenderer extends DefaultListCellRenderer
    {
        @Override
        public Component getListCellRendererComponent(JList<?> p_JList,
                                                      Object p_Value,
                                                      int p_Index,
                                                      boolean p_IsSelected,
                                                      boolean p_CellHasFocus)
        {
            // Values that are not show objects are passed unchanged to the default renderer.
            Object o_Text = p_Value;
            if (p_Value instanceof LiveShowObjectInterface)
            {
                o_Text = getLineText((LiveShowObjectInterface) p_Value);
            }
            return super.getListCellRendererComponent(p_JList, o_Text, p_Index, p_IsSelected, p_CellHasFocus);
        }
    }
}
