/*
 * Keeps every stored scene in m_DMXScenes and shows in the list only those the current
 * DMXSceneFilter contains, rebuilding the list model through refreshSceneList after each store or
 * filter change. Storing reads the devices selected in LiveShowDMXStageView.s_SelfReference.
 * Sending to the timeline wraps the selected scene and the frame count in a LiveShowDMXObject for
 * the VIP held by LiveShowDMXSystem. The filter can change from the combo box or from outside
 * through filterDMXScenes, and m_IsFiltering keeps these two paths from calling each other in a
 * loop. s_SelfReference points at the instance built last, which toFront uses to find its window.
 */
package NorneVia;

import DMXDevicePackage.DMXDevice;

import DMXScenePackage.DMXScene;
import DMXScenePackage.DMXSceneFilter;

import DMXVirtualPackage.LiveShowDMXObject;
import DMXVirtualPackage.LiveShowDMXVIP;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import StartPackage.LiveShowDMXSystem;

import SwingTextPackage.DocumentFilter_Integer;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * The scenes: stores the values of the devices selected in the stage view as a scene, lists the
 * scenes a filter contains, and puts the selected scene onto the timeline.
 */
public class LiveShowDMXSceneView extends JPanel
{
    /**
     * Marked for LiveLanguage; the button texts and tooltips below are read in initComponents.
     */
    @LiveLanguageString
    public static String BUTTON_STORESCENE      = "store scene";
    @LiveLanguageString
    public static String TOOLTIP_STORESCENE     = "stores the values of the devices selected in the stage view as a new scene";
    @LiveLanguageString
    public static String BUTTON_TOTIMELINE      = "to timeline";
    @LiveLanguageString
    public static String TOOLTIP_TOTIMELINE     = "adds the selected scene at the end of the timeline";
    @LiveLanguageString
    public static String TOOLTIP_SCENENAME      = "name of the new scene";
    /**
     * At 25 frames a second, the default of 100 in the frames field lasts 4 seconds.
     */
    @LiveLanguageString
    public static String TOOLTIP_FRAMES         = "length in frames (25 frames a second)";
    @LiveLanguageString
    public static String TOOLTIP_SCENEFILTER    = "which scenes are shown";
    /**
     * Start of the generated name for a scene stored with an empty name field; it is read each
     * time a scene is stored.
     */
    @LiveLanguageString
    public static String SCENE_NAME             = "Scene";

    /**
     * Set in initMembers to the instance built last; toFront reaches the view through it.
     */
    public static LiveShowDMXSceneView s_SelfReference;

    /**
     * Every stored scene in the order stored; the list model holds only the subset the filter
     * contains, so the size of this list also counts hidden scenes.
     */
    private ArrayList<DMXScene>                 m_DMXScenes;
    /**
     * Starts as the filter for all scenes, matching the combo box's first entry.
     */
    private DMXSceneFilter                      m_DMXSceneFilter;
    private DefaultListModel<DMXScene>          m_ListModel_Scenes;
    /**
     * Set while filterDMXScenes runs, so the combo box's action listener does not filter again.
     */
    private boolean                             m_IsFiltering;

    private JButton                             jButton_StoreScene;
    private JButton                             jButton_ToTimeline;
    private JComboBox<DMXSceneFilter>           jComboBox_SceneFilter;
    private JList<DMXScene>                     jList_Scenes;
    private JScrollPane                         jScrollPane_Scenes;
    private JTextField                          jTextField_Frames;
    private JTextField                          jTextField_SceneName;

    public LiveShowDMXSceneView()
    {
        initMembers();
        initComponents();
        LiveLanguage.addLanguageListener(this, null);
    }

    private void initMembers()
    {
        s_SelfReference = this;
        m_DMXScenes = new ArrayList<>();
        m_DMXSceneFilter = DMXSceneFilter.s_DMXSceneFilterAll;
        m_ListModel_Scenes = new DefaultListModel<>();
        m_IsFiltering = false;
    }

    private void initComponents()
    {
        // Only these two filters can be picked here, the all-scenes filter first.
        jComboBox_SceneFilter = new JComboBox<>(new DefaultComboBoxModel<>(new DMXSceneFilter[]
                                                                           {
                                                                               DMXSceneFilter.s_DMXSceneFilterAll,
                                                                               DMXSceneFilter.s_DMXSceneFilterDevice
                                                                           }));
        jList_Scenes = new JList<>(m_ListModel_Scenes);
        jScrollPane_Scenes = new JScrollPane(jList_Scenes);
        jTextField_SceneName = new JTextField();
        jButton_StoreScene = new JButton();
        jTextField_Frames = new JTextField();
        jButton_ToTimeline = new JButton();

        setLayout(new GridBagLayout());
        setPreferredSize(new Dimension(300, 400));

        // Selected before the listener is attached, so setting the start filter does not run
        // filterDMXScenes on a view still being built.
        jComboBox_SceneFilter.setSelectedItem(m_DMXSceneFilter);
        jComboBox_SceneFilter.setToolTipText(TOOLTIP_SCENEFILTER);
        jComboBox_SceneFilter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox_SceneFilterActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jComboBox_SceneFilter, gridBagConstraints);

        jList_Scenes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jScrollPane_Scenes, gridBagConstraints);

        jTextField_SceneName.setToolTipText(TOOLTIP_SCENENAME);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jTextField_SceneName, gridBagConstraints);

        jButton_StoreScene.setText(BUTTON_STORESCENE);
        jButton_StoreScene.setToolTipText(TOOLTIP_STORESCENE);
        jButton_StoreScene.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_StoreSceneActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jButton_StoreScene, gridBagConstraints);

        // Unlike the count field in the device dialog, this field may be empty; the to-timeline
        // handler then finds no number and does nothing.
        DocumentFilter_Integer o_DocumentFilter_Integer = new DocumentFilter_Integer(jTextField_Frames);
        o_DocumentFilter_Integer.setAllowNegativeNumbers(false);
        o_DocumentFilter_Integer.setAllowEmptyString(true);
        jTextField_Frames.setText("100");
        jTextField_Frames.setToolTipText(TOOLTIP_FRAMES);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jTextField_Frames, gridBagConstraints);

        jButton_ToTimeline.setText(BUTTON_TOTIMELINE);
        jButton_ToTimeline.setToolTipText(TOOLTIP_TOTIMELINE);
        jButton_ToTimeline.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ToTimelineActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jButton_ToTimeline, gridBagConstraints);
    }

    /**
     * Shows the JFrame the scene view is in, restores it when minimized and brings it to front.
     */
    public static void toFront()
    {
        // Walks up the parents until it reaches a JFrame; when s_SelfReference is null or the view
        // sits in no frame, the walk ends at null and nothing happens.
        Container o_Container = s_SelfReference;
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
        // Clears only the ICONIFIED bit: a frame that was ICONIFIED and MAXIMIZED_BOTH comes back
        // maximized.
        if ((o_JFrame.getExtendedState() & JFrame.ICONIFIED) != 0)
        {
            o_JFrame.setExtendedState(o_JFrame.getExtendedState() & ~JFrame.ICONIFIED);
        }
        o_JFrame.toFront();
    }

    /**
     * Shows only the scenes the filter contains and selects the filter in the combo box; null is
     * ignored.
     */
    public void filterDMXScenes(DMXSceneFilter p_DMXSceneFilter)
    {
        // The flag stops reentry: setSelectedItem below fires the combo box's action listener,
        // which calls back here and returns at once.
        if ((p_DMXSceneFilter == null) || m_IsFiltering)
        {
            return;
        }
        m_IsFiltering = true;
        try
        {
            // Choosing the filter already in use still rebuilds the list.
            m_DMXSceneFilter = p_DMXSceneFilter;
            jComboBox_SceneFilter.setSelectedItem(p_DMXSceneFilter);
            refreshSceneList();
        }
        finally
        {
            // Reset in finally so that an exception in refreshSceneList does not leave the view
            // unable to filter again.
            m_IsFiltering = false;
        }
    }

    /**
     * Fills the list with the scenes the current filter contains; a selected scene that is still
     * shown stays selected.
     */
    private void refreshSceneList()
    {
        // Read before clear, which empties the model and so drops the selection.
        DMXScene o_DMXScene_Selected = jList_Scenes.getSelectedValue();
        m_ListModel_Scenes.clear();
        for (DMXScene o_DMXScene : m_DMXScenes)
        {
            // Each stored scene is tested against the filter in storage order, so the shown list
            // keeps that order.
            if (m_DMXSceneFilter.containsDMXScene(o_DMXScene))
            {
                m_ListModel_Scenes.addElement(o_DMXScene);
            }
        }
        if ((o_DMXScene_Selected != null) && m_ListModel_Scenes.contains(o_DMXScene_Selected))
        {
            // Re-selects by value and scrolls to it; a scene the new filter hides stays
            // unselected.
            jList_Scenes.setSelectedValue(o_DMXScene_Selected, true);
        }
    }

    private void jComboBox_SceneFilterActionPerformed(ActionEvent p_ActionEvent)
    {
        Object o_Selected = jComboBox_SceneFilter.getSelectedItem();
        // The instanceof test also returns on null when the combo box has no selection.
        if (o_Selected instanceof DMXSceneFilter)
        {
            filterDMXScenes((DMXSceneFilter) o_Selected);
        }
    }

    /**
     * Stores a scene of the devices selected in the stage view, named by the name field or
     * "Scene " and the next number when that is empty. Nothing happens when no device is
     * selected.
     */
    private void jButton_StoreSceneActionPerformed(ActionEvent p_ActionEvent)
    {
        if (LiveShowDMXStageView.s_SelfReference == null)
        {
            return;
        }
        ArrayList<DMXDevice> o_DMXDevices = LiveShowDMXStageView.s_SelfReference.getSelectedDMXDevices(null);
        // Both a null and an empty selection end here, so no scene without devices is stored.
        if ((o_DMXDevices == null) || o_DMXDevices.isEmpty())
        {
            return;
        }
        String stringName = jTextField_SceneName.getText().trim();
        if (stringName.isEmpty())
        {
            // Numbered by all stored scenes, shown or not: with two scenes stored, the name is
            // "Scene 3". Names are not checked for repeats, so a typed name may match an existing
            // scene.
            stringName = SCENE_NAME + " " + (m_DMXScenes.size() + 1);
        }
        m_DMXScenes.add(new DMXScene(stringName, o_DMXDevices));
        // Re-filters so the new scene shows at once if the current filter contains it; the name
        // field keeps its text for the next store.
        refreshSceneList();
    }

    /**
     * Adds the selected scene with the length of the frames field to the timeline. Nothing
     * happens without a selected scene or with a length of 0 or less.
     */
    private void jButton_ToTimelineActionPerformed(ActionEvent p_ActionEvent)
    {
        DMXScene o_DMXScene = jList_Scenes.getSelectedValue();
        if (o_DMXScene == null)
        {
            return;
        }
        long longFrames;
        try
        {
            // An empty field, text that is not a number or a number beyond long range all throw
            // here and end the handler.
            longFrames = Long.parseLong(jTextField_Frames.getText().trim());
        }
        catch (NumberFormatException e)
        {
            return;
        }
        // A zero or negative length is refused; with 100 frames the scene runs 4 seconds at 25
        // frames a second.
        if (longFrames <= 0)
        {
            return;
        }
        // The timeline belongs to LiveShowDMXSystem and is null until createSystem has built it.
        LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
        if (o_LiveShowDMXVIP == null)
        {
            return;
        }
        // Each click makes a new LiveShowDMXObject, so sending one scene twice adds it twice.
        o_LiveShowDMXVIP.addLiveShowObject(new LiveShowDMXObject(o_DMXScene, null, longFrames));
    }
}
