package DMXDevicePackage;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import NorneVia.LiveShowDMXStageView;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;

/**
 * The device group window: lists the device groups, makes a group from the devices selected in
 * the stage view and deletes groups. Selecting groups in the list filters the stage view to their
 * devices. There is one window with one panel, made on first use.
 */
public class DMXDeviceGroupPanel extends JPanel
{
    @LiveLanguageString
    public static String TITLE = "Device Groups";
    /**
     * Default name of a new group when the name field is empty; the number is appended.
     */
    @LiveLanguageString
    public static String GROUP_NAME = "Group";

    private static JFrame                           s_JFrame;
    /**
     * Set together with s_JFrame in showFrame and never cleared.
     */
    private static DMXDeviceGroupPanel              s_SelfReference;

    private DefaultListModel<DMXDeviceGroup>        m_ListModel;
    /**
     * Set while the list is rebuilt, so that does not count as a selection by the user.
     */
    private boolean                                 m_RefreshingList;

    private JButton jButton_DeleteGroup;
    private JButton jButton_NewGroup;
    private JList<DMXDeviceGroup> jList_Groups;
    private JScrollPane jScrollPane_Groups;
    private JTextField jTextField_GroupName;

    private DMXDeviceGroupPanel()
    {
        initMembers();
        initComponents();

        // after "initComponents"
        LiveLanguage.addLanguageListener(this, null);

        initComponentsFurther();
    }

    private void initMembers()
    {
        m_ListModel = new DefaultListModel<>();
        m_RefreshingList = false;
    }

    private void initComponents()
    {
        jScrollPane_Groups = new JScrollPane();
        jList_Groups = new JList<>();
        jTextField_GroupName = new JTextField();
        jButton_NewGroup = new JButton();
        jButton_DeleteGroup = new JButton();

        setPreferredSize(new Dimension(280, 300));
        setLayout(new GridBagLayout());

        jList_Groups.setModel(m_ListModel);
        // Several groups can be selected; the filter then holds the devices of any of them.
        jList_Groups.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        jList_Groups.setToolTipText("device groups, select to filter the devices");
        jList_Groups.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jList_GroupsValueChanged(evt);
            }
        });
        jScrollPane_Groups.setViewportView(jList_Groups);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jScrollPane_Groups, gridBagConstraints);

        jTextField_GroupName.setToolTipText("name of the new group");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jTextField_GroupName, gridBagConstraints);

        jButton_NewGroup.setText("new group");
        jButton_NewGroup.setToolTipText("new group from the selected devices");
        jButton_NewGroup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_NewGroupActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jButton_NewGroup, gridBagConstraints);

        jButton_DeleteGroup.setText("delete");
        jButton_DeleteGroup.setToolTipText("delete the selected groups");
        jButton_DeleteGroup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_DeleteGroupActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jButton_DeleteGroup, gridBagConstraints);
    }

    private void initComponentsFurther()
    {
        jButton_NewGroup.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_DeleteGroup.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTextField_GroupName.setComponentPopupMenu(PopUpToolTip.getSelfReference());

        refreshList();
    }

    /**
     * Shows the group window, making it on first use, with the list brought up to date.
     */
    public static void showFrame()
    {
        if (s_JFrame == null)
        {
            s_SelfReference = new DMXDeviceGroupPanel();
            s_JFrame = new JFrame(TITLE);
            // Hiding keeps the panel and its selection, so the selected-groups filter still works
            // after the window is closed.
            s_JFrame.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
            s_JFrame.setAlwaysOnTop(true);
            s_JFrame.getContentPane().add(s_SelfReference);
            s_JFrame.pack();
            s_JFrame.setLocationRelativeTo(null);
        }
        // Groups may have been added or removed while the window was hidden.
        s_SelfReference.refreshList();
        s_JFrame.setVisible(true);
        s_JFrame.toFront();
    }

    /**
     * The groups selected in the list; empty when the window was never made.
     */
    public static ArrayList<DMXDeviceGroup> getSelectedDMXDeviceGroups()
    {
        if (s_SelfReference == null) return new ArrayList<>();
        return new ArrayList<>(s_SelfReference.jList_Groups.getSelectedValuesList());
    }

    /**
     * Fills the list from the groups that exist now; the selected groups that still exist stay
     * selected.
     */
    private void refreshList()
    {
        // The flag also keeps the addSelectionInterval calls below from filtering the stage view.
        // The finally keeps an exception from leaving it set, which would ignore every later user
        // selection.
        m_RefreshingList = true;
        try
        {
            // Read before clear(), which drops the selection.
            List<DMXDeviceGroup> o_SelectedGroups = jList_Groups.getSelectedValuesList();
            m_ListModel.clear();
            for (DMXDeviceGroup o_DMXDeviceGroup : DMXDeviceGroup.getDMXDeviceGroups())
            {
                m_ListModel.addElement(o_DMXDeviceGroup);
            }
            for (DMXDeviceGroup o_DMXDeviceGroup : o_SelectedGroups)
            {
                int intIndex = m_ListModel.indexOf(o_DMXDeviceGroup);
                // indexOf compares by identity here, so a deleted group stays unselected even when
                // another group has its name.
                if (intIndex >= 0) jList_Groups.addSelectionInterval(intIndex, intIndex);
            }
        }
        finally
        {
            m_RefreshingList = false;
        }
    }

    /**
     * A name of the form "Group n" that no group has yet, counting on from the number of groups.
     */
    private String createGroupName()
    {
        ArrayList<DMXDeviceGroup> o_DMXDeviceGroups = DMXDeviceGroup.getDMXDeviceGroups();
        // Example: with groups "Group 2" and "Group 3" it starts at 3, which is taken, and returns
        // "Group 4". The scan starts over after each step, since an earlier group may hold the new
        // number.
        int intNumber = o_DMXDeviceGroups.size() + 1;
        boolean boolFound = true;
        String stringName = GROUP_NAME + " " + intNumber;
        while (boolFound)
        {
            stringName = GROUP_NAME + " " + intNumber;
            boolFound = false;
            for (DMXDeviceGroup o_DMXDeviceGroup : o_DMXDeviceGroups)
            {
                if (stringName.equals(o_DMXDeviceGroup.getName()))
                {
                    boolFound = true;
                    intNumber++;
                    break;
                }
            }
        }
        return stringName;
    }

    private void jButton_NewGroupActionPerformed(ActionEvent p_ActionEvent)
    {
        if (LiveShowDMXStageView.s_SelfReference == null) return;
        ArrayList<DMXDevice> o_DMXDevices = LiveShowDMXStageView.s_SelfReference.getSelectedDMXDevices(null);
        // With no stage view or no selected devices no group is made and the name field is kept.
        if ((o_DMXDevices == null) || o_DMXDevices.isEmpty()) return;

        // A name of only spaces counts as empty.
        String stringName = jTextField_GroupName.getText().trim();
        if (stringName.isEmpty())
        {
            stringName = createGroupName();
        }
        DMXDeviceGroup.addDMXDeviceGroup(new DMXDeviceGroup(stringName, o_DMXDevices));
        // Cleared only once the group is made.
        jTextField_GroupName.setText("");
        refreshList();
    }

    private void jButton_DeleteGroupActionPerformed(ActionEvent p_ActionEvent)
    {
        List<DMXDeviceGroup> o_SelectedGroups = jList_Groups.getSelectedValuesList();
        if (o_SelectedGroups.isEmpty()) return;
        for (DMXDeviceGroup o_DMXDeviceGroup : o_SelectedGroups)
        {
            DMXDeviceGroup.removeDMXDeviceGroup(o_DMXDeviceGroup);
        }
        // the deleted groups leave the selection, which filters as a selection by the user does
        jList_Groups.clearSelection();
        refreshList();
    }

    /**
     * A selection by the user filters the stage view to the devices of the selected groups; with
     * none selected, the filter holds no device.
     */
    private void jList_GroupsValueChanged(ListSelectionEvent p_ListSelectionEvent)
    {
        // While the user is still dragging, skip; the stage view is filtered once the selection
        // settles.
        if (p_ListSelectionEvent.getValueIsAdjusting()) return;
        if (m_RefreshingList) return;
        if (LiveShowDMXStageView.s_SelfReference == null) return;
        // This also runs when the selection becomes empty, which then shows no device unless the
        // filter is inverted.
        LiveShowDMXStageView.s_SelfReference.filterDMXDevices(DMXDeviceFilter.s_DMXDeviceFilterSelectedDMXDeviceGroups);
    }
}
